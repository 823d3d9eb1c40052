// Stand-in for the GDT (Tencent ad network) SDK's splash ad: not served here; ad services are not rebuilt.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    // With test fill the plain ad goes into the container, reports clicks and closes after 5 s.
    public void fetchAndShowIn(ViewGroup container) {
        GDTAdSdk.answer(() -> {
            View ad = new NativeExpressADView(container.getContext());
            ad.setOnClickListener(v -> listener.onADClicked());
            container.addView(ad);
            listener.onADPresent();
            new Handler(Looper.getMainLooper()).postDelayed(listener::onADDismissed, 5000);
        }, listener::onNoAD);
    }

    public interface SplashADListener {
        void onADPresent();

        void onADClicked();

        void onADDismissed();

        void onNoAD(AdError error);
    }
}
