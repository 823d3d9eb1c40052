/*
 * Runs the splash-screen ad from GDTSplashUtil or CSJSplashUtil, chosen by weights read through
 * SPUtil, and tries the other network if the first reports an error. Unlike the other ad managers
 * it has no VIP check, and a false permission flag sends the user on to toActivity instead of just
 * returning. The static flags reset in showAD limit each network to one try per call. The onError
 * callbacks read these flags to tell whether the fallback is used up.
 */
package com.galtefen.basemoudle.adutil.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.galtefen.basemoudle.adutil.csj.CSJSplashUtil;
import com.galtefen.basemoudle.adutil.gdt.GDTSplashUtil;
import com.galtefen.basemoudle.adutil.manager.listener.OnADLoadListener;
import com.galtefen.basemoudle.base.BaseSplashActivity;
import com.galtefen.basemoudle.util.LOG;
import com.galtefen.basemoudle.util.SPUtil;

/**
 * toActivity is handed to both splash utils and to their next(), which is called once both
 * networks have failed.
 */
public class SplashManager {

    private static boolean gdtIsLoad, csjIsLoad;

    public static void showAD(FragmentActivity activity, ViewGroup mSplashContainer, Class<Activity> toActivity) {
        // Stops before touching the container or starting toActivity when the activity is already
        // destroyed.
        if (activity.isDestroyed())
            return;
        // Without the permission flag, no ad is tried: go straight to toActivity and finish the
        // splash screen.
        if (!BaseSplashActivity.isApplyQuanXian) {
            activity.startActivity(new Intent(activity, toActivity));
            activity.finish();
            return;
        }
        gdtIsLoad = false;
        csjIsLoad = false;
        // pick a network weighted by the configured ratios
        int gdt = (int) SPUtil.get("SP_GDT_SPLASH", 1);
        int csj = (int) SPUtil.get("SP_CSJ_SPLASH", 1);
        int random = RandomUtil.getRandom(gdt + csj);
        if (random <= gdt) {
            loadGDT(activity, mSplashContainer, toActivity);
        } else {
            loadCSJ(activity, mSplashContainer, toActivity);
        }
    }

    private static void loadGDT(FragmentActivity activity, ViewGroup mSplashContainer, Class<Activity> toActivity) {
        if (gdtIsLoad) return;
        gdtIsLoad = true;
        GDTSplashUtil.showAD(activity, mSplashContainer, toActivity, new OnADLoadListener() {
            @Override
            public void onError(String error) {
                LOG.e(">>>>>>>>>>>>>>>>>>   广点通开屏 " + error);
                // both networks tried: move on to the next screen
                if (gdtIsLoad && csjIsLoad) {
                    LOG.e(">>>>>>>>>>>>>>>>>>   广点通开屏next ");
                    GDTSplashUtil.next(activity, toActivity);
                } else {
                    loadCSJ(activity, mSplashContainer, toActivity);
                }
            }
        });
    }

    private static void loadCSJ(FragmentActivity activity, ViewGroup mSplashContainer, Class<Activity> toActivity) {
        if (csjIsLoad) return;
        csjIsLoad = true;
        LOG.e(">>>>>>>>>>>>>>>>>>   loadCSJ ");
        CSJSplashUtil.showAD(activity, mSplashContainer, toActivity, new OnADLoadListener() {
            @Override
            public void onError(String error) {
                LOG.e(">>>>>>>>>>>>>>>>>>   穿山甲开屏 " + error);
                // This mirrors the GDT check: it is true only when GDT was already tried, so two
                // failures end in next() and one failure moves on to GDT.
                if (gdtIsLoad && csjIsLoad) {
                    CSJSplashUtil.next(activity, toActivity);
                } else {
                    loadGDT(activity, mSplashContainer, toActivity);
                }
            }
        });
    }

}
