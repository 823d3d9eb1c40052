package com.galtefen.basemoudle.adutil.gdt;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.galtefen.basemoudle.adutil.manager.listener.OnADLoadListener;
import com.galtefen.basemoudle.base.PositionId;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;

public class GDTSplashUtil {

    // clicked: the splash ad was clicked; left: the splash screen was left after that click
    private static boolean clicked, left;

    public static void showAD(FragmentActivity activity, ViewGroup container, Class<Activity> toActivity, OnADLoadListener listener) {
        clicked = false;
        left = false;
        SplashAD splashAD = new SplashAD(activity, PositionId.SPLASH_POS_ID, new SplashAD.SplashADListener() {
            @Override
            public void onADPresent() {
                listener.onSuccess();
            }

            @Override
            public void onADClicked() {
                clicked = true;
            }

            @Override
            public void onADDismissed() {
                next(activity, toActivity);
            }

            @Override
            public void onNoAD(AdError error) {
                listener.onError(error.getErrorMsg());
            }
        });
        splashAD.fetchAndShowIn(container);
    }

    /**
     * Opens toActivity and finishes the splash screen, once: a finishing activity is skipped.
     */
    public static void next(Activity activity, Class<?> toActivity) {
        clicked = false;
        left = false;
        if (activity.isFinishing())
            return;
        activity.startActivity(new Intent(activity, toActivity));
        activity.finish();
    }

    public static void onPause() {
        left = clicked;
    }

    // Coming back from a clicked ad goes on to the next screen.
    public static void onResume(Activity activity, Class toActivity) {
        if (left)
            next(activity, toActivity);
    }
}
