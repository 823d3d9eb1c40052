// Stand-in for the Umeng analytics SDK's page tracker: not served here; analytics are not rebuilt.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
