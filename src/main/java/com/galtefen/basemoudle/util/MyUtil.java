package com.galtefen.basemoudle.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class MyUtil {

    /**
     * The versionCode of the installed app, 0 when the package info cannot be read.
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LOG.exception(e);
            return 0;
        }
    }
}
