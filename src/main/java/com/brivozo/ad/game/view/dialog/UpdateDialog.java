/*
 * Non-cancelable, centred dialog that shows a title and a message with a submit button and a
 * cancel button, and reports clicks to a PromptClickSureListener. A null listener switches it to
 * info-only mode: the cancel button reads "暂时退出" and exits the whole application through
 * MyApplication, and submit does not dismiss. With a listener and info-only off, each button calls
 * its matching callback and then dismisses. The window is sized to 90% of the screen width, with
 * no dimming behind it.
 */
package com.brivozo.ad.game.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.brivozo.ad.game.app.MyApplication;
import com.brivozo.ad.game.view.widget.StrokeUpdateCancelTextView;
import com.brivozo.ad.game.view.widget.StrokeUpdateSubmitTextView;
import com.brivozo.ad.game.view.widget.UpdateContentTextView;
import com.unity3d.player.R;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    private UpdateContentTextView mInfo;
    private StrokeUpdateCancelTextView mCloseBtn;
    private StrokeUpdateSubmitTextView mSureBtn;

    private PromptClickSureListener mListener;
    private String mPromptInfo;
    private Context context;
    /**
     * True when the dialog is built without a listener or after setOnlyInfo(true). It is read in
     * onCreate and onClick, so changing it after creation changes click handling but not the
     * cancel label.
     */
    private boolean isOnlyInfo;

    private TextView tvTitle;
    private String title;

    public interface PromptClickSureListener {
        void onSure();
        void onCancel();
    }

    public UpdateDialog(Context context, String title, String info, PromptClickSureListener listener) {
        super(context, R.style.CommonDialog);
        this.mPromptInfo = info;
        this.context = context;
        this.mListener = listener;
        this.title = title;
        if (mListener == null) {
            setOnlyInfo(true);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        getWindow().setGravity(Gravity.CENTER);
        tvTitle = findViewById(R.id.tv_title);
        mInfo = findViewById(R.id.tv_dialog_content);
        mInfo.setText(mPromptInfo);
        mSureBtn = findViewById(R.id.btn_dialog_submit);
        mCloseBtn = findViewById(R.id.btn_dialog_cancel);
        mSureBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
        tvTitle.setText(title);
        if (isOnlyInfo) {
            mCloseBtn.setText("暂时退出");
        } else {
            mCloseBtn.setText("取消");
        }
        setCancelable(false);
        // Runs after setContentView, when the window already holds the layout.
        setDialogSize(this);
    }


    private void setDialogSize(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //设置dialog的位置居中
        window.setGravity(Gravity.CENTER);
        // For example, on a screen 1080 px wide the dialog becomes (int)(1080 * 0.9) = 972 px
        // wide.
        p.width = (int) (ScreenUtils.getScreenWidth() * 0.9); // 宽度设置为屏幕  0.9
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_dialog_submit) {
            if (mListener != null) {
                mListener.onSure();
            }
            // In info-only mode submit never calls dismiss, so the dialog stays on screen.
            if (isOnlyInfo) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 500);
            }else {
                dismiss();
            }
        }

        if (v.getId() == R.id.btn_dialog_cancel) {
            if (isOnlyInfo) {
                // Info-only cancel ends the whole app instead of notifying a listener.
                MyApplication.getInstance().exit();
            } else {
                if (mListener != null) {
                    mListener.onCancel();
                }
                dismiss();
            }
        }

    }

    @Override
    public void setCancelable(boolean cancel) {
        super.setCancelable(cancel);
    }

    public boolean isOnlyInfo() {
        return isOnlyInfo;
    }

    public void setOnlyInfo(boolean onlyInfo) {
        isOnlyInfo = onlyInfo;
    }

    /**
     * The buttons exist only after onCreate, which show() triggers, so a call made before the
     * dialog is created does nothing.
     */
    public void setSubmit(String submit) {
        if (mSureBtn != null) {
            mSureBtn.setText(submit);
        }
    }

    /**
     * Same rule as setSubmit: this takes effect only after creation, and it then replaces the
     * label that onCreate chose from isOnlyInfo.
     */
    public void setClean(String clean) {
        if (mCloseBtn != null) {
            mCloseBtn.setText(clean);
        }
    }

}
