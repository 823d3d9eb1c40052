/*
 * Shows the analysis books as a list of covers and titles. After the user confirms in a dialog, it
 * opens YuWenJieXiCourseListActivity for the tapped book. Each entry carries the book index that
 * the course list and detail screens use to pick a JSON file.
 */
package com.weldanex.keben.yuwen.jiexi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldanex.keben.R;
import com.weldanex.keben.bean.DianBoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtefen.basemoudle.base.BaseFragment;
import com.galtefen.basemoudle.gdt.OnDialogOnclikListener;
import com.galtefen.basemoudle.gdt.UtilDialog;
import com.galtefen.basemoudle.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class YuWenJieXiYearListFragment extends BaseFragment {

    RecyclerView rc_view;
    /**
     * Filled once on lazy load; the adapter shows this same list.
     */
    List<DianBoBean> list = new ArrayList<>();

    @Override
    public void initParmers(Bundle bundle) {


    }

    @Override
    protected void bindView(View view) {
        rc_view = view.findViewById(R.id.rc_view);
    }

    @Override
    protected void onLazyLoad() {
        // The first argument is the book index sent as from: 0 to 5, then 7, 9 and 11, so the
        // values 6, 8 and 10 are never sent from here. E.g. the entry with id 7 opens the course
        // list on yuwenjiexi-4-2-data.json.
        list.add(new DianBoBean(0, R.drawable.fengmian1_1, "部编版语文一年级上册教材解析", "8.13万"));
        list.add(new DianBoBean(1, R.drawable.fengmian1_2, "部编版语文一年级下册教材解析", "4.90万"));
        list.add(new DianBoBean(2, R.drawable.fengmian2_1, "部编版语文二年级上册教材解析", "4.20万"));
        list.add(new DianBoBean(3, R.drawable.fengmian2_2, "部编版语文二年级下册教材解析", "3.28万"));
        list.add(new DianBoBean(4, R.drawable.fengmian3_1, "部编版语文三年级上册教材解析", "5.53万"));
        list.add(new DianBoBean(5, R.drawable.fengmian3_2, "部编版语文三年级下册教材解析", "6.66万"));
        list.add(new DianBoBean(7, R.drawable.fengmian4_2, "部编版语文四年级下册教材解析", "6.13万"));
        list.add(new DianBoBean(9, R.drawable.fengmian5_2, "部编版语文五年级下册教材解析", "4.51万"));
        list.add(new DianBoBean(11, R.drawable.fengmian6_2, "部编版语文六年级下册教材解析", "4.28万"));
        // Each row shows only the cover image and the title; the fourth constructor argument is
        // not read here.
        rc_view.setAdapter(new BaseQuickAdapter<DianBoBean, BaseViewHolder>(R.layout.item_dianbo,list) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, DianBoBean dianBoBean) {
                GlideUtils.loadRadioImageView(getContext(), dianBoBean.image, baseViewHolder.getView(R.id.iv_fengmian));
                baseViewHolder.setText(R.id.tv_title, dianBoBean.title);
            }
        });
        ((BaseQuickAdapter)rc_view.getAdapter()).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list, the same list the adapter shows, so the title and id belong to
                // the tapped item.
                UtilDialog.showWarningDialog(getActivity(), "取消", "确定", "你确定要学习" + list.get(position).title + "吗？", new OnDialogOnclikListener() {
                    @Override
                    public void confirm() {
                        // The course list is started only from confirm().
                        Intent intent = new Intent(getContext(), YuWenJieXiCourseListActivity.class);
                        // Sends the entry's id rather than its position: position 6 carries id 7,
                        // because the ids skip 6, 8 and 10.
                        intent.putExtra("from", list.get(position).id);
                        startActivity(intent);
                    }
                });
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dianbo;
    }

}
