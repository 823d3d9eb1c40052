/*
 * Displays one analysis page image inside YuWenJieXiActivity's pager. newInstance stores the base
 * URL and the page bean, serialized to JSON, in the arguments, and initParmers parses them back.
 * On lazy load the fragment shows a loading view, copies the page's audio list and asks Glide for
 * the image as a bitmap, hiding the loading view when the bitmap arrives.
 */
package com.weldanex.keben.yuwen.jiexi;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.weldanex.keben.R;
import com.weldanex.keben.bean.YunWenBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galtefen.basemoudle.base.BaseFragment;
import com.galtefen.basemoudle.util.JsonUtil;
import com.galtefen.basemoudle.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class YuWenJieXiFragment extends BaseFragment {
    ImageView iv_img;

    YunWenBean.ListsBean.ImagesBean nowPageBean;
    List<YunWenBean.ListsBean.ImagesBean.AudiosBean> nowAudioList = new ArrayList<>(); //当前页音频数据
    int originalWidth = 0;
    RelativeLayout rl_box;
    ViewPager mViewPager;
    String baseUrl = "";
    View loading_view;

    @Override
    protected void bindView(View view) {
        iv_img = view.findViewById(R.id.iv_img);
        rl_box = view.findViewById(R.id.rl_box);
        loading_view = view.findViewById(R.id.loading_view);
    }

    /**
     * The bean is stored as a JSON string, so the arguments hold only strings and the page can be
     * rebuilt from them.
     */
    public static YuWenJieXiFragment newInstance(String baseUrl, YunWenBean.ListsBean.ImagesBean nowPageBean) {
        String nowPageBeanJson = JsonUtil.toJson(nowPageBean);
        Bundle bundle = new Bundle();
        bundle.putString("baseUrl", baseUrl);
        bundle.putString("nowPageBeanJson", nowPageBeanJson);
        YuWenJieXiFragment fragment = new YuWenJieXiFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initParmers(Bundle bundle) {
        // Reads the two keys written by newInstance; the key names must match.
        this.baseUrl = bundle.getString("baseUrl");
        this.nowPageBean = JsonUtil.parseJsonToBean(bundle.getString("nowPageBeanJson"), YunWenBean.ListsBean.ImagesBean.class);
    }


    @Override
    protected void onLazyLoad() {
        UiUtil.visible(loading_view);
        // Looks up the hosting activity's pager by id, so it is found only when the host layout
        // has R.id.mViewPager.
        mViewPager = getActivity().findViewById(R.id.mViewPager);
        nowAudioList.clear();
        // The page's audios are copied into a list owned by this fragment; clearing it first keeps
        // a repeat load from doubling the list.
        nowAudioList.addAll(nowPageBean.getAudios());
        initPage();
    }


    private void initPage() {

        // The URL is baseUrl plus the page's image_url. A custom bitmap target lets the bitmap
        // width be read before the image is shown.
        Glide.with(this).asBitmap().load(baseUrl + nowPageBean.getImage_url()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                                        @Nullable Transition<? super Bitmap> transition) {
                // Only a successful load hides the loading view, so it stays visible if the image
                // never arrives.
                UiUtil.gone(loading_view);
                originalWidth = resource.getWidth();
                iv_img.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yuwen_detail;
    }
}
