/*
 * Shows one textbook page image and overlays one tappable box per audio entry, playing that
 * entry's audio on tap. newInstance stores the base URL and the page bean as JSON in the
 * arguments, and initParmers parses them back. onLazyLoad copies the page's audio list and calls
 * initPage, which loads the image with Glide. When the bitmap is ready, it records the width,
 * builds the boxes in addBox and then wires them in initBoxClick. Playback goes through the player
 * returned by MediaPlayerUtil.getMediaPlayer().
 */
package com.weldanex.keben.yuwen.keben;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.weldanex.keben.R;
import com.weldanex.keben.bean.YunWenBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galtefen.basemoudle.base.BaseFragment;
import com.galtefen.basemoudle.util.JsonUtil;
import com.galtefen.basemoudle.util.MediaPlayerUtil;
import com.galtefen.basemoudle.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class YuWenFragment extends BaseFragment {
    ViewPager mViewPager;
    View loading_view;
    ImageView iv_img;
    RelativeLayout rl_box;
    YunWenBean.ListsBean.ImagesBean nowPageBean;
    List<YunWenBean.ListsBean.ImagesBean.AudiosBean> nowAudioList = new ArrayList<>();
    int originalWidth = 0;
    int nowAudioPosition = 0;
    List<View> boxViewList = new ArrayList<>();
    String baseUrl = "";

    @Override
    protected void bindView(View view) {
        iv_img = view.findViewById(R.id.iv_img);
        rl_box = view.findViewById(R.id.rl_box);
        loading_view = view.findViewById(R.id.loading_view);
    }

    public static YuWenFragment newInstance(String baseUrl, YunWenBean.ListsBean.ImagesBean nowPageBean) {
        String nowPageBeanJson = JsonUtil.toJson(nowPageBean);
        Bundle args = new Bundle();
        args.putString("baseUrl", baseUrl);
        args.putString("nowPageBeanJson", nowPageBeanJson);
        YuWenFragment fragment = new YuWenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParmers(Bundle parmer) {
        baseUrl = parmer.getString("baseUrl");
        String json = parmer.getString("nowPageBeanJson");
        // nowPageBean is null until this runs, which is why onPageVisible checks it.
        nowPageBean = JsonUtil.parseJsonToBean(json, YunWenBean.ListsBean.ImagesBean.class);
    }

    @Override
    protected void onLazyLoad() {
        UiUtil.visible(loading_view);
        mViewPager = getActivity().findViewById(R.id.mViewPager);
        nowAudioList.clear();
        // The audio list is copied in the order of getAudios, the same order addBox uses, so a
        // box's index is also its index here.
        nowAudioList.addAll(nowPageBean.getAudios());
        initPage();
    }

    public void stopPlay() {
        MediaPlayerUtil.getMediaPlayer().stopPlay();
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        // Pages without audio entries are not reloaded when they become visible; a reload rebuilds
        // all boxes and clears any selection.
        if (nowPageBean != null && nowAudioList.size() > 0) {
            initPage();
        }
    }


    private void initPage() {
        // loading_view is only non-null after bindView, so this skips loading before the view
        // exists.
        if (loading_view != null) {
            //切换图片
            Glide.with(this).asBitmap().load(baseUrl + nowPageBean.getImage_url()).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    UiUtil.gone(loading_view);
                    // addBox needs this width for its scale, so it must be set before addBox is
                    // called.
                    originalWidth = resource.getWidth();
                    iv_img.setImageBitmap(resource);
                    addBox();
                    initBoxClick();
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        }
    }

    private void initBoxClick() {
        for (int i = 0; i < boxViewList.size(); i++) {
            int position = i;
            boxViewList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeps exactly one box selected, which the selector background turns into a
                    // visible highlight.
                    for (int j = 0; j < boxViewList.size(); j++) {
                        if (position == j) {
                            boxViewList.get(j).setSelected(true);
                        } else {
                            boxViewList.get(j).setSelected(false);
                        }
                    }
                    nowAudioPosition = position;
                    // Stops any clip already playing before starting the tapped one.
                    stopPlay();
                    MediaPlayerUtil.getMediaPlayer().player(baseUrl + nowAudioList.get(position).getAudio(), new MediaPlayerUtil.OnPlayFinishListener() {
                        @Override
                        public void onFinish() {
                        }
                    });
                }
            });
        }
    }

    private void fudu(String audio) {
        // Each time playback finishes, the same clip is started again, so it repeats until the
        // player is stopped.
        MediaPlayerUtil.getMediaPlayer().player(baseUrl + audio, new MediaPlayerUtil.OnPlayFinishListener() {
            @Override
            public void onFinish() {
                fudu(audio);
            }
        });
    }

    private void addBox() {
        rl_box.removeAllViews();
        boxViewList.clear();
        for (YunWenBean.ListsBean.ImagesBean.AudiosBean audiosBean : nowPageBean.getAudios()) {
            // zuobiao holds "left,top,right,bottom" as integers in image pixels with no spaces;
            // fewer than four values or a non-number throws.
            String[] strings = audiosBean.getZuobiao().split(",");
            List<Integer> zuobiaoList = new ArrayList<>();
            for (int i = 0; i < strings.length; i++) {
                zuobiaoList.add(Integer.parseInt(strings[i]));
            }
            // Scale from image pixels to screen pixels, applied to both axes. A 1080-wide image on
            // a 720-wide screen gives 1.5, so box "150,300,450,600" becomes 200×200 at left 100,
            // top 200.
            double bi = originalWidth / (double) UiUtil.getScreenWidth();
            View view = new View(getContext());
            int width = zuobiaoList.get(2) - zuobiaoList.get(0);
            int height = zuobiaoList.get(3) - zuobiaoList.get(1);
            int left = zuobiaoList.get(0);
            int top = zuobiaoList.get(1);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (int) (width / bi), (int) (height / bi));
            layoutParams.leftMargin = (int) (left / bi);
            layoutParams.topMargin = (int) (top / bi);
            // The selector background is what makes setSelected in initBoxClick change the box's
            // look.
            view.setBackgroundResource(R.drawable.seletor_box_red_white);
            view.setLayoutParams(layoutParams);
            rl_box.addView(view);
            boxViewList.add(view);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yuwen_detail;
    }

}
