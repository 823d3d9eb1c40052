package com.weldanex.keben;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.galtefen.basemoudle.base.BaseSplashActivity;
import com.galtefen.basemoudle.util.SPUtil;
import com.qq.e.comm.managers.GDTAdSdk;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * Runs the app under Robolectric against the backend stand-in, started once for the JVM on a free
 * port of this machine (api.host and service.host point at it).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final String SERVER = "keben.test.server";
    private static final List<ActivityController<?>> LIVING = new ArrayList<>();

    @Before
    public void startApp() throws Exception {
        if (System.getProperties().get(SERVER) == null) {
            HttpServer server = BackendServer.start(0, "stubs/server");
            System.getProperties().put(SERVER, server);
            String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            System.setProperty("api.host", host);
            System.setProperty("service.host", host);
        }
        BaseSplashActivity.isApplyQuanXian = true;
    }

    @After
    public void endApp() {
        GDTAdSdk.setTestFill(false);
        TTAdSdk.setTestFill(false);
        destroy(false);
    }

    /** Destroys the launched activities (with finishedOnly, those that have finished, as Android does). */
    private static void destroy(boolean finishedOnly) {
        for (ActivityController<?> controller : new ArrayList<>(LIVING)) {
            if (!finishedOnly || controller.get().isFinishing()) {
                LIVING.remove(controller);
                controller.pause().stop().destroy();
            }
        }
    }

    static String host() {
        return System.getProperty("api.host");
    }

    static HttpServer server() {
        return (HttpServer) System.getProperties().get(SERVER);
    }

    /** Stops the stand-in for the body, then starts it again on the same port. */
    static void withServerDown(Runnable body) throws Exception {
        int port = server().getAddress().getPort();
        server().stop(0);
        try {
            body.run();
        } finally {
            System.getProperties().put(SERVER, BackendServer.start(port, "stubs/server"));
        }
    }

    /** For the body, the stand-in answers this call (after /basic-api/) with an HTML error page, status 500. */
    static void withErrorPage(String call, Runnable body) {
        String path = "/basic-api/" + call;
        server().createContext(path, ex -> {
            BackendServer.send(ex, 500, "text/html", "<html><body>500 Internal Server Error</body></html>".getBytes());
            ex.close();
        });
        try {
            body.run();
        } finally {
            server().removeContext(path);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, its clock going on 25 ms a round, until the condition holds (network
     * replies come from other threads).
     */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        destroy(true);
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        LIVING.add(controller);
        idle();
        return controller.get();
    }

    static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next started activity must be cls; it is launched with the intent it was started with. */
    static <T extends Activity> T follow(Class<T> cls) {
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The visible texts of a dialog, in layout order. */
    static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Taps the view of the dialog that shows this text. */
    static void tap(Dialog dialog, String text) {
        tap(dialog.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        find(root, text).performClick();
        idle();
    }

    /** Clicks the view (or its clickable parent) that shows this text. */
    static void press(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The shown view whose text is exactly this. */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Test's own account data: a user stored as signed in. */
    static void storeUser(String uId, long vipEndTime) {
        SPUtil.put("USER_INFO_NEW", "{\"uId\":\"" + uId + "\",\"nickName\":\"用户" + uId + "\",\"vipEndTime\":" + vipEndTime + "}");
    }
}
