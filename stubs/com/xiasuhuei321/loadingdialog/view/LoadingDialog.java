// Stand-in for the LoadingDialog library's dialog: not served here; a plain dialog showing one line of text
// (the loading text, or the failed text once loading has failed).
package com.xiasuhuei321.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class LoadingDialog extends Dialog {
    private TextView textView;
    private String failedText = "";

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
        failedText = text;
    }

    // shows the failed text, then closes a moment later
    public void loadFailed() {
        textView.setText(failedText);
        textView.postDelayed(this::close, 1000);
    }

    // dismiss() does nothing when the dialog is not showing
    public void close() {
        dismiss();
    }
}
