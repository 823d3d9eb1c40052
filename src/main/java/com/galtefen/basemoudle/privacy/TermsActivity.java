/*
 * Builds a plain text screen: Titlebar styles the status bar, a content view is filled from a
 * string resource, and the back button finishes the activity.
 */
package com.galtefen.basemoudle.privacy;

import android.os.Bundle;
import android.widget.TextView;

import com.galtefen.basemoudle.R;
import com.galtefen.basemoudle.base.BaseActivity;
import com.galtefen.basemoudle.util.Titlebar;

/**
 * Shows the user agreement; PrivacyPolicyActivity shows the privacy policy in the same way.
 */
public class TermsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        Titlebar.initTitleBar(this);
        ((TextView) findViewById(R.id.tv_content)).setText(getText());
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
    }

    /**
     * The resource id shown in tv_content. Subclasses override it to reuse this layout for other
     * text; the default is the terms text.
     */
    protected int getText() {
        return R.string.terms_text;
    }
}
