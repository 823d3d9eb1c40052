/*
 * Fills a container with a native ad from GDTNativeUtil or CSJNativeUtil, chosen by weights read
 * through SPUtil, and tries the other network once if the first reports an error. It needs a
 * FragmentActivity, unlike the banner and interstitial managers, and is skipped for VIP users or
 * when BaseSplashActivity.isApplyQuanXian is false.
 */
package com.galtefen.basemoudle.adutil.manager;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.galtefen.basemoudle.adutil.csj.CSJNativeUtil;
import com.galtefen.basemoudle.adutil.gdt.GDTNativeUtil;
import com.galtefen.basemoudle.adutil.manager.listener.OnADLoadListener;
import com.galtefen.basemoudle.base.BaseSplashActivity;
import com.galtefen.basemoudle.util.LOG;
import com.galtefen.basemoudle.util.SPUtil;
import com.galtefen.basemoudle.util.UserUtil;

public class NativeManager {

    /**
     * They are reset at each showAD and set before each network attempt, so a failing pair of
     * networks ends after two tries instead of looping through the onError callbacks.
     */
    private static boolean gdtIsLoad, csjIsLoad;

    public static void showAD(FragmentActivity activity, ViewGroup adContainer) {
        if (UserUtil.isVIP())
            return;
        if (!BaseSplashActivity.isApplyQuanXian) {
            return;
        }
        gdtIsLoad = false;
        csjIsLoad = false;
        // pick a network weighted by the configured ratios
        int gdt = (int) SPUtil.get("SP_GDT_NATIVE", 1);
        int csj = (int) SPUtil.get("SP_CSJ_NATIVE", 1);
        int random = RandomUtil.getRandom(gdt + csj);
        // Ties go to GDT: a draw equal to gdt still picks it.
        if (random <= gdt) {
            loadGDT(activity, adContainer);
        } else {
            loadCSJ(activity, adContainer);
        }
    }

    private static void loadGDT(FragmentActivity activity, ViewGroup adContainer) {
        if (gdtIsLoad) return;
        gdtIsLoad = true;
        GDTNativeUtil.showAD(activity, adContainer, new OnADLoadListener() {
            @Override
            public void onError(String error) {
                LOG.e(">>>>>>>>>>>>>>>>>>>>> 广点通原生 " + error);
                loadCSJ(activity, adContainer);
            }
        });
    }

    private static void loadCSJ(FragmentActivity activity, ViewGroup adContainer) {
        if (csjIsLoad) return;
        csjIsLoad = true;
        CSJNativeUtil.showAD(activity, adContainer, new OnADLoadListener() {
            @Override
            public void onError(String error) {
                LOG.e(">>>>>>>>>>>>>>>>>>>>> 穿山甲原生 " + error);
                loadGDT(activity, adContainer);
            }
        });
    }

}
