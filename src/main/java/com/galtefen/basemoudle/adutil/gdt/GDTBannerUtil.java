/*
 * Creates a GDT banner view for the fixed banner slot, puts it in the caller's container and
 * starts its load. Receipt, or the error message, is reported to the listener.
 */
package com.galtefen.basemoudle.adutil.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.galtefen.basemoudle.adutil.manager.listener.OnADLoadListener;
import com.galtefen.basemoudle.base.PositionId;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class GDTBannerUtil {

    // The banner view goes into the container and shows the ad once it is received.
    public static void showBanner(Activity activity, ViewGroup container, OnADLoadListener listener) {
        UnifiedBannerView bannerView = new UnifiedBannerView(activity, PositionId.BANNER_POS_ID, new UnifiedBannerView.UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                listener.onSuccess();
            }

            @Override
            public void onNoAD(AdError error) {
                listener.onError(error.getErrorMsg());
            }
        });
        container.removeAllViews();
        container.addView(bannerView);
        // The view is already in the container when loadAD starts, so any earlier banner is gone
        // before the new load, even if this load then fails.
        bannerView.loadAD();
    }
}
