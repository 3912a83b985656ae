/*
 * Builds a share card from an inflated layout and hands it to a system share chooser. A caller
 * calls init with an activity, then showQrCode, which also captures the layout root, and
 * optionally showType and showInviteCode, before calling shareBitmapWeChat. That posts message 66,
 * and each step posts the next one 80 ms later: 66 renders the root to shareBitmap, 67 saves it as
 * a timestamped jpg, and 68 inserts it into MediaStore and opens an ACTION_SEND chooser. The steps
 * pass their results to one another through the shareBitmap and path fields of the single
 * instance.
 */
package com.zaldeto.xxdjlibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.LogUtils;
import com.zaldeto.xxdjlibrary.utils.SaveBitmap;
import com.zaldeto.xxdjlibrary.utils.UIUtils;
import com.zaldeto.xxdjlibrary.utils.ZXingUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ShareBGBitmapManager {

    private static final String TAG = "ShareBXDYJBitmapManager";
    /**
     * One shared instance; each init call replaces its activity, view and handler, so the most
     * recent caller's activity is used.
     */
    private static ShareBGBitmapManager instance;
    private View shareView;
    private Activity mContext;
    private MyHandler mHandler;
    /**
     * Set only by showQrCode; share() returns at once while it is null, so showQrCode must run
     * before shareBitmapWeChat or the chain stops at its first step.
     */
    private ConstraintLayout shareParentCl;
    /**
     * 生成的图片
     */
    private Bitmap shareBitmap;
    /**
     * Written by initShareUI and only logged in showShare; the chooser gets a MediaStore URI, not
     * this file path.
     */
    private String path;
    private String qrCodeUrl = "www.baidu.com";

    public int TYPE_BGSK = 1;
    public int TYPE_BGZDX = 2;

    /**
     * Checking and creating under the class lock means concurrent first calls still produce one
     * instance.
     */
    public static ShareBGBitmapManager getInstance() {
        synchronized (ShareBGBitmapManager.class) {
            if (instance == null) {
                instance = new ShareBGBitmapManager();
            }
        }
        return instance;
    }

    public ShareBGBitmapManager init(Activity activity) {
        this.mContext = activity;
        // Inflated without a parent; shareParentCl keeps pointing into the previous view until
        // showQrCode runs again after a new init.
        shareView = LayoutInflater.from(activity).inflate(R.layout.bg_share_layout, null);
        // The handler is created on the calling thread's Looper, so init must run on a thread that
        // has one, such as the main thread.
        mHandler = new MyHandler(this);
        return this;
    }

    /**
     * @param qrCodeUrl:二维码信息
     */
    public ShareBGBitmapManager showQrCode(String qrCodeUrl) {
        ImageView qrCodeIv = shareView.findViewById(R.id.share_bg_qr_code_iv);
        shareParentCl = shareView.findViewById(R.id.share_parent_cl);
        // The QR bitmap is square, using the pixel size dip2px gives for 300 dp on both sides.
        Bitmap bitmap = ZXingUtils.createQRImage(qrCodeUrl, UIUtils.dip2px(mContext, 300.0F), UIUtils.dip2px(mContext, 300.0F));
        qrCodeIv.setImageBitmap(bitmap);
        return this;
    }

    public ShareBGBitmapManager showType() {
        TextView roundTv = shareView.findViewById(R.id.share_bg_round_tv);
        ImageView bgLogoIv = shareView.findViewById(R.id.share_bg_logo_iv);
        ImageView topIcon = shareView.findViewById(R.id.share_bg_top_iv);
        ImageView topTextIcon = shareView.findViewById(R.id.share_bg_top_text_iv);

        topIcon.setImageResource(R.drawable.bg_top_icon);
        topTextIcon.setImageResource(R.drawable.bg_top_text_icon);
        bgLogoIv.setImageResource(R.drawable.bg_logo_icon);
        roundTv.setTextColor(mContext.getResources().getColor(R.color.color_FF5E1C00));
        roundTv.setBackgroundResource(R.drawable.bg_round_icon);
        return this;
    }

    /**
     * @param spreadCode:邀请码
     */
    public ShareBGBitmapManager showInviteCode(String spreadCode) {
        TextView bgIdTv = shareView.findViewById(R.id.share_bg_id_tv);
        bgIdTv.setText("邀请人ID：" + spreadCode);
        return this;
    }

    /**
     * 分享微信
     */
    public ShareBGBitmapManager shareBitmapWeChat() {
        // Starts the 66 → 67 → 68 chain; the method returns before anything is rendered.
        mHandler.sendEmptyMessageDelayed(66, 80);
        return this;
    }


    /**
     * Holds the manager through a weak reference and maps each message code to one step; codes
     * other than 66, 67 and 68 are ignored.
     */
    static class MyHandler extends Handler {
        WeakReference<ShareBGBitmapManager> mWeakReference;

        public MyHandler(ShareBGBitmapManager manager) {
            this.mWeakReference = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            ShareBGBitmapManager shareManager = mWeakReference.get();
            if (msg.what == 66) {
                if (shareManager != null) {
                    shareManager.share();
                }
            } else if (msg.what == 67) {
                if (shareManager != null) {
                    shareManager.initShareUI();
                }
            } else if (msg.what == 68) {
                if (shareManager != null) {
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
            // Rendering is retried once after an OutOfMemoryError; if both attempts fail,
            // shareBitmap keeps its previous value, which is null on a first run.
            shareBitmap = SaveBitmap.getInstance().convertViewToBitmap(shareParentCl);
        } catch (OutOfMemoryError error) {
            try {
                shareBitmap = SaveBitmap.getInstance().convertViewToBitmap(shareParentCl);
            } catch (OutOfMemoryError error1) {

            }
        }


        // Queued whether or not rendering succeeded.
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
        // insertImage returns null when the insert fails; the chain then ends with no chooser and
        // nothing reported to the caller.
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
