// Stand-in for the LoadingDialog library's dialog: not served here; a plain dialog showing one line of text.
package com.xiasuhuei321.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class LoadingDialog extends Dialog {
    private TextView textView;

    public LoadingDialog(Context context) {
        super(context);
        textView = new TextView(context);
        setContentView(textView);
    }

    public LoadingDialog setLoadingText(String text) {
        textView.setText(text);
        return this;
    }

    public void setFailedText(String text) {
        textView.setText(text);
    }

    // dismiss() does nothing when the dialog is not showing
    public void close() {
        dismiss();
    }
}
