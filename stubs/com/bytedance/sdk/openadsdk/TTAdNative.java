// Stand-in for the CSJ (Pangle, ByteDance ad network) SDK's ad loader: not served here; ad services are not rebuilt.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Every load answers on the main looper: a plain ad with test fill, otherwise "no ad".
 */
public class TTAdNative {
    private Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The slot and timeout are ignored. The answer depends only on TTAdSdk's test switch, while
     * the real SDK requests an ad for the slot's code id.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TTAdSdk.isTestFill()) {
                    listener.onSplashAdLoad(new TTSplashAd(adView()));
                } else {
                    listener.onError(20001, "没有广告");
                }
            }
        });
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TTAdSdk.isTestFill()) {
                    listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(adView())));
                } else {
                    listener.onError(20001, "没有广告");
                }
            }
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (TTAdSdk.isTestFill()) {
                    listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                } else {
                    listener.onError(20001, "没有广告");
                }
            }
        });
    }

    /**
     * A plain grey TextView, not an ad rendered by the SDK.
     */
    private View adView() {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }
}
