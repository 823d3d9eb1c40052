package com.galtefen.basemoudle.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class Titlebar {

    /**
     * A white status bar with dark icons, so the screen's top stays readable.
     */
    public static void initTitleBar(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
