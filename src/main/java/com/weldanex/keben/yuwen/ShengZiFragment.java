/*
 * Shows one textbook volume as two tabs, the reading list and the writing list, each a
 * ShengZiChildFragment for the same volume and lesson. onLazyLoad wires the pinyin toggle, sets
 * the volume name from bookArr and builds the pager. The SegmentTabLayout and the ViewPager follow
 * each other through their listeners. The two icons swap visibility through UiUtil and push the
 * shared pinyin flag to both children.
 */
package com.weldanex.keben.yuwen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.weldanex.keben.R;
import com.galtefen.basemoudle.base.BaseFragment;
import com.galtefen.basemoudle.util.UiUtil;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class ShengZiFragment extends BaseFragment {
    SegmentTabLayout mTabLayout;
    TextView title_nianji;
    View iv_hidden, iv_show;
    ViewPager vp;
    ShengZiChildFragment shengZiChildFragmentShiZi;
    ShengZiChildFragment shengZiChildFragmentXieZi;
    private String[] mTitles = {"识字表", "写字表"};
    /**
     * Index into bookArr and into the children's asset tables, so it must lie in 0–11;
     * bookArr[selectBookPosition] throws for any other value.
     */
    int selectBookPosition = 0;
    int nowClassIndex = 0;
    /**
     * Passed to the children when they are created and sent again on each toggle, which keeps both
     * tabs in the same pinyin state.
     */
    boolean isShowPinYin = true;
    String[] bookArr = {"一年级上册", "一年级下册", "二年级上册", "二年级下册", "三年级上册", "三年级下册", "四年级上册", "四年级下册",
            "五年级上册", "五年级下册", "六年级上册", "六年级下册"};
    /**
     * The book index is stored under the key bookPosition and read back by initParmers.
     */
    public static ShengZiFragment newInstance(int position, int nowClassIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("bookPosition", position);
        bundle.putInt("nowClassIndex", nowClassIndex);
        ShengZiFragment shengZiFragment = new ShengZiFragment();
        shengZiFragment.setArguments(bundle);
        return shengZiFragment;
    }

    /**
     * 接收参数
     */
    @Override
    public void initParmers(Bundle argument) {
        selectBookPosition = argument.getInt("bookPosition");
        nowClassIndex = argument.getInt("nowClassIndex");
    }

    @Override
    protected void bindView(View view) {
        title_nianji = view.findViewById(R.id.title_nianji);
        mTabLayout = view.findViewById(R.id.mTabLayout);
        vp = view.findViewById(R.id.vp);
        iv_hidden = view.findViewById(R.id.iv_hidden);
        iv_show = view.findViewById(R.id.iv_show);

    }

    /**
     * Page order matters: index 0 is the reading list and index 1 the writing list, matching
     * mTitles for the tab labels and getPageTitle.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onLazyLoad() {
        // initClick runs before the children exist, but its listeners only use them on a tap, and
        // initTabViewPager creates both within this same call.
        initClick();
        title_nianji.setText(bookArr[selectBookPosition]);//年级
        initTabViewPager();
    }

    private void initTabViewPager() {
        // from 0 selects the reading assets and 1 the writing assets; the references are kept so
        // the toggle can reach both children.
        mFragments.add(shengZiChildFragmentShiZi = ShengZiChildFragment.newInstance(isShowPinYin,selectBookPosition, 0,nowClassIndex));
        mFragments.add(shengZiChildFragmentXieZi = ShengZiChildFragment.newInstance(isShowPinYin,selectBookPosition, 1,nowClassIndex));
        // The child fragment manager is used because these pages live inside this fragment.
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        vp.setAdapter(adapter);
        mTabLayout.setTabData(mTitles);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager, and onPageSelected below moves the tab on a swipe, so
                // the two stay in step.
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        //ViewPager与标签联动
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts on the reading tab.
        vp.setCurrentItem(0);
    }

    private void initClick() {
        iv_hidden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hide button: swaps the two icons and sets pinyin off in both lists.
                UiUtil.visible(iv_show);
                UiUtil.gone(iv_hidden);
                //隐藏拼音
                isShowPinYin = false;
                shengZiChildFragmentShiZi.setShowPinYin(isShowPinYin);
                shengZiChildFragmentXieZi.setShowPinYin(isShowPinYin);
            }
        });
        iv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Show button: reverses the hide button's steps.
                UiUtil.visible(iv_hidden);
                UiUtil.gone(iv_show);
                //显示拼音
                isShowPinYin = true;
                shengZiChildFragmentShiZi.setShowPinYin(isShowPinYin);
                shengZiChildFragmentXieZi.setShowPinYin(isShowPinYin);
            }
        });

    }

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
            // mTitles has two entries, matching the two pages in mFragments.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shengzi;
    }

}
