// Stand-in for kongzue DialogV2's WaitDialog (not served by any registry here): one modal "please wait" box with a spinner and a message.
package com.kongzue.dialog.v2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WaitDialog {

    private static Dialog sDialog;

    /** Shows the box over the given activity, replacing the one shown before. */
    public static void show(Context context, String message) {
        dismiss();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        boolean dark = DialogSettings.tip_theme == 1;
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(dark ? 0xE0333333 : 0xF0FFFFFF);
        background.setCornerRadius(padding / 2f);
        box.setBackground(background);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(dark ? Color.WHITE : Color.DKGRAY);
        text.setPadding(0, padding / 2, 0, 0);
        box.addView(text);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        sDialog = dialog;
    }

    /** Hides the box if one is shown. */
    public static void dismiss() {
        Dialog dialog = sDialog;
        sDialog = null;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
