/*
 * Shows the user's VIP state once at creation. For a signed-in user it posts an order request
 * carrying their uId, then turns a successful reply into a WeChat PayReq. The OkHttp callbacks run
 * off the UI thread and hop back with runOnUiThread. There they close the loading dialog and then
 * either send the pay request or toast a message.
 */
package com.weldanex.keben;

import android.os.Bundle;
import android.widget.TextView;

import com.galtefen.basemoudle.base.BaseActivity;
import com.galtefen.basemoudle.base.Common;
import com.galtefen.basemoudle.base.PayConfig;
import com.galtefen.basemoudle.base.SPContanstans;
import com.galtefen.basemoudle.loginVip.OkhttpInfoUtil;
import com.galtefen.basemoudle.util.JsonUtil;
import com.galtefen.basemoudle.util.SPUtil;
import com.galtefen.basemoudle.util.Titlebar;
import com.galtefen.basemoudle.util.ToastUtil;
import com.galtefen.basemoudle.util.UserUtil;
import com.galtefen.basemoudle.wxlogin.LoginTools;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Shows the VIP state and asks the account service for a WeChat pay order, which goes to WeChat;
 * WeChat's answer comes back to WXPayEntryActivity.
 */
public class OpenVipActivity extends BaseActivity {
    /**
     * Created in onCreate and shown before each order request; both callbacks close it.
     */
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_vip);
        Titlebar.initTitleBar(this);
        loadingDialog = new LoadingDialog(this);
        TextView tv_vip_state = findViewById(R.id.tv_vip_state);
        // Checked in order: signed out, active VIP, then lapsed or never VIP. The text is not
        // refreshed while the screen stays open.
        if (!UserUtil.isLogin()) {
            tv_vip_state.setText("未登录");
        } else if (UserUtil.isVIP()) {
            tv_vip_state.setText("VIP会员，到期时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(UserUtil.getUserBean().getVipEndTime())));
        } else {
            tv_vip_state.setText("您还不是VIP会员");
        }
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        findViewById(R.id.btn_open_vip).setOnClickListener(v -> {
            if (UserUtil.isLogin()) {
                // Shown before the request is enqueued; both callbacks below close it on the UI
                // thread.
                loadingDialog.setLoadingText("加载中...").show();
                createOrder();
            } else {
                ToastUtil.shortShow(this, "请先登录后再开通VIP");
            }
        });
    }

    private void createOrder() {
        // The form body holds the user's id and an empty appId field.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uId", UserUtil.getUserId());
        hashMap.put("appId", "");
        // enqueue runs the call on OkHttp's worker threads, so both callbacks switch to the UI
        // thread before touching the dialog or showing toasts.
        OkhttpInfoUtil.getOkHttpClient().newCall(OkhttpInfoUtil.postRequest(Common.SERVICE_HOST + "basic-api/aaabtz.api.wechat.pay.create", hashMap)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    loadingDialog.close();
                    ToastUtil.shortShow(OpenVipActivity.this, "请求失败");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed here on the worker thread; only the parsed bean goes
                // into runOnUiThread.
                PayOrderBean bean = JsonUtil.parseJsonToBean(response.body().string(), PayOrderBean.class);
                runOnUiThread(() -> {
                    loadingDialog.close();
                    // A pay request needs all three: a parsed bean, isSuccess true and a data
                    // block. Any other case falls through to the toast.
                    if (bean != null && bean.isSuccess && bean.data != null) {
                        SPUtil.put(SPContanstans.ORDER_CODE, bean.data.orderCode);
                        // Every PayReq field except appId is copied as the service sent it. appId
                        // comes from PayConfig, the same id that LoginTools registers.
                        PayReq req = new PayReq();
                        req.appId = PayConfig.WX_APPID;
                        req.partnerId = bean.data.partnerId;
                        req.prepayId = bean.data.prepayId;
                        req.packageValue = bean.data.packageValue;
                        req.nonceStr = bean.data.nonceStr;
                        req.timeStamp = bean.data.timeStamp;
                        req.sign = bean.data.sign;
                        // If WeChat is missing, send shows its own toast and the false result is
                        // dropped.
                        LoginTools.send(OpenVipActivity.this, req);
                    } else {
                        // The service's message is preferred; with no bean or no message the
                        // fallback text is shown.
                        ToastUtil.shortShow(OpenVipActivity.this, bean != null && bean.message != null ? bean.message : "支付暂不可用");
                    }
                });
            }
        });
    }

    /**
     * The pay order as the account service sends it.
     */
    static class PayOrderBean {
        /**
         * data is only read when isSuccess is true and data itself is non-null, as checked in
         * onResponse.
         */
        boolean isSuccess;
        String message;
        Data data;

        static class Data {
            String orderCode, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign;
        }
    }
}
