/*
 * Checks HomeActivity's three bottom tabs, the 语文 and 英语 pages with their segment tabs and term
 * covers, the 我的 page, and the exit dialog shown on back. Pages are found among the activity's
 * fragments by class. The selected tab is read from the resource id each tab icon was created
 * from. The whole helper fails if any segment title is cut with an ellipsis.
 */
package com.weldanex.keben;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.weldanex.keben.english.EnglishTabFragment;
import com.weldanex.keben.yuwen.YuWenTabFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * Home: the bottom tabs, the segment tabs of 语文 and 英语, 我的, and the exit dialog.
 */
@Config(qualifiers = "h1200dp") // tall enough to lay out all 12 term covers
public class HomeTest extends AppTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths: the segment titles must fit at 320dp
    public void bottomTabsShowTheirPagesAndSegmentTabsFollowThePager() {
        HomeActivity home = launch(HomeActivity.class);
        // The tab bar is child 1 of navigationBar; each of its children holds its icon as child 0.
        ViewGroup tabBar = (ViewGroup) ((ViewGroup) home.findViewById(R.id.navigationBar)).getChildAt(1);
        assertEquals(Arrays.asList("语文", "英语", "我的"), texts(tabBar));
        assertSelected(tabBar, 0);
        View yuwen = page(home, YuWenTabFragment.class);
        // The 语文 page lists its two segment titles and then all 12 term covers; the tall screen
        // lets every cover be laid out and so be counted by texts.
        assertEquals(Arrays.asList("课文点读", "教材解析", "部编版语文一年级上册", "部编版语文一年级下册", "部编版语文二年级上册",
                "部编版语文二年级下册", "部编版语文三年级上册", "部编版语文三年级下册", "部编版语文四年级上册", "部编版语文四年级下册",
                "部编版语文五年级上册", "部编版语文五年级下册", "部编版语文六年级上册", "部编版语文六年级下册"), texts(yuwen));

        SegmentTabLayout segments = whole(yuwen);
        ViewPager pager = yuwen.findViewById(R.id.vp);
        // Tapping a segment moves the pager, and setting the pager below moves the segment back,
        // so the link works both ways.
        press(segments, "教材解析");
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        idle();
        assertEquals(0, segments.getCurrentTab());

        press(tabBar, "英语");
        assertSelected(tabBar, 1);
        assertEquals(Arrays.asList("PER英语", "新起点英语", "PER英语三年级上册", "PER英语三年级下册", "PER英语四年级上册",
                "PER英语四年级下册", "PER英语五年级上册", "PER英语五年级下册", "PER英语六年级上册", "PER英语六年级下册"),
                texts(page(home, EnglishTabFragment.class)));
        // Called for its assertion only: the 英语 segment titles must also fit whole.
        whole(page(home, EnglishTabFragment.class));

        press(tabBar, "我的");
        assertSelected(tabBar, 2);
        assertEquals(Arrays.asList("登录"), texts(page(home, MineFragment.class)));
    }

    @Test
    public void backAsksBeforeClosing() {
        HomeActivity home = launch(HomeActivity.class);
        home.onBackPressed();
        idle();
        Dialog exit = dialog();
        // The button labels hold two spaces, and tap matches text exactly.
        assertEquals(Arrays.asList("您确定要退出吗？", "取  消", "确  定"), texts(exit));
        tap(exit, "取  消");
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        idle();
        tap(dialog(), "确  定");
        assertTrue(home.isFinishing());
    }

    private static void assertSelected(ViewGroup tabBar, int selected) {
        // Both arrays are indexed by tab: only the selected tab shows its select icon, and the
        // other two show their normal ones.
        int[] select = {R.drawable.icon_main_music, R.drawable.icon_main, R.drawable.icon_main_mine};
        int[] normal = {R.drawable.icon_main_music_no, R.drawable.icon_main_unselect_no, R.drawable.icon_main_mine_no};
        for (int i = 0; i < 3; i++) {
            ImageView icon = (ImageView) ((ViewGroup) tabBar.getChildAt(i)).getChildAt(0);
            assertEquals(i == selected ? select[i] : normal[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    /** The page's segment tabs, each title shown whole (not cut with an ellipsis). */
    private static SegmentTabLayout whole(View page) {
        SegmentTabLayout segments = page.findViewById(R.id.mTabLayout);
        for (int i = 0; i < segments.getTabCount(); i++) {
            TextView title = segments.getTitleView(i);
            assertEquals(title.getText().toString(), 0, title.getLayout().getEllipsisCount(0));
        }
        return segments;
    }

    private static View page(HomeActivity home, Class<? extends Fragment> cls) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // A missing fragment fails the test with the class name instead of returning null.
        throw new AssertionError(cls.getName());
    }
}
