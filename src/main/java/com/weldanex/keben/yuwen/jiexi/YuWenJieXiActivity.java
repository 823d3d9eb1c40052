/*
 * Shows the analysis pages of one course as a swipeable pager of image fragments. The book index
 * from and the course id arrive in the intent. initCourseData picks the book's JSON file, and
 * initData keeps only the pages whose course id matches, tagging each page with its course index.
 * One YuWenJieXiFragment is built per kept page before the pager is set up, and its listener keeps
 * nowPageIndex, nowClassIndex and the page counter in step with the shown page. The shengzi button
 * opens ShengZiActivity with the book index and the current course index.
 */
package com.weldanex.keben.yuwen.jiexi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.weldanex.keben.R;
import com.weldanex.keben.bean.YunWenBean;
import com.weldanex.keben.yuwen.ShengZiActivity;
import com.galtefen.basemoudle.BaseApplication;
import com.galtefen.basemoudle.util.SPUtil;
import com.galtefen.basemoudle.util.SimulateNetAPI;
import com.galtefen.basemoudle.util.Titlebar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YuWenJieXiActivity extends FragmentActivity {

    View iv_back;
    TextView tv_page_num;

    TextView tv_title;

    List<YunWenBean.ListsBean> allClassList = new ArrayList<>(); //所有课程列表，对应课程选择列表

    List<YunWenBean.ListsBean.ImagesBean> allPageList = new ArrayList<>(); //所有页数据
    List<YuWenJieXiFragment> fragmentList = new ArrayList<>(); //分页Fragment
    ViewPager mViewPager;
    /**
     * Image URL prefix handed to each page fragment: the stored SP_BASE_URL value followed by
     * yuwenjiexi/.
     */
    String baseUrl = "";
    int nowPageIndex = 0;
    int playMode = 0;
    /**
     * Running first-page offset summed in initData; e.g. courses with 2 and 3 images get offsets 0
     * and 2, and the total ends at 5.
     */
    int pageNum = 0;

    /**
     * Index of the course owning the current page, counted in the full list read from the file,
     * and passed on to ShengZiActivity: set for the first page in initData, then in onPageSelected.
     */
    int nowClassIndex; // 当前课程
    /**
     * Book index; the values 0 to 11 each select one data file, and any other value loads nothing.
     */
    int from;
    /**
     * Id of the course to show; initData keeps only the pages of the course whose getId equals it.
     */
    int courseId;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuwen_detail);
        Titlebar.initTitleBar(this);
        from = getIntent().getIntExtra("from", 0);
        courseId = getIntent().getIntExtra("courseId", 0);
        title = getIntent().getStringExtra("title");
        iv_back = findViewById(R.id.iv_back);
        mViewPager = findViewById(R.id.mViewPager);
        tv_page_num = findViewById(R.id.tv_page_num);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        // Must run before the loop below, which reads baseUrl and allPageList as filled here.
        initCourseData();
        for (YunWenBean.ListsBean.ImagesBean imagesBean : allPageList) {
            fragmentList.add(YuWenJieXiFragment.newInstance(baseUrl, imagesBean) );
        }
        // Runs after the fragment list is built, because the offscreen limit and the adapter's
        // count both come from fragmentList.size().
        initFragment();
        initOnClick();
        playMode = 0;
        // The pager starts on page 0 without calling onPageSelected, so the counter is set here;
        // e.g. 4 pages show 1/4.
        tv_page_num.setText("1/" + fragmentList.size());
    }

    private void initOnClick() {
        iv_back.setOnClickListener(view -> finish());
        findViewById(R.id.shengzi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YuWenJieXiActivity.this, ShengZiActivity.class);
                intent.putExtra("position", from);
                // Sends the book index under the key position, along with the course index last
                // set by initData or onPageSelected.
                intent.putExtra("nowClassIndex", nowClassIndex);
                startActivity(intent);
            }
        });
    }

    private void initFragment() {
        // Keeps every page other than the current one in memory, so each fragment loads its image
        // only once; e.g. 5 pages give a limit of 4.
        mViewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                nowPageIndex = position;
                // classNum was written on each page by initData, so the course index follows the
                // page being shown.
                nowClassIndex = allPageList.get(nowPageIndex).getClassNum();
                // The display is 1-based: position 2 of 5 shows 3/5.
                tv_page_num.setText(position + 1 + "/" + fragmentList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initCourseData() {
        // The prefix is computed before the switch, so it is set even when from matches no case.
        baseUrl = SPUtil.get("SP_BASE_URL", "") + "yuwenjiexi/";
        // Each from value from 0 to 11 selects one file, in the order 1-1, 1-2, 2-1 up to 6-2; the
        // default case leaves both lists empty, so the pager gets no pages.
        switch (from) {
            case 0: {
                initData("yuwen/yuwenjiexi-1-1-data.json");
                break;
            }
            case 1: {
                initData("yuwen/yuwenjiexi-1-2-data.json");
                break;
            }
            case 2: {
                initData("yuwen/yuwenjiexi-2-1-data.json");
                break;
            }
            case 3: {
                initData("yuwen/yuwenjiexi-2-2-data.json");
                break;
            }
            case 4: {
                initData("yuwen/yuwenjiexi-3-1-data.json");
                break;
            }

            case 5: {
                initData("yuwen/yuwenjiexi-3-2-data.json");
                break;
            }

            case 6: {
                initData("yuwen/yuwenjiexi-4-1-data.json");
                break;
            }

            case 7: {
                initData("yuwen/yuwenjiexi-4-2-data.json");
                break;
            }

            case 8: {
                initData("yuwen/yuwenjiexi-5-1-data.json");
                break;
            }

            case 9: {
                initData("yuwen/yuwenjiexi-5-2-data.json");
                break;
            }
            case 10: {
                initData("yuwen/yuwenjiexi-6-1-data.json");
                break;
            }

            case 11: {
                initData("yuwen/yuwenjiexi-6-2-data.json");
                break;
            }
            default:
                break;
        }
    }

    private void initData(String name) {
        // Clears the course list so a repeat call does not keep courses from an earlier file.
        allClassList.clear();
        // Reads the named data file through SimulateNetAPI and parses it with Gson into a
        // YunWenBean.
        String localData = SimulateNetAPI.getOriginalFundData(BaseApplication.getInstance(), name);
        YunWenBean yunWenBean = new Gson().fromJson(localData, YunWenBean.class);
        allClassList.addAll(yunWenBean.getLists());
        for (int i = 0; i < allClassList.size(); i++) {
            final YunWenBean.ListsBean listsBean = allClassList.get(i);
            // Every course, matched or not, gets its first-page offset, and every page gets its
            // course index i, so the numbering covers the whole file.
            listsBean.setPageNum(pageNum);
            pageNum += listsBean.getImages().size();
            for (YunWenBean.ListsBean.ImagesBean imagesBean : listsBean.getImages()) {
                imagesBean.setClassNum(i);
                // Example: courses with ids 10, 11 and 12 holding 2, 3 and 1 pages, with courseId
                // 11, give nowClassIndex 1 and three pages in allPageList. A matching course with
                // no pages adds nothing.
                if (courseId != listsBean.getId()) {
                    continue;
                }
                nowClassIndex = i;
                allPageList.add(imagesBean);
            }
        }
    }

}
