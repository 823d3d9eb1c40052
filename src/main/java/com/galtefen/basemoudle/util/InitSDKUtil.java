package com.galtefen.basemoudle.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.galtefen.basemoudle.base.Common;
import com.galtefen.basemoudle.base.PositionId;
import com.qq.e.comm.managers.GDTAdSdk;
import com.umeng.commonsdk.UMConfigure;

public class InitSDKUtil {

    // Starts both ad networks and analytics; called once the user has agreed to the privacy terms.
    public static void initSDK(Activity activity) {
        GDTAdSdk.init(activity, PositionId.APPID);
        TTAdSdk.init(activity, new TTAdConfig.Builder().appId(PositionId.APPID_CSJ).build());
        UMConfigure.init(activity, Common.UMENG_APPID, "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
