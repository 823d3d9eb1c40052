/*
 * Gates app startup behind a one-time privacy consent dialog, then fetches remote startup
 * configuration before handing control back to the caller. check reads the stored consent flag: if
 * it is set, the config request starts at once, otherwise showPrivacy builds a non-cancelable
 * dialog whose two linked phrases open the terms and policy screens. Accepting stores consent,
 * initializes SDKs and starts the same request, while refusing stores false and finishes the
 * activity. getADWeight posts the request asynchronously and writes the returned values into
 * SPUtil and BaseSplashActivity.isApplyQuanXian, falling back to fixed values in doLoadWeightError
 * on any failure. Either path ends by calling the listener on the UI thread.
 */
package com.galtefen.basemoudle.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galtefen.basemoudle.R;
import com.galtefen.basemoudle.adutil.manager.bean.ConfigBean;
import com.galtefen.basemoudle.adutil.manager.bean.OutBean;
import com.galtefen.basemoudle.adutil.manager.bean.ZhongBean;
import com.galtefen.basemoudle.base.BaseSplashActivity;
import com.galtefen.basemoudle.base.Common;
import com.galtefen.basemoudle.util.InitSDKUtil;
import com.galtefen.basemoudle.util.LOG;
import com.galtefen.basemoudle.util.MyUtil;
import com.galtefen.basemoudle.util.Rom;
import com.galtefen.basemoudle.util.SPUtil;
import com.galtefen.basemoudle.util.ToastUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PrivacyDialog extends Dialog {

    /**
     * SPUtil key for the consent flag: true after the user taps enter, false after exit.
     */
    public static String SP_PRIVACY = "sp_privacy";
    private static String SP_VERSION_CODE = "sp_version_code";
    /**
     * Caches the consent flag as last read by check.
     */
    private static boolean isCheckPrivacy;

    /**
     * Back press and outside touches are disabled, so only the exit and enter buttons can end the
     * dialog.
     */
    public PrivacyDialog(Context context) {
        super(context, R.style.PrivacyThemeDialog);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Entry point. With stored consent, the dialog is skipped and the config request runs with
     * from = 0. Otherwise the dialog is shown, and acceptance later runs the request with from =
     * 1.
     */
    public static void check(Activity activity, OnLoadSplashADListener loadSplashADListener) {
        isCheckPrivacy = (boolean) SPUtil.get(SP_PRIVACY, false);
        if (isCheckPrivacy) {
            getADWeight(activity, 0, loadSplashADListener);
            return;
        }
        showPrivacy(activity, loadSplashADListener);

    }


    /**
     * Builds, sizes and wires the consent dialog. The activity is captured by the click handlers
     * and used for navigation, finishing and the follow-up request.
     */
    private static void showPrivacy(Activity activity, OnLoadSplashADListener loadSplashADListener) {
        PrivacyDialog mDialog = new PrivacyDialog(activity);
        TextView tvPrivacyTips = mDialog.findViewById(R.id.tv_privacy_tips);
        TextView tvExit = mDialog.findViewById(R.id.btn_exit);
        TextView tvEnter = mDialog.findViewById(R.id.btn_enter);
        mDialog.show();
        StringBuilder builder = new StringBuilder();
        builder.append("欢迎您使用" + activity.getResources().getString(R.string.app_name) + "APP,");
        builder.append("根据《个人信息安全规范》要求,尊重并保护用户个人隐私安全，请您在使用前仔细阅读《用户协议》和《隐私政策》条款,同意后开启我们的服务。");
        String privacyKey1 = activity.getResources().getString(R.string.privacy_tips_key1);
        String privacyKey2 = activity.getResources().getString(R.string.privacy_tips_key2);

        // Both key strings must occur in the built text. indexOf returns -1 otherwise, and setSpan
        // would then get a negative start.
        int index1 = builder.indexOf(privacyKey1);
        int index2 = builder.indexOf(privacyKey2);
        SpannableString spannableString = new SpannableString(builder);
        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.colorBlue)), index1, index1 + privacyKey1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.colorBlue)), index2, index2 + privacyKey2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The true argument makes 18 a dip size, so the linked phrases scale with screen density.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), index1, index1 + privacyKey1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), index2, index2 + privacyKey2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


        // The first phrase opens TermsActivity. Overriding updateDrawState removes the default
        // underline while the blue color span stays.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, TermsActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, index1, index1 + privacyKey1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The second phrase opens PrivacyPolicyActivity, also without an underline.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, index2, index2 + privacyKey2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is what routes taps to the ClickableSpans. The transparent highlight
        // stops a colored block from flashing over a tapped phrase.
        tvPrivacyTips.setHighlightColor(Color.TRANSPARENT);
        tvPrivacyTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyTips.setText(spannableString);
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        // The dialog takes 80% of the display width. For example, a 1080 px wide display gives 864
        // px.
        layoutParams.width = (int) (display.getWidth() * 0.8);
        mDialog.getWindow().setAttributes(layoutParams);

        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusal is stored as false and the activity is finished, so the next launch
                // shows the dialog again.
                SPUtil.put(SP_PRIVACY, false);
                activity.finish();
                ToastUtil.shortShow(activity, "您需要同意" + activity.getResources().getString(R.string.app_name) + "用户协议及隐私政策才能继续使用我们的产品和服务");
            }
        });

        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is saved and SDKs are initialized before the config request starts, so
                // the listener runs only after initialization.
                mDialog.dismiss();
                SPUtil.put(SP_PRIVACY, true);
                InitSDKUtil.initSDK(activity);
                getADWeight(activity, 1, loadSplashADListener);
            }
        });
    }


    /**
     * Fetches the startup configuration with 3-second connect, write and read timeouts and an
     * empty form POST. The call is enqueued, so both callbacks run off the UI thread. Every
     * outcome reaches loadSplashADListener.load(from) exactly once through the UI thread, either
     * directly or via doLoadWeightError.
     */
    public static void getADWeight(Activity activity, int from, OnLoadSplashADListener loadSplashADListener) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(3, TimeUnit.SECONDS)//设置写的超时时间
                .readTimeout(3, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        FormBody formBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url(Common.API_HOST + "basic-api/app.api.appdicttype.get?code=bookdiandu")
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LOG.exception(e);
                // The Handler is created inside runOnUiThread, so it binds to the main looper. The
                // fallback then runs 500 ms later on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                doLoadWeightError(activity, from, loadSplashADListener);
                            }
                        }, 500);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {

                    // Any status other than 200 goes to the fallback values without reading the
                    // body.
                    if (response.code() == 200) {

                        String json = response.body().string();
                        Gson gson = new Gson();
                        OutBean restBean = gson.fromJson(json, OutBean.class);
                        // Only the first entry of data is used. A null body, a null list or an
                        // empty list throws and is handled by the catch below.
                        List<ZhongBean> data = restBean.getData();
                        ConfigBean children = data.get(0).getChildren();


                        // isApplyQuanXian is true when the installed version code differs from the
                        // code the server lists for this device's ROM. For example, version 12 on
                        // EMUI with huawei_code 12 gives false, and 13 gives true. ROMs not
                        // matched here always get true.
                        if (Rom.isEmui()) {
                            BaseSplashActivity.isApplyQuanXian = MyUtil.getAppVersionCode(activity) != children.huawei_code;
                        } else if (Rom.isOppo()) {
                            BaseSplashActivity.isApplyQuanXian = MyUtil.getAppVersionCode(activity) != children.oppo_code;
                        } else if (Rom.isMiui()) {
                            BaseSplashActivity.isApplyQuanXian = MyUtil.getAppVersionCode(activity) != children.xiaomi_code;
                        } else if (Rom.isVivo()) {
                            BaseSplashActivity.isApplyQuanXian = MyUtil.getAppVersionCode(activity) != children.vivo_code;
                        } else if (Rom.isFlyme()) {
                            BaseSplashActivity.isApplyQuanXian = MyUtil.getAppVersionCode(activity) != children.meizu_code;
                        } else {
                            BaseSplashActivity.isApplyQuanXian = true;
                        }
                        // These values persist in SPUtil, so other code reads them on later
                        // launches. The fallback path resets the ad keys and flags but leaves
                        // SP_OPEN_VIP and SP_BASE_URL at whatever was last stored.
                        SPUtil.put("SP_OPEN_VIP", children.openvip);//Vip相关
                        SPUtil.put("SP_BASE_URL", children.baseUrl);//更新base_url
                        SPUtil.put("SP_GDT_SPLASH", children.GDT_SPLASH);
                        SPUtil.put("SP_GDT_BANNER", children.GDT_BANNER);
                        SPUtil.put("SP_GDT_NATIVE", children.GDT_NATIVE);
                        SPUtil.put("SP_GDT_REWARD", children.GDT_REWARD);
                        SPUtil.put("SP_CSJ_SPLASH", children.CSJ_SPLASH);
                        SPUtil.put("SP_CSJ_BANNER", children.CSJ_BANNER);
                        SPUtil.put("SP_CSJ_NATIVE", children.CSJ_NATIVE);
                        SPUtil.put("SP_CSJ_REWARD", children.CSJ_REWARD);
                        SPUtil.put("SP_NO_PERMISSION", children.No_Permission);
                        SPUtil.put("SP_DIALOG_UPLOAD", children.Dialog_Upload);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadSplashADListener.load(from);
                            }
                        });
                    } else {
                        doLoadWeightError(activity, from, loadSplashADListener);
                    }
                } catch (Exception e) {
                    // Parse errors, missing fields and empty data all land here and use the
                    // fallback values.
                    doLoadWeightError(activity, from, loadSplashADListener);
                } finally {
                    // Closing in finally releases the response on every path, including after the
                    // body has been read.
                    response.close();
                }
            }
        });
    }

    /**
     * Used on failure, non-200 status or parse error. It clears isApplyQuanXian, sets every ad key
     * to 1, sets both flags to false and stores SP_ONPAUSETIME as 10000, a key the success path
     * never writes. It then notifies the listener on the UI thread.
     */
    private static void doLoadWeightError(Activity activity, int from, OnLoadSplashADListener loadSplashADListener) {
        BaseSplashActivity.isApplyQuanXian = false;
        SPUtil.put("SP_GDT_SPLASH", 1);
        SPUtil.put("SP_GDT_BANNER", 1);
        SPUtil.put("SP_GDT_NATIVE", 1);
        SPUtil.put("SP_GDT_REWARD", 1);
        SPUtil.put("SP_CSJ_SPLASH", 1);
        SPUtil.put("SP_CSJ_BANNER", 1);
        SPUtil.put("SP_CSJ_NATIVE", 1);
        SPUtil.put("SP_CSJ_REWARD", 1);
        SPUtil.put("SP_NO_PERMISSION", false);
        SPUtil.put("SP_DIALOG_UPLOAD", false);
        SPUtil.put("SP_ONPAUSETIME", 10000);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadSplashADListener.load(from);
            }
        });

    }

    /**
     * Receives from = 0 when consent was already stored and from = 1 right after the user accepts.
     * It is always called on the UI thread.
     */
    public interface OnLoadSplashADListener {
        void load(int from);
    }
}
