package com.galtefen.basemoudle.adutil.manager;

import android.app.Activity;

import com.galtefen.basemoudle.adutil.csj.CSJRewardUtil;
import com.galtefen.basemoudle.adutil.gdt.GDTRewardUtil;
import com.galtefen.basemoudle.adutil.manager.listener.OnADLoadListener;
import com.galtefen.basemoudle.adutil.manager.listener.OnADRewardListener;
import com.galtefen.basemoudle.base.BaseSplashActivity;
import com.galtefen.basemoudle.util.SPUtil;
import com.galtefen.basemoudle.util.UserUtil;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

/**
 * Shows a reward ad behind a loading dialog; the caller's OnADRewardListener is passed on to
 * whichever network is tried.
 */
public class RwardManager {

    private static boolean gdtIsLoad, csjIsLoad;
    private static LoadingDialog loadingDialog;

    public static void showAD(Activity activity, OnADRewardListener onADRewardListener) {
        // VIP users and missing permission return before any dialog, and this method does not call
        // onADRewardListener.
        if (UserUtil.isVIP())
            return;
        if (!BaseSplashActivity.isApplyQuanXian) {
            return;
        }
        gdtIsLoad = false;
        csjIsLoad = false;
        int gdt = (int) SPUtil.get("SP_GDT_REWARD", 1);
        int csj = (int) SPUtil.get("SP_CSJ_REWARD", 1);
        int random = RandomUtil.getRandom(gdt + csj);
        // Static dialog, replaced on every call; the load callbacks of both networks either close
        // it or set failure text on it, shown when both have failed.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("正在拉取广告...").show();
        if (random <= gdt) {
            loadGDT(activity, onADRewardListener);
        } else {
            loadCSJ(activity, onADRewardListener);
        }
    }

    private static void loadGDT(Activity activity, OnADRewardListener onADRewardListener) {
        // As in loadCSJ: both networks have failed, the dialog shows its failure and closes.
        if (gdtIsLoad) {
            loadingDialog.loadFailed();
            return;
        }
        gdtIsLoad = true;
        GDTRewardUtil.showAD(activity, onADRewardListener, new OnADLoadListener() {
            @Override
            public void onError(String error) {
                // Failure text is set before the fallback; if the other network succeeds, its
                // onSuccess closes the dialog.
                loadingDialog.setFailedText("加载失败，请检查网络");
                loadCSJ(activity, onADRewardListener);
            }

            @Override
            public void onSuccess() {
                loadingDialog.close();
            }
        });
    }

    private static void loadCSJ(Activity activity, OnADRewardListener onADRewardListener) {
        // Ends the fallback chain after both networks have failed once in this round: the dialog
        // shows its failure text, then closes.
        if (csjIsLoad) {
            loadingDialog.loadFailed();
            return;
        }
        csjIsLoad = true;
        CSJRewardUtil.showAD(activity, onADRewardListener, new OnADLoadListener() {
            @Override
            public void onError(String error) {
                loadingDialog.setFailedText("加载失败，请检查网络");
                loadGDT(activity, onADRewardListener);
            }

            @Override
            public void onSuccess() {
                loadingDialog.close();
            }
        });
    }

}
