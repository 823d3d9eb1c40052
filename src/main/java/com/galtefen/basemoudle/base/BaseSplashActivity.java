/*
 * Base splash screen that shows activity_splash with the skip view hidden and forwards pause and
 * resume to both the GDT and CSJ splash helpers. Subclasses name the activity to open next through
 * getToActivityClass, which is passed to each helper on every resume.
 */
package com.galtefen.basemoudle.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtefen.basemoudle.R;
import com.galtefen.basemoudle.adutil.csj.CSJSplashUtil;
import com.galtefen.basemoudle.adutil.gdt.GDTSplashUtil;

public abstract class  BaseSplashActivity extends BaseActivity {
    public ViewGroup container;
    public TextView skipView;

    public static boolean isApplyQuanXian = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        container = findViewById(R.id.splash_container);
        skipView = findViewById(R.id.skip_view);
        skipView.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GDTSplashUtil.onPause();
        CSJSplashUtil.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GDTSplashUtil.onResume(BaseSplashActivity.this,getToActivityClass());
        CSJSplashUtil.onResume(BaseSplashActivity.this,getToActivityClass());
    }

    public abstract Class getToActivityClass();

    // 开屏页不处理按键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so the base Activity handling is skipped for every
        // key on this screen.
        return false;
    }
}
