// Stand-in for the GDT (Tencent ad network) SDK's reward video ad: not served here; ad services are not rebuilt.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        GDTAdSdk.answer(listener::onADLoad, listener::onError);
    }

    // No video is played: the reward is reported at once.
    public void showAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onReward();
            }
        });
    }

    public interface RewardVideoADListener {
        void onADLoad();

        void onReward();

        void onError(AdError error);
    }
}
