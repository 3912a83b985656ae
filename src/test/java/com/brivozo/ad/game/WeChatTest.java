/*
 * Robolectric checks of the WeChat login answers and of the share cards. Two in-process media
 * stores are registered under the media authority. One turns each inserted image into a numbered
 * file in the cache dir, and the other refuses every insert. The login tests check the install
 * prompt and that each `WXEntryActivity` answer reaches the named Unity method or a toast before
 * the entry finishes. The share tests render a card from a drawn head image, save it and check the
 * chooser offering it. They also check that nothing is offered when the store refuses or a field
 * is empty.
 */
package com.brivozo.ad.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.TextView;

import com.brivozo.ad.game.utils.FileUtils;
import com.ralvevex.dtdzbone.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zaldeto.xxdjlibrary.utils.SaveBitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs 12 and 13: WeChat login and its answers, and the share card. */
public class WeChatTest extends AppTest {

    /** The device's media store, which Robolectric lacks: each inserted image is a file. */
    public static class MediaStoreImages extends ContentProvider {
        /**
         * Last id handed out by `insert`; ids start at 1 and are per provider instance.
         */
        private int count;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The first insert returns the given URI with `/1` appended, which `openFile` maps to
            // `media-1`.
            return ContentUris.withAppendedId(uri, ++count);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Each id gets its own file: a URI ending in `/2` opens `media-2` in the cache dir.
            File file = new File(getContext().getCacheDir(), "media-" + uri.getLastPathSegment());
            // Create mode is added so the first write to a new id creates its file instead of
            // failing with `FileNotFoundException`.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one row changed, so any update the share code makes to an image counts as
            // applied.
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    /** A media store that refuses every image, as one without storage permission does. */
    public static class RefusingMediaStore extends MediaStoreImages {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A null insert is what the share code sees when the store rejects an image; it must
            // then offer nothing.
            return null;
        }
    }

    private static String toastText() {
        // Reads the message text from the latest toast's own view, so a toast must have been shown
        // with a view holding `android.R.id.message`.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void loginWithoutWeChatAsksToInstallIt() throws Exception {
        // The test device has no WeChat installed, so login is expected to answer only with a
        // toast asking to install it.
        game.login("wechat");
        settle();
        assertEquals("请安装微信后再试~", toastText());
    }

    @Test
    public void weChatAnswersReachUnityAndCloseTheEntry() {
        // `errCode` 0 with an auth code is a granted login; the code goes to Unity as the only
        // argument.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.errCode = 0;
        granted.code = "wx-code-1";
        entry.onResp(granted);
        // `unity(name)` lists every argument sent to that Unity method so far, in order.
        assertEquals(Arrays.asList("wx-code-1"), unity("onWeChatLoginSuccess"));
        assertTrue(entry.isFinishing());

        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = -2;
        // A fresh entry is built for each answer because each handled answer finishes its entry.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(cancelled);
        assertEquals(Arrays.asList("取消授权"), unity("onWeChatLoginFail"));

        SendAuth.Resp failed = new SendAuth.Resp();
        failed.errCode = -3;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(failed);
        // The list grows: the cancel (`-2`) added the first text and the other failure (`-3`) the
        // second, so both go to the same method.
        assertEquals(Arrays.asList("取消授权", "登录失败"), unity("onWeChatLoginFail"));

        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = 0;
        // A share answer with `errCode` 0 is shown as a toast instead of being sent to Unity.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(shared);
        assertEquals("分享成功", toastText());
    }

    private File grantStorageAndDrawAHead() throws Exception {
        // The share folder is emptied so the file count below sees only this test's card.
        FileUtils.deleteFile(new File(SaveBitmap.SD_PATH + ".share/"));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File head = new File(activity.getFilesDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(head)) {
            // A blank 64×64 PNG serves as the player's head image.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return head;
    }

    @Test
    public void shareCardsAreRenderedSavedAndOffered() throws Exception {
        // Registered before sharing so the card's insert reaches the numbered-file store.
        Robolectric.setupContentProvider(MediaStoreImages.class, MediaStore.AUTHORITY);
        File head = grantStorageAndDrawAHead();
        game.weChatShare(head.getPath(), "玩家", "INV01", "https://share.example/q?i=INV01");
        settle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in its `EXTRA_INTENT` extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // At least one byte must be readable, so the card was written into the store's file for
        // that URI.
        assertTrue(activity.getContentResolver().openInputStream(image).read() >= 0);
        assertEquals(1, new File(SaveBitmap.SD_PATH + ".share/").list().length);

        // The second card is built from the link and invite code alone, with no head image or
        // name.
        game.weChatShareBG("https://share.example/q?i=INV02", "INV02");
        settle();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void shareCardsThatTheMediaStoreRefusesAreNotOffered() throws Exception {
        Robolectric.setupContentProvider(RefusingMediaStore.class, MediaStore.AUTHORITY);
        File head = grantStorageAndDrawAHead();
        game.weChatShare(head.getPath(), "玩家", "INV01", "https://share.example/q?i=INV01");
        // Both share calls run before settling, and neither may start the chooser.
        game.weChatShareBG("https://share.example/q?i=INV02", "INV02");
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareWithAnEmptyFieldStops() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An empty name here and an empty invite code below each stop their share before anything
        // is started.
        game.weChatShare("/sdcard/head.png", "", "INV01", "https://share.example/q");
        game.weChatShareBG("https://share.example/q", "");
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
