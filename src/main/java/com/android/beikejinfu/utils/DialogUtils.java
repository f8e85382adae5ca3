/*
 * Builds and shows dialogs themed with R.style.dialog: two message-only variants that differ only
 * in layout, and a settings dialog whose ok and cancel buttons both just dismiss it. Each method
 * inflates a layout and adds it as content, passing the window's current attributes as layout
 * params. Each returns the dialog already showing.
 */
package com.android.beikejinfu.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.beikejinfu.R;

public class DialogUtils {

    /**
     * 普通的提示框弹出
     */
    public static Dialog showBlackDialog(Context context, String msg) {
        // No buttons are wired here, so callers close it through the returned reference.
        Dialog dialog = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_black, null);
        // The window's own attributes are reused as the content view's layout params.
        WindowManager.LayoutParams wlParams = dialog.getWindow().getAttributes();
        TextView textView = (TextView) view.findViewById(R.id.txt);
        textView.setText(msg);
        dialog.addContentView(view, wlParams);
        dialog.show();
        return dialog;
    }


    /**
     * 普通的提示框弹出
     */
    public static Dialog showBlackDialogCompact(Context context, String msg) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_black2, null);
        WindowManager.LayoutParams wlParams = dialog.getWindow().getAttributes();
        TextView textView = (TextView) view.findViewById(R.id.txt);
        textView.setText(msg);
        dialog.addContentView(view, wlParams);
        dialog.show();
        return dialog;
    }

    /**
     * 投资设置弹框
     */
    public static Dialog showInvestSettingsDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_invest_settings, null);
        WindowManager.LayoutParams wlParams = dialog.getWindow().getAttributes();
        dialog.addContentView(view, wlParams);
        // The message and listeners are set after show. Both buttons only dismiss, one through
        // DismissOnClickListener and one through CancelOnClickListener.
        dialog.show();
        TextView textView = (TextView) view.findViewById(R.id.tv2);
        textView.setText(msg);
        ((TextView) view.findViewById(R.id.dialog_ok)).setOnClickListener(new DismissOnClickListener(dialog));
        ((TextView) view.findViewById(R.id.dialog_cancel)).setOnClickListener(new CancelOnClickListener(dialog));
        return dialog;
    }
}
