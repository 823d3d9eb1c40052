/*
 * Shows one banner ad in the given container from either the GDT or the CSJ utility, chosen by
 * weights read through SPUtil, and switches to the other network when the first reports an error.
 * VIP users get no ad, and none is shown while BaseSplashActivity.isApplyQuanXian is false. The
 * static flags reset by showAD let loadGDT and loadCSJ each run once per call, so the fallback
 * ends after both fail.
 */
package com.galtefen.basemoudle.adutil.manager;

import android.app.Activity;
import android.view.ViewGroup;

import com.galtefen.basemoudle.adutil.csj.CSJBannerUtil;
import com.galtefen.basemoudle.adutil.gdt.GDTBannerUtil;
import com.galtefen.basemoudle.adutil.manager.listener.OnADLoadListener;
import com.galtefen.basemoudle.base.BaseSplashActivity;
import com.galtefen.basemoudle.util.LOG;
import com.galtefen.basemoudle.util.SPUtil;
import com.galtefen.basemoudle.util.UserUtil;

public class BannerManager {

    /**
     * These are static, so all callers share them; without them the two onError callbacks would
     * call each other endlessly.
     */
    private static boolean gdtIsLoad, csjIsLoad;

    public static void showAD(Activity activity, ViewGroup adContainer) {
        if (UserUtil.isVIP())
            return;
        if (!BaseSplashActivity.isApplyQuanXian) {
            return;
        }
        gdtIsLoad = false;
        csjIsLoad = false;
        // pick a network weighted by the configured ratios
        int gdt = (int) SPUtil.get("SP_GDT_BANNER", 1);
        int csj = (int) SPUtil.get("SP_CSJ_BANNER", 1);
        int random = RandomUtil.getRandom(gdt + csj);
        // A draw at or below gdt picks GDT; for example, with both weights at 1, getRandom
        // receives 2.
        if (random <= gdt) {
            loadGDT(activity, adContainer);
        } else {
            loadCSJ(activity, adContainer);
        }
    }

    private static void loadGDT(Activity activity, ViewGroup adContainer) {
        if (gdtIsLoad) return;
        gdtIsLoad = true;
        GDTBannerUtil.showBanner(activity, adContainer, new OnADLoadListener() {
            @Override
            public void onError(String error) {
                LOG.e(">>>>>>>>>>>>>>>>>>>>> 广点通banner " + error);
                loadCSJ(activity, adContainer);
            }
        });
    }

    private static void loadCSJ(Activity activity, ViewGroup adContainer) {
        if (csjIsLoad) return;
        csjIsLoad = true;
        CSJBannerUtil.showBanner(activity, adContainer, new OnADLoadListener() {
            @Override
            public void onError(String error) {
                LOG.e(">>>>>>>>>>>>>>>>>>>>> 穿山甲banner " + error);
                loadGDT(activity, adContainer);
            }
        });
    }

}
