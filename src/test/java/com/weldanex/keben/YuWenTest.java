/*
 * Robolectric tests that walk the 语文 screens against the test host's content folder. Before each
 * test, content() stores the content base URL, registers three audio clips with Robolectric's
 * media player and records every player the app creates. The tests tap from HomeActivity's lists
 * through a confirm dialog into lesson lists and reader activities. They check page counters,
 * hotspot selection and the clip each tap loads, the extras of the 生字 intent, and
 * ShengZiActivity's two tables. The private helpers find RecyclerViews and pages inside nested
 * fragment managers.
 */
package com.weldanex.keben;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.galtefen.basemoudle.util.SPUtil;
import com.weldanex.keben.yuwen.ShengZiActivity;
import com.weldanex.keben.yuwen.YuWenTabFragment;
import com.weldanex.keben.yuwen.jiexi.YuWenJieXiActivity;
import com.weldanex.keben.yuwen.jiexi.YuWenJieXiCourseListActivity;
import com.weldanex.keben.yuwen.jiexi.YuWenJieXiYearListFragment;
import com.weldanex.keben.yuwen.keben.YuWenActivity;
import com.weldanex.keben.yuwen.keben.YuWenCourseListActivity;
import com.weldanex.keben.yuwen.keben.YuWenYearListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 语文: 课文点读, 教材解析 and 生字.
 */
public class YuWenTest extends AppTest {
    /**
     * Filled by the create listener in creation order, so the last entry is the player made by the
     * most recent tap.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void content() {
        // The same prefix audio() builds clip URLs from, stored under the SP_BASE_URL key.
        SPUtil.put("SP_BASE_URL", host() + "content/");
        for (String a : new String[]{"a1", "a2", "a3"}) {
            // Robolectric's media player only accepts registered sources. Each clip gets a 500 ms
            // duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio(a)), new ShadowMediaPlayer.MediaInfo(500, 0));
        }
        // The listener is static, so it outlives this test instance unless noListener() clears it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void noListener() {
        // Without this, players made in later test classes would still be added to this instance's
        // list.
        ShadowMediaPlayer.setCreateListener(null);
    }

    /**
     * For example, audio("a2") gives host() + "content/yuwen/a2.wav", which matches the source
     * registered in content().
     */
    private static String audio(String name) {
        return host() + "content/yuwen/" + name + ".wav";
    }

    @Test
    public void readAlongTermLessonsAndPages() {
        HomeActivity home = launch(HomeActivity.class);
        // Row 5 is the book the dialog below names, 三年级下册.
        tapRow(list(home, YuWenYearListFragment.class), 5);
        assertEquals("你确定要学习部编版语文三年级下册吗？", texts(dialog()).get(0));
        tap(dialog(), "确定");
        YuWenCourseListActivity lessons = follow(YuWenCourseListActivity.class);
        RecyclerView rows = lessons.findViewById(R.id.rc_view);
        // texts() flattens the text views of all three rows in order, so the indexes into shown
        // below run across row boundaries.
        waitFor(() -> rows.getChildCount() == 3);
        List<String> shown = texts(rows);
        assertEquals(List.of("第1课 (三年级下册)", "示例", "第1页"), shown.subList(0, 3));
        assertEquals(List.of("第3页", "第4页"), List.of(shown.get(5), shown.get(8)));
        tapRow(rows, 0);
        YuWenActivity reader = follow(YuWenActivity.class);
        TextView counter = reader.findViewById(R.id.tv_page_num);
        assertEquals("1/2", counter.getText().toString());
        // Hotspots are added after the page loads, hence the wait for page 0's two boxes.
        ViewGroup boxes = page(reader, 0).findViewById(R.id.rl_box);
        waitFor(() -> boxes.getChildCount() == 2);
        assertNotNull(((ImageView) page(reader, 0).findViewById(R.id.iv_img)).getDrawable());
        // Selection is single: tapping box 1 selects it and clears box 0, and the newest player
        // gets a2.
        boxes.getChildAt(1).performClick();
        assertTrue(boxes.getChildAt(1).isSelected());
        assertFalse(boxes.getChildAt(0).isSelected());
        assertEquals(DataSource.toDataSource(audio("a2")), players.get(players.size() - 1).getDataSource());
        boxes.getChildAt(0).performClick();
        assertFalse(boxes.getChildAt(1).isSelected());
        assertEquals(DataSource.toDataSource(audio("a1")), players.get(players.size() - 1).getDataSource());
        ((ViewPager) reader.findViewById(R.id.mViewPager)).setCurrentItem(1);
        // Runs the pending main-looper work so the page-change handling updates the counter to
        // 2/2.
        idle();
        assertEquals("2/2", counter.getText().toString());
        ViewGroup boxes2 = page(reader, 1).findViewById(R.id.rl_box);
        waitFor(() -> boxes2.getChildCount() == 3);
        boxes2.getChildAt(0).performClick();
        assertEquals(DataSource.toDataSource(audio("a3")), players.get(players.size() - 1).getDataSource());
        reader.findViewById(R.id.iv_back).performClick();
        assertTrue(reader.isFinishing());
    }

    @Test
    public void jieXiBookLessonsAndPageImages() {
        HomeActivity home = launch(HomeActivity.class);
        ViewPager tabs = home.findViewById(R.id.vp);
        // Switches HomeActivity's pager to the second tab, 教材解析.
        press(home.getWindow().getDecorView(), "教材解析");
        assertEquals(1, tabs.getCurrentItem());
        RecyclerView books = list(home, YuWenJieXiYearListFragment.class);
        // The jiexi list has nine books, and its last row, 8, is 六年级下册.
        assertEquals(9, books.getAdapter().getItemCount());
        tapRow(books, 8);
        assertEquals("你确定要学习部编版语文六年级下册教材解析吗？", texts(dialog()).get(0));
        tap(dialog(), "确定");
        YuWenJieXiCourseListActivity lessons = follow(YuWenJieXiCourseListActivity.class);
        RecyclerView rows = lessons.findViewById(R.id.rc_view);
        // Row 1 is the second lesson, which the reader's title then shows as 第2课.
        tapRow(rows, 1);
        YuWenJieXiActivity reader = follow(YuWenJieXiActivity.class);
        assertEquals("第2课 (六年级下册)", ((TextView) reader.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1/1", ((TextView) reader.findViewById(R.id.tv_page_num)).getText().toString());
        ImageView image = page(reader, 0).findViewById(R.id.iv_img);
        waitFor(() -> image.getDrawable() != null);
        // Jiexi pages show only the image, with no hotspot boxes.
        assertEquals(0, ((ViewGroup) page(reader, 0).findViewById(R.id.rl_box)).getChildCount());
        reader.findViewById(R.id.shengzi).performClick();
        assertEquals(1, nextStarted().getIntExtra("nowClassIndex", -1)); // the shown lesson, not swiped to
    }

    @Test
    public void shengZiOfTheReadersLesson() {
        // Launches the lesson list directly with "from" = 5, the same book index as row 5 on the
        // home list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YuWenCourseListActivity.class).putExtra("from", 5);
        tapRow(launch(YuWenCourseListActivity.class, intent).findViewById(R.id.rc_view), 1);
        YuWenActivity reader = follow(YuWenActivity.class);
        assertEquals("1/1", ((TextView) reader.findViewById(R.id.tv_page_num)).getText().toString());
        reader.findViewById(R.id.shengzi).performClick();
        Intent shengzi = nextStarted();
        // The 生字 intent passes the book through as "position" and the tapped lesson row as
        // "nowClassIndex".
        assertEquals(5, shengzi.getIntExtra("position", -1));
        assertEquals(1, shengzi.getIntExtra("nowClassIndex", -1));
        ShengZiActivity sz = launch(ShengZiActivity.class, shengzi);
        View root = sz.getWindow().getDecorView();
        assertEquals("三年级下册", ((TextView) sz.findViewById(R.id.title_nianji)).getText().toString());
        RecyclerView read = table(sz, 0);
        assertEquals(0, ((SegmentTabLayout) sz.findViewById(R.id.mTabLayout)).getCurrentTab());
        List<String> rows = texts(read);
        assertEquals(List.of("第1课", "zhǒng", "种", "jīng", "京"), rows.subList(0, 5));
        assertTrue(rows.contains("第2课"));
        // The entries of 种 and its pinyin use the highlight colour, while 京 stays the plain grey.
        assertEquals(Color.parseColor("#1398D2"), ((TextView) find(read, "种")).getCurrentTextColor());
        assertEquals(Color.parseColor("#1398D2"), ((TextView) find(read, "zhǒng")).getCurrentTextColor());
        assertEquals(Color.parseColor("#474747"), ((TextView) find(read, "京")).getCurrentTextColor());
        // scrolled to row 1 (第2课): row 0 is cut off above it
        assertEquals(1, ((LinearLayoutManager) read.getLayoutManager()).findFirstCompletelyVisibleItemPosition());

        // The write table is filled after the tab switch, hence the wait for 数.
        press(root, "写字表");
        assertEquals(1, ((ViewPager) sz.findViewById(R.id.vp)).getCurrentItem());
        RecyclerView write = table(sz, 1);
        waitFor(() -> find(write, "数") != null);
        assertNull(find(write, "种"));

        // Hiding replaces the pinyin with "?" in both tables and swaps which of the two icons is
        // visible; iv_show reverses this.
        sz.findViewById(R.id.iv_hidden).performClick();
        waitFor(() -> find(read, "?") != null && find(write, "?") != null);
        assertNull(find(write, "shù"));
        assertEquals(View.GONE, sz.findViewById(R.id.iv_hidden).getVisibility());
        assertEquals(View.VISIBLE, sz.findViewById(R.id.iv_show).getVisibility());
        sz.findViewById(R.id.iv_show).performClick();
        waitFor(() -> find(read, "zhǒng") != null && find(write, "shù") != null);
        assertNull(find(read, "?"));
        assertEquals(View.VISIBLE, sz.findViewById(R.id.iv_hidden).getVisibility());
    }

    /**
     * Searches the child fragments of the activity's first fragment for the one whose "from"
     * argument equals from. It fails with the requested index when none matches.
     */
    private static RecyclerView table(FragmentActivity sz, int from) {
        Fragment outer = sz.getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : outer.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("from") == from) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError(from);
    }

    /**
     * Relies on the pager's fragments sitting in the activity's manager in page order, so page i
     * exists only once the pager has created it.
     */
    private static View page(FragmentActivity activity, int i) {
        return activity.getSupportFragmentManager().getFragments().get(i).getView();
    }

    /**
     * Looks inside every YuWenTabFragment for a child of the given class and returns that child's
     * rc_view list.
     */
    private static RecyclerView list(HomeActivity home, Class<?> page) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof YuWenTabFragment) {
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    if (page.isInstance(f)) {
                        return f.getView().findViewById(R.id.rc_view);
                    }
                }
            }
        }
        throw new AssertionError(page);
    }

    /**
     * Scrolls first because a view holder exists only for an attached row. The idle after the
     * click runs the posted work the click started, such as a dialog or an activity start.
     */
    private static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }
}
