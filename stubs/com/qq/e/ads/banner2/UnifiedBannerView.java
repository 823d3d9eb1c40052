// Stand-in for the GDT (Tencent ad network) SDK's banner view: not served here; ad services are not rebuilt.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    // With test fill the plain ad goes into this view.
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (GDTAdSdk.isTestFill()) {
                    addView(new NativeExpressADView(getContext()));
                    listener.onADReceive();
                } else {
                    listener.onNoAD(new AdError(5004, "没有匹配的广告"));
                }
            }
        });
    }

    public interface UnifiedBannerADListener {
        void onADReceive();

        void onNoAD(AdError error);
    }
}
