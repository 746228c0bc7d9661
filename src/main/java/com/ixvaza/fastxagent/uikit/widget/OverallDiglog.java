package com.ixvaza.fastxagent.uikit.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixvaza.fastxagent.uikit.R;

/**
 * Centred prompt with a title, a message and one or two buttons, set up by chained calls. With no
 * listener the right button just closes it; with one, the listener decides (callers dismiss).
 */
public class OverallDiglog {
    private Activity mActivity;
    private Dialog mDialog;
    private TextView mTitle;
    private TextView mContent;
    private TextView mLeft;
    private TextView mRight;
    private View mLine;
    private ButtonOnClickListener mListener;

    /**
     * type: 2 for the version prompts, 3 for the other notices; both look the same.
     */
    public OverallDiglog(Activity activity, int type) {
        mActivity = activity;
        mDialog = new Dialog(activity, R.style.CenterCompatDialogTheme);
        mDialog.setContentView(R.layout.dialog_overall_diglog);
        mTitle = mDialog.findViewById(R.id.id_dialog_overall_title);
        mContent = mDialog.findViewById(R.id.id_dialog_overall_content);
        mLeft = mDialog.findViewById(R.id.id_dialog_overall_left);
        mRight = mDialog.findViewById(R.id.id_dialog_overall_right);
        mLine = mDialog.findViewById(R.id.id_dialog_overall_line);
        mLeft.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onLeftClick(this);
            } else {
                dismiss();
            }
        });
        mRight.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onRightClick(this);
            } else {
                dismiss();
            }
        });
    }

    public OverallDiglog setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public OverallDiglog setContent(String content) {
        mContent.setText(content);
        return this;
    }

    /**
     * false: neither Back nor a touch outside closes it.
     */
    public OverallDiglog setCancel(boolean cancel) {
        mDialog.setCancelable(cancel);
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public OverallDiglog setRightButtonText(String text) {
        mRight.setText(text);
        return this;
    }

    public OverallDiglog setLeftButtonText(String text) {
        mLeft.setText(text);
        return this;
    }

    public OverallDiglog setLeftButtonVisibility(boolean visible) {
        mLeft.setVisibility(visible ? View.VISIBLE : View.GONE);
        mLine.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public OverallDiglog setTextGravityLeft() {
        mContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        return this;
    }

    public OverallDiglog setButtonOnClickListener(ButtonOnClickListener listener) {
        mListener = listener;
        return this;
    }

    public void show() {
        if (mActivity.isFinishing()) {
            return;
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Override the buttons wanted; the base methods do nothing.
     */
    public static abstract class ButtonOnClickListener {
        public void onLeftClick(OverallDiglog dialog) {
        }

        public void onRightClick(OverallDiglog dialog) {
        }
    }
}
