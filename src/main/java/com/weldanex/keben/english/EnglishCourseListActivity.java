/*
 * Lists the courses of one textbook and opens EnglishActivity for a tapped course. onCreate reads
 * "from" and "type" and loads the matching JSON asset with the same switch EnglishActivity uses.
 * initData keeps only courses that have at least one page and numbers their start pages
 * cumulatively. initPage binds allClassList to a BaseQuickAdapter row showing name, description
 * and 1-based start page. A tap goes through CiShuUtil.playCheck, and when its play callback runs
 * it starts EnglishActivity with the same from and type plus the course id.
 */
package com.weldanex.keben.english;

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

public class EnglishCourseListActivity extends BaseActivity {
    /**
     * Built in initPage over allClassList, so it shows whatever initData left in that list.
     */
    BaseQuickAdapter adapter;
    RecyclerView rc_view;
    int from;
    String baseUrl = "";
    int type;
    List<YunWenBean.ListsBean> allClassList = new ArrayList<>();                   //所有教材所有课程列表
    List<YunWenBean.ListsBean.ImagesBean> allPageList = new ArrayList<>();         //所有教材下所有页面列表
    int pageNum = 0;

    @Override
    protected void onCreate(Bundle saveBundle) {
        super.onCreate(saveBundle);
        setContentView(R.layout.activity_courselist);
        rc_view=findViewById(R.id.rc_view);
        from = getIntent().getIntExtra("from", 0);
        type = getIntent().getIntExtra("type", 0);
        // Must run before initPage, since the adapter is built on the filled list.
        if (type == 0) {
            setPERNianJiData();
        } else {
            setRenJiaoNianJiData();
        }
       initPage();
    }

    private void initPage() {
        adapter=new BaseQuickAdapter<YunWenBean.ListsBean, BaseViewHolder>(R.layout.item_yuwen_course,allClassList) {
            @Override
            protected void convert(BaseViewHolder helper, YunWenBean.ListsBean item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_desc, item.getDesc());
                // pageNum is 0-based, so a course starting at pageNum 3 shows "第4页".
                helper.setText(R.id.tv_pageNum, "第" + (item.getPageNum()+1) + "页");
            }
        };
        rc_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // EnglishActivity starts only if playCheck calls play() on this listener.
                CiShuUtil.playCheck(EnglishCourseListActivity.this,new CiShuUtil.OnCheckPalyListener() {
                    @Override
                    public void play() {
                        Intent intent=new Intent(EnglishCourseListActivity.this,EnglishActivity.class);
                        // from and type must match what this screen used so EnglishActivity loads
                        // the same asset.
                        intent.putExtra("from", from);
                        intent.putExtra("type", type);
                        // EnglishActivity filters its pages by this id.
                        intent.putExtra("courseId", allClassList.get(position).getId());
                        startActivity(intent);
                    }
                });
            }
        });
    }

    private void setPERNianJiData() {
        baseUrl = SPUtil.get("SP_BASE_URL", "") + "per_english/";
        // Same from-to-asset mapping as EnglishActivity.setPERNianJiData; the two must stay in
        // step or the tapped id may not exist in the asset the detail screen loads.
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
        // Same mapping as EnglishActivity.setRenJiaoNianJiData: from 0 to 9 covers xinqidian-1-1
        // through xinqidian-5-2, and other values leave the list empty.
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

    private void initData(String dataPath) {                      //读取教材数据，只保留带页面的课程
        allClassList.clear();
        String data = SimulateNetAPI.getOriginalFundData(BaseApplication.getInstance(), dataPath);
        YunWenBean yunWenBean = new Gson().fromJson(data, YunWenBean.class);
        for (YunWenBean.ListsBean l:yunWenBean.getLists()) {
            // Courses whose images are null or empty are dropped, so every listed course has at
            // least one page to open.
            if(l.getImages()!=null&&l.getImages().size()>0){
                allClassList.add(l);
            }
        }
        // Numbers pages over kept courses only: kept courses with 2 and 5 pages get pageNum 0 and
        // 2, shown as pages 1 and 3.
        for (int i = 0; i < allClassList.size(); i++) {
            YunWenBean.ListsBean l = allClassList.get(i);
            l.setPageNum(pageNum);
            pageNum += l.getImages().size();
            for (YunWenBean.ListsBean.ImagesBean b : l.getImages()) {
                // classNum is the index in this filtered list.
                b.setClassNum(i);
                allPageList.add(b);
            }
        }
    }
}
