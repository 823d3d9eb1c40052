/*
 * Small view and resource helpers. Colour and screen width are read from the application's
 * resources, not from a caller's context.
 */
package com.galtefen.basemoudle.util;

import android.view.View;

import com.galtefen.basemoudle.BaseApplication;

public class UiUtil {

    public static void setVisible(View view, boolean visible) {
        // A hidden view is set to GONE, so it also gives up its layout space; no INVISIBLE option
        // is offered.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void visible(View view) {
        setVisible(view, true);
    }

    public static void gone(View view) {
        setVisible(view, false);
    }

    public static int getColor(int res) {
        return BaseApplication.getInstance().getResources().getColor(res);
    }

    public static int getScreenWidth() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }
}
