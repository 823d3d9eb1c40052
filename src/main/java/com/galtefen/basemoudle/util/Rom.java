/*
 * Each check except isFlyme reads one system property and counts the system as present when that
 * property is non-empty. isFlyme looks for FLYME, in any case, in Build.DISPLAY instead.
 */
package com.galtefen.basemoudle.util;

import android.os.Build;
import android.text.TextUtils;

/**
 * Tells the phone maker's system from the properties and Build fields it sets.
 */
public class Rom {

    public static boolean isEmui() {
        return has("ro.build.version.emui");
    }

    public static boolean isMiui() {
        return has("ro.miui.ui.version.name");
    }

    public static boolean isOppo() {
        return has("ro.build.version.opporom");
    }

    public static boolean isVivo() {
        return has("ro.vivo.os.version");
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toUpperCase().contains("FLYME");
    }

    private static boolean has(String name) {
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection. Any
            // failure there, or a null value, reads as false.
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, name);
            return !TextUtils.isEmpty((String) value);
        } catch (Exception e) {
            return false;
        }
    }
}
