/*
 * Serves as the load callback for a GDT native express ad. It keeps the target container and the
 * result listener given at construction and uses them when the load finishes.
 */
package com.galtefen.basemoudle.gdt;

import android.view.ViewGroup;

import com.galtefen.basemoudle.adutil.manager.listener.OnADLoadListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Puts the first loaded native ad into the container and tells the listener how the load went.
 */
public class MyNativeExpressADListener implements NativeExpressAD.NativeExpressADListener {
    private ViewGroup container;
    private OnADLoadListener listener;

    public MyNativeExpressADListener(ViewGroup container, OnADLoadListener listener) {
        this.container = container;
        this.listener = listener;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        NativeExpressADView adView = list.get(0);
        // Clearing first leaves only the new ad in the container. render is requested after the
        // view is added, and onSuccess follows right after that request.
        container.removeAllViews();
        container.addView(adView);
        adView.render();
        listener.onSuccess();
    }

    @Override
    public void onNoAD(AdError error) {
        listener.onError(error.getErrorMsg());
    }
}
