/*
 * Receives the result of a WeChat login request. The entry intent goes to LoginTools.handleIntent
 * with this activity as the IWXAPIEventHandler whose onResp gets the response. A successful auth
 * response posts its code on the RxBus under key 10067 for subscribers elsewhere, a cancel or any
 * other error shows a toast, and every path finishes the activity.
 */
package com.weldanex.keben.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.galtefen.basemoudle.rxbus.RxBus;
import com.galtefen.basemoudle.wxlogin.LoginTools;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

//增加对微信登录的支持
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginTools.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because the next line reads getIntent(); without it the old launch
        // intent would be handled again, and a false result from handleIntent closes the activity.
        setIntent(intent);
        if (!LoginTools.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // Every branch ends with finish().
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                Toast.makeText(WXEntryActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                // The cast holds because the type check above limits this branch to auth
                // responses.
                String code = ((SendAuth.Resp) resp).code;
                /**
                 * code：微信登录返回的code
                 * */
                RxBus.getDefault().post(10067, code);
                finish();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Toast.makeText(WXEntryActivity.this, "您已取消登录!", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(WXEntryActivity.this, "参数错误", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Requests sent to the app are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }
}
