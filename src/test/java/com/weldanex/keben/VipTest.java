/*
 * Checks the VIP rules through stored user data: the renewal prompt that HomeActivity shows when
 * VIP ends within three days, OpenVipActivity's state text and order button, UserUtil's login and
 * VIP checks, and VIP skipping both the banner and the play limit. storeUser writes the signed-in
 * user straight into storage, and the uIds used are unknown to the account service, so its refresh
 * keeps the stored data.
 */
package com.weldanex.keben;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.galtefen.basemoudle.adutil.manager.BannerManager;
import com.galtefen.basemoudle.util.SPUtil;
import com.galtefen.basemoudle.util.UserUtil;
import com.qq.e.comm.managers.GDTAdSdk;
import com.weldanex.keben.util.CiShuUtil;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * VIP: the renewal prompt, OpenVipActivity, and what VIP changes (ads, daily plays).
 */
public class VipTest extends AppTest {
    /**
     * One day in milliseconds.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static String state(Activity vip) {
        return ((TextView) vip.findViewById(R.id.tv_vip_state)).getText().toString();
    }

    @Test
    public void vipEndingSoonIsPromptedToRenewAndOpenVipAsksForAnOrder() {
        // a uId the account service does not know, so HomeActivity's refresh keeps this test's data
        long end = System.currentTimeMillis() + DAY * 5 / 2;
        // The end is 2.5 days away and the prompt says 2 days, so part days are dropped.
        storeUser("ws-vip-soon", end);
        launch(HomeActivity.class);
        Dialog prompt = dialog();
        assertEquals(List.of("您的VIP会员还有2天就要到期了", "我再想想", "前往续费"), texts(prompt));
        tap(prompt, "我再想想");
        assertFalse(prompt.isShowing());
        assertNull(nextStarted());

        // A fresh HomeActivity shows the prompt again, this time to follow 前往续费.
        launch(HomeActivity.class);
        tap(dialog(), "前往续费");
        OpenVipActivity vip = follow(OpenVipActivity.class);
        // The state shows the stored end time to the minute.
        assertEquals("VIP会员，到期时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(end)), state(vip));
        tap(vip.getWindow().getDecorView(), "开通VIP");
        // The toast can come after a network reply on another thread, hence waitFor.
        waitFor(() -> "支付暂不可用".equals(toast()));
    }

    @Test
    public void vipRulesDecideThePromptTheAdsAndThePlays() {
        OpenVipActivity vip = launch(OpenVipActivity.class);
        // With no stored user the state reads 未登录, and ordering asks for login first.
        assertEquals("未登录", state(vip));
        tap(vip.getWindow().getDecorView(), "开通VIP");
        assertEquals("请先登录后再开通VIP", toast());

        long now = System.currentTimeMillis();
        // An end of 0 and an end in the past both mean signed in but not VIP.
        storeUser("ws-vip-rules", 0);
        assertTrue(UserUtil.isLogin());
        assertFalse(UserUtil.isVIP());
        storeUser("ws-vip-rules", now - 1000);
        assertFalse(UserUtil.isVIP());

        // just over the three days of the prompt
        storeUser("ws-vip-rules", now + 3 * DAY + 60_000);
        assertTrue(UserUtil.isVIP());
        HomeActivity home = launch(HomeActivity.class);
        // No prompt, because the end is more than three days away.
        assertNull(dialog());
        AccountTest.mine(home);
        assertEquals("VIP会员，" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(now + 3 * DAY + 60_000)) + "到期",
                ((TextView) home.findViewById(R.id.tv_vip)).getText().toString());

        // with ads on offer and no plays left: VIP gets no banner and plays
        GDTAdSdk.setTestFill(true);
        TTAdSdk.setTestFill(true);
        // No plays left, so only VIP status can let the play through.
        SPUtil.put("water_num", 0);
        FrameLayout box = new FrameLayout(vip);
        int[] plays = {0};
        BannerManager.showAD(vip, box);
        CiShuUtil.playCheck(vip, () -> plays[0]++);
        idle();
        // VIP: the banner box stays empty and the play callback runs once with no dialog.
        assertEquals(0, box.getChildCount());
        assertEquals(1, plays[0]);
        assertNull(dialog());

        // the same user after the end time gets the banner and the play limit again
        storeUser("ws-vip-rules", now - 1000);
        BannerManager.showAD(vip, box);
        CiShuUtil.playCheck(vip, () -> plays[0]++);
        idle();
        // Past the end time: the banner is added, the callback does not run again (the count stays
        // 1), and the offer dialog appears.
        assertEquals(1, box.getChildCount());
        assertEquals(1, plays[0]);
        assertTrue(texts(dialog()).contains("观完整激励广告后，可以额外学习3次"));
    }
}
