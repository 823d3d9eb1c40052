// Stand-in for the CSJ (Pangle, ByteDance ad network) SDK's reward video ad: not served here; ad services are not rebuilt.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    // No video is played: the reward is reported at once.
    public void showRewardVideoAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVerify();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onRewardVerify();
    }
}
