/*
 * Drives the account flows in Robolectric. WeChat-style replies are delivered to the entry
 * activities, the account service signs users in, and the UI, toasts and stored user are checked.
 * Helpers build replies, open the 我的 tab, sign in directly through HomeActivity, restart it and
 * count RxBus posts. State passes between steps through preferences, since each test runs in one
 * process.
 */
package com.weldanex.keben;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galtefen.basemoudle.rxbus.RxBus;
import com.galtefen.basemoudle.util.UserUtil;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.weldanex.keben.wxapi.WXEntryActivity;
import com.weldanex.keben.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * WeChat sign-in, the account screen and the user refresh, against the account service stand-in.
 */
public class AccountTest extends AppTest {

    /** Delivers a reply to the entry activity the way WeChat does (checksummed intent) and launches it. */
    static <T extends Activity> T reply(Class<T> cls, BaseResp resp) {
        // The response writes its fields into the bundle that the entry activity reads back.
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token"); // WeChat adds it to its replies
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Addresses this app's own entry activity by package and class name.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = cls.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        // The test fails here if send reports false.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        // Returns the launched entry activity, for checks such as isFinishing.
        return follow(cls);
    }

    /**
     * Builds a sign-in reply. The tests use 0 for success, -2 for cancel and -1 for an error.
     */
    static SendAuth.Resp auth(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return resp;
    }

    /**
     * Builds a pay reply, with the same error codes as auth.
     */
    static PayResp pay(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    /** Opens the 我的 tab and gives its user line. */
    static TextView mine(HomeActivity home) {
        press(home.getWindow().getDecorView(), "我的");
        // The fragment's tv_user, which later checks read after each redraw.
        return home.findViewById(R.id.tv_user);
    }

    /** Signs in through the account service with this WeChat code; gives the new uId. */
    static String signIn(HomeActivity home, String code) {
        // Skips WeChat and calls HomeActivity's code exchange directly. The stored user appears
        // asynchronously, hence the wait.
        home.getLoginInfo(code);
        waitFor(UserUtil::isLogin);
        return UserUtil.getUserId();
    }

    /** Leaves HomeActivity through back and 确  定, then starts it again in the same process. */
    static HomeActivity restart(HomeActivity first) {
        // Back on HomeActivity opens the exit dialog; its 確  定 label has two spaces, and the tap
        // must match them.
        first.onBackPressed();
        tap(dialog(), "确  定");
        assertTrue(first.isFinishing());
        // Same process, so preferences and the stored user carry over to the new instance.
        return launch(HomeActivity.class);
    }

    /** Counts the RxBus posts of this event during the body (10070: stored-user updates). */
    static int posts(int event, Runnable body) {
        // The subscription opens before the body and is disposed in finally. Only posts made
        // during the body are counted, even when an assertion throws.
        List<String> posted = new ArrayList<>();
        Disposable sub = RxBus.getDefault().toObservable(event, String.class).subscribe(posted::add);
        try {
            body.run();
        } finally {
            sub.dispose();
        }
        return posted.size();
    }

    @Test
    public void weChatSignInShowsTheUserOnMine() {
        // Works on the second HomeActivity instance, still signed out, so the 我的 line reads 登录.
        HomeActivity home = restart(launch(HomeActivity.class));
        TextView user = mine(home);
        assertEquals("登录", user.getText().toString());
        // With no WeChat app installed, the tap only produces LoginTools.send's toast.
        user.performClick();
        assertEquals("您还未安装微信", toast());

        // A successful reply must lead to exactly one stored-user update on 10070.
        assertEquals(1, posts(10070, () -> {
            WXEntryActivity entry = reply(WXEntryActivity.class, auth(0, "ws-account-signin"));
            assertEquals("登录成功", toast());
            assertTrue(entry.isFinishing());
            // Waits for every shown dialog to close before the counted body ends.
            waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        }));
        // Runs pending main-thread work so that MineFragment's observeOn subscriber can redraw.
        idle();
        // Users signed in by the service get the nickname 微信用户 followed by their uId.
        assertEquals("微信用户" + UserUtil.getUserId(), user.getText().toString());
    }

    @Test
    public void cancelledOrFailedSignInPostsNoCode() {
        launch(HomeActivity.class);
        // Event 10067 is watched; neither the cancel reply nor the error reply may post it.
        assertEquals(0, posts(10067, () -> {
            assertTrue(reply(WXEntryActivity.class, auth(-2, "ws-account-cancel")).isFinishing());
            assertEquals("您已取消登录!", toast());
            assertTrue(reply(WXEntryActivity.class, auth(-1, "ws-account-error")).isFinishing());
            assertEquals("参数错误", toast());
        }));
        assertFalse(UserUtil.isLogin());
    }

    @Test
    public void accountScreenShowsAndCopiesTheIdAndSignsOut() {
        HomeActivity home = launch(HomeActivity.class);
        // Signs in without the UI so that the account screen has a user to show.
        String uId = signIn(home, "ws-account-exit");
        TextView user = mine(home);
        user.performClick();
        ExitLoginActivity account = follow(ExitLoginActivity.class);
        View root = account.getWindow().getDecorView();
        // The account screen shows the nickname and id with exactly these prefixes.
        assertTrue(texts(root).containsAll(List.of("用户昵称：微信用户" + uId, "用户ID：" + uId)));
        tap(root, "复制");
        ClipboardManager clipboard = (ClipboardManager) account.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts exactly the uId on the clipboard, as the first item of the primary clip.
        assertEquals(uId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("用户ID已复制到剪切板", toast());

        tap(root, "退出登录");
        assertTrue(texts(dialog()).contains("您确定要退出吗？"));
        // Confirming signs out and finishes the account screen, and the 我的 line already reads 登录
        // again.
        tap(dialog(), "确定");
        assertFalse(UserUtil.isLogin());
        assertTrue(account.isFinishing());
        assertEquals("登录", user.getText().toString());
    }

    @Test
    public void deletingTheAccountRemovesItAtTheServiceAndSignsOut() {
        // The ExitLoginActivity launched next reads this same user from preferences.
        String uId = signIn(launch(HomeActivity.class), "ws-account-delete");
        ExitLoginActivity account = launch(ExitLoginActivity.class);
        delete(account);
        // The delete goes through the account service asynchronously, so the test waits for the
        // sign-out.
        waitFor(() -> !UserUtil.isLogin());
        assertEquals("注销账号成功", toast());
        assertTrue(account.isFinishing());

        // the deleted user is unknown to the service now: deleting it again fails and keeps it signed in
        storeUser(uId, 0);
        account = launch(ExitLoginActivity.class);
        delete(account);
        waitFor(() -> "请求失败".equals(toast()));
        // A failed delete leaves both the stored user and the account screen in place.
        assertEquals(uId, UserUtil.getUserId());
        assertFalse(account.isFinishing());

        // an error page in place of the service's JSON: the same failure, and the dialog closes
        ShadowToast.reset();
        // An effectively final copy, so the lambda can use it.
        ExitLoginActivity kept = account;
        withErrorPage("btz.api.wechat.user.delete", () -> {
            delete(kept);
            // Captures the loading dialog opened by the delete, so its closing can be checked
            // after the failure.
            Dialog loading = dialog();
            waitFor(() -> "请求失败".equals(toast()));
            assertFalse(loading.isShowing());
        });
        assertEquals(uId, UserUtil.getUserId());
    }

    /**
     * Two confirmations are needed: the in-app dialog, then an AlertDialog warning whose positive
     * button starts the request. idle lets the request proceed.
     */
    private static void delete(ExitLoginActivity account) {
        tap(account.getWindow().getDecorView(), "注销账号");
        assertTrue(texts(dialog()).contains("你确定要注销账号吗？"));
        tap(dialog(), "确定");
        AlertDialog warning = (AlertDialog) dialog();
        assertTrue(texts(warning).contains("警告"));
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void userIsFetchedOnHomeCreationAndAfterWeChatPay() {
        HomeActivity first = launch(HomeActivity.class);
        String uId = signIn(first, "ws-account-refresh");
        // Overwrites the stored user, so the nickname wait below only passes once the new
        // HomeActivity has fetched the user again.
        storeUser(uId, 0);
        restart(first);
        waitFor(() -> UserUtil.getUserBean().getNickName().equals("微信用户" + uId));

        storeUser(uId, 0);
        // Baseline toast count: the pay reply must add exactly one toast.
        int toasts = ShadowToast.shownToastCount();
        assertEquals(1, posts(10070, () -> {
            // A successful pay reply finishes the entry activity, toasts 支付成功 and triggers one
            // user refresh, posted once on 10070.
            assertTrue(reply(WXPayEntryActivity.class, pay(0)).isFinishing());
            idle();
            assertEquals("支付成功", toast());
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            waitFor(() -> UserUtil.getUserBean().getNickName().equals("微信用户" + uId));
        }));

        // Cancel and error pay replies map to their own toasts, just as sign-in replies do.
        reply(WXPayEntryActivity.class, pay(-2));
        assertEquals("您已取消付款!", toast());
        reply(WXPayEntryActivity.class, pay(-1));
        assertEquals("参数错误", toast());
    }
}
