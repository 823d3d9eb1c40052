/*
 * Loads a native express ad for the CSJ native slot and places it in the container through
 * CSJBannerUtil.showIn, so clearing, rendering and listener calls work exactly as they do for the
 * banner.
 */
package com.galtefen.basemoudle.adutil.csj;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.galtefen.basemoudle.adutil.manager.listener.OnADLoadListener;
import com.galtefen.basemoudle.base.PositionId;

public class CSJNativeUtil {

    public static void showAD(FragmentActivity activity, ViewGroup container, OnADLoadListener listener) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(PositionId.NATIVE_CSJ).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot, CSJBannerUtil.showIn(container, listener));
    }
}
