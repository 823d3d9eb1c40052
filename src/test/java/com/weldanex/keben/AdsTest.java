/*
 * Checks ad placement across two networks by switching each network's test fill and the
 * per-placement weights stored in preferences. It covers the warning dialog's ad slot, the banner,
 * HomeActivity's interstitial, the reward and the splash. Each case is tried with the picked
 * network empty or both networks empty. A final test checks that a VIP user, or a missing
 * permission flag, gets no ads.
 */
package com.weldanex.keben;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.galtefen.basemoudle.R;
import com.galtefen.basemoudle.adutil.manager.BannerManager;
import com.galtefen.basemoudle.adutil.manager.ChaPingManager;
import com.galtefen.basemoudle.adutil.manager.RwardManager;
import com.galtefen.basemoudle.adutil.manager.SplashManager;
import com.galtefen.basemoudle.base.BaseSplashActivity;
import com.galtefen.basemoudle.gdt.OnDialogOnclikListener;
import com.galtefen.basemoudle.gdt.UtilDialog;
import com.galtefen.basemoudle.privacy.PrivacyDialog;
import com.galtefen.basemoudle.util.SPUtil;
import com.qq.e.comm.managers.GDTAdSdk;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/**
 * Ads: the weighted pick, the fallback to the other network, quiet ends, and no ads for VIP users
 * (from the managers that check VIP) or without isApplyQuanXian.
 */
public class AdsTest extends AppTest {
    /**
     * Does nothing on confirm; the tests never press the dialog's button.
     */
    private static final OnDialogOnclikListener NOTHING = new OnDialogOnclikListener() {
        @Override
        public void confirm() {
        }
    };

    @Test
    public void dialogBannerAndInterstitialAdsFallBackToTheOtherNetworkOrEndQuietly() {
        HomeActivity home = launch(HomeActivity.class);
        // With no fills both networks fail, so the interstitial leaves no dialog and the activity
        // keeps running.
        assertNull(dialog()); // HomeActivity's interstitial: both networks failed, nothing shown
        assertFalse(home.isFinishing());
        FrameLayout banner = new FrameLayout(home);
        UtilDialog.showWarningDialog(home, "内容", NOTHING);
        BannerManager.showAD(home, banner);
        idle();
        // A warning dialog with no ad holds only the message and its two buttons.
        assertEquals(Arrays.asList("内容", "取消", "确定"), texts(dialog()));
        assertEquals(0, container(dialog()).getChildCount());
        assertEquals(Collections.emptyList(), texts(banner));

        // the picked network has no ad: the other one's ad is shown
        weights("NATIVE", 0, 1);
        weights("BANNER", 0, 1);
        GDTAdSdk.setTestFill(true);
        // Back opens the exit dialog, which also has an ad slot; its buttons use the spaced
        // labels.
        home.onBackPressed();
        BannerManager.showAD(home, banner);
        idle();
        assertEquals(Arrays.asList("您确定要退出吗？", "广告", "取  消", "确  定"), texts(dialog()));
        assertEquals(Arrays.asList("广告"), texts(banner));
        // Reversed: GDT is now picked but empty, and the other network fills, so the fallback runs
        // the other way.
        weights("NATIVE", 1, 0);
        weights("BANNER", 1, 0);
        GDTAdSdk.setTestFill(false);
        TTAdSdk.setTestFill(true);
        UtilDialog.showWarningDialog(home, "内容", NOTHING);
        BannerManager.showAD(home, banner);
        idle();
        // The dialog's container holds exactly one ad view.
        assertEquals(1, container(dialog()).getChildCount());
        assertEquals(Arrays.asList("内容", "广告", "取消", "确定"), texts(dialog()));
        assertEquals(Arrays.asList("广告"), texts(banner));
    }

    @Test
    public void rewardReachesTheCallerOnlyWhenAnAdIsShown() {
        HomeActivity home = launch(HomeActivity.class);
        // An array, so that the lambda can increment the count.
        int[] rewards = {0};
        RwardManager.showAD(home, () -> rewards[0]++);
        Dialog loading = dialog();
        assertEquals(Arrays.asList("正在拉取广告..."), texts(loading));
        idle();
        // With both networks unfilled, the loading text turns into the failure message and no
        // reward is given.
        assertEquals(Arrays.asList("加载失败，请检查网络"), texts(loading));
        assertEquals(0, rewards[0]);
        waitFor(() -> !loading.isShowing()); // both failed: the dialog shows the failure, then closes

        // GDT weight only: GDT is asked first, so the failure text never shows
        weights("REWARD", 1, 0);
        // With GDT filling, the reward is granted once and the loading dialog closes without its
        // text changing.
        GDTAdSdk.setTestFill(true);
        RwardManager.showAD(home, () -> rewards[0]++);
        Dialog filled = dialog();
        idle();
        assertEquals(1, rewards[0]);
        assertEquals(Arrays.asList("正在拉取广告..."), texts(filled));
        assertFalse(filled.isShowing());
    }

    @Test
    public void splashAdShowsThenHomeOpensWhenItEnds() {
        // Consent is stored in advance, so the splash skips the dialog and, via the from == 0
        // path, starts the SDKs itself.
        SPUtil.put(PrivacyDialog.SP_PRIVACY, true);
        GDTAdSdk.setTestFill(true);
        TTAdSdk.setTestFill(true);
        SplashActivity splash = launch(SplashActivity.class);
        waitFor(() -> splash.container.getChildCount() > 0);
        assertEquals(Arrays.asList("广告"), texts(splash.container));
        // While the splash ad shows, no next activity has been started.
        assertNull(nextStarted());
        // The end of the ad finishes the splash and starts HomeActivity.
        waitFor(() -> splash.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void vipUsersAndNoPermissionGetNoAd() {
        GDTAdSdk.setTestFill(true);
        TTAdSdk.setTestFill(true);
        // VIP ends in 30 days (2,592,000,000 ms), so no ads appear even though both networks fill.
        storeUser("7", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        assertNoAd();
        // An empty USER_INFO_NEW makes isLogin false, so from here only the permission flag keeps
        // the ads away.
        SPUtil.put("USER_INFO_NEW", "");
        BaseSplashActivity.isApplyQuanXian = false;
        SplashActivity host = assertNoAd();
        // without the permission flag the splash step opens HomeActivity at once
        SplashManager.showAD(host, host.container, (Class) HomeActivity.class);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(host.isFinishing());
        // Runs pending work to show that nothing is added to the container afterwards.
        idle();
        assertEquals(0, host.container.getChildCount());
    }

    /** With both networks delivering: no dialog, banner, interstitial or reward ad. */
    private static SplashActivity assertNoAd() {
        SplashActivity host = launch(SplashActivity.class); // held at the privacy dialog
        UtilDialog.showWarningDialog(host, "内容", NOTHING);
        Dialog warning = dialog();
        FrameLayout banner = new FrameLayout(host);
        BannerManager.showAD(host, banner);
        ChaPingManager.showAD(host);
        // Any reward fails the test.
        RwardManager.showAD(host, () -> fail("rewarded"));
        idle();
        // The same warning dialog is still on top: neither an interstitial nor a reward dialog
        // opened over it.
        assertSame(warning, dialog());
        assertEquals(0, container(warning).getChildCount());
        assertEquals(0, banner.getChildCount());
        return host;
    }

    private static void weights(String kind, int gdt, int csj) {
        // Weights are stored as SP_GDT_<kind> and SP_CSJ_<kind>, for example SP_GDT_BANNER.
        SPUtil.put("SP_GDT_" + kind, gdt);
        SPUtil.put("SP_CSJ_" + kind, csj);
    }

    private static ViewGroup container(Dialog dialog) {
        // The ad slot inside a dialog, found by the base module's container id.
        return dialog.findViewById(R.id.container);
    }
}
