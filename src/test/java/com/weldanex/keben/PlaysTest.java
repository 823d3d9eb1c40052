/*
 * Checks the daily lesson limit on the 语文 lesson list, which is opened with from 5 before each
 * test. opens taps the first lesson and reports whether the reader was started or the reward offer
 * was shown. Each test chains calls to it and so relies on the count stored between them. The ad
 * networks fill only where a test turns test fill on; AppTest turns it off again after each test.
 */
package com.weldanex.keben;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.galtefen.basemoudle.base.BaseSplashActivity;
import com.galtefen.basemoudle.util.SPUtil;
import com.qq.e.comm.managers.GDTAdSdk;
import com.weldanex.keben.yuwen.keben.YuWenActivity;
import com.weldanex.keben.yuwen.keben.YuWenCourseListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Daily plays: one lesson a day for non-VIP users with ads on, 3 more after a reward ad.
 */
public class PlaysTest extends AppTest {
    /**
     * The offer dialog's texts in layout order, as texts returns them.
     */
    private static final List<String> OFFER = List.of("温馨提示", "观完整激励广告后，可以额外学习3次", "取消", "确定");
    private RecyclerView lessons;

    @Before
    public void lessonList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YuWenCourseListActivity.class).putExtra("from", 5);
        // The list is kept so each opens call can tap its first row.
        lessons = launch(YuWenCourseListActivity.class, intent).findViewById(R.id.rc_view);
    }

    /** Taps a lesson: true if the reader opened, false if the offer dialog showed instead. */
    private boolean opens() {
        // Scrolls back and waits because rows are bound only after the list's data arrives from
        // the test server.
        lessons.scrollToPosition(0);
        waitFor(() -> lessons.findViewHolderForAdapterPosition(0) != null);
        lessons.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // nextStarted consumes the started intent, so each call sees only what its own tap
        // started.
        Intent started = nextStarted();
        if (started != null) {
            assertEquals(YuWenActivity.class.getName(), started.getComponent().getClassName());
            return true;
        }
        assertTrue(dialog().isShowing());
        assertEquals(OFFER, texts(dialog()));
        return false;
    }

    @Test
    public void oneLessonADayThenTheOfferWithoutAnAdGrantsNothing() {
        assertTrue(opens());
        assertFalse(opens());
        tap(dialog(), "取消");
        assertFalse(dialog().isShowing());
        assertFalse(opens());
        Dialog offer = dialog();
        tap(offer, "确定");
        assertFalse(offer.isShowing());
        // Without test fill the reward ad cannot load; this failure dialog shows, and no lesson is
        // granted, as the last opens proves.
        waitFor(() -> texts(dialog()).equals(List.of("加载失败，请检查网络")));
        idle();
        assertNull(nextStarted());
        assertFalse(opens());
    }

    @Test
    public void aRewardGivesThreeMoreLessons() {
        GDTAdSdk.setTestFill(true);
        TTAdSdk.setTestFill(true);
        assertTrue(opens());
        assertFalse(opens());
        tap(dialog(), "确定");
        // With both networks filling, the reward completes and this toast confirms the extra
        // plays; the offer closes and nothing is started.
        waitFor(() -> "学习次数增加3次".equals(toast()));
        assertFalse(dialog().isShowing());
        assertNull(nextStarted());
        // Three opens succeed and the fourth shows the offer again, so the reward adds exactly
        // three.
        for (int i = 0; i < 3; i++) {
            assertTrue(opens());
        }
        assertFalse(opens());
    }

    @Test
    public void aNewDayResetsToOne() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy年MM月dd日");
        // Yesterday's date with no plays left: the first open must reset the count, store today's
        // date in the same format and use the day's one lesson.
        SPUtil.put("old_time", day.format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L)));
        SPUtil.put("water_num", 0);
        assertTrue(opens());
        assertEquals(day.format(new Date()), SPUtil.get("old_time", ""));
        assertFalse(opens());
    }

    @Test
    public void vipAndAdsOffAreNeitherStoppedNorCounted() {
        // An end thirty days ahead makes the user VIP: three opens in a row, none of them counted.
        storeUser("7", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        for (int i = 0; i < 3; i++) {
            assertTrue(opens());
        }
        storeUser("7", System.currentTimeMillis() - 1000);
        // With isApplyQuanXian false the limit is skipped; AppTest turns it on before each test.
        BaseSplashActivity.isApplyQuanXian = false;
        for (int i = 0; i < 3; i++) {
            assertTrue(opens());
        }
        // the day's one lesson is still there
        BaseSplashActivity.isApplyQuanXian = true;
        assertTrue(opens());
        assertFalse(opens());
    }
}
