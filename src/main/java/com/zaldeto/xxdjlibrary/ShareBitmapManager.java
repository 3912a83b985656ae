/*
 * Renders an invite card, with a QR code and a local avatar image, and offers it through the
 * system share chooser. After init(activity), the caller calls showQrCode, which also records the
 * layout root that gets rendered, then optionally showHeadImg, and then shareBitmapWeChat. That
 * call starts a handler chain spaced 80 ms apart: 66 draws the root into shareBitmap, 67 saves it
 * as a timestamped jpg into path, and 68 puts it into MediaStore and launches an ACTION_SEND
 * chooser. The steps share state only through the fields of the singleton.
 */
package com.zaldeto.xxdjlibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.LogUtils;
import com.zaldeto.xxdjlibrary.utils.BitmapUtils;
import com.zaldeto.xxdjlibrary.utils.SaveBitmap;
import com.zaldeto.xxdjlibrary.utils.UIUtils;
import com.zaldeto.xxdjlibrary.utils.ZXingUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ShareBitmapManager {

    public static final String TAG = ShareBitmapManager.class.getSimpleName();
    /**
     * Lazily created singleton; each init overwrites the activity, inflated view and handler it
     * holds.
     */
    private static ShareBitmapManager instance;
    private View shareView;
    private Activity mContext;
    private MyHandler mHandler;
    /**
     * Assigned only in showQrCode; without it share() returns and no later step is queued.
     */
    private ConstraintLayout shareParentCl;
    /**
     * 生成的图片
     */
    private Bitmap shareBitmap;
    private String path;

    /**
     * The class lock makes the null check and the creation atomic.
     */
    public static ShareBitmapManager getInstance() {
        synchronized (ShareBitmapManager.class) {
            if (instance == null) {
                instance = new ShareBitmapManager();
            }
        }
        return instance;
    }

    public ShareBitmapManager init(Activity activity) {
        this.mContext = activity;
        // The new view replaces the old one, but shareParentCl still refers to the old root until
        // showQrCode is called again.
        shareView = LayoutInflater.from(activity).inflate(R.layout.share_xxy_layout, null);
        // The Handler binds to the Looper of the thread calling init, so that thread needs one.
        mHandler = new MyHandler(this);
        return this;
    }

    /**
     *
     * @param qrCodeUrl:二维码信息
     */
    public ShareBitmapManager showQrCode(String qrCodeUrl) {
        ImageView qrCodeIv = shareView.findViewById(R.id.xxy_qr_code_iv);
        shareParentCl = shareView.findViewById(R.id.share_parent_cl);
        Bitmap bitmap = ZXingUtils.createQRImage(qrCodeUrl, UIUtils.dip2px(mContext, 300.0F), UIUtils.dip2px(mContext, 300.0F));
        qrCodeIv.setImageBitmap(bitmap);
        return this;
    }

    /**
     *
     * @param imagePath：头像地址
     */
    public ShareBitmapManager showHeadImg(String imagePath) {
        ImageView logoIv = shareView.findViewById(R.id.xxy_logo_iv);
        // The avatar is read from a local file path through BitmapUtils and drawn into the logo
        // view.
        logoIv.setImageBitmap(BitmapUtils.getLocalBitmap(imagePath));
        return this;
    }

    /**
     * 分享微信
     */
    public ShareBitmapManager shareBitmapWeChat() {
        // Only posts the first message; rendering, saving and sharing all happen later on the
        // handler's thread.
        mHandler.sendEmptyMessageDelayed(66, 80);
        return this;
    }


    static class MyHandler extends Handler {
        WeakReference<ShareBitmapManager> mWeakReference;

        public MyHandler(ShareBitmapManager manager) {
            this.mWeakReference = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            ShareBitmapManager shareManager = mWeakReference.get();
            if (msg.what == 66) {
                if (shareManager != null) {
                    shareManager.share();
                }
            } else if (msg.what == 67) {
                if (shareManager != null) {
                    shareManager.initShareUI();
                }
            } else if (msg.what == 68) {
                // On devices below API 22 (LOLLIPOP_MR1) the image is still rendered and saved,
                // but the chooser is never opened.
                if (shareManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    shareManager.showShare();

                }
            }
        }
    }

    /**
     * 创建图片
     */
    private void share() {
        if (shareParentCl == null) {
            return;
        }

        //View转Bitmap
        try {
            // One retry after an OutOfMemoryError; if it fails again, shareBitmap stays as before,
            // null on a first run.
            shareBitmap = SaveBitmap.getInstance().convertViewToBitmap(shareParentCl);
        } catch (OutOfMemoryError error) {
            try {
                shareBitmap = SaveBitmap.getInstance().convertViewToBitmap(shareParentCl);
            } catch (OutOfMemoryError error1) {

            }
        }


        // The next step is scheduled even when rendering failed.
        mHandler.sendEmptyMessageDelayed(67, 80);
    }

    private void initShareUI() {
        //分享图片
        SimpleDateFormat dataformat = new SimpleDateFormat("yyyyMMddHHmmss");
        String uuid = dataformat.format(new Date());
        String fileName = uuid + ".jpg";
                path = SaveBitmap.getInstance().saveBitmap(shareBitmap, SaveBitmap.SD_PATH + ".share/", fileName);

        mHandler.sendEmptyMessageDelayed(68, 80);
    }

    private void showShare() {
        LogUtils.eTag(TAG, "分享的图片地址==>" + path);
        Intent intent = new Intent();
        String image = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), shareBitmap, "IMG" + Calendar.getInstance().getTime(), null);
        // A failed MediaStore insert ends the chain silently.
        if (image == null) {
            return;
        }
        Uri uri = Uri.parse(image);
        intent.setAction("android.intent.action.SEND");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        Intent chooser = Intent.createChooser(intent, "答题多赚宝");
        mContext.startActivity(chooser);
    }


}
