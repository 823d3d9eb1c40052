// Stand-in for the GDT (Tencent ad network) SDK's init class: not served here; ad services are not rebuilt.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.function.Consumer;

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

    // Every load answers on the main looper, as the SDK does: the ad with test fill, otherwise "no ad".
    public static void answer(Runnable ad, Consumer<AdError> noAd) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (testFill) {
                    ad.run();
                } else {
                    noAd.accept(new AdError(5004, "没有匹配的广告"));
                }
            }
        });
    }
}
