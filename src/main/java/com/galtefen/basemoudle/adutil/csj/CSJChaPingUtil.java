/*
 * Loads an interstitial express ad for the CSJ ChaPing slot and, as soon as it has loaded, renders
 * it and shows it over the given activity. The listener gets onSuccess after the show call, or the
 * error message when loading fails.
 */
package com.galtefen.basemoudle.adutil.csj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.galtefen.basemoudle.adutil.manager.listener.OnADLoadListener;
import com.galtefen.basemoudle.base.PositionId;

import java.util.List;

public class CSJChaPingUtil {

    public static void showAD(Activity activity, OnADLoadListener listener) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(PositionId.AD_CHA_PING_CSJ).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                TTNativeExpressAd ad = ads.get(0);
                // Only the first ad in the list is used. Render is requested before
                // showInteractionExpressAd shows the ad on the same activity that started the
                // load.
                ad.render();
                ad.showInteractionExpressAd(activity);
                listener.onSuccess();
            }
        });
    }
}
