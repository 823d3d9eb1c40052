/*
 * Shows short toasts. The overloads without a context use the application instance from
 * BaseApplication.getInstance(), so they work where no Activity is at hand.
 */
package com.galtefen.basemoudle.util;

import android.content.Context;
import android.widget.Toast;

import com.galtefen.basemoudle.BaseApplication;

public class ToastUtil {

    public static void shortShow(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void shortShow(String text) {
        shortShow(BaseApplication.getInstance(), text);
    }

    public static void toast(String text) {
        shortShow(text);
    }
}
