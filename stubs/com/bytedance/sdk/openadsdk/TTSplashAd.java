// Stand-in for the CSJ (Pangle, ByteDance ad network) SDK's splash ad: not served here; ad services are not rebuilt.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    private View view;

    TTSplashAd(View view) {
        this.view = view;
    }

    public View getSplashView() {
        return view;
    }

    // Clicks on the ad are reported, and the ad runs out after 5 s.
    public void setSplashInteractionListener(AdInteractionListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        }, 5000);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdTimeOver();
    }
}
