package com.weldanex.keben;

import android.os.Bundle;

import com.galtefen.basemoudle.adutil.manager.SplashManager;
import com.galtefen.basemoudle.base.BaseSplashActivity;
import com.galtefen.basemoudle.privacy.PrivacyDialog;
import com.galtefen.basemoudle.util.InitSDKUtil;

/**
 * The launcher: privacy consent, then the config fetch and the splash ad, then HomeActivity.
 */
public class SplashActivity extends BaseSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrivacyDialog.check(this, new PrivacyDialog.OnLoadSplashADListener() {
            @Override
            public void load(int from) {
                // from 1: consent was just given and the SDKs started; from 0: it was stored earlier.
                if (from == 0) {
                    InitSDKUtil.initSDK(SplashActivity.this);
                }
                SplashManager.showAD(SplashActivity.this, container, getToActivityClass());
            }
        });
    }

    @Override
    public Class getToActivityClass() {
        return HomeActivity.class;
    }
}
