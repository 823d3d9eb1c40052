/*
 * A Dialog in the given theme style whose whole content is the view the caller passes in.
 */
package com.galtefen.basemoudle.gdt;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class MyDialog extends Dialog {

    public MyDialog(Context context, View view, int style) {
        super(context, style);
        setContentView(view);
    }
}
