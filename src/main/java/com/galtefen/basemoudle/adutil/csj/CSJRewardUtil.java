/*
 * Loads a CSJ reward video and plays it at once on the given activity. The OnADLoadListener hears
 * whether loading worked. The reward goes separately to the OnADRewardListener, and only when the
 * SDK calls onRewardVerify.
 */
package com.galtefen.basemoudle.adutil.csj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.galtefen.basemoudle.adutil.manager.listener.OnADLoadListener;
import com.galtefen.basemoudle.adutil.manager.listener.OnADRewardListener;
import com.galtefen.basemoudle.base.PositionId;

public class CSJRewardUtil {

    public static void showAD(Activity activity, OnADRewardListener rewardListener, OnADLoadListener listener) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(PositionId.AD_REWARD_CSJ).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The interaction listener is set before showRewardVideoAd, so the reward callback
                // is in place for the whole playback.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onRewardVerify() {
                        rewardListener.onAdReward();
                    }
                });
                ad.showRewardVideoAd(activity);
                listener.onSuccess();
            }
        });
    }
}
