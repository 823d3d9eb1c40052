/*
 * Calls library helpers directly: MD5 and the time and sign headers on GET and POST requests, the
 * cent value of Money, ResizableImageView's height at a fixed width, and UtilDialog's warning
 * dialog. Only the last two need an activity, which they get from launch.
 */
package com.weldanex.keben;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.galtefen.basemoudle.R;
import com.galtefen.basemoudle.bmobdata.Money;
import com.galtefen.basemoudle.gdt.OnDialogOnclikListener;
import com.galtefen.basemoudle.gdt.UtilDialog;
import com.galtefen.basemoudle.loginVip.OkhttpInfoUtil;
import com.weldanex.keben.view.ResizableImageView;

import org.junit.Test;

import java.util.HashMap;

import okhttp3.Request;
import okio.Buffer;

/**
 * The library calls that the screens rest on: signed requests, money, image sizing, the warning dialog.
 */
public class LibraryTest extends AppTest {

    @Test
    public void requestsCarryTheTimeAndItsSign() throws Exception {
        // The known MD5 digest of "abc", in lower-case hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", OkhttpInfoUtil.MD5("abc"));
        Request get = OkhttpInfoUtil.getRequest(host() + "x");
        assertFalse(get.header("time").isEmpty());
        // The sign is the MD5 of the time header followed by the salt string; getSign below must
        // give the same for the POST.
        assertEquals(OkhttpInfoUtil.MD5(get.header("time") + "YOUR_SIGN_SALT"), get.header("sign"));
        HashMap<String, String> params = new HashMap<>();
        params.put("uId", "7");
        Request post = OkhttpInfoUtil.postRequest(host() + "x", params);
        Buffer body = new Buffer();
        post.body().writeTo(body);
        // The POST body is the parameter map written as a JSON object.
        assertEquals("{\"uId\":\"7\"}", body.readUtf8());
        assertEquals(OkhttpInfoUtil.getSign(post.header("time")), post.header("sign"));
    }

    @Test
    public void moneyIsInCentsAsPlainText() {
        Money money = new Money();
        money.setMoney(12.5);
        assertEquals("1250", money.getMoney());
        // 19.9 × 100 gives 1989.9999999999998 in double arithmetic; the stored value is rounded to
        // the nearest cent, not cut to 1989.
        money.setMoney(19.9); // 1989.9999999999998 before rounding
        assertEquals("1990", money.getMoney());
    }

    @Test
    public void resizableImageKeepsTheImageRatioAtFullWidth() {
        ResizableImageView view = new ResizableImageView(launch(HomeActivity.class));
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Without a drawable there is no ratio to keep, so the height is 0.
        assertEquals(0, view.getMeasuredHeight());
        view.setImageDrawable(new BitmapDrawable(view.getResources(), Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888)));
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(100, view.getMeasuredWidth());
        // A 300 × 100 bitmap at width 100 gives 100 × 100 / 300 = 33.3, reported as 34, so the
        // height is rounded up.
        assertEquals(34, view.getMeasuredHeight());
    }

    @Test
    public void warningDialogHidesAButtonWithoutTextAndCallsTheListener() {
        boolean[] confirmed = {false};
        // One text argument is empty: the test expects the about_us view gone, while 确定 still
        // confirms and closes the dialog.
        UtilDialog.showWarningDialog(launch(HomeActivity.class), "", "确定", "内容", false, new OnDialogOnclikListener() {
            @Override
            public void confirm() {
                confirmed[0] = true;
            }
        });
        Dialog dialog = dialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.about_us).getVisibility());
        assertTrue(texts(dialog).contains("内容"));
        tap(dialog, "确定");
        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());
    }
}
