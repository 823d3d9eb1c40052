/*
 * Hosts two tabs in a segmented control over a ViewPager, one for YuWenYearListFragment and one
 * for YuWenJieXiYearListFragment. Both child fragments are created on the first lazy load. Tab
 * taps and page swipes are each forwarded to the other view, so the control and the pager stay on
 * the same index.
 */
package com.weldanex.keben.yuwen;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.weldanex.keben.R;
import com.weldanex.keben.yuwen.jiexi.YuWenJieXiYearListFragment;
import com.weldanex.keben.yuwen.keben.YuWenYearListFragment;
import com.galtefen.basemoudle.base.BaseFragment;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class YuWenTabFragment extends BaseFragment {


    SegmentTabLayout mTabLayout;
    ViewPager vp;
    /**
     * Tab titles by index. Their order must match the order fragments are added in onLazyLoad,
     * because getPageTitle and the tab control both read them by pager position.
     */
    private String[] mTitles = {"课文点读", "教材解析"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public void initParmers(Bundle bundle) {


    }

    @Override
    protected void bindView(View view) {
        mTabLayout = view.findViewById(R.id.mTabLayout);
        vp = view.findViewById(R.id.vp);
    }


    @Override
    protected void onLazyLoad() {
        // Page 0 is YuWenYearListFragment and page 1 is YuWenJieXiYearListFragment, lined up with
        // the two titles.
        mFragments.add(new YuWenYearListFragment());
        mFragments.add(new YuWenJieXiYearListFragment());

        vp.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // A limit equal to the page count (2) keeps both child fragments alive, so switching tabs
        // does not rebuild the other list.
        vp.setOffscreenPageLimit(mFragments.size());


        mTabLayout.setTabData(mTitles);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //链接ViewPager
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the segmented control; together with onTabSelect this keeps the
                // two views in step in both directions.
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        vp.setCurrentItem(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.diandu_fragment;
    }


    /**
     * Serves the prebuilt fragments from mFragments by position and never creates new instances
     * itself, so getCount and getItem depend on onLazyLoad having filled the list first.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
