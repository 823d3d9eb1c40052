/*
 * Runs the app under Robolectric with native graphics, from a first start through to the home
 * screen. It starts BackendServer on a free port and points the api.host and service.host
 * properties at it. It then builds SplashActivity, prints and screenshots the privacy dialog, taps
 * agree, and polls for the activity the splash starts. Next it builds HomeActivity from that
 * intent, prints its visible texts and the title of every list row, saves a second PNG, and stops
 * the server.
 */
package com.weldanex.keben;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/**
 * The app's start here (README: mvn -q test -Dtest=AppStart): Robolectric is the host. Starts the
 * backend stand-in, launches SplashActivity as a first-run user meets it, agrees, and shows what
 * HomeActivity shows. Not a test: the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which the next line reads back from the server
        // address.
        HttpServer server = BackendServer.start(0, "stubs/server");
        String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Set before any activity is built, so any code that reads these properties during startup
        // sees the local host.
        System.setProperty("api.host", host);
        System.setProperty("service.host", host);
        System.out.println("Backend stand-in: " + host);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog shown while setup() brought the splash screen up.
        Dialog privacy = ShadowDialog.getLatestDialog();
        System.out.println("\n== Privacy dialog ==\n" + String.join("\n", texts(privacy.getWindow().getDecorView())));
        screenshot(privacy.getWindow().getDecorView(), "target/start-privacy.png");

        System.out.println("\n-> tap 同意");
        privacy.findViewById(com.galtefen.basemoudle.R.id.btn_enter).performClick();
        Intent next = null;
        // Up to 300 rounds of 50 ms, about 15 s. idle() runs posted main-thread work, and the
        // sleep gives background threads time. If nothing starts, next stays null and the print
        // below throws a NullPointerException.
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(50);
        }
        System.out.println("Splash step done, opened: " + next.getComponent().getClassName()
                + (splash.isFinishing() ? " (splash closed)" : ""));

        // Robolectric does not open started activities itself, so the intent the splash screen
        // sent is turned into a HomeActivity here.
        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // About one second of idling and sleeping so the first loads can finish before reading the
        // screen.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = home.getWindow().getDecorView();
        System.out.println("\n== HomeActivity ==\n" + String.join(" | ", texts(root)));
        RecyclerView list = home.findViewById(R.id.rc_view);
        System.out.println("\n课文点读 (" + list.getAdapter().getItemCount() + "):");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Binds each position into a fresh holder instead of reading attached children, so
            // rows that are off screen are printed too.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            System.out.println("  " + ((TextView) holder.itemView.findViewById(R.id.tv_title)).getText());
        }
        screenshot(root, "target/start-home.png");
        System.out.println("\nScreenshots: target/start-privacy.png, target/start-home.png");
        server.stop(0);
    }

    /**
     * Depth-first walk in child order. A view that has no visible area on screen is skipped
     * together with its children, and empty texts are dropped.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (!view.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static void screenshot(View view, String file) throws Exception {
        // Needs a laid-out view: a width or height of 0 makes createBitmap throw an
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
