/*
 * Static helpers for Android toasts. The makeText overloads only build a Toast and return it, so
 * the caller must call show(). The four-argument overload inflates a download layout with message
 * and course text and places it at the bottom, raised by 80dp converted to pixels by
 * ViewUtils.dip2px. shortToast and longToast pick the duration and go through showToast. showToast
 * shows nothing for a null context, a finishing activity, or a message that is null, empty or only
 * whitespace.
 */
package com.ixvaza.fastxagent.uikit.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvaza.fastxagent.uikit.R;
import com.ixvaza.fastxagent.uikit.util.ViewUtils;

public class ToastUtils {
    private static TextView text;
    private static View layout;


    public ToastUtils(Context context) {

    }


    /**
     * 普通吐司
     *
     * @param context
     * @param message
     * @param duration 短：Toast.LENGTH_SHORT 或长：Toast.LENGTH_LONG
     * @return
     */
    public static Toast makeText(Context context, String message, int duration) {

        Toast toast = Toast.makeText(context, message, duration);
        return toast;
    }

    /**
     * 普通吐司
     *
     * @param context
     * @param message
     * @param duration 短：Toast.LENGTH_SHORT 或长：Toast.LENGTH_LONG
     * @return
     */
    public static Toast makeText(Context context, int message, int duration) {

        Toast toast = Toast.makeText(context, message, duration);
        return toast;
    }


    /**
     * 下载吐司
     *
     * @param context
     * @param message
     * @param duration 短：Toast.LENGTH_SHORT 或长：Toast.LENGTH_LONG
     * @return
     */
    public static Toast makeText(Context context, String message, String course, int duration) {
        // Built with new and setView instead of Toast.makeText, so the inflated layout takes the
        // place of the standard text view.
        Toast toast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_download_toast, null);
        ((TextView) view.findViewById(R.id.layout_download_toast_message)).setText(message);
        ((TextView) view.findViewById(R.id.layout_download_toast_course)).setText(course);
        toast.setView(view);
        toast.setDuration(duration);
        //酌情调整位置设置
        toast.setGravity(Gravity.BOTTOM, 0, ViewUtils.dip2px(context, 80));
        return toast;
    }


    public static void shortToast(Context context, int message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void shortToast(Context context, String message) {
        if (TextUtils.isEmpty(message) || "".equals(message.trim())) {
            return;
        }
        showToast(context, message, Toast.LENGTH_SHORT);
    }


    public static void longToast(Context context, int message) {
        showToast(context, message, Toast.LENGTH_LONG);
    }

    public static void longToast(Context context, String message) {
        if (TextUtils.isEmpty(message) || "".equals(message.trim())) {
            return;
        }
        showToast(context, message, Toast.LENGTH_LONG);
    }


    /**
     * @param context
     * @param message
     * @param duration 短：Toast.LENGTH_SHORT 或长：Toast.LENGTH_LONG
     */
    public static void showToast(Context context, int message, int duration) {
        if (context == null) {
            return;
        }
        // A finishing activity is skipped, so no toast appears for a screen that is closing.
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
        }
        // Turns the resource id into text and reuses the String overload, which then applies the
        // blank-message check.
        showToast(context, context.getString(message), duration);
    }

    /**
     * @param context
     * @param message
     * @param duration 短：Toast.LENGTH_SHORT 或长：Toast.LENGTH_LONG
     */
    public static void showToast(Context context, String message, int duration) {
        if (context == null) {
            return;
        }
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
        }
        if (TextUtils.isEmpty(message) || "".equals(message.trim())) {
            return;
        }
        Toast.makeText(context, message, duration)
                .show();
    }
}
