/*
 * Lists the lessons of one textbook volume as rows, each row holding a nested RecyclerView of its
 * characters with pinyin above them. The volume index (0–11) and the mode from (0 for the reading
 * list, anything else for the writing list) pick a bundled JSON asset, which initData parses with
 * Gson into the shared list. setPageData then builds the outer adapter over that list and scrolls
 * to lesson nowClassIndex. The pinyin flag is read each time a character is bound, so
 * setShowPinYin only has to refresh the outer adapter.
 */
package com.weldanex.keben.yuwen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldanex.keben.R;
import com.weldanex.keben.bean.HanZiDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtefen.basemoudle.BaseApplication;
import com.galtefen.basemoudle.base.BaseFragment;
import com.galtefen.basemoudle.util.SimulateNetAPI;
import com.galtefen.basemoudle.util.UiUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ShengZiChildFragment extends BaseFragment {
    RecyclerView recyclerView;
    BaseQuickAdapter adapter;
    int position;//选择第几册
    int from = 0;//0：识字 1：写字
    int nowClassIndex = 0;//第几课
    boolean isShowPinYin = true;

    /**
     * Packs all four values into the arguments bundle so they are restored with the fragment;
     * initParmers reads them back under the same keys.
     */
    public static ShengZiChildFragment newInstance(boolean isShowPinYin,int position, int from,int nowClassIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putBoolean("showPinYin", isShowPinYin);
        bundle.putInt("from", from);
        bundle.putInt("nowClassIndex", nowClassIndex);

        ShengZiChildFragment shengZiFragment = new ShengZiChildFragment();
        shengZiFragment.setArguments(bundle);
        return shengZiFragment;
    }

    @Override
    public void initParmers(Bundle argument) {
        isShowPinYin = argument.getBoolean("showPinYin");
        position = argument.getInt("position");
        from = argument.getInt("from");
        nowClassIndex = argument.getInt("nowClassIndex");

    }

    @Override
    protected void bindView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    /**
     * Shared by initData and the outer adapter: it is cleared and refilled in place, so the
     * adapter renders its current contents.
     */
    List<HanZiDataBean.DataBean> list = new ArrayList<HanZiDataBean.DataBean>();


    @Override
    protected void onLazyLoad() {
        setPageData(position);
    }

    /**
     * Before the first setPageData the adapter is null, so only the flag is stored, and the
     * adapter reads it once it is built.
     */
    public void setShowPinYin(boolean isShowPinYin) {
        this.isShowPinYin = isShowPinYin;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs recyclerView from bindView. A position outside 0–11 matches no case and loads nothing,
     * so the list keeps what it held before, which is empty on first use. Each call builds a new
     * outer adapter.
     */
    public void setPageData(int position) {
        this.position = position;
        if (from == 0) {
            initShiZiData();
        } else {
            initXieZiData();
        }
        adapter = new BaseQuickAdapter<HanZiDataBean.DataBean, BaseViewHolder>(R.layout.item_shengzi_class, list) {
            @Override
            protected void convert(BaseViewHolder helper, HanZiDataBean.DataBean item) {
                // Holders are not reused, so every bind creates the nested adapter afresh from
                // this item's list.
                helper.setIsRecyclable(false);
                // Lesson titles are numbered from the row position: row 0 shows 第1课 and row 4
                // shows 第5课.
                helper.setText(R.id.tv_title, "第" + (helper.getAdapterPosition() + 1) + "课");
                RecyclerView rc_child_view = helper.getView(R.id.rc_child_view);
               rc_child_view.setAdapter( new BaseQuickAdapter<HanZiDataBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_shengzi,
                        item.getList()) {
                @Override
                protected void convert(BaseViewHolder helper, HanZiDataBean.DataBean.ListBean section) {
                    // When pinyin is hidden the label shows ? instead.
                    helper.setText(R.id.tv_pinyin, isShowPinYin ? section.getPinyinTitle() : "?");
                    helper.setText(R.id.tv_text, section.getHanzi());
                    TextView tv_pinyin = helper.getView(R.id.tv_pinyin);
                    TextView tv_text = helper.getView(R.id.tv_text);
                    // Characters with a nonzero multitone value get the 1398D2 color on both
                    // labels; a zero value uses 474747.
                    if (section.getMultitone() == 0) {//不是多音字
                        tv_pinyin.setTextColor(UiUtil.getColor(R.color.color_474747));
                        tv_text.setTextColor(UiUtil.getColor(R.color.color_474747));
                    } else {//是多音字
                        tv_pinyin.setTextColor(UiUtil.getColor(R.color.color_1398D2));
                        tv_text.setTextColor(UiUtil.getColor(R.color.color_1398D2));
                    }

                }
            });
            }
        };
        recyclerView.setAdapter(adapter);
        // Brings the lesson at index nowClassIndex into view; index 0 is the first lesson.
        recyclerView.scrollToPosition(nowClassIndex);
    }


    /**
     * Maps the volume index to a reading asset: position p loads grade p/2+1 and term p%2+1, so 5
     * gives 3-2-read.json.
     */
    private void initShiZiData() {
        switch (position) {
            case 0://第一份
                initData("words/shizi/1-1-read.json");
                break;
            case 1://第二份
                initData("words/shizi/1-2-read.json");
                break;
            case 2://第三份
                initData("words/shizi/2-1-read.json");
                break;
            case 3://第四份
                initData("words/shizi/2-2-read.json");
                break;
            case 4://第五份
                initData("words/shizi/3-1-read.json");
                break;
            case 5://第六份
                initData("words/shizi/3-2-read.json");
                break;
            case 6://第七份
                initData("words/shizi/4-1-read.json");
                break;
            case 7://第八份
                initData("words/shizi/4-2-read.json");
                break;
            case 8://第九份
                initData("words/shizi/5-1-read.json");
                break;
            case 9://第十份
                initData("words/shizi/5-2-read.json");
                break;
            case 10://第十一份
                initData("words/shizi/6-1-read.json");
                break;
            case 11://第十二份
                initData("words/shizi/6-2-read.json");
                break;
        }
    }

    /**
     * Uses the same index scheme as initShiZiData on the writing assets: 0 gives 1-1-write.json
     * and 11 gives 6-2-write.json.
     */
    private void initXieZiData() {
        switch (position) {
            case 0://第一份
                initData("words/xiezi/1-1-write.json");
                break;
            case 1://第二份
                initData("words/xiezi/1-2-write.json");
                break;
            case 2://第三份
                initData("words/xiezi/2-1-write.json");
                break;
            case 3://第四份
                initData("words/xiezi/2-2-write.json");
                break;
            case 4://第五份
                initData("words/xiezi/3-1-write.json");
                break;
            case 5://第六份
                initData("words/xiezi/3-2-write.json");
                break;
            case 6://第七份
                initData("words/xiezi/4-1-write.json");
                break;
            case 7://第八份
                initData("words/xiezi/4-2-write.json");
                break;
            case 8://第九份
                initData("words/xiezi/5-1-write.json");
                break;
            case 9://第十份
                initData("words/xiezi/5-2-write.json");
                break;
            case 10://第十一份
                initData("words/xiezi/6-1-write.json");
                break;
            case 11://第十二份
                initData("words/xiezi/6-2-write.json");
                break;
        }
    }


    /**
     * Clears first, so a reload replaces the list instead of appending. The JSON text for the
     * asset path comes from SimulateNetAPI, and its data array becomes the new list content.
     */
    private void initData(String filePath) {
        list.clear();
        Gson gson = new Gson();
        String json = SimulateNetAPI.getOriginalFundData(BaseApplication.getInstance(), filePath);
        HanZiDataBean hanZiDataBean = gson.fromJson(json, HanZiDataBean.class);
        list.addAll(hanZiDataBean.getData());
    }

    /**
     * The layout must contain the recyclerView id used in bindView.
     */
    @Override

    protected int getLayoutId() {
        return R.layout.fragment_shengzi_child;
    }

}
