/*
 * Shows twelve fixed textbook volumes in a RecyclerView. Tapping one asks for confirmation in a
 * dialog, and confirming opens YuWenCourseListActivity with that volume's id as "from". The ids
 * 0–11 are the keys that YuWenCourseListActivity and YuWenActivity switch on to choose a data
 * file, so their order here must match those switches.
 */
package com.weldanex.keben.yuwen.keben;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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

public class YuWenYearListFragment extends BaseFragment {
    RecyclerView rc_view;
    List<DianBoBean> list = new ArrayList<>();

    @Override
    protected void bindView(View view) {
        rc_view = view.findViewById(R.id.rc_view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dianbo;
    }

    @Override
    protected void onLazyLoad() {
        // Entries are appended without clearing the list, and each id equals its list position.
        list.add(new DianBoBean(0, R.drawable.fengmian1_1, "部编版语文一年级上册", "9.21万"));
        list.add(new DianBoBean(1, R.drawable.fengmian1_2, "部编版语文一年级下册", "5.01万"));
        list.add(new DianBoBean(2, R.drawable.fengmian2_1, "部编版语文二年级上册", "5.23万"));
        list.add(new DianBoBean(3, R.drawable.fengmian2_2, "部编版语文二年级下册", "6.21万"));
        list.add(new DianBoBean(4, R.drawable.fengmian3_1, "部编版语文三年级上册", "6.53万"));
        list.add(new DianBoBean(5, R.drawable.fengmian3_2, "部编版语文三年级下册", "4.36万"));
        list.add(new DianBoBean(6, R.drawable.fengmian4_1, "部编版语文四年级上册", "5.88万"));
        list.add(new DianBoBean(7, R.drawable.fengmian4_2, "部编版语文四年级下册", "6.53万"));
        list.add(new DianBoBean(8, R.drawable.fengmian5_1, "部编版语文五年级上册", "5.36万"));
        list.add(new DianBoBean(9, R.drawable.fengmian5_2, "部编版语文五年级下册", "4.45万"));
        list.add(new DianBoBean(10, R.drawable.fengmian6_1, "部编版语文六年级上册", "3.53万"));
        list.add(new DianBoBean(11, R.drawable.fengmian6_2, "部编版语文六年级下册", "3.25万"));
        BaseQuickAdapter adapter = new BaseQuickAdapter<DianBoBean, BaseViewHolder>(R.layout.item_dianbo, list) {
            @Override
            protected void convert(BaseViewHolder helper, DianBoBean item) {
                ImageView iv_fengmian = helper.getView(R.id.iv_fengmian);
                // item.image is a drawable resource id, not a URL, loaded through GlideUtils.
                GlideUtils.loadRadioImageView(getContext(), item.image, iv_fengmian);
                helper.setText(R.id.tv_title, item.title);
            }
        };
        rc_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is captured here, and the same entry's title and id are used for the
                // prompt and the launch.
                UtilDialog.showWarningDialog(getActivity(), "取消", "确定", "你确定要学习"+list.get(position).title+"吗？", new OnDialogOnclikListener() {
                    @Override
                    public void confirm() {
                        Intent intent = new Intent(getContext(), YuWenCourseListActivity.class);
                        // The volume id becomes the "from" extra that YuWenCourseListActivity uses
                        // to pick its JSON file.
                        intent.putExtra("from", list.get(position).id);
                        intent.putExtra("type", 0);
                        startActivity(intent);

                    }
                });
            }
        });
    }

    @Override
    public void initParmers(Bundle parmer) {

    }
}
