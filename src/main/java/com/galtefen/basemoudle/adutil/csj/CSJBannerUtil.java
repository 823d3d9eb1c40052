/*
 * Loads a banner express ad for the fixed CSJ banner slot and shows it in the caller's container.
 * Success, or the error message, goes to an OnADLoadListener. The load callback is built by
 * showIn, which CSJNativeUtil also uses, so both fill their container the same way.
 */
package com.galtefen.basemoudle.adutil.csj;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.galtefen.basemoudle.adutil.manager.listener.OnADLoadListener;
import com.galtefen.basemoudle.base.PositionId;

import java.util.List;

public class CSJBannerUtil {

    public static void showBanner(Activity activity, ViewGroup container, OnADLoadListener listener) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(PositionId.BANNER_POS_ID_CSJ).build();
        // A new TTAdNative is created for this activity on every call, and the load result comes
        // back through the showIn listener.
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, showIn(container, listener));
    }

    /**
     * Puts the first loaded express ad into the container; CSJNativeUtil uses it too.
     */
    static TTAdNative.NativeExpressAdListener showIn(ViewGroup container, OnADLoadListener listener) {
        return new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                TTNativeExpressAd ad = ads.get(0);
                // Clearing first leaves only the new ad in the container when a banner is shown
                // again. render is requested after the view is added, and onSuccess is called
                // right after that request.
                container.removeAllViews();
                container.addView(ad.getExpressAdView());
                ad.render();
                listener.onSuccess();
            }
        };
    }
}
