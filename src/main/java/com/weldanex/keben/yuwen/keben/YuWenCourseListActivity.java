/*
 * Lists the classes of one textbook volume and opens a tapped class in YuWenActivity.
 * initCourseData picks the JSON file by the "from" extra. initData keeps only classes that have
 * images and stamps each with its starting page number. initPage binds allClassList to the
 * RecyclerView. A tap goes through CiShuUtil.playCheck, and only its play callback starts
 * YuWenActivity with the same "from" and the class id.
 */
package com.weldanex.keben.yuwen.keben;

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

public class YuWenCourseListActivity extends BaseActivity{
    RecyclerView rc_view;
    String baseUrl = "";
    List<YunWenBean.ListsBean> allClassList = new ArrayList<>();
    List<YunWenBean.ListsBean.ImagesBean> allPageList = new ArrayList<>();
    /**
     * pageNum accumulates across classes and is never reset, so each class's stamped start page
     * depends on the classes before it.
     */
    int pageNum = 0,from;
    BaseQuickAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courselist);
        rc_view = findViewById(R.id.rc_view);
        from = getIntent().getIntExtra("from",0);
        // Data must be loaded first, because the adapter wraps allClassList directly instead of
        // copying it.
        initCourseData();
        initPage();
    }

    private void initPage() {
        adapter = new BaseQuickAdapter<YunWenBean.ListsBean, BaseViewHolder>(R.layout.item_yuwen_course, allClassList) {
            @Override
            protected void convert(BaseViewHolder helper, YunWenBean.ListsBean item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_desc, item.getDesc());
                // Page numbers are stored from 0 and shown from 1: a class stamped with 3 is shown
                // as "第4页".
                helper.setText(R.id.tv_pageNum, "第" + (item.getPageNum()+1) + "页");
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Whether and when YuWenActivity opens is decided inside CiShuUtil.playCheck; this
                // screen only supplies what to start.
                CiShuUtil.playCheck(YuWenCourseListActivity.this, new CiShuUtil.OnCheckPalyListener() {
                    @Override
                    public void play() {
                        Intent intent = new Intent(YuWenCourseListActivity.this,YuWenActivity.class);
                        intent.putExtra("from",from);
                        // The class id is what YuWenActivity compares against to pick which pages
                        // to show.
                        intent.putExtra("courseId",allClassList.get(position).getId());
                        startActivity(intent);
                    }
                });
            }
        });
        rc_view.setAdapter(adapter);
    }

    private void initCourseData() {
        baseUrl = SPUtil.get("SP_BASE_URL","")+"yuwen/";
        // The twelve cases must match the switch in YuWenActivity so both screens read the same
        // file for a given "from"; other values load nothing.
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

    private void initData(String fileName) {
        allClassList.clear();
        Gson gson = new Gson();
        String json = SimulateNetAPI.getOriginalFundData(BaseApplication.getInstance(), fileName);
        YunWenBean dianboBean = gson.fromJson(json, YunWenBean.class);
        // Classes with a null or empty image list are dropped, so neither list nor page count
        // includes them.
        for (YunWenBean.ListsBean bean : dianboBean.getLists()) {
            if (bean.getImages() != null && bean.getImages().size() > 0) {
                allClassList.add(bean);
            }
        }
        for (int i=0;i<allClassList.size();i++) {
            YunWenBean.ListsBean classBean = allClassList.get(i);
            // Start page is the running total before adding this class: classes with 4 and 2
            // images start at 0 and 4.
            classBean.setPageNum(pageNum);
            pageNum=pageNum+classBean.getImages().size();
            for (YunWenBean.ListsBean.ImagesBean imagesBean : classBean.getImages()) {
                imagesBean.setClassNum(i);
                allPageList.add(imagesBean);
            }
        }
    }
}
