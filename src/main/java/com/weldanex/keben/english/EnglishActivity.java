/*
 * Shows the pages of one chosen course as a swipeable pager of EnglishFragment pages. onCreate
 * reads "from", "type" and "courseId" from the Intent: type picks the textbook series and base
 * URL, from picks the JSON asset, and initData keeps only the pages whose course id equals
 * courseId. One fragment is built for each kept page and handed to a FragmentPagerAdapter. The
 * page change listener keeps nowPageIndex, nowClassIndex and the "n/total" label in step. onPause
 * stops audio through the fragment at nowPageIndex.
 */
package com.weldanex.keben.english;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.weldanex.keben.R;
import com.weldanex.keben.bean.YunWenBean;
import com.galtefen.basemoudle.BaseApplication;
import com.galtefen.basemoudle.base.BaseActivity;
import com.galtefen.basemoudle.util.SPUtil;
import com.galtefen.basemoudle.util.SimulateNetAPI;
import com.galtefen.basemoudle.util.Titlebar;
import com.galtefen.basemoudle.util.UiUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class EnglishActivity extends BaseActivity {
    View iv_back;
    View shengzi;
    ViewPager mViewPager;
    TextView tv_page_num;
    /**
     * Every course read from the asset, in file order; each course's pageNum is set to the running
     * count of pages before it.
     */
    List<YunWenBean.ListsBean> allClassList = new ArrayList<>();                   //所有教材所有课程列表
    /**
     * Holds only the pages of the course matching courseId, so index i here is also pager position
     * i.
     */
    List<YunWenBean.ListsBean.ImagesBean> allPageList = new ArrayList<>();         //所有教材下所有页面列表
    List<EnglishFragment> fragmentList = new ArrayList<>();
    /**
     * Folder URL put in front of each page's image and audio paths; the series method must set it
     * before the fragments are created.
     */
    String baseUrl = "";
    /**
     * Selects the grade/term asset inside the chosen series.
     */
    int from;
    /**
     * 0 selects the PER series; any other value selects the second series.
     */
    int type;
    int courseId;
    int nowPageIndex = 0;
    /**
     * Index, within allClassList, of the course that owns the shown page.
     */
    int nowClassIndex;                           //当前播放到哪一节课
    /**
     * Running page total used by initData; it starts at 0.
     */
    int pageNum = 0;


    @Override
    protected void onCreate(Bundle saveBundle) {
        super.onCreate(saveBundle);
        setContentView(R.layout.activity_yuwen_detail);
        Titlebar.initTitleBar(this);
        from = getIntent().getIntExtra("from", 0);
        type = getIntent().getIntExtra("type", 0);
        courseId = getIntent().getIntExtra("courseId", 0);
        iv_back = findViewById(R.id.iv_back);
        mViewPager = findViewById(R.id.mViewPager);
        tv_page_num = findViewById(R.id.tv_page_num);
        shengzi = findViewById(R.id.shengzi);
        UiUtil.gone(shengzi);
        // Loading must happen before the loop below, because fragments are built from allPageList
        // and receive baseUrl.
        if (type == 0) {
            setPERNianJiData();
        } else {
            setRenJiaoNianJiData();
        }
        for (YunWenBean.ListsBean.ImagesBean b : allPageList) {
            fragmentList.add(EnglishFragment.newInstance(baseUrl, b));
        }
        // The label starts on page 1; with no pages it reads "1/0".
        tv_page_num.setText("1/" + fragmentList.size());
        initFragment();
        initOnClick();
    }

    private void initOnClick() {
        iv_back.setOnClickListener(view -> finish());
    }

    private void initFragment() {
        // Asks the pager to keep every other page alive, so each fragment keeps its loaded image
        // and boxes while swiping; ViewPager raises values below 1 to 1.
        mViewPager.setOffscreenPageLimit(fragmentList.size()-1);
        FragmentPagerAdapter myTabFragmentAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        mViewPager.setAdapter(myTabFragmentAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                nowPageIndex = position;
                // classNum was set in initData to the course's index in allClassList.
                nowClassIndex = allPageList.get(nowPageIndex).getClassNum();
                // position is 0-based, so position 2 of 5 pages shows "3/5".
                tv_page_num.setText(position + 1 + "/" + fragmentList.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the shared player through the shown page so audio does not keep playing once the
        // screen is left.
        fragmentList.get(nowPageIndex).stopPlay();
    }

    private void setPERNianJiData() {                              //这里面根据用户不同选中的教材取到对应的课程集合
        // Saved preference prefix plus the series folder, giving "<SP_BASE_URL>per_english/".
        baseUrl = SPUtil.get("SP_BASE_URL", "") + "per_english/";
        // from values 4 to 11 pick english-3-1 through english-6-2 in order; any other value loads
        // nothing and the pager stays empty.
        switch (from) {
            case 4:
                initData("english/english-3-1-data.json");
                break;
            case 5:
                initData("english/english-3-2-data.json");
                break;
            case 6:
                initData("english/english-4-1-data.json");
                break;
            case 7:
                initData("english/english-4-2-data.json");
                break;
            case 8:
                initData("english/english-5-1-data.json");
                break;
            case 9:
                initData("english/english-5-2-data.json");
                break;
            case 10:
                initData("english/english-6-1-data.json");
                break;
            case 11:
                initData("english/english-6-2-data.json");
                break;
            default:
                break;
        }
    }

    private void setRenJiaoNianJiData() {
        baseUrl = SPUtil.get("SP_BASE_URL", "") + "newenglish/";
        // from values 0 to 9 pick xinqidian-1-1 through xinqidian-5-2 in order; any other value
        // loads nothing.
        switch (from) {
            case 0:
                initData("english/xinqidian-1-1-data.json");
                break;
            case 1:
                initData("english/xinqidian-1-2-data.json");
                break;
            case 2:
                initData("english/xinqidian-2-1-data.json");
                break;
            case 3:
                initData("english/xinqidian-2-2-data.json");
                break;
            case 4:
                initData("english/xinqidian-3-1-data.json");
                break;
            case 5:
                initData("english/xinqidian-3-2-data.json");
                break;
            case 6:
                initData("english/xinqidian-4-1-data.json");
                break;
            case 7:
                initData("english/xinqidian-4-2-data.json");
                break;
            case 8:
                initData("english/xinqidian-5-1-data.json");
                break;
            case 9:
                initData("english/xinqidian-5-2-data.json");
                break;
            default:
                break;
        }
    }

    private void initData(String dataPath) {                      //读取教材数据，只保留所选课程的页面
        allClassList.clear();
        // The asset is read as text and parsed with Gson into a YunWenBean.
        String data = SimulateNetAPI.getOriginalFundData(BaseApplication.getInstance(), dataPath);
        YunWenBean yunWenBean = new Gson().fromJson(data, YunWenBean.class);
        allClassList.addAll(yunWenBean.getLists());
        for (int i = 0; i < allClassList.size(); i++) {
            YunWenBean.ListsBean l = allClassList.get(i);
            // Cumulative start page: courses with 3, 2 and 4 pages get pageNum 0, 3 and 5.
            l.setPageNum(pageNum);
            pageNum += l.getImages().size();
            for (YunWenBean.ListsBean.ImagesBean b : l.getImages()) {
                // Each page records its course's index in allClassList, which onPageSelected reads
                // back.
                b.setClassNum(i);
                // Only pages of the selected course reach allPageList; if no course id matches,
                // the pager is empty.
                if(courseId==l.getId()){
                    allPageList.add(b);
                }
            }
        }
    }

}
