/*
 * Displays one textbook page image with a tappable box over each audio region, and plays that
 * region's audio while showing its Chinese text. newInstance stores the base URL and the page,
 * serialized to JSON, in the arguments, and initParmers parses them back. onLazyLoad and
 * onPageVisible call initPage, which loads the image with Glide. Once the bitmap arrives, initPage
 * records its width, builds boxes scaled to the screen width and wires their clicks. Audio goes
 * through the shared MediaPlayerUtil player, so starting or stopping it here affects whatever any
 * page is playing.
 */
package com.weldanex.keben.english;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class EnglishFragment extends BaseFragment {
    ImageView iv_img;
    YunWenBean.ListsBean.ImagesBean nowPageBean;
    /**
     * Copy of the page's audios in the same order as boxViewList, so a box index picks its audio.
     */
    List<YunWenBean.ListsBean.ImagesBean.AudiosBean> nowAudioList = new ArrayList<>();
    /**
     * Pixel width of the loaded bitmap; addBox divides by it, so it must be set before addBox
     * runs.
     */
    int originalWidth = 0;
    RelativeLayout rl_box;
    int nowAudioPosition = 0;
    View loading_view;
    /**
     * Box views, in the order of nowPageBean.getAudios().
     */
    List<View> boxViewList = new ArrayList<>();
    String baseUrl = "";
    ViewPager mViewPager;
    TextView tv_translate;

    @Override
    protected void bindView(View rootView) {
        iv_img = rootView.findViewById(R.id.iv_img);
        rl_box = rootView.findViewById(R.id.rl_box);
        loading_view = rootView.findViewById(R.id.loading_view);
        tv_translate = rootView.findViewById(R.id.tv_translate);
    }

    public static EnglishFragment newInstance(String baseUrl, YunWenBean.ListsBean.ImagesBean nowPageBean) {
        // The page bean travels as JSON in the arguments so initParmers can rebuild it when the
        // fragment is recreated.
        String nowPageBeanJson = JsonUtil.toJson(nowPageBean);
        Bundle bundle = new Bundle();
        bundle.putString("baseUrl", baseUrl);
        bundle.putString("nowPageBeanJson", nowPageBeanJson);
        EnglishFragment fragment = new EnglishFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initParmers(Bundle arguments) {
        baseUrl = arguments.getString("baseUrl");
        String nowPageBeanJson = arguments.getString("nowPageBeanJson");
        nowPageBean = JsonUtil.parseJsonToBean(nowPageBeanJson, YunWenBean.ListsBean.ImagesBean.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yingyu_detail;
    }


    @Override
    protected void onLazyLoad() {
        // The loading view stays visible until Glide delivers the bitmap.
        UiUtil.visible(loading_view);
        mViewPager = getActivity().findViewById(R.id.mViewPager);
        // Cleared first so a repeated lazy load does not double the list.
        nowAudioList.clear();
        nowAudioList.addAll(nowPageBean.getAudios());
        initPage();
    }

    public void stopPlay() {
        MediaPlayerUtil.getMediaPlayer().stopPlay();
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        // Redraws only once the page data exists and the page has audio; a page without audio is
        // drawn only by onLazyLoad.
        if (nowPageBean != null) {
            if (nowAudioList.size() > 0) {
                initPage();
            }
        }
    }

    /**
     * 当每一页初次初始化的时候，先获取图片的真实宽度，然后根据屏幕宽度计算出缩放比例，并按照这个比例去缩放坐标，
     * 让相应的方块View对上，这样才能保证不管是什么样的屏幕尺寸都能对得上字块
     */
    private void initPage() {
        // A null loading_view means bindView has not run yet, so nothing is loaded.
        if (loading_view != null) {
            Glide.with(this)
                    .asBitmap()
                    .load(baseUrl + nowPageBean.getImage_url())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            UiUtil.gone(loading_view);
                            originalWidth = resource.getWidth();
                            iv_img.setImageBitmap(resource);
                            // addBox must come first, because initBoxClick wires the views that
                            // addBox puts in boxViewList.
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
            int index = i;
            boxViewList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks only the tapped box as selected, which the selector background shows.
                    for (int j = 0; j < boxViewList.size(); j++) {
                        boxViewList.get(j).setSelected(index == j);
                    }
                    nowAudioPosition = index;
                    // Stops current audio before starting the new clip so only one plays.
                    stopPlay();
                    tv_translate.setText(nowAudioList.get(index).getChinese());
                    // The translation is hidden when its text is empty or null.
                    UiUtil.setVisible(tv_translate, !TextUtils.isEmpty(nowAudioList.get(index).getChinese()));
                    MediaPlayerUtil.getMediaPlayer().player(baseUrl + nowAudioList.get(index).getAudio(), new MediaPlayerUtil.OnPlayFinishListener() {
                        @Override
                        public void onFinish() {

                        }
                    });
                }
            });
        }
    }

    /**
     * Plays the clip and starts it again on each finish, so it repeats until the shared player is
     * stopped.
     */
    private void fudu(String audio) {
        MediaPlayerUtil.getMediaPlayer().player(baseUrl + audio, new MediaPlayerUtil.OnPlayFinishListener() {
            @Override
            public void onFinish() {
                fudu(audio);

            }
        });
    }

    private void addBox() {
        // Clearing first keeps a reload from stacking duplicate boxes.
        rl_box.removeAllViews();
        boxViewList.clear();
        for (YunWenBean.ListsBean.ImagesBean.AudiosBean a : nowPageBean.getAudios()) {
            // zuobiao holds four comma-separated integers, left, top, right, bottom, in image
            // pixels; a non-number makes parseInt throw.
            String[] zuobiaobox = a.getZuobiao().split(",");
            List<Integer> zuobiaoInt = new ArrayList<>();
            for (int j = 0; j < zuobiaobox.length; j++) {
                zuobiaoInt.add(Integer.parseInt(zuobiaobox[j]));
            }
            // Image pixels per screen pixel: a 1500 px image on a 1080 px screen gives about
            // 1.389.
            double rate = (double) originalWidth / UiUtil.getScreenWidth();
            View boxView = new View(getContext());
            int width = zuobiaoInt.get(2) - zuobiaoInt.get(0);
            int height = zuobiaoInt.get(3) - zuobiaoInt.get(1);
            int marginLeft = zuobiaoInt.get(0);
            int marginTop = zuobiaoInt.get(1);
            // Box (100,200)-(400,260) at rate 1.389 becomes 216 by 43 px with margins 72 and 144;
            // each value is truncated by the int cast.
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams((int) (width / rate), (int) (height / rate));
            rl.leftMargin = (int) (marginLeft / rate);
            rl.topMargin = (int) (marginTop / rate);
            boxView.setBackgroundResource(R.drawable.seletor_box_red_white);
            boxView.setLayoutParams(rl);
            rl_box.addView(boxView);
            boxViewList.add(boxView);
        }
    }

}
