/*
 * Downloads a URL to a file from a lazily created singleton, using an async OkHttp call. It
 * streams the body to disk and posts progress, success and failure to the main thread through a
 * Handler. Only the latest call is kept, so when downloads overlap, pause cancels only the most
 * recent one. A cancelled call reports failure through the listener.
 */
package com.brivozo.ad.game.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载: 进度按百分比, 回调都在主线程
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Call call;

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String url, String filePath);

        void onDownloading(String url, int progress);

        void onDownloadFailed(String url);
    }

    /**
     * @param saveDir 保存目录, 不存在时创建
     * @param name    文件名; 为空或 "-1" 时取下载地址的最后一段
     */
    public void download(final String url, String saveDir, String name, final OnDownloadListener listener) throws IOException {
        File dir = new File(saveDir);
        // Directory creation runs on the calling thread, and its failure is the only error thrown
        // to the caller. Network and write errors come back through the listener instead.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("无法创建目录 " + saveDir);
        }
        // Without a usable name, the text after the last slash becomes the file name. A URL ending
        // in /a/b.apk gives b.apk, any query string stays in the name, and a URL ending in a slash
        // gives an empty name.
        String fileName = TextUtils.isEmpty(name) || "-1".equals(name) ? url.substring(url.lastIndexOf('/') + 1) : name;
        final File file = new File(dir, fileName);
        call = okHttpClient.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onDownloadFailed(url));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including when the HTTP error
                // is thrown.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    long done = 0;
                    int lastProgress = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // The percentage is rounded down: 4096 of 10000 bytes gives 40. An
                            // unknown length (-1) keeps it at 0 the whole time, and only changes
                            // are posted.
                            final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                // progress is a fresh final copy on each loop pass, so each posted
                                // lambda carries its own value.
                                mainHandler.post(() -> listener.onDownloading(url, progress));
                            }
                        }
                    }
                    mainHandler.post(() -> listener.onDownloadSuccess(url, file.getAbsolutePath()));
                } catch (IOException e) {
                    // A partly written file is deleted before the failure is reported, so no
                    // truncated file is left under that name.
                    file.delete();
                    mainHandler.post(() -> listener.onDownloadFailed(url));
                }
            }
        });
    }

    /**
     * 取消正在进行的下载
     */
    public void pause() {
        // Cancels only the most recent call, after which its listener gets onDownloadFailed.
        if (call != null) {
            call.cancel();
        }
    }
}
