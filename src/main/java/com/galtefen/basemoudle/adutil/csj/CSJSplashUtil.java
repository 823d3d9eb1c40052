/*
 * Shows a CSJ splash ad in a container, then moves from the splash activity to toActivity. Two
 * static flags track a click: onAdClicked sets clicked, the host's onPause turns it into left, and
 * the host's onResume then calls next, so a user coming back from the ad is sent on. When the ad's
 * time is over, next is also called. next resets the flags and hands off to GDTSplashUtil.next,
 * which starts toActivity and finishes the splash activity. Because the flags are static, they
 * describe only the latest showAD.
 */
package com.galtefen.basemoudle.adutil.csj;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.galtefen.basemoudle.adutil.gdt.GDTSplashUtil;
import com.galtefen.basemoudle.adutil.manager.listener.OnADLoadListener;
import com.galtefen.basemoudle.base.PositionId;

public class CSJSplashUtil {

    // clicked: the splash ad was clicked; left: the splash screen was left after that click
    private static boolean clicked, left;

    public static void showAD(FragmentActivity activity, ViewGroup container, Class<Activity> toActivity, OnADLoadListener listener) {
        // Reset here so a click left over from an earlier splash cannot make onResume jump ahead
        // during this one.
        clicked = false;
        left = false;
        AdSlot adSlot = new AdSlot.Builder().setCodeId(PositionId.SPLASH_POS_ID_CSJ).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(message);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                container.removeAllViews();
                container.addView(ad.getSplashView());
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        clicked = true;
                    }

                    @Override
                    public void onAdTimeOver() {
                        next(activity, toActivity);
                    }
                });
                listener.onSuccess();
            }
        }, 3000);
    }

    /**
     * Opens toActivity and finishes the splash screen, once, as GDTSplashUtil.next does.
     */
    public static void next(Activity activity, Class<?> toActivity) {
        clicked = false;
        left = false;
        GDTSplashUtil.next(activity, toActivity);
    }

    public static void onPause() {
        // Copies clicked, so left is true only when the screen pauses after a click. A pause
        // without a click leaves left false, and onResume then does nothing.
        left = clicked;
    }

    // Coming back from a clicked ad goes on to the next screen.
    public static void onResume(Activity activity, Class toActivity) {
        if (left)
            next(activity, toActivity);
    }
}
