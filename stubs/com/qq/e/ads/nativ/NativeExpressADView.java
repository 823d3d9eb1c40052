// Stand-in for the GDT (Tencent ad network) SDK's native ad view: not served here; ad services are not rebuilt.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * The plain ad that every GDT stand-in shows when test fill is on.
 */
public class NativeExpressADView extends TextView {

    public NativeExpressADView(Context context) {
        super(context);
        setText("广告");
        setBackgroundColor(Color.LTGRAY);
    }

    // nothing to render in a plain view
    public void render() {
    }
}
