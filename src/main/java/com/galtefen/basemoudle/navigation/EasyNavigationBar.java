/*
 * Builds a tab screen in code: a ViewPager fills the space above, and a row of equal-width tabs
 * sits at the bottom. The chained setters only store the titles, icon arrays, fragments, fragment
 * manager and swipe switch, and build reads them all, making one tab per title and one page per
 * fragment. Tab clicks and page changes both end in select, which restyles every tab, so the tab
 * row and the pager stay in step.
 */
package com.galtefen.basemoudle.navigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragments in a pager over a bottom row of tabs (icon and title); the selected tab shows its
 * select icon. Set up with the chained calls, then build().
 */
public class EasyNavigationBar extends LinearLayout {
    private static final int SELECT_COLOR = Color.parseColor("#1398D2");
    private static final int NORMAL_COLOR = Color.parseColor("#9E9E9E");

    private String[] titleItems;
    private int[] normalIconItems;
    private int[] selectIconItems;
    private List<Fragment> fragmentList;
    private FragmentManager fragmentManager;
    /**
     * When false, the pager neither intercepts nor handles touches, so pages change only through
     * tab clicks. It is false unless canScroll(true) is called.
     */
    private boolean canScroll;
    /**
     * One icon and one title per tab, in tab order, filled by build so that select can restyle
     * them by index.
     */
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public EasyNavigationBar canScroll(boolean canScroll) {
        this.canScroll = canScroll;
        return this;
    }

    public void build() {
        ViewPager viewPager = new ViewPager(getContext()) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // canScroll is read on each touch, so changing it after build still takes effect.
                return canScroll && super.onInterceptTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return canScroll && super.onTouchEvent(ev);
            }
        };
        // The adapter attaches its fragments to the pager by the pager's id, so the pager is given
        // a fresh, unique one.
        viewPager.setId(View.generateViewId());
        // Height 0 with weight 1 lets the pager take all the height that the wrap_content tab bar
        // below it leaves.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout tabBar = new LinearLayout(getContext());
        tabBar.setBackgroundColor(Color.WHITE);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The tab count is the length of titleItems. Both icon arrays and fragmentList are indexed
        // by the same position, so each needs at least that many entries.
        for (int i = 0; i < titleItems.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 8, 0, 8);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams(64, 64));
            TextView title = new TextView(getContext());
            title.setText(titleItems[i]);
            title.setGravity(Gravity.CENTER);
            tab.addView(title);
            icons.add(icon);
            titles.add(title);
            int position = i;
            // Passing false switches pages without the scroll animation. The page listener then
            // calls select.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position, false));
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // The offscreen limit equals the fragment count, so every page is kept alive and switching
        // tabs does not rebuild any of them.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // ViewPager does not call onPageSelected for the first page, so tab 0 is styled here. The
        // icon arrays must already be set.
        select(0);
    }

    private void select(int position) {
        for (int i = 0; i < icons.size(); i++) {
            // A tab whose index equals position gets its select icon and color, and every other
            // tab its normal ones. With position 2 of 4 tabs, tab 2 shows selectIconItems[2], and
            // tabs 0, 1 and 3 show their normalIconItems.
            icons.get(i).setImageResource(i == position ? selectIconItems[i] : normalIconItems[i]);
            titles.get(i).setTextColor(i == position ? SELECT_COLOR : NORMAL_COLOR);
        }
    }
}
