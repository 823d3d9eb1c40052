/*
 * Shows a GDT native ad in the container by passing the container, the activity and the listener
 * on to UtilAd.showCustomAd.
 */
package com.galtefen.basemoudle.adutil.gdt;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.galtefen.basemoudle.adutil.manager.listener.OnADLoadListener;
import com.galtefen.basemoudle.gdt.UtilAd;

public class GDTNativeUtil {

    public static void showAD(FragmentActivity activity, ViewGroup container, OnADLoadListener listener) {
        UtilAd.showCustomAd(container, activity, listener);
    }
}
