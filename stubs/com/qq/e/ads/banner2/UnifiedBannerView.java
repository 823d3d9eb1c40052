// Stand-in for the GDT (Tencent ad network) SDK's banner view: not served here; ad services are not rebuilt.
package com.qq.e.ads.banner2;

import android.app.Activity;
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
        GDTAdSdk.answer(() -> {
            addView(new NativeExpressADView(getContext()));
            listener.onADReceive();
        }, listener::onNoAD);
    }

    public interface UnifiedBannerADListener {
        void onADReceive();

        void onNoAD(AdError error);
    }
}
