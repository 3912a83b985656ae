/*
 * Robolectric checks of the in-app update flow, from the dialog that launch opens for a newer
 * version through the download screen to the installer. Confirming the dialog starts
 * `VersionUpdateActivity` with an `apk` type. That screen is built from the same intent, and its
 * progress reaches 100%. It then starts a package-archive view of the downloaded file through a
 * content URI and finishes. Two side cases are covered: a missing download address only shows a
 * toast, and cancelling a forced update exits the app.
 */
package com.brivozo.ad.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.brivozo.ad.game.view.VersionUpdateActivity;
import com.unity3d.player.MainActivity;
import com.unity3d.player.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 2: update config, dialog, download with progress, install. */
public class UpdateTest extends AppTest {

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // The latest dialog is the one opened during the fixture's launch, whose title names
        // version 1.0.1.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.0.1", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_dialog_submit).performClick();
        assertTrue(!dialog.isShowing());
        // Confirming starts the download screen; its intent is reused below so the screen gets the
        // same extras.
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals("apk", download.getStringExtra("type"));

        // The app's own storage needs no storage permission.
        VersionUpdateActivity update = Robolectric.buildActivity(VersionUpdateActivity.class, download).setup().get();
        settle();
        // By the time the looper has settled the download must be complete, so the progress label
        // is expected to read exactly 100%.
        assertEquals("100%", ((TextView) update.findViewById(R.id.baifenbi)).getText().toString());
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file's name carries the version from the dialog, for example 1.0.1 gives
        // `app-1.0.1.apk`, and it is served through the app's file provider rather than as a file
        // path.
        assertEquals("content://com.ralvevex.dtdzbone.fileprovider/files/app-1.0.1.apk", install.getData().toString());
        assertTrue(update.isFinishing());
    }

    @Test
    public void emptyDownloadUrlOnlyWarns() {
        // The intent has no extras, so the screen has no download address and must stop after
        // warning.
        VersionUpdateActivity update = Robolectric.buildActivity(VersionUpdateActivity.class,
                new Intent(activity, VersionUpdateActivity.class)).setup().get();
        assertEquals("文件下载地址不可为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(update).getNextStartedActivity());
    }

    @Test
    public void forcedUpdateCancelLeavesTheApp() throws Exception {
        // Set before a second `MainActivity` is built, so that only this launch sees a forced
        // upgrade and its dialog offers an exit instead of a plain cancel.
        server.forcedUpgrade = true;
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("暂时退出", ((TextView) dialog.findViewById(R.id.btn_dialog_cancel)).getText().toString());
        // The cancel click is expected to end the process with status 0, captured by
        // `Exit.statusOf`, and to finish the activity.
        assertEquals(0, Exit.statusOf(() -> dialog.findViewById(R.id.btn_dialog_cancel).performClick()));
        assertTrue(second.isFinishing());
    }
}
