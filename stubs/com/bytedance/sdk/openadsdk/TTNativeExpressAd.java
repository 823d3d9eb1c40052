// Stand-in for the CSJ (Pangle, ByteDance ad network) SDK's express ad: not served here; ad services are not rebuilt.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class TTNativeExpressAd {
    private View view;

    TTNativeExpressAd(View view) {
        this.view = view;
    }

    public View getExpressAdView() {
        return view;
    }

    // nothing to render in a plain view
    public void render() {
    }

    // The plain ad in a dialog.
    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.show();
    }
}
