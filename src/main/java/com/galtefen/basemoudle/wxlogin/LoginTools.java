/*
 * Creates a WeChat API handle for the configured app id and uses it to send sign-in and pay
 * requests and to route WeChat's reply intents to a handler. Sending checks that WeChat is
 * installed first and shows a toast instead when it is not.
 */
package com.galtefen.basemoudle.wxlogin;

import android.content.Context;
import android.content.Intent;

import com.galtefen.basemoudle.BaseApplication;
import com.galtefen.basemoudle.base.PayConfig;
import com.galtefen.basemoudle.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The one place that talks to the WeChat SDK.
 */
public class LoginTools {

    public static IWXAPI getApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, PayConfig.WX_APPID, false);
        // Each call creates and registers a new handle; none is kept between calls.
        api.registerApp(PayConfig.WX_APPID);
        return api;
    }

    /**
     * Sends the request to WeChat, or says that WeChat is not installed. WeChat answers through
     * WXEntryActivity (sign-in) or WXPayEntryActivity (pay).
     */
    public static boolean send(Context context, BaseReq req) {
        IWXAPI api = getApi(context);
        if (!api.isWXAppInstalled()) {
            ToastUtil.shortShow(context, "您还未安装微信");
            // Callers get false both here and when sendReq fails. login ignores the result.
            return false;
        }
        return api.sendReq(req);
    }

    public static void login(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        // The state string is sent with the request and comes back in WeChat's reply.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        send(context, req);
    }

    public static boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        // Uses the application context, so any entry activity can pass in its launching intent.
        // Returns whether the SDK handled the intent.
        return getApi(BaseApplication.getInstance()).handleIntent(intent, handler);
    }
}
