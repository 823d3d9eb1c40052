/*
 * Hosts the app's three tabs in a bottom navigation bar and keeps the stored user in step with the
 * server. While the activity is alive it listens on RxBus for two codes. Code 10066 shows a
 * payment-success toast and re-fetches the user. Code 10067 passes its string to getLoginInfo as a
 * login code. Both fetches run through OkHttp callbacks, and a successful reply is written under
 * USER_INFO_NEW and announced with code 10070. The subscriptions live in a CompositeDisposable
 * that onDestroy disposes, and the shared loadingDialog must be created before any callback can
 * close it.
 */
package com.weldanex.keben;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.weldanex.keben.english.EnglishTabFragment;
import com.weldanex.keben.yuwen.YuWenTabFragment;
import com.galtefen.basemoudle.adutil.manager.ChaPingManager;
import com.galtefen.basemoudle.base.BaseActivity;
import com.galtefen.basemoudle.base.Common;
import com.galtefen.basemoudle.base.BaseSplashActivity;
import com.galtefen.basemoudle.gdt.OnDialogOnclikListener;
import com.galtefen.basemoudle.gdt.UtilDialog;
import com.galtefen.basemoudle.loginVip.LoginInfoBean;
import com.galtefen.basemoudle.loginVip.OkhttpInfoUtil;
import com.galtefen.basemoudle.navigation.EasyNavigationBar;
import com.galtefen.basemoudle.privacy.PrivacyDialog;
import com.galtefen.basemoudle.rxbus.RxBus;
import com.galtefen.basemoudle.util.JsonUtil;
import com.galtefen.basemoudle.util.LOG;
import com.galtefen.basemoudle.util.SPUtil;
import com.galtefen.basemoudle.util.Titlebar;
import com.galtefen.basemoudle.util.ToastUtil;
import com.galtefen.basemoudle.util.UserUtil;
import com.google.gson.Gson;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HomeActivity extends BaseActivity {
    EasyNavigationBar navigationBar;
    /**
     * tabText, selectIcon, normalIcon and fragments are parallel by tab position. The fragments
     * added in onCreate must follow the same order: index 0 is YuWen, 1 is English, 2 is Mine.
     */
    private String[] tabText = {"语文", "英语", "我的"};
    //选中时icon
    private int[] selectIcon = {R.drawable.icon_main_music, R.drawable.icon_main, R.drawable.icon_main_mine};
    //未选中icon
    private int[] normalIcon = {R.drawable.icon_main_music_no, R.drawable.icon_main_unselect_no, R.drawable.icon_main_mine_no};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds both RxBus subscriptions so onDestroy can end them together with a single dispose.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Titlebar.initTitleBar(this);
        navigationBar = findViewById(R.id.navigationBar);
        // Assigned before the subscriptions and getNewUserInfo below, since every network callback
        // closes this dialog and would throw on null.
        loadingDialog = new LoadingDialog(this);

        fragments.add(new YuWenTabFragment());
        fragments.add(new EnglishTabFragment());
        fragments.add(new MineFragment());
        navigationBar.titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .canScroll(true)
                .build();
        if ((boolean) SPUtil.get("notice", true)) {
        }
        // observeOn(mainThread) makes the toast, and the thread start inside getNewUserInfo, run
        // on the main thread whichever thread posted the event.
        subscriptions.add(RxBus.getDefault().toObservable(10066, String.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        ToastUtil.shortShow(HomeActivity.this, "支付成功");
                        getNewUserInfo();
                    }
                }));

        // The posted string is treated as the login code; the loading dialog shown here is closed
        // by getLoginInfo's callbacks.
        subscriptions.add(RxBus.getDefault().toObservable(10067, String.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        loadingDialog.setLoadingText("加载中...").show();
                        getLoginInfo(s);
                    }
                }));

        // The reminder appears only for a logged-in user whose VIP is close to expiry. Its day
        // count comes from differentDaysByMillisecond, and confirming opens OpenVipActivity.
        if (UserUtil.isLogin() && UserUtil.isVIPSoonBecomeDue()) {
            UtilDialog.showWarningDialog(HomeActivity.this, "我再想想", "前往续费", "您的VIP会员还有" + UserUtil.getUserBean().differentDaysByMillisecond() + "天就要到期了", new OnDialogOnclikListener() {
                @Override
                public void confirm() {
                    startActivity(new Intent(HomeActivity.this, OpenVipActivity.class));
                }
            });
        }
        // Refreshes the stored user on each creation, but only when logged in, because the request
        // is keyed by the stored user ID.
        if (UserUtil.isLogin()) {
            getNewUserInfo();
        }
        ChaPingManager.showAD(this);
    }

    LoadingDialog loadingDialog;

    /**
     * POSTs the stored user ID and, on a successful parsed reply, stores getData() as JSON under
     * USER_INFO_NEW and posts 10070. A failure or unsuccessful reply leaves the stored user
     * unchanged and only closes the dialog.
     */
    public void getNewUserInfo() {

        // enqueue is already asynchronous, so this thread only builds the request and queues it;
        // the results come on OkHttp's callback thread.
        new Thread() {
            @Override
            public void run() {
                OkHttpClient client = OkhttpInfoUtil.getOkHttpClient();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("uId", UserUtil.getUserId());
                hashMap.put("appId", "");
                Request request = OkhttpInfoUtil.postRequest(Common.SERVICE_HOST + "basic-api/aaabtz.api.app.user.get", hashMap);
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.close();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        LoginInfoBean loginInfoBean = JsonUtil.parseJsonToBean(json, LoginInfoBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.close();
                                // A null result from parseJsonToBean is treated like isSuccess
                                // being false: nothing is stored and nothing is posted.
                                if (loginInfoBean != null && loginInfoBean.getIsSuccess()) {
                                    SPUtil.put("USER_INFO_NEW", JsonUtil.toJson(loginInfoBean.getData()));
                                    RxBus.getDefault().post(10070, "");
                                }
                            }
                        });
                    }
                });
            }
        }.start();

    }

    /*通过微信Code获取用户信息*/
    public void getLoginInfo(String code) {
        // Sends the code as a query parameter on a GET. On success it follows the same
        // store-then-post-10070 path as getNewUserInfo, so listeners cannot tell which path
        // refreshed the user.
        new Thread() {
            @Override
            public void run() {
                Request request = OkhttpInfoUtil.getRequest(Common.SERVICE_HOST + "basic-api/aaabtz.api.wechat.login?appId=&code=" + code);
                OkHttpClient client = OkhttpInfoUtil.getOkHttpClient();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.close();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The reply is read and parsed here, off the main thread. Any exception
                        // from that is logged and swallowed, which leaves the stored user unchanged.
                        LoginInfoBean parsed = null;
                        try {
                            String json = response.body().string();
                            Gson gson = new Gson();
                            parsed = gson.fromJson(json, LoginInfoBean.class);
                        } catch (Exception e) {
                            LOG.exception(e);
                        }
                        // parsed is reassigned inside the try, so the Runnable cannot capture it;
                        // this single-assignment copy can be captured.
                        LoginInfoBean bean = parsed;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.close();
                                if (bean != null && bean.getIsSuccess()) {
                                    SPUtil.put("USER_INFO_NEW", JsonUtil.toJson(bean.getData()));
                                    RxBus.getDefault().post(10070, "");
                                }
                            }
                        });

                    }
                });
            }
        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While isApplyQuanXian is false, the privacy dialog is requested again on every resume.
        // Its load callback is empty, so nothing here reacts to the result.
        if (!BaseSplashActivity.isApplyQuanXian) {
            PrivacyDialog.getADWeight(this, 0, new PrivacyDialog.OnLoadSplashADListener() {
                @Override
                public void load(int type) {

                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops both handlers once the activity is gone, so no late event can show a
        // toast or use this instance's dialog.
        subscriptions.dispose();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never finishes the activity directly; leaving
        // goes through the exit-app dialog.
        UtilDialog.showExitAppDialog(this);
    }
}
