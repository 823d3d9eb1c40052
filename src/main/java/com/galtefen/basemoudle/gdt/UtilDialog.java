/*
 * Builds a non-cancelable two-button confirmation dialog on the how_to_use_di_zi_gui_shipin
 * layout, sized to 96% of the screen width, and can fill its container with a native ad from
 * NativeManager. Three shorter overloads of showWarningDialog fill in default button labels and
 * showAd, then delegate to the full version. showExitAppDialog reuses the layout with fixed texts
 * and finishes the activity on confirm.
 */
package com.galtefen.basemoudle.gdt;

import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galtefen.basemoudle.R;
import com.galtefen.basemoudle.adutil.manager.NativeManager;
import com.galtefen.basemoudle.util.UiUtil;

public class UtilDialog {


    /**
     * Uses the default cancel and confirm labels and shows the ad.
     */
    public static void showWarningDialog(FragmentActivity context, String content, final OnDialogOnclikListener listener) {
        showWarningDialog(context, "取消", "确定", content, true, listener);
    }

    public static void showWarningDialog(FragmentActivity context, String content, boolean showAd, final OnDialogOnclikListener listener) {
        showWarningDialog(context, "取消", "确定", content, showAd, listener);
    }

    public static void showWarningDialog(FragmentActivity context, String cancletext, String confirmtext, String content, final OnDialogOnclikListener listener) {
        showWarningDialog(context, cancletext, confirmtext, content, true, listener);
    }

    /**
     * An empty or null button text hides that button, so an empty cancletext gives a confirm-only
     * dialog. The listener must be non-null, because both button handlers call it.
     */
    public static void showWarningDialog(FragmentActivity context, String cancletext, String confirmtext, String content, boolean showAd, final OnDialogOnclikListener listener) {
        //填充对话框的布局
        View inflate = LayoutInflater.from(context).inflate(R.layout.how_to_use_di_zi_gui_shipin, null);
        //将布局设置给Dialog
        MyDialog dialog = new MyDialog(context, inflate, R.style.dialog);

        //获取对话框的窗体
        Window dialogWindow = dialog.getWindow();
        //获取屏幕的宽高
        Display d = context.getWindowManager().getDefaultDisplay();
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The width comes from the default display: for example, 1080 pixels times 0.96 is 1036.8,
        // which the cast truncates to 1036. The height keeps whatever value the window attributes
        // already hold.
        p.width = (int) (d.getWidth() * 0.96);
        dialogWindow.setAttributes(p);

        ((TextView) inflate.findViewById(R.id.change_result_head)).setText(content);
        Button about_us = inflate.findViewById(R.id.about_us);
        about_us.setText(cancletext);
        Button close_button = inflate.findViewById(R.id.close_button);
        UiUtil.setVisible(about_us, !TextUtils.isEmpty(cancletext));
        UiUtil.setVisible(close_button, !TextUtils.isEmpty(confirmtext));
        about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button calls the listener and then dismisses, so the dialog closes on
                // either choice even if the listener does nothing.
                listener.cancle();
                dialog.dismiss();

            }
        });
        close_button.setText(confirmtext);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.confirm();
                dialog.dismiss();
            }
        });
        FrameLayout frameLayout = inflate.findViewById(R.id.container);
        // With showAd false, the container is left empty.
        if (showAd){
            NativeManager.showAD(context, frameLayout);
        }

        // Not cancelable, so the back key and taps outside do not close it; here only the two
        // buttons dismiss it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Same layout, sizing and ad as the full warning dialog, but with no listener; cancel only
     * dismisses.
     */
    public static void showExitAppDialog(FragmentActivity context) {
        //填充对话框的布局
        View inflate = LayoutInflater.from(context).inflate(R.layout.how_to_use_di_zi_gui_shipin, null);
        //将布局设置给Dialog
        MyDialog dialog = new MyDialog(context, inflate, R.style.dialog);

        //获取对话框的窗体
        Window dialogWindow = dialog.getWindow();
        //获取屏幕的宽高
        Display d = context.getWindowManager().getDefaultDisplay();
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.getWidth() * 0.96);
        dialogWindow.setAttributes(p);


        Button about_us = inflate.findViewById(R.id.about_us);
        about_us.setText("取  消");
        Button close_button = inflate.findViewById(R.id.close_button);
        about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        close_button.setText("确  定");
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismisses before finishing, so the dialog window is closed before its activity
                // goes away.
                context.finish();
            }
        });
        ((TextView) inflate.findViewById(R.id.change_result_head)).setText("您确定要退出吗？");

        FrameLayout frameLayout = inflate.findViewById(R.id.container);
        NativeManager.showAD(context, frameLayout);

        dialog.setCancelable(false);
        dialog.show();
    }
}
