/*
 * Lists the courses of one analysis book and opens the chosen course in YuWenJieXiActivity. The
 * book index from selects a JSON file. initData keeps only courses that have at least one page and
 * numbers their pages across the book. initPage binds the kept courses to a RecyclerView whose
 * rows show each course's name, description and 1-based first page. A tap goes through
 * CiShuUtil.playCheck, whose play callback starts the detail screen with the book index, course
 * title and course id.
 */
package com.weldanex.keben.yuwen.jiexi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldanex.keben.R;
import com.weldanex.keben.bean.YunWenBean;
import com.weldanex.keben.util.CiShuUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtefen.basemoudle.BaseApplication;
import com.galtefen.basemoudle.base.BaseActivity;
import com.galtefen.basemoudle.util.SPUtil;
import com.galtefen.basemoudle.util.SimulateNetAPI;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YuWenJieXiCourseListActivity extends BaseActivity {
    RecyclerView rc_view;
    String baseUrl = "";
    /**
     * Book index, passed on unchanged to YuWenJieXiActivity, which maps it to the same JSON file.
     */
    int from;

    List<YunWenBean.ListsBean> allClassList = new ArrayList<>(); //所有课程列表，对应课程选择列表

    List<YunWenBean.ListsBean.ImagesBean> allPageList = new ArrayList<>(); //所有页数据

    BaseQuickAdapter adapter;
    /**
     * Running page total; after initData it equals the number of pages in all kept courses.
     */
    int pageNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courselist);
        rc_view = findViewById(R.id.rc_view);
        from = getIntent().getIntExtra("from", 0);
        initCourseData();
        initPage();
    }

    private void initPage() {

        // The adapter is given allClassList itself, so initCourseData must fill the list before
        // this runs, as onCreate does.
        rc_view.setAdapter(adapter = new BaseQuickAdapter<YunWenBean.ListsBean, BaseViewHolder>(R.layout.item_yuwen_course, allClassList) {
            @Override
            protected void convert(BaseViewHolder holder, YunWenBean.ListsBean classBean) {
                holder.setText(R.id.tv_name, classBean.getName());
                holder.setText(R.id.tv_desc, classBean.getDesc());
                // getPageNum is 0-based, so the first course shows 第1页.
                holder.setText(R.id.tv_pageNum, "第" + (classBean.getPageNum() + 1) + "页");
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen is started only from the play callback, so whether it opens
                // depends on CiShuUtil.playCheck.
                CiShuUtil.playCheck(YuWenJieXiCourseListActivity.this, new CiShuUtil.OnCheckPalyListener() {
                    @Override
                    public void play() {
                        final Intent intent = new Intent(YuWenJieXiCourseListActivity.this, YuWenJieXiActivity.class);
                        intent.putExtra("from", from);
                        // position indexes allClassList, the filtered list the adapter shows.
                        intent.putExtra("title", allClassList.get(position).getName());
                        // The course id is sent rather than the position, because the detail
                        // screen reloads the whole file and finds the course by id.
                        intent.putExtra("courseId", allClassList.get(position).getId());
                        startActivity(intent);
                    }
                });
            }
        });
    }

    private void initCourseData() {
        baseUrl = SPUtil.get("SP_BASE_URL", "") + "yuwenjiexi/";
        // This from-to-file table is the same as in YuWenJieXiActivity; both must change together
        // so the list and the detail screen read the same book.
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
        allClassList.clear();
        String localData = SimulateNetAPI.getOriginalFundData(BaseApplication.getInstance(), name);
        YunWenBean yunWenBean = new Gson().fromJson(localData, YunWenBean.class);
        for (YunWenBean.ListsBean bean: yunWenBean.getLists()){
            // Courses with a null or empty page list are dropped, so they get no row and no page
            // offset.
            if(bean.getImages() != null && bean.getImages().size() > 0){
                allClassList.add(bean);
            }
        }
        for (int i = 0; i < allClassList.size(); i++) {
            final YunWenBean.ListsBean listsBean = allClassList.get(i);
            // Example: kept courses with 3, 2 and 4 pages get offsets 0, 3 and 5, shown as pages
            // 1, 4 and 6, and pageNum ends at 9.
            listsBean.setPageNum(pageNum);
            pageNum += listsBean.getImages().size();
            for (YunWenBean.ListsBean.ImagesBean imagesBean : listsBean.getImages()) {
                // i counts only the kept courses.
                imagesBean.setClassNum(i);
                allPageList.add(imagesBean);
            }
        }

    }


}
