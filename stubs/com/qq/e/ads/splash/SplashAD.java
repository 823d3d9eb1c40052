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
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!GDTAdSdk.isTestFill()) {
                    listener.onNoAD(new AdError(5004, "没有匹配的广告"));
                    return;
                }
                View ad = new NativeExpressADView(container.getContext());
                ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                });
                container.addView(ad);
                listener.onADPresent();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onADDismissed();
                    }
                }, 5000);
            }
        });
    }

    public interface SplashADListener {
        void onADPresent();

        void onADClicked();

        void onADDismissed();

        void onNoAD(AdError error);
    }
}
