/*
 * Checks that the game's calendar reminder, once calendar permissions are granted, writes one
 * calendar, one event and one reminder, and that asking again with the same title replaces the
 * event instead of adding a second calendar. An in-memory ContentProvider, registered under the
 * CalendarContract authority, keeps rows per table, keyed by the first path segment of each URI.
 * The test reads its static tables directly to see what the game wrote. It then uses
 * CalendarProviderUtil to find and delete the event by title.
 */
package com.brivozo.ad.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.brivozo.ad.game.utils.CalendarProviderUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 11: the calendar reminder. Robolectric has no calendar, so the test puts a small one in. */
public class CalendarTest extends AppTest {

    /** The device's calendar: tables of rows, each row a map with an "_id". */
    public static class Calendar extends ContentProvider {
        /**
         * Static so the test can read rows from outside the provider instance. The key is a URI's
         * first path segment, so Events.CONTENT_URI rows land under "events".
         */
        static final Map<String, List<ContentValues>> tables = new HashMap<>();
        /**
         * One counter serves every table, so ids are unique across calendars, events and reminders
         * within a provider instance; the first insert of any kind gets 1.
         */
        private long nextId = 1;

        @Override
        public boolean onCreate() {
            // The map is static and outlives a provider instance, so without this clear, rows from
            // an earlier test in the same JVM would still be there.
            tables.clear();
            return true;
        }

        private List<ContentValues> table(Uri uri) {
            // A URI ending in ".../events/5" maps to "events"; computeIfAbsent creates an empty
            // table on first touch, so a query on a table nothing has written returns an empty
            // cursor.
            return tables.computeIfAbsent(uri.getPathSegments().get(0), name -> new ArrayList<>());
        }

        /**
         * Projection, selection, arguments and sort order are all ignored: every row of the table
         * comes back with only _id and title, so a caller filtering by title receives every row of
         * the table.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title"});
            for (ContentValues row : table(uri)) {
                cursor.addRow(new Object[]{row.getAsLong("_id"), row.getAsString("title")});
            }
            return cursor;
        }

        /** Like the device's, it takes new calendars from sync adapters only. */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only the calendars table is guarded; events and reminders are accepted from any
            // caller. Returning null reports the insert as failed, and nothing is stored.
            if (uri.getPathSegments().get(0).equals("calendars") && !"true".equals(uri.getQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER))) {
                return null;
            }
            // Copied so that later changes to the caller's ContentValues do not alter the stored
            // row.
            ContentValues row = new ContentValues(values);
            row.put("_id", nextId);
            table(uri).add(row);
            // The new id is appended before the counter moves on, e.g. the second insert of a run
            // returns ".../events/2" when made to Events.CONTENT_URI.
            return ContentUris.withAppendedId(uri, nextId++);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Needs a URI whose last segment is a numeric id; a bare table URI cannot be parsed
            // here.
            long id = ContentUris.parseId(uri);
            // Reports 1 when any row with that id was removed and 0 when none matched.
            return table(uri).removeIf(row -> row.getAsLong("_id") == id) ? 1 : 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report zero rows affected.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    public void reminderIsAddedOnceGrantedAndReplacedByTitle() throws Exception {
        // Registering creates the provider and runs onCreate, so every table starts empty.
        Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        assertFalse(game.checkCalendarPermission());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        assertTrue(game.checkCalendarPermission());
        // This empty event takes index 0 of the events table, which is why the game's own event is
        // read at index 1 below.
        activity.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, new ContentValues());

        game.requestCalendarPermission("签到提醒", "记得回来领奖励");
        settle();
        // Exactly one calendar means the game's calendar insert carried the sync-adapter query
        // parameter; without it the provider would have refused the row.
        assertEquals(1, Calendar.tables.get("calendars").size());
        ContentValues event = Calendar.tables.get("events").get(1);
        assertEquals("签到提醒", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals("记得回来领奖励", event.getAsString(CalendarContract.Events.DESCRIPTION));
        // The reminder is tied to the event through the event's generated _id.
        assertEquals(event.getAsLong("_id"), Calendar.tables.get("reminders").get(0).getAsLong(CalendarContract.Reminders.EVENT_ID));

        // A second request with the same title: events stays at 2 (the seeded empty row plus one
        // game event), so the earlier event was removed rather than kept.
        game.requestCalendarPermission("签到提醒", "明天也来");
        settle();
        assertEquals(1, Calendar.tables.get("calendars").size());
        assertEquals(2, Calendar.tables.get("events").size());
        // Lookup and delete both go by title; after the delete no event with that title is found.
        assertTrue(CalendarProviderUtil.selectCalendarEvent(activity, "签到提醒"));
        CalendarProviderUtil.deleteCalendarEvent(activity, "签到提醒");
        assertFalse(CalendarProviderUtil.selectCalendarEvent(activity, "签到提醒"));
    }
}
