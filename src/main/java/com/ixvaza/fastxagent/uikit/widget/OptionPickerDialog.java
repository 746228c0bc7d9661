package com.ixvaza.fastxagent.uikit.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixvaza.fastxagent.uikit.R;
import com.ixvaza.fastxagent.uikit.widget.bean.ClassA;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom picker of one level (ClassA names) or two (each first-level entry with its own list).
 * Confirm reports the picked names; a missing level reports null.
 */
public class OptionPickerDialog {
    private Dialog mDialog;
    private NumberPicker mOne;
    private NumberPicker mTwo;
    private List<? extends ClassA> mOptions1 = new ArrayList<>();
    private List<? extends List<String>> mOptions2;
    private OnSelectListener mListener;

    /**
     * isDialog: it opens over the screen dialogs that use it; this picker always is a dialog.
     */
    public OptionPickerDialog(Context context, boolean isDialog) {
        this(context, null, null);
    }

    public OptionPickerDialog(Context context, String title) {
        this(context, title, null);
    }

    /**
     * parent is the dialog that closed to open this one; it shows again when this one closes.
     */
    public OptionPickerDialog(Context context, String title, final Dialog parent) {
        mDialog = createDialog(context, title);
        mOne = mDialog.findViewById(R.id.id_option_picker_one);
        mTwo = mDialog.findViewById(R.id.id_option_picker_two);
        mDialog.findViewById(R.id.id_option_picker_three).setVisibility(View.GONE);
        mOne.setOnValueChangedListener((picker, oldVal, newVal) -> fillTwo(newVal));
        mDialog.findViewById(R.id.id_option_picker_confirm).setOnClickListener(v -> {
            mDialog.dismiss();
            if (mListener != null && !mOptions1.isEmpty()) {
                int one = mOne.getValue();
                String two = null;
                if (mOptions2 != null && one < mOptions2.size() && !mOptions2.get(one).isEmpty()) {
                    two = mOptions2.get(one).get(mTwo.getValue());
                }
                mListener.onTimeSelect(mOptions1.get(one).getName(), two, null);
            }
        });
        if (parent != null) {
            mDialog.setOnDismissListener(d -> parent.show());
        }
        setPicker(mOptions1);
    }

    /**
     * The bottom sheet shared with CityOptionDialog: title, cancel, confirm and three wheels.
     */
    static Dialog createDialog(Context context, String title) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_option_picker);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) dialog.findViewById(R.id.id_option_picker_title)).setText(title);
        dialog.findViewById(R.id.id_option_picker_cancel).setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    /**
     * Shows values on a wheel from the first entry; an empty list shows one blank row.
     */
    static void fill(NumberPicker picker, String[] values) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(values.length - 1, 0));
        picker.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    public OptionPickerDialog setPicker(List<? extends ClassA> options1) {
        return setPicker(options1, null);
    }

    public OptionPickerDialog setPicker(List<? extends ClassA> options1, List<? extends List<String>> options2) {
        mOptions1 = options1;
        mOptions2 = options2;
        String[] names = new String[options1.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = options1.get(i).getName();
        }
        fill(mOne, names);
        mTwo.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        fillTwo(0);
        return this;
    }

    private void fillTwo(int one) {
        if (mOptions2 == null) {
            return;
        }
        List<String> two = one < mOptions2.size() ? mOptions2.get(one) : new ArrayList<>();
        fill(mTwo, two.toArray(new String[0]));
    }

    public OptionPickerDialog setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public interface OnSelectListener {
        void onTimeSelect(String options1, String options2, String options3);
    }
}
