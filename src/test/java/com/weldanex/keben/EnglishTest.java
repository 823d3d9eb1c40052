/*
 * Drives the English flow from HomeActivity's bottom bar through a book's confirm dialog and its
 * lesson list into the reader, for two lessons of the PER book and one of the 新起点 book. Each
 * reader page loads its image and tappable line boxes from the local test server, so firstPage
 * waits for the boxes before any tap. tapBox registers the expected audio with the shadow player,
 * taps one box, then checks that only that box is selected and that the most recently created
 * player was given that URL.
 */
package com.weldanex.keben;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtefen.basemoudle.util.SPUtil;
import com.weldanex.keben.english.EnglishActivity;
import com.weldanex.keben.english.EnglishCourseListActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

/**
 * 英语: PER and 新起点 books -> confirm -> lessons -> the reader plays a tapped line and shows its Chinese.
 */
public class EnglishTest extends AppTest {
    /**
     * One-slot array that the create listener fills with the shadow of each MediaPlayer the app
     * makes, so tapBox reads the player created last.
     */
    private final ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];

    @After
    public void noPlayerListener() {
        // The create listener is static in ShadowMediaPlayer; clearing it stops later tests from
        // writing into this test's player array.
        ShadowMediaPlayer.setCreateListener(null);
    }

    @Test
    public void booksOpenTheirLessonsAndTheReaderPlaysAndTranslatesATappedLine() {
        // Content URLs are built from this stored base, so images and audio come from the test
        // server's content/ path.
        SPUtil.put("SP_BASE_URL", host() + "content/");
        SPUtil.put("water_num", 5); // plays for the three lessons opened here
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);
        HomeActivity home = launch(HomeActivity.class);
        press(home.findViewById(R.id.navigationBar), "英语");
        press(home.findViewById(R.id.navigationBar), "PER英语五年级上册");
        assertEquals(Arrays.asList("你确定要学习PER英语五年级上册吗？", "取消", "确定"), texts(dialog()));
        tap(dialog(), "确定");
        EnglishCourseListActivity list = follow(EnglishCourseListActivity.class);
        // The PER book opens its list with from 8 and type 0; the 新起点 book below opens it with
        // type 1.
        assertEquals(8, list.getIntent().getIntExtra("from", -1));
        assertEquals(0, list.getIntent().getIntExtra("type", -1));
        // Each lesson row shows its title, a line and its page, read depth-first in layout order.
        assertEquals(Arrays.asList("Unit 1 (PER 5-1)", "Demo", "第1页", "Unit 2 (PER 5-1)", "Demo", "第3页",
                "Unit 3 (PER 5-1)", "Demo", "第4页"), texts(list.findViewById(R.id.rc_view)));

        press(list.findViewById(R.id.rc_view), "Unit 1 (PER 5-1)");
        EnglishActivity reader = follow(EnglishActivity.class);
        assertEquals(View.GONE, reader.findViewById(R.id.shengzi).getVisibility());
        // Unit 1 has two pages, shown as current/total.
        assertEquals("1/2", ((TextView) reader.findViewById(R.id.tv_page_num)).getText().toString());
        View page = firstPage(reader);
        ViewGroup boxes = page.findViewById(R.id.rl_box);
        TextView translate = page.findViewById(R.id.tv_translate);
        assertNotNull(((ImageView) page.findViewById(R.id.iv_img)).getDrawable());
        assertEquals(2, boxes.getChildCount());
        // Tapping box 1 and then box 0 checks that the selection moves rather than adds up, and
        // that each tap starts its own audio.
        tapBox(boxes, 1, host() + "content/per_english/a2.wav");
        tapBox(boxes, 0, host() + "content/per_english/a1.wav");
        assertTrue(boxes.getChildAt(0).isSelected() && !boxes.getChildAt(1).isSelected());
        assertEquals(View.VISIBLE, translate.getVisibility());
        assertEquals("你好。", translate.getText().toString());

        // lesson 3's second line has no Chinese
        press(list.findViewById(R.id.rc_view), "Unit 3 (PER 5-1)");
        // The list activity stays alive (launch destroys only finished activities), so pressing
        // its lesson opens a second reader.
        reader = follow(EnglishActivity.class);
        assertEquals("1/1", ((TextView) reader.findViewById(R.id.tv_page_num)).getText().toString());
        page = firstPage(reader);
        boxes = page.findViewById(R.id.rl_box);
        translate = page.findViewById(R.id.tv_translate);
        tapBox(boxes, 0, host() + "content/per_english/a1.wav");
        assertEquals(View.VISIBLE, translate.getVisibility());
        tapBox(boxes, 1, host() + "content/per_english/a2.wav");
        assertEquals(View.GONE, translate.getVisibility());

        press(home.findViewById(R.id.navigationBar), "新起点英语");
        press(home.findViewById(R.id.navigationBar), "新起点小学英语一年级上册");
        assertEquals("你确定要学习新起点小学英语一年级上册吗？", texts(dialog()).get(0));
        tap(dialog(), "确定");
        list = follow(EnglishCourseListActivity.class);
        assertEquals(1, list.getIntent().getIntExtra("type", -1));
        assertEquals("Unit 1 (新起点 1-1)", texts(list.findViewById(R.id.rc_view)).get(0));
        press(list.findViewById(R.id.rc_view), "Unit 1 (新起点 1-1)");
        boxes = firstPage(follow(EnglishActivity.class)).findViewById(R.id.rl_box);
        tapBox(boxes, 0, host() + "content/newenglish/a1.wav");
    }

    /** The reader's first page, once its image and boxes are there. */
    private static View firstPage(EnglishActivity reader) {
        // Fragment 0 holds the first page; its view exists after launch, but its boxes come only
        // after the network reply.
        View page = reader.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> ((ViewGroup) page.findViewById(R.id.rl_box)).getChildCount() > 0);
        return page;
    }

    /** Taps box i: it alone is selected and its audio plays. */
    private void tapBox(ViewGroup boxes, int i, String url) {
        // Registers a 500 ms media item for the URL so the shadow player can take it as a data
        // source when the app plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(500, 0));
        boxes.getChildAt(i).performClick();
        idle();
        for (int j = 0; j < boxes.getChildCount(); j++) {
            assertEquals(i == j, boxes.getChildAt(j).isSelected());
        }
        // player[0] is the last player the app created, so this checks that the tap started the
        // given file.
        assertEquals(DataSource.toDataSource(url), player[0].getDataSource());
    }
}
