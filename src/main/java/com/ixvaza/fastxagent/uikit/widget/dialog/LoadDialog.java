package com.ixvaza.fastxagent.uikit.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

import com.ixvaza.fastxagent.uikit.R;

/**
 * The one loading spinner shown while a request runs. show and dismiss name the Activity, so a
 * late dismiss from another screen leaves the current spinner alone.
 */
public class LoadDialog {
    private static Dialog sDialog;
    private static Activity sActivity;

    public static void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (sDialog != null && sDialog.isShowing()) {
            if (sActivity == activity) {
                return;
            }
            sDialog.dismiss();
        }
        sDialog = new Dialog(activity, R.style.MyDialog);
        sDialog.setContentView(new ProgressBar(activity));
        sDialog.setCanceledOnTouchOutside(false);
        sActivity = activity;
        sDialog.show();
    }

    public static void dismiss(Activity activity) {
        if (sDialog == null || sActivity != activity) {
            return;
        }
        if (sDialog.isShowing() && !activity.isDestroyed()) {
            sDialog.dismiss();
        }
        sDialog = null;
        sActivity = null;
    }
}
