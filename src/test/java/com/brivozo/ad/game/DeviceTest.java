/*
 * Covers many GGame bridge calls: clearing stored values and the cache, device and app info,
 * vibration, the QQ group link, logout, APK install, the monetization web page, the channel read
 * from the APK, a plain GET and environment checks. Most tests call one GGame method, then check
 * its side effect through Robolectric shadows, such as the next started activity or the vibrator
 * state. The channel test builds APK-like zips in memory with zip, withSigningBlock and write. It
 * points the app's sourceDir at the result.
 */
package com.brivozo.ad.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.provider.Settings;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;
import com.brivozo.ad.game.http.HttpManager;
import com.brivozo.ad.game.http.config.NetConfig;
import com.brivozo.ad.game.unity.api.Api;
import com.brivozo.ad.game.utils.ChannelReaderUtil;
import com.brivozo.ad.game.utils.ShareUtil;
import com.brivozo.ad.game.view.WebActivity;
import com.unity3d.player.R;
import com.yd.saas.config.util.env.DeviceStatus;
import com.yd.saas.config.util.env.ProcessUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 17 to 27: cache, device info, vibration, QQ group, logout, install, web page, channel, GET, environment. */
public class DeviceTest extends AppTest {

    @Test
    public void gameClearWipesTheStoredValuesAndTheCache() throws Exception {
        // Values go into two separate stores, SPUtils and ShareUtil, and both must come back empty
        // after GameClear.
        SPUtils.getInstance().put("isAllowPermission", true);
        ShareUtil.getInstance(activity).setParam("userSecret", "u-1");
        // A file inside a subdirectory shows that the cache is emptied to its top level, not just
        // of loose files.
        File cached = new File(activity.getCacheDir(), "img/a.png");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        game.GameClear();
        assertFalse(SPUtils.getInstance().getBoolean("isAllowPermission"));
        assertEquals("", ShareUtil.getInstance(activity).getParam("userSecret"));
        assertEquals(0, activity.getCacheDir().list().length);
    }

    @Test
    public void deviceAndAppInfo() {
        assertEquals("1.0.0", game.appVersion());
        assertEquals("android 15", game.getSystemVersion());
        assertEquals("示例游戏工作室", game.Company());
        assertEquals("yangmao003", game.GetChannel());
        assertEquals("示例游戏", game.getProductName());
        assertTrue(game.getNavigationBarHeight() > 0);
        assertTrue(game.adAvailable(3));
        assertFalse(game.isOpenDevelopmentSetting());
        assertFalse(game.isUSBDebugSetting());
        // Written through Settings.Secure using the Global key names; the assertions below show
        // the game's checks read these values back.
        Settings.Secure.putInt(activity.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        Settings.Secure.putInt(activity.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        assertTrue(game.isOpenDevelopmentSetting());
        assertTrue(game.isUSBDebugSetting());
    }

    @Test
    public void bothShakesVibrateForTheGivenTime() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The static form takes the activity directly; the later instance call then replaces the
        // recorded duration with 500.
        GGame.runShake(activity, 300, 128);
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        game.runShake(500, 255);
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        // The vibrator is still running right after the call.
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void qqGroupOpensWhenSomethingHandlesIt() {
        assertTrue(game.joinQQGroup("k9"));
        // The key travels URL-encoded inside the link's data, so "&k=k9" appears as "%26k%3Dk9" at
        // its end.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("%26k%3Dk9"));
        // With this set, starting an activity no installed app can handle fails, and joinQQGroup
        // then reports false.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(game.joinQQGroup("k9"));
    }

    @Test
    public void logoutFinishesTheGameAndExits() {
        // Exit.statusOf traps System.exit, so the exit status 0 can be checked without ending the
        // JVM.
        assertEquals(0, Exit.statusOf(game::logout));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unityInstallsAnApkThroughTheLauncher() throws Exception {
        File apk = new File(activity.getFilesDir(), "game-2.apk");
        apk.createNewFile();
        game.installApk(apk.getPath());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // A file under getFilesDir maps to the provider's "files" path, under an authority made of
        // the package name plus ".fileprovider".
        assertEquals("content://com.ralvevex.dtdzbone.fileprovider/files/game-2.apk", install.getDataString());
        // The read grant lets the app that handles the view intent open the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void monetizationPageLoadsItsUrlAndBackClosesIt() {
        game.startMonPackage();
        Intent open = shadowOf(activity).getNextStartedActivity();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        // The page loads NetConfig's URL into its web_view, and the back button then finishes the
        // activity.
        assertEquals(NetConfig.MONETIZATION_PACKAGE_URL, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        page.findViewById(R.id.web_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void channelComesFromTheSigningBlockBeforeTheZipComment() throws Exception {
        File apk = new File(activity.getFilesDir(), "base.apk");
        activity.getApplicationInfo().sourceDir = apk.getPath();
        write(apk, zip(""));
        // With no comment and no signing block, no channel is found; a comment alone supplies one,
        // and a signing-block value wins over the comment.
        assertNull(ChannelReaderUtil.getChannel(activity));
        write(apk, zip("huawei"));
        assertEquals("huawei", ChannelReaderUtil.getChannel(activity));
        write(apk, withSigningBlock(zip("huawei"), "oppo"));
        assertEquals("oppo", ChannelReaderUtil.getChannel(activity));
    }

    /**
     * One entry is enough to get a central directory and an end record; the comment is written as
     * the file's last bytes.
     */
    private static byte[] zip(String comment) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[]{1, 2, 3});
            zip.setComment(comment);
        }
        return bytes.toByteArray();
    }

    /** An APK signing block holding the channel, put before the central directory. */
    private static byte[] withSigningBlock(byte[] zip, String channel) {
        // ZIP and APK signing block fields are little-endian.
        ByteBuffer in = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN);
        // The end record is 22 bytes plus its comment, so the search starts at the last place it
        // could begin and steps back; with the 6-byte comment "huawei" it is found 6 bytes
        // earlier.
        int eocd = zip.length - 22;
        while (in.getInt(eocd) != 0x06054b50) {
            eocd--;
        }
        // Offset 16 of the end record holds where the central directory begins.
        int centralDirectory = in.getInt(eocd + 16);
        byte[] value = channel.getBytes(StandardCharsets.UTF_8);
        // The size field counts everything after the leading size: pair length (8), id (4), value,
        // repeated size (8) and the 16-byte magic. For "oppo" that is 8+4+4+8+16 = 40, and the
        // whole block is 48 bytes.
        long size = 8 + 4 + value.length + 8 + 16;
        ByteBuffer block = ByteBuffer.allocate((int) size + 8).order(ByteOrder.LITTLE_ENDIAN);
        // Layout: size, one id-value pair with its length, size again, then the magic text.
        block.putLong(size).putLong(4 + value.length).putInt(com.leon.channel.reader.ChannelReader.CHANNEL_BLOCK_ID).put(value)
                .putLong(size).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteBuffer out = ByteBuffer.allocate(zip.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        // The block goes directly before the central directory, where a signing block sits in an
        // APK.
        out.put(zip, 0, centralDirectory).put(block.array()).put(zip, centralDirectory, zip.length - centralDirectory);
        // The end record has moved forward by the block's length, and its central directory offset
        // must point past the block too, e.g. 48 bytes further for "oppo".
        out.putInt(eocd + block.capacity() + 16, centralDirectory + block.capacity());
        return out.array();
    }

    /**
     * Overwrites the whole file, so each channel case starts from a fresh APK.
     */
    private static void write(File file, byte[] bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    @Test
    public void plainGetGivesTheBodyOnlyOn200() {
        // Api.CITY is answered with JSON that carries the loopback address.
        assertTrue(HttpManager.doGet(activity, Api.CITY).contains("\"ip\":\"127.0.0.1\""));
        // A URL that gets a non-200 answer, or an empty URL, yields null rather than an exception.
        assertNull(HttpManager.doGet(activity, "http://gameapi.alpha.example/missing"));
        assertNull(HttpManager.doGet(activity, ""));
    }

    @Test
    public void environmentChecks() {
        assertTrue(DeviceStatus.isProxyEnabled(activity));
        assertFalse(DeviceStatus.isAdbEnabled(activity));
        // With a null context the ADB check answers true, while the real context with ADB off
        // answers false.
        assertTrue(DeviceStatus.isAdbEnabled(null));
        assertTrue(ProcessUtil.isMainProcess(activity));
    }
}
