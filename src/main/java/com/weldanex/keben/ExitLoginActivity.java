/*
 * Shows the signed-in user's nickname and ID and offers three actions: copy the ID, sign out, or
 * delete the account. Deleting passes two confirmation dialogs and then a POST to the server. Only
 * a successful reply replaces the stored user with an empty UserBean, posts code 10070 on RxBus
 * and finishes the screen. Signing out through exit does the same local reset without any server
 * call. The loadingDialog field is shared: the click handler shows it before the request, and
 * either network callback closes it on the main thread.
 */
package com.weldanex.keben;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.weldanex.keben.util.ClipboardUtil;
import com.galtefen.basemoudle.base.BaseActivity;
import com.galtefen.basemoudle.base.Common;
import com.galtefen.basemoudle.gdt.OnDialogOnclikListener;
import com.galtefen.basemoudle.gdt.UtilDialog;
import com.galtefen.basemoudle.loginVip.BaseNoReturnBean;
import com.galtefen.basemoudle.loginVip.OkhttpInfoUtil;
import com.galtefen.basemoudle.loginVip.UserBean;
import com.galtefen.basemoudle.rxbus.RxBus;
import com.galtefen.basemoudle.util.JsonUtil;
import com.galtefen.basemoudle.util.SPUtil;
import com.galtefen.basemoudle.util.Titlebar;
import com.galtefen.basemoudle.util.ToastUtil;
import com.galtefen.basemoudle.util.UserUtil;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ExitLoginActivity extends BaseActivity {
    TextView tv_nick_name;
    TextView tv_uid;
    TextView tv_zhuxiao;
    View back_btn;
    View copy_id;

    /**
     * Created in onCreate, before any handler can fire. It is shown once deletion is confirmed and
     * closed on both the failure and the response path, so it never stays up after the request
     * ends.
     */
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_login);
        loadingDialog = new LoadingDialog(this);
        Titlebar.initTitleBar(this);
        tv_nick_name = findViewById(R.id.tv_nick_name);
        tv_uid = findViewById(R.id.tv_uid);
        tv_zhuxiao = findViewById(R.id.tv_zhuxiao);
        back_btn = findViewById(R.id.back_btn);
        copy_id = findViewById(R.id.copy_id);
        // The stored user is read once here, so both labels show what was stored when the screen
        // opened and are not refreshed if that data changes while it stays open.
        tv_nick_name.setText("用户昵称：" + UserUtil.getUserBean().getNickName());
        tv_uid.setText("用户ID：" + UserUtil.getUserBean().getUId());

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        copy_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ID is read again at click time rather than taken from the label text.
                ClipboardUtil.copyText(ExitLoginActivity.this,UserUtil.getUserBean().getUId());
                ToastUtil.toast("用户ID已复制到剪切板");
            }
        });

        tv_zhuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm path of this first dialog continues, into a second, more
                // detailed warning; cancelling it ends the flow with nothing sent.
                UtilDialog.showWarningDialog(ExitLoginActivity.this, "取消", "确定", "你确定要注销账号吗？", new OnDialogOnclikListener() {
                    @Override
                    public void confirm() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ExitLoginActivity.this);
                        builder.setIcon(R.drawable.ic_warning);
                        builder.setTitle("警告");
                        builder.setMessage("1、注销后将直接删除您的所有信息\n" +"2、如已开通VIP将会终止正在享受的特权服务\n" + "3、账号注销后无法恢复");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                loadingDialog.setLoadingText("加载中...").show();
                                // getOkhttp only builds the request and enqueues it, so this
                                // thread ends quickly; the reply arrives later on OkHttp's
                                // callback thread, not here.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        getOkhttp();
                                    }
                                }.start();
                            }
                        });
                        // The negative button has an empty listener, so it only closes the dialog
                        // and leaves the account untouched.
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                });
            }
        });
    }

    /**
     * Posts the current user ID to the delete endpoint asynchronously. A network failure only
     * closes the loading dialog. A reply that does not parse, or whose isSuccess is false, shows a
     * failure toast and changes no stored data.
     */
    private void getOkhttp() {
        OkHttpClient client = OkhttpInfoUtil.getOkHttpClient();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uId", UserUtil.getUserId());
        hashMap.put("appId", "");
        Request request = OkhttpInfoUtil.postRequest(Common.SERVICE_HOST + "basic-api/btz.api.wechat.user.delete", hashMap);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back off the main thread, and the dialog is UI, so closing it must
                // be posted here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.close();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on the OkHttp thread. Only the UI work moves to the
                // main thread. A body that isn't the expected JSON counts as a failed request.
                String json = response.body().string();
                BaseNoReturnBean baseBean = JsonUtil.parseJsonToBean(json, BaseNoReturnBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.close();
                        if (baseBean != null && baseBean.isSuccess) {
                            Toast.makeText(ExitLoginActivity.this, "注销账号成功", Toast.LENGTH_SHORT).show();
                            // Overwrites USER_INFO_NEW with the JSON of a fresh UserBean. exit
                            // performs this same write, and HomeActivity writes this key when it
                            // stores user data from the server.
                            SPUtil.put("USER_INFO_NEW", JsonUtil.toJson(new UserBean()));
                            // Posts code 10070, the same code HomeActivity posts after it stores
                            // fresh user data under USER_INFO_NEW.
                            RxBus.getDefault().post(10070, "");
                            finish();
                        } else {
                            Toast.makeText(ExitLoginActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Sign-out is purely local: after one confirmation it clears the stored user and posts 10070,
     * exactly like a successful deletion, but sends nothing to the server.
     */
    public void exit(View view) {
        UtilDialog.showWarningDialog(ExitLoginActivity.this, "取消", "确定", "您确定要退出吗？", new OnDialogOnclikListener() {
            @Override
            public void confirm() {
                SPUtil.put("USER_INFO_NEW", JsonUtil.toJson(new UserBean()));
                RxBus.getDefault().post(10070, "");
                finish();
            }
        });
    }
}
