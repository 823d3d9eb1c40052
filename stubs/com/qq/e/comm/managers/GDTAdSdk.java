// Stand-in for the GDT (Tencent ad network) SDK's init class: not served here; ad services are not rebuilt.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    // Test switch, never set by app code: when on, every load delivers a plain ad instead of "no ad".
    private static boolean testFill;

    public static void init(Context context, String appId) {
    }

    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    public static boolean isTestFill() {
        return testFill;
    }
}
