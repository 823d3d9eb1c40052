/*
 * Loads a GDT reward video and plays it as soon as it has loaded. Load success, or the error
 * message, goes to the OnADLoadListener. The reward itself arrives through onReward and goes
 * separately to the OnADRewardListener.
 */
package com.galtefen.basemoudle.adutil.gdt;

import android.app.Activity;

import com.galtefen.basemoudle.adutil.manager.listener.OnADLoadListener;
import com.galtefen.basemoudle.adutil.manager.listener.OnADRewardListener;
import com.galtefen.basemoudle.base.PositionId;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.AdError;

public class GDTRewardUtil {

    /**
     * Static so that the onADLoad callback can call showAD on the ad created here. Each call
     * replaces it.
     */
    private static RewardVideoAD rewardVideoAD;

    public static void showAD(Activity activity, OnADRewardListener rewardListener, OnADLoadListener listener) {
        rewardVideoAD = new RewardVideoAD(activity, PositionId.AD_REWARD, new RewardVideoAD.RewardVideoADListener() {
            @Override
            public void onADLoad() {
                rewardVideoAD.showAD();
                listener.onSuccess();
            }

            @Override
            public void onReward() {
                rewardListener.onAdReward();
            }

            @Override
            public void onError(AdError error) {
                listener.onError(error.getErrorMsg());
            }
        });
        rewardVideoAD.loadAD();
    }
}
