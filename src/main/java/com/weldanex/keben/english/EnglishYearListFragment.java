/*
 * Shows a fixed list of English textbook volumes, picked by the "from" argument, and opens
 * EnglishCourseListActivity for a volume once the user confirms a dialog. newInstance puts "from"
 * in the arguments bundle and initParmers reads it back. bindView finds the RecyclerView, and
 * onLazyLoad fills the list, sets an adapter over it and attaches a click handler. The list field
 * is both the adapter's data and the lookup the click callbacks use, so a clicked position indexes
 * straight into it.
 */
package com.weldanex.keben.english;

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

public class EnglishYearListFragment extends BaseFragment {

    /**
     * Picks the book set: 0 gives eight volumes with ids 4 to 11 sent with type 0, and any other
     * value gives ten volumes with ids 0 to 9 sent with type 1.
     */
    int from;
    /**
     * The adapter and the click callbacks share this list; onLazyLoad only appends to it, and
     * nothing in this class clears it.
     */
    List<DianBoBean> list = new ArrayList<>();

    RecyclerView rc_view;

    @Override
    protected void bindView(View view) {
        rc_view=view.findViewById(R.id.rc_view);
    }
    /**
     * The value travels in the arguments bundle rather than a field, so initParmers can read it
     * back from there.
     */
    public static EnglishYearListFragment  newInstance(int from) {
        Bundle args = new Bundle();
        args.putInt("from", from);
        EnglishYearListFragment fragment = new EnglishYearListFragment ();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParmers(Bundle arguments) {
        // Bundle.getInt returns 0 for a missing key, so arguments without "from" land in the
        // eight-volume branch.
        from = arguments.getInt("from");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dianbo;
    }


    @Override
    protected void onLazyLoad() {

        // Both branches build the same kind of adapter and click flow; only the entries and the
        // "type" extra differ.
        if(from==0){
            list.add(new DianBoBean(4, R.drawable.per_fengmian3_1,"PER英语三年级上册","6.53万"));
            list.add(new DianBoBean(5, R.drawable.per_fengmian3_2,"PER英语三年级下册","4.36万"));
            list.add(new DianBoBean(6, R.drawable.per_fengmian4_1,"PER英语四年级上册","5.88万"));
            list.add(new DianBoBean(7, R.drawable.per_fengmian4_2,"PER英语四年级下册","6.53万"));
            list.add(new DianBoBean(8, R.drawable.per_fengmian5_1,"PER英语五年级上册","5.36万"));
            list.add(new DianBoBean(9, R.drawable.per_fengmian5_2,"PER英语五年级下册","4.45万"));
            list.add(new DianBoBean(10, R.drawable.per_fengmian6_1,"PER英语六年级上册","3.53万"));
            list.add(new DianBoBean(11, R.drawable.per_fengmian6_2,"PER英语六年级下册","3.25万"));

            // Each row loads the item's drawable into iv_fengmian through GlideUtils and shows its
            // title; the bean's fourth value is not bound here.
            rc_view.setAdapter(new BaseQuickAdapter<DianBoBean, BaseViewHolder>(R.layout.item_dianbo,list) {
                @Override
                protected void convert(BaseViewHolder helper, DianBoBean item) {
                    GlideUtils.loadRadioImageView(getContext(),item.image,helper.getView(R.id.iv_fengmian));
                    helper.setText(R.id.tv_title, item.title);
                }
            });

            ((BaseQuickAdapter) rc_view.getAdapter()).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

                    // The prompt names the clicked volume, and only confirm() is handled, so
                    // nothing starts unless the user confirms.
                    UtilDialog.showWarningDialog(getActivity(), "取消", "确定", "你确定要学习" + list.get(position).title + "吗？", new OnDialogOnclikListener() {
                        @Override
                        public void confirm() {
                            Intent intent = new Intent(getContext(), EnglishCourseListActivity.class);
                            // The extra is the bean's id, not the position: position 0 in this
                            // branch sends id 4, and position 7 sends id 11.
                            intent.putExtra("from",list.get(position).id);
                            intent.putExtra("type",0);
                            startActivity(intent);

                        }
                    });



                }
            });


        }else{
            // Here ids start at 0, so a row's id equals its position.
            list.add(new DianBoBean(0, R.drawable.fengmian_xin_1_1,"新起点小学英语一年级上册","9.21万"));
            list.add(new DianBoBean(1, R.drawable.fengmian_xin_1_2,"新起点小学英语一年级下册","5.01万"));
            list.add(new DianBoBean(2, R.drawable.fengmian_xin_2_1,"新起点小学英语二年级上册","3.23万"));
            list.add(new DianBoBean(3, R.drawable.fengmian_xin_2_2,"新起点小学英语二年级下册","8.24万"));
            list.add(new DianBoBean(4, R.drawable.fengmian_xin_3_1,"新起点小学英语三年级上册","6.53万"));
            list.add(new DianBoBean(5, R.drawable.fengmian_xin_3_2,"新起点小学英语三年级下册","4.56万"));
            list.add(new DianBoBean(6, R.drawable.fengmian_xin_4_1,"新起点小学英语四年级上册","6.78万"));
            list.add(new DianBoBean(7, R.drawable.fengmian_xin_4_2,"新起点小学英语四年级下册","5.56万"));
            list.add(new DianBoBean(8, R.drawable.fengmian_xin_5_1,"新起点小学英语五年级上册","7.38万"));
            list.add(new DianBoBean(9, R.drawable.fengmian_xin_5_2,"新起点小学英语五年级下册","6.35万"));

            rc_view.setAdapter(new BaseQuickAdapter<DianBoBean,BaseViewHolder>(R.layout.item_dianbo,list) {
                protected void convert(BaseViewHolder helper, DianBoBean item) {
                    GlideUtils.loadRadioImageView(getContext(),item.image,helper.getView(R.id.iv_fengmian));
                    helper.setText(R.id.tv_title, item.title);
                }
            });

            ((BaseQuickAdapter) rc_view.getAdapter()).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

                    UtilDialog.showWarningDialog(getActivity(), "取消", "确定", "你确定要学习" + list.get(position).title + "吗？", new OnDialogOnclikListener() {
                        @Override
                        public void confirm() {

                            Intent intent = new Intent(getContext(), EnglishCourseListActivity.class);

                            // Position 3 sends id 3 with type 1, while the other branch sends type
                            // 0 for its ids.
                            intent.putExtra("from",list.get(position).id);
                            intent.putExtra("type",1);
                            startActivity(intent);
                        }
                    });

                }
            });


        }

    }
}
