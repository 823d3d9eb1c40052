/*
 * Hosts two EnglishYearListFragment pages, created with 0 and 1, under a two-segment tab bar
 * titled by mTitles. onLazyLoad builds the fragments and attaches a FragmentStatePagerAdapter. It
 * then links tab selection and page swipes in both directions so each follows the other.
 */
package com.weldanex.keben.english;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.weldanex.keben.R;
import com.galtefen.basemoudle.base.BaseFragment;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class EnglishTabFragment extends BaseFragment {

    SegmentTabLayout mTabLayout;
    EnglishYearListFragment dianBoListFragment1;
    EnglishYearListFragment dianBoListFragment2;
    ViewPager viewpager;
    /**
     * Titles by index; index i labels the fragment created with newInstance(i).
     */
    String[] mTitles = {"PER英语", "新起点英语"};
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dianbo_tab;
    }

    @Override
    public void initParmers(Bundle bundle) {

    }

    @Override
    protected void bindView(View rootView) {
        mTabLayout = rootView.findViewById(R.id.mTabLayout);
        viewpager = rootView.findViewById(R.id.viewpager);
    }

    @Override
    protected void onLazyLoad() {

        // The arguments 0 and 1 follow the order of mTitles.
        mFragments.add(dianBoListFragment1 = EnglishYearListFragment.newInstance(0));
        mFragments.add(dianBoListFragment2 = EnglishYearListFragment.newInstance(1));
        viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // 3 is more than the two pages, so both are kept alive.
        viewpager.setOffscreenPageLimit(3);
        mTabLayout.setTabData(mTitles);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager; onPageSelected below moves the tab back the other way.
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager.setCurrentItem(0);

    }

    /**
     * Serves pages from mFragments.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come by position, so mTitles and mFragments must stay the same length.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


}
