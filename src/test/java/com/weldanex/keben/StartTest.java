/*
 * Walks through SplashActivity's start: the privacy dialog and its two links, agreeing or
 * declining, and skipping the dialog once consent is stored. After consent the splash fetches the
 * remote config from the test server, stores its values, tries the splash ads and then starts
 * HomeActivity. With the server down, fallback values are stored instead, and HomeActivity fetches
 * the config again once the server is back.
 */
package com.weldanex.keben;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.galtefen.basemoudle.R;
import com.galtefen.basemoudle.base.BaseSplashActivity;
import com.galtefen.basemoudle.privacy.PrivacyDialog;
import com.galtefen.basemoudle.privacy.PrivacyPolicyActivity;
import com.galtefen.basemoudle.privacy.TermsActivity;
import com.galtefen.basemoudle.util.SPUtil;

import org.junit.Test;

/**
 * Start and consent, the remote config and the splash step.
 */
public class StartTest extends AppTest {

    @Test
    public void firstRunAgreeStoresConsentFetchesConfigAndOpensHome() {
        SplashActivity splash = launch(SplashActivity.class);
        Dialog privacy = dialog();
        String tips = ((TextView) privacy.findViewById(R.id.tv_privacy_tips)).getText().toString();
        assertTrue(tips.startsWith("欢迎您使用课本点读APP,") && tips.contains("《用户协议》和《隐私政策》"));
        tap(privacy, "同意");
        // Agreeing starts the config request, whose reply comes on another thread, so the test
        // waits for the splash to finish.
        waitFor(() -> splash.isFinishing());
        assertTrue((boolean) SPUtil.get(PrivacyDialog.SP_PRIVACY, false));
        // The base URL comes from the config reply and points at the test server's content/ path.
        assertEquals(host() + "content/", SPUtil.get("SP_BASE_URL", ""));
        assertTrue(BaseSplashActivity.isApplyQuanXian);
        assertTrue((boolean) SPUtil.get("SP_OPEN_VIP", false));
        // both ad networks answered no ad: the splash step goes on to HomeActivity
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void linksOpenTheAgreementAndThePolicy() {
        launch(SplashActivity.class);
        TextView tips = dialog().findViewById(R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // The spans are in text order: the first opens TermsActivity, the second
        // PrivacyPolicyActivity.
        links[0].onClick(tips);
        TermsActivity terms = follow(TermsActivity.class);
        assertTrue(((TextView) terms.findViewById(R.id.tv_content)).getText().toString().startsWith("用户协议"));
        // back_btn finishes the terms screen.
        terms.findViewById(R.id.back_btn).performClick();
        assertTrue(terms.isFinishing());
        links[1].onClick(tips);
        PrivacyPolicyActivity policy = follow(PrivacyPolicyActivity.class);
        assertTrue(((TextView) policy.findViewById(R.id.tv_content)).getText().toString().startsWith("隐私政策"));
    }

    @Test
    public void disagreeStoresNoConsentAndCloses() {
        SplashActivity splash = launch(SplashActivity.class);
        tap(dialog(), "不同意");
        // The default is true, so this passes only if false was actually stored.
        assertFalse((boolean) SPUtil.get(PrivacyDialog.SP_PRIVACY, true));
        assertEquals("您需要同意课本点读用户协议及隐私政策才能继续使用我们的产品和服务", toast());
        assertTrue(splash.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void storedConsentSkipsTheDialog() {
        SPUtil.put(PrivacyDialog.SP_PRIVACY, true);
        SplashActivity splash = launch(SplashActivity.class);
        assertNull(dialog());
        waitFor(() -> splash.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withoutTheConfigServerTheFallbacksAreStoredAndHomeRefetches() throws Exception {
        SPUtil.put(PrivacyDialog.SP_PRIVACY, true);
        // A value unlike the fallback, so the 1 read below proves that the fallback was written.
        SPUtil.put("SP_GDT_SPLASH", 7);
        // withServerDown starts the server again before it returns, so HomeActivity's fetch below
        // can reach it.
        withServerDown(() -> {
            SplashActivity splash = launch(SplashActivity.class);
            waitFor(() -> splash.isFinishing());
        });
        // AppTest set the flag true before the test; the failed config fetch set it false.
        assertFalse(BaseSplashActivity.isApplyQuanXian);
        assertEquals(1, SPUtil.get("SP_GDT_SPLASH", 0));
        assertEquals(10000, SPUtil.get("SP_ONPAUSETIME", 0));
        assertEquals("", SPUtil.get("SP_BASE_URL", ""));
        // without isApplyQuanXian no ad is tried: HomeActivity opens at once, and fetches on resume
        follow(HomeActivity.class);
        // HomeActivity fetches the config again on resume, which sets the flag and the base URL
        // once more.
        waitFor(() -> BaseSplashActivity.isApplyQuanXian);
        assertEquals(host() + "content/", SPUtil.get("SP_BASE_URL", ""));
    }
}
