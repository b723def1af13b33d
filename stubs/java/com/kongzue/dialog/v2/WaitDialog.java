/*
 * Stand-in for Kongzue DialogV2's WaitDialog: a modal wait dialog with a message and an optional
 * custom view (e.g. an animation); one at a time, dismissed with the static dismiss().
 */
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WaitDialog {
    private static WaitDialog current;
    private final Dialog dialog;

    private WaitDialog(Context context, String message, View customView) {
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(40, 40, 40, 40);
        if (customView != null) {
            if (customView.getParent() != null) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            content.addView(customView);
        }
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            content.addView(text);
        }
        dialog.setContentView(content);
    }

    public static WaitDialog show(Context context, String message, View customView) {
        dismiss();
        current = new WaitDialog(context, message, customView);
        current.dialog.show();
        return current;
    }

    public static void dismiss() {
        if (current != null) {
            if (current.dialog.isShowing()) {
                current.dialog.dismiss();
            }
            current = null;
        }
    }

    /** Whether a wait dialog is up. */
    public static boolean isShowing() {
        return current != null && current.dialog.isShowing();
    }
}
