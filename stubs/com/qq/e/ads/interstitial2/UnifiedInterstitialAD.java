// Stand-in for the GDT (Tencent ad network) SDK's interstitial ad: not served here; ad services are not rebuilt.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private Activity activity;
    private UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAD() {
        GDTAdSdk.answer(listener::onADReceive, listener::onNoAD);
    }

    // The plain ad in a dialog.
    public void show() {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new NativeExpressADView(activity));
        dialog.show();
    }

    public interface UnifiedInterstitialADListener {
        void onADReceive();

        void onNoAD(AdError error);
    }
}
