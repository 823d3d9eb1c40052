/*
 * Writes to the Android log at error level under one fixed tag. exception logs the full stack
 * trace as text.
 */
package com.galtefen.basemoudle.util;

import android.util.Log;

public class LOG {
    private static final String TAG = "basemoudle";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void exception(Throwable e) {
        Log.e(TAG, Log.getStackTraceString(e));
    }
}
