/*
 * Shows a top-anchored filter sheet where the user picks a start date, an end date and, unless
 * type is "2", a review state, then passes the chosen values to a registered listener. onCreate
 * finds the views, fills the defaults and wires the click handlers, in that order. The shown texts
 * are the dialog's only state: the date fields open one shared TimePickerDialog, the state field
 * opens an OptionPickerDialog, and confirm turns placeholder texts into empty strings and the
 * state label into a code. setScreenListener has to be called before confirm is tapped.
 */
package com.ixvaza.fastxagent.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.uikit.widget.DateTimeUtils;
import com.ixvaza.fastxagent.uikit.widget.OptionPickerDialog;
import com.ixvaza.fastxagent.uikit.widget.TimePickerDialog;
import com.ixvaza.fastxagent.uikit.widget.bean.ClassA;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WithdrawalManageDialog extends Dialog {
    private OnCommonScreenListener screenListener;
    /**
     * One picker instance serves both date fields; each click replaces its listener before showing
     * it.
     */
    private TimePickerDialog timePickerDialog;
    private TextView state_tv, dialog_end, dialog_start;
    private Button reset_button, confirm_button;
    private LinearLayout state_ll;
    private Activity mContext;
    /**
     * Recomputed from the state label on each confirm and read only right after that.
     */
    private String state = "";
    private String type = "";

    /**
     * Both callbacks have empty bodies, so a caller overrides only the form it needs; the confirm
     * button calls the three-argument form.
     */
    public abstract static class OnCommonScreenListener {
        public void onConfirmSelect(String start, String end, String state) {

        }

        public void onConfirmSelect(String start, String end) {

        }

    }

    /**
     * The Activity is kept because the time and option pickers are both built with it.
     */
    public WithdrawalManageDialog(Activity context, String type) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdrawal_manage_dialog);
        setCancelable(true);
        // Created before initListener so the date click handlers find it ready.
        timePickerDialog = new TimePickerDialog(mContext);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        state_ll = (LinearLayout) findViewById(R.id.id_withdrawal_manage_dialog_state_ll);
        state_tv = (TextView) findViewById(R.id.id_withdrawal_manage_dialog_state_tv);
        dialog_end = (TextView) findViewById(R.id.id_withdrawal_manage_dialog_end);
        dialog_start = (TextView) findViewById(R.id.id_withdrawal_manage_dialog_start);
        reset_button = (Button) findViewById(R.id.id_withdrawal_manage_dialog_reset_button);
        confirm_button = (Button) findViewById(R.id.id_withdrawal_manage_dialog_confirm_button);
    }

    private void initData() {

        // Both fields start at today's date as formatted by DateTimeUtils.getTime.
        dialog_start.setText(DateTimeUtils.getTime(new Date()));
        dialog_end.setText(DateTimeUtils.getTime(new Date()));

        // Type "2" hides the state row; otherwise the label starts at "全部" (all), which confirm
        // maps to an empty state.
        if ("2".equals(type)) {
            state_ll.setVisibility(View.GONE);
        } else {
            state_tv.setText("全部");
            state_ll.setVisibility(View.VISIBLE);
        }

    }

    private void initListener() {

        reset_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset restores the placeholder texts rather than today's date, so a confirm
                // right after it sends empty start and end values.
                dialog_start.setText("开始时间");
                dialog_end.setText("结束时间");
                state_tv.setText("全部");


            }
        });

        confirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Maps the label to the code from the comment below; "全部" gives "", and any label
                // outside the four checked here gives "3". For example, picking "审核通过" sends "0".
                if ("全部".equals(state_tv.getText().toString())) {
                    state = "";

                } else if ("待审核".equals(state_tv.getText().toString())) {
                    //  1未通过 ,0通过,2审核中
                    state = "2";

                } else if ("审核通过".equals(state_tv.getText().toString())) {
                    state = "0";

                } else if ("已驳回".equals(state_tv.getText().toString())) {
                    state = "1";
                } else {
                    state = "3";
                }

                String s_time = "";
                String e_time = "";

                // The placeholder means no date was chosen, so an empty string is sent instead of
                // the placeholder text.
                if (!"开始时间".equals(dialog_start.getText().toString())) {
                    s_time = dialog_start.getText().toString();
                }

                if (!"结束时间".equals(dialog_end.getText().toString())) {
                    e_time = dialog_end.getText().toString();
                }

                screenListener.onConfirmSelect(s_time, e_time, state);
                // Dismissal comes after the callback, so the listener receives the values while
                // the dialog is still showing.
                dismiss();

            }
        });

        state_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These labels must match the strings compared on confirm; a new label without its
                // own branch there would be sent as "3".
                List<ClassA> pickers = new ArrayList<ClassA>();
                pickers.add(new ClassA("全部"));
                pickers.add(new ClassA("待审核"));
                pickers.add(new ClassA("审核通过"));
                pickers.add(new ClassA("已驳回"));

                OptionPickerDialog pickerDialog = new OptionPickerDialog(mContext, true);
                pickerDialog.setPicker(pickers)
                        .setOnSelectListener(new OptionPickerDialog.OnSelectListener() {
                            @Override
                            public void onTimeSelect(String s1, String s2, String s3) {
                                // Only the first column is used, because a single list is given to
                                // the picker.
                                state_tv.setText(s1);
                            }
                        })
                        .show();
            }
        });

        dialog_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no date chosen, the picker opens at today: today is formatted as yyyy-MM-dd
                // and parsed back by getCalendar.
                if ("开始时间".equals(dialog_start.getText().toString())) {
                    timePickerDialog.setDate(getCalendar(getSimpDataFormat().format(new Date())));
                } else {
                    timePickerDialog.setDate(getCalendar(dialog_start.getText().toString()));
                }
                // The listener is reset on every click, so the selection goes to the start field
                // even if the end field used the shared picker last.
                timePickerDialog.setOnSelectTimeListener(new TimePickerDialog.OnSelectTimeListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        dialog_start.setText(DateTimeUtils.getTime(date));
                    }
                });
                timePickerDialog.show();
            }
        });

        dialog_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("结束时间".equals(dialog_end.getText().toString())) {
                    timePickerDialog.setDate(getCalendar(getSimpDataFormat().format(new Date())));
                } else {
                    timePickerDialog.setDate(getCalendar(dialog_end.getText().toString()));
                }

                timePickerDialog.setOnSelectTimeListener(new TimePickerDialog.OnSelectTimeListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        dialog_end.setText(DateTimeUtils.getTime(date));
                    }
                });
                timePickerDialog.show();
            }
        });


    }

    /**
     * Returns this so the call can be chained with show().
     */
    public WithdrawalManageDialog setScreenListener(OnCommonScreenListener screenListener) {
        this.screenListener = screenListener;
        return this;
    }

    /**
     * @Title: show
     * @Description: 设置dialog的位置在顶部，宽度为整个屏幕的宽度
     */
    @Override
    public void show() {
        // Window layout is changed after super.show(), and the decor padding is cleared so the
        // window can span the full screen width.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        getWindow().setAttributes(params);
    }

    /**
     * A new formatter is built on each call instead of sharing one instance.
     */
    public SimpleDateFormat getSimpDataFormat() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Splits the text on "-" and reads the parts as year, month and day; any parse failure other
     * than an empty part is not caught. For "2030-5-9" the month is set to index 4 because
     * Calendar months start at zero, and the time of day stays at now.
     */
    private Calendar getCalendar(String date) {
        Calendar calendar = Calendar.getInstance();
        // Empty input leaves the calendar at the current date and time.
        if (TextUtils.isEmpty(date)) {
            return calendar;
        }
        String[] arr = date.split("-");
        int[] integer = new int[arr.length];
        for (int i = 0; i < arr.length; i++) {
            // An empty part, as produced by two dashes in a row, also falls back to the current
            // date.
            if (TextUtils.isEmpty(arr[i])) {
                return calendar;
            }
            integer[i] = Integer.parseInt(arr[i]);
        }
        calendar.set(integer[0], integer[1] - 1, integer[2]);
        return calendar;
    }
}
