/*
 * Shows up to two toasts from GGame's settings, each only when its flag is on. The first is a long
 * reward hint placed at the top, and the second is a short toast.
 */
package com.brivozo.ad.game.manger;

import android.view.Gravity;
import android.widget.Toast;

import com.brivozo.ad.game.GGame;

/**
 * 激励视频展示时的辅助文字: 顶部奖励提示与 toast 文字, 由 Unity 打开
 */
public class ShowAuxiliaryAdManager {

    public static void showAdText() {
        GGame game = GGame.getInstance();
        if (game.isShowRewardAdText()) {
            Toast toast = Toast.makeText(game.mActivity, game.getRewardAdText(), Toast.LENGTH_LONG);
            // Moves the toast to the top centre. On newer Android versions, text toasts may ignore
            // this gravity.
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            toast.show();
        }
        if (game.isShowToast()) {
            Toast.makeText(game.mActivity, game.showToastText(), Toast.LENGTH_SHORT).show();
        }
    }
}
