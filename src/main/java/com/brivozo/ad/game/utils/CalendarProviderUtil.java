/*
 * Adds a titled reminder event to the device calendar through the CalendarContract provider.
 * addEvent first stores the ContentResolver, then takes the first calendar's id, creating a local
 * calendar as a sync adapter when none exists. It deletes any events with the same title and
 * inserts the event, followed by a 15-minute alarm reminder for it. selectCalendarEvent and
 * deleteCalendarEvent each scan every event on the device and match titles exactly.
 */
package com.brivozo.ad.game.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;

import java.util.TimeZone;

/**
 * 记得动态申请日历权限
 */
public class CalendarProviderUtil {
    private static Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
    private static Uri eventUri = CalendarContract.Events.CONTENT_URI;
    private static Uri reminderUri = CalendarContract.Reminders.CONTENT_URI;
    /**
     * Assigned only in addEvent. getCalendarId and addCalendar use it without a null check, so
     * they work only after addEvent has run.
     */
    private static ContentResolver contentResolver;

    /**
     * Returns the _ID of the first row the provider lists, or -1 when the query gives no cursor or
     * no calendars.
     */
    private static int getCalendarId() {
        Cursor cursor = contentResolver.query(calendarUri, null, null, null, null);
        if (null == cursor) {
            return -1;
        }
        int count = cursor.getCount();
        if (count > 0) { //存在现有账户，取第一个账户的id返回
            try {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID)); //获取id
            } finally {
                cursor.close();
            }
        }
        // Reached only when count is 0, because the non-empty branch returns after its own finally
        // close.
        cursor.close();
        return -1;
    }

    //add a account
    private static long addCalendar() {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, "我的日历表");

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, "myAccount");
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "myType");
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "myDisplayName");
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, "myAccount");
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        // The provider accepts calendar inserts only from sync adapters, so the URI carries
        // CALLER_IS_SYNCADAPTER plus the same account name and type as the values.
        Uri syncAdapterUri = calendarUri.buildUpon().appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "myAccount")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "myType").build();

        Uri uri = contentResolver.insert(syncAdapterUri, value);
        // Returns the new calendar's id or -1; addEvent ignores this value and queries again.
        return uri == null ? -1 : ContentUris.parseId(uri);
    }

    /**
     * 检查是否存在事件
     *
     * @param context
     * @return
     */
    public static boolean selectCalendarEvent(Context context, String title) {
        ContentResolver eventResolver = context.getContentResolver();
        // Queries every event in all calendars with no selection, so the cost grows with the whole
        // event table.
        Cursor eventCursor = eventResolver.query(eventUri, null, null, null, null);
        if (eventCursor == null)
            return false;
        try {
            int count = eventCursor.getCount();

            if (count > 0) {
                eventCursor.moveToFirst();
                while (!eventCursor.isAfterLast()) {

                    String eventTitle = eventCursor.getString(eventCursor
                            .getColumnIndex("title"));
                    // TextUtils.equals is null-safe, so a null title matches an event whose title
                    // column is null.
                    if (TextUtils.equals(eventTitle, title)) {
                        return true;
                    }
                    eventCursor.moveToNext();
                }
            } else {
                return false;
            }
            // Reached after scanning every row without finding a match.
            return false;
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
    }

    // 删除日历事件
    public static void deleteCalendarEvent(Context context, String title) {
        ContentResolver eventResolver = context.getContentResolver();
        Cursor eventCursor = eventResolver.query(eventUri, null, null, null, null);
        if (eventCursor == null)
            return;
        try {

            int count = eventCursor.getCount();

            if (count > 0) {
                eventCursor.moveToFirst();
                while (!eventCursor.isAfterLast()) {

                    String eventTitle = eventCursor.getString(eventCursor
                            .getColumnIndex("title"));
                    // Deleting does not stop the scan, so every event with this title is removed,
                    // not only the first.
                    if (TextUtils.equals(eventTitle, title)) {
                        // Calendars._ID and Events._ID are both the _id column, so this reads the
                        // event's own id.
                        int id = eventCursor.getInt(eventCursor
                                .getColumnIndex(CalendarContract.Calendars._ID)); // 取得id
                        Uri deleteUri = ContentUris.withAppendedId(eventUri, id);
                        int result = context.getContentResolver().delete(deleteUri, null, null);
                        if (result == -1) {

                            return;
                        }
                    }
                    eventCursor.moveToNext();
                }
            }
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
    }

    /**
     * @param context
     * @param title   日历提示标题
     * @param content 日历备注
     */
    public static void addEvent(Context context, String title, final String content) {
        LogUtils.eTag("MainActivity", "调用了权限", title, content);
        contentResolver = context.getContentResolver();

        //获取日历账户ID
        int calId = getCalendarId();
        // If creating the calendar fails, the second lookup still returns -1, and the event is
        // then inserted with calendar id -1.
        if (calId == -1) { //没有账户则创建一个
            addCalendar();
            calId = getCalendarId(); //重新获取
        }

        // 存在此event，删除
        if (selectCalendarEvent(context, title))
            deleteCalendarEvent(context, title);

        ContentValues value = new ContentValues();
        // Start is one hour (3,600,000 ms) from now and end is two hours (7,200,000 ms) from now;
        // each reads the clock separately, so the span is one hour plus the few milliseconds
        // between the two calls.
        long start = System.currentTimeMillis() + 60 * 60 * 1000;
        long end = System.currentTimeMillis() + 2 * 60 * 60 * 1000;
        value.put(CalendarContract.Events.DTSTART, start);
        value.put(CalendarContract.Events.DTEND, end);
        value.put(CalendarContract.Events.TITLE, title);
        value.put(CalendarContract.Events.DESCRIPTION, content);
        value.put(CalendarContract.Events.CALENDAR_ID, calId);
        // Two daily occurrences in total: an event added at 10:00 starts at 11:00 today and again
        // at 11:00 tomorrow.
        value.put(CalendarContract.Events.RRULE, "FREQ=DAILY;COUNT=2");
        value.put(CalendarContract.Events.HAS_ALARM, 1);//设置有闹钟提醒
        // Recurrence is expanded in this fixed zone, not in the device default used when the
        // calendar was created.
        value.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");

        //首先插入event，然后插入reminder
        Uri calEventUri = contentResolver.insert(eventUri, value); //上面只是对事件的描述，时间和参数，这个并非是事件实体，把以上事件描述实体化的还是在这行
        // parseId takes the trailing numeric segment of the returned URI as the event id.
        long eventID = calEventUri == null ? -1 : ContentUris.parseId(calEventUri);
        if (calEventUri == null) { //添加日历事件失败则提示
            Toast.makeText(context, "添加event失败", Toast.LENGTH_SHORT).show();
        } else { //否则 添加事件 继续添加事件提醒
            ContentValues reminders = new ContentValues();
            reminders.put(CalendarContract.Reminders.EVENT_ID, eventID);
            // The alarm fires 15 minutes before the start of each occurrence.
            reminders.put(CalendarContract.Reminders.MINUTES, 15);
            reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALARM);
            Uri calRemindersUri = contentResolver.insert(reminderUri, reminders); //提醒实体开始设置
            if (calRemindersUri == null) {
                Toast.makeText(context, "添加reminder失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
