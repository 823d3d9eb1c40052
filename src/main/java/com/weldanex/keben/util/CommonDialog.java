/*
 * A configurable dialog. Callers set the title, message, button texts, single mode and listener
 * before showing it, and onCreate applies them when the dialog first builds its view. Setters
 * called after that do not change what is on screen. Clicks go straight to the listener, and
 * neither button dismisses the dialog itself.
 */
package com.weldanex.keben.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.galtefen.basemoudle.util.UiUtil;
import com.weldanex.keben.R;

/**
 * A dialog with a title, a message and a positive and a negative button (single: positive only).
 */
public class CommonDialog extends Dialog {
    private String title, message, positive, negtive;
    private boolean isSingle;
    private OnClickBottomListener onClickBottomListener;

    public CommonDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // Tapping outside does not close it; back still can, since cancelable is left unchanged.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.message)).setText(message);
        TextView positiveBn = findViewById(R.id.positive);
        TextView negtiveBn = findViewById(R.id.negtive);
        positiveBn.setText(positive);
        negtiveBn.setText(negtive);
        // In single mode the negative button is GONE and the positive one stands alone.
        UiUtil.setVisible(negtiveBn, !isSingle);
        // The listener must be set before either button is tapped, because it is called without a
        // null check.
        positiveBn.setOnClickListener(v -> onClickBottomListener.onPositiveClick());
        negtiveBn.setOnClickListener(v -> onClickBottomListener.onNegtiveClick());
    }

    /**
     * Overloads Dialog.setTitle(CharSequence): a String argument picks this one, which only stores
     * the text for onCreate.
     */
    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Returns void, unlike the chained setters, so it cannot sit inside a builder chain.
     */
    public void setPositive(String positive) {
        this.positive = positive;
    }

    public void setNegtive(String negtive) {
        this.negtive = negtive;
    }

    public CommonDialog setSingle(boolean isSingle) {
        this.isSingle = isSingle;
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
