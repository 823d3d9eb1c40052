/*
 * The same screen as TermsActivity, with the privacy policy text in place of the terms text.
 */
package com.galtefen.basemoudle.privacy;

import com.galtefen.basemoudle.R;

public class PrivacyPolicyActivity extends TermsActivity {

    @Override
    protected int getText() {
        return R.string.privacy_text;
    }
}
