/*
 * Loads a GDT interstitial for the ChaPing slot and shows it as soon as it is received. The
 * listener is told of success or given the error message.
 */
package com.galtefen.basemoudle.adutil.gdt;

import android.app.Activity;

import com.galtefen.basemoudle.adutil.manager.listener.OnADLoadListener;
import com.galtefen.basemoudle.base.PositionId;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.comm.util.AdError;

public class GDTChaPingUtil {

    /**
     * Kept in a static field so the receive callback can reach the ad and show it. Each showAD
     * replaces the previous one.
     */
    private static UnifiedInterstitialAD interstitialAD;

    public static void showAD(Activity activity, OnADLoadListener listener) {
        interstitialAD = new UnifiedInterstitialAD(activity, PositionId.AD_CHA_PING, new UnifiedInterstitialAD.UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                interstitialAD.show();
                listener.onSuccess();
            }

            @Override
            public void onNoAD(AdError error) {
                listener.onError(error.getErrorMsg());
            }
        });
        interstitialAD.loadAD();
    }
}
