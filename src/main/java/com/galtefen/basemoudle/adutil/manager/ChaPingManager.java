/*
 * Shows an interstitial ad through GDTChaPingUtil or CSJChaPingUtil, picked by weights read
 * through SPUtil, and falls back to the other utility when the first reports an error. Nothing is
 * shown for VIP users or when BaseSplashActivity.isApplyQuanXian is false. showAD resets the
 * static flags so each network is tried once per call.
 */
package com.galtefen.basemoudle.adutil.manager;

import android.app.Activity;

import com.galtefen.basemoudle.adutil.csj.CSJChaPingUtil;
import com.galtefen.basemoudle.adutil.gdt.GDTChaPingUtil;
import com.galtefen.basemoudle.adutil.manager.listener.OnADLoadListener;
import com.galtefen.basemoudle.base.BaseSplashActivity;
import com.galtefen.basemoudle.util.LOG;
import com.galtefen.basemoudle.util.SPUtil;
import com.galtefen.basemoudle.util.UserUtil;

public class ChaPingManager {

    private static boolean gdtIsLoad, csjIsLoad;

    public static void showAD(Activity activity) {
        if (UserUtil.isVIP())
            return;
        if (!BaseSplashActivity.isApplyQuanXian) {
            return;
        }
        gdtIsLoad = false;
        csjIsLoad = false;
        // pick a network weighted by the configured ratios
        int gdt = (int) SPUtil.get("SP_GDT_SPLASH", 1);
        int csj = (int) SPUtil.get("SP_CSJ_SPLASH", 1);
        int random = RandomUtil.getRandom(gdt + csj);
        if (random <= gdt) {
            loadGDT(activity);
        } else {
            loadCSJ(activity);
        }
    }

    private static void loadGDT(Activity activity) {
        // On a second attempt in one round the chain stops here, with no ad shown.
        if (gdtIsLoad) return;
        gdtIsLoad = true;
        GDTChaPingUtil.showAD(activity, new OnADLoadListener() {
            @Override
            public void onError(String error) {
                LOG.e(">>>>>>>>>>>>>>>>>>>>> 广点通插屏 " + error);
                loadCSJ(activity);
            }
        });
    }

    private static void loadCSJ(Activity activity) {
        if (csjIsLoad) return;
        csjIsLoad = true;
        CSJChaPingUtil.showAD(activity, new OnADLoadListener() {
            @Override
            public void onError(String error) {
                LOG.e(">>>>>>>>>>>>>>>>>>>>> 穿山甲插屏 " + error);
                loadGDT(activity);
            }
        });
    }

}
