/*
 * Shows the pages of one course as a swipeable pager. onCreate reads "from" and "courseId" from
 * the intent. setNianJiData picks a JSON file by "from", and initData parses it, keeping in
 * allPageList only the page images of the class whose id equals courseId. One YuWenFragment is
 * built per kept page and served by the pager adapter, while the page listener keeps nowPageIndex,
 * nowClassIndex and the "n/total" label current. onPause stops audio through the fragment at
 * nowPageIndex.
 */
package com.weldanex.keben.yuwen.keben;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.weldanex.keben.R;
import com.weldanex.keben.bean.YunWenBean;
import com.weldanex.keben.yuwen.ShengZiActivity;
import com.galtefen.basemoudle.BaseApplication;
import com.galtefen.basemoudle.base.BaseActivity;
import com.galtefen.basemoudle.util.SPUtil;
import com.galtefen.basemoudle.util.SimulateNetAPI;
import com.galtefen.basemoudle.util.Titlebar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YuWenActivity extends BaseActivity {
    List<YunWenBean.ListsBean> allClassList = new ArrayList<>();
    List<YunWenBean.ListsBean.ImagesBean> allPageList = new ArrayList<>();
    List<YuWenFragment> fragmentList = new ArrayList<>();
    ViewPager mViewPager;
    /**
     * Prefix for every image and audio path a page loads; it is built in setNianJiData and handed
     * to each fragment in newInstance.
     */
    String baseUrl = "";
    TextView tv_page_num;
    View iv_back,shengzi;
    /**
     * nowClassIndex is the list index of the shown page's class: set for the first page in
     * initData and on each later page in onPageSelected.
     */
    int nowPageIndex = 0,pageNum=0,from,nowClassIndex,courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuwen_detail);
        Titlebar.initTitleBar(this);
        Intent intent = getIntent();
        from = intent.getIntExtra("from",0);
        courseId = intent.getIntExtra("courseId",0);
        iv_back = findViewById(R.id.iv_back);
        mViewPager = findViewById(R.id.mViewPager);
        tv_page_num = findViewById(R.id.tv_page_num);
        shengzi = findViewById(R.id.shengzi);
        // Must run before the loop below, because it fills both allPageList and baseUrl; for a
        // "from" outside 0–11 nothing is loaded and the pager is empty.
        setNianJiData();
        //初始化所有Fragment
        for (YunWenBean.ListsBean.ImagesBean imageBean : allPageList) {
            fragmentList.add(YuWenFragment.newInstance(baseUrl, imageBean));
        }
        // onPageSelected is not fired for the page shown at start, so the label is seeded with
        // page 1 here.
        tv_page_num.setText("1/" + fragmentList.size());
        initFragment();
        initOnClick();
    }

    private void initOnClick() {
        iv_back.setOnClickListener(view -> finish());
        shengzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YuWenActivity.this, ShengZiActivity.class);
                // The volume index goes out under the key "position", not "from", so the receiving
                // screen must read that key.
                intent.putExtra("position",from);
                intent.putExtra("nowClassIndex",nowClassIndex);
                startActivity(intent);
            }
        });
    }

    private void initFragment() {
        // A limit of size-1 keeps every page fragment attached, so none is recreated when swiping;
        // ViewPager raises values below 1 to its default.
        mViewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        //创建自定义适配器
        FragmentPagerAdapter fragmentAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances built in onCreate, so fragmentList index and pager
                // position always match, which onPause relies on.
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        mViewPager.setAdapter(fragmentAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                nowPageIndex = position;
                // Each kept page carries the index of its class within allClassList, written by
                // initData.
                nowClassIndex = allPageList.get(nowPageIndex).getClassNum();
                tv_page_num.setText((position + 1) + "/" + fragmentList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Requires at least one page, since get on an empty list throws; the call stops the player
        // shared through MediaPlayerUtil.
        fragmentList.get(nowPageIndex).stopPlay();
    }

    private void setNianJiData() {
        baseUrl = SPUtil.get("SP_BASE_URL","")+"yuwen/";
        switch (from) {
            case 0:
                //一年级上
                initData("yuwen/yuwen-1-1data.json");
                break;
            case 1:
                //一年级下
                initData("yuwen/yuwen-1-2data.json");
                break;
            case 2:
                //二年级上
                initData("yuwen/yuwen-2-1data.json");
                break;
            case 3:
                //二年级下
                initData("yuwen/yuwen-2-2data.json");
                break;
            case 4:
                //三年级上
                initData("yuwen/yuwen-3-1data.json");
                break;
            case 5:
                //三年级下
                initData("yuwen/yuwen-3-2data.json");
                break;
            case 6:
                //四年级上
                initData("yuwen/yuwen-4-1data.json");
                break;
            case 7:
                //四年级下
                initData("yuwen/yuwen-4-2data.json");
                break;
            case 8:
                //五年级上
                initData("yuwen/yuwen-5-1data.json");
                break;
            case 9:
                //五年级下
                initData("yuwen/yuwen-5-2data.json");
                break;
            case 10:
                //六年级上
                initData("yuwen/yuwen-6-1data.json");
                break;
            case 11:
                //六年级下
                initData("yuwen/yuwen-6-2data.json");
                break;
        }
    }

    /**
     * Reads every class but only collects pages of the class matching courseId. pageNum is a
     * running total across classes: with 3, 2 and 4 images the classes get page numbers 0, 3 and
     * 5. getImages() is dereferenced without a null check, so every class in the file must carry
     * an images list.
     */
    private void initData(String fileName) {
        allClassList.clear();
        Gson gson = new Gson();
        String json = SimulateNetAPI.getOriginalFundData(BaseApplication.getInstance(), fileName);
        YunWenBean dianboBean = gson.fromJson(json, YunWenBean.class);
        allClassList.addAll(dianboBean.getLists());
        for (int i=0;i<allClassList.size();i++) {
            YunWenBean.ListsBean classBean = allClassList.get(i);
            classBean.setPageNum(pageNum);
            pageNum=pageNum+classBean.getImages().size();
            for (YunWenBean.ListsBean.ImagesBean imagesBean : classBean.getImages()) {
                imagesBean.setClassNum(i);
                // If no class id matches, allPageList stays empty and nowClassIndex keeps its
                // default of 0.
                if (courseId == classBean.getId()) {
                    nowClassIndex = i;
                    allPageList.add(imagesBean);
                }
            }
        }
    }
}
