/*
 * Shows one ShengZiFragment inside a ViewPager and passes it the book index and lesson index read
 * from the launching intent's position and nowClassIndex extras, each 0 when absent.
 */
package com.weldanex.keben.yuwen;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.weldanex.keben.R;
import com.galtefen.basemoudle.base.BaseActivity;
import com.galtefen.basemoudle.util.Titlebar;

import java.util.ArrayList;

public class ShengZiActivity extends BaseActivity {
    ViewPager viewPager;
    /**
     * Backing list for MyPagerAdapter; it is filled before the adapter is set, so the pager has
     * its single page on first layout.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shengzi);
        Titlebar.initTitleBar(this);
        // position becomes the book index into twelve-entry tables further down, so it has to stay
        // in 0–11.
        int position = getIntent().getIntExtra("position", 0);
        int nowClassIndex = getIntent().getIntExtra("nowClassIndex", 0);
        viewPager = findViewById(R.id.mViewPager);
        mFragments.add(ShengZiFragment.newInstance(position, nowClassIndex));
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);

    }

    /**
     * Serves pages straight from mFragments, so the page count and order follow that list.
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
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
