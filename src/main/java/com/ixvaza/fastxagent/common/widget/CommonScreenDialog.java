/*
 * A top-docked filter dialog. The caller sets the type and a listener before showing it, and
 * onCreate uses the type to choose which rows are visible. Confirm reports the fields through the
 * listener overload that matches the type, then dismisses. Dates are picked with one shared
 * TimePickerDialog. The agent and activity rows fetch their choices through CommonApi and open an
 * OptionPickerDialog. agentNum links those two rows: picking an agent records its number and
 * clears the activity, and later activity lists are fetched for that number.
 */
package com.ixvaza.fastxagent.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.agentmanager.repository.bean.AgentInfo;
import com.ixvaza.fastxagent.common.api.CommonApi;
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.ActListResult;
import com.ixvaza.fastxagent.uikit.widget.DateTimeUtils;
import com.ixvaza.fastxagent.uikit.widget.OptionPickerDialog;
import com.ixvaza.fastxagent.uikit.widget.TimePickerDialog;
import com.ixvaza.fastxagent.uikit.widget.bean.ClassA;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 通用筛选: a start/end date range, plus the device SN (dialog type 3) or the agent and activity
 * (dialog type 4). Unset values are reported as empty strings.
 */
public class CommonScreenDialog extends Dialog {
    private Activity mContext;
    /**
     * Read in onCreate, so setDialogType must come before the first show. 3 adds the SN row, 4
     * adds the agent and activity rows, and any other value keeps only the date range.
     */
    private int dialogType;
    private OnCommonScreenListener screenListener;
    private TimePickerDialog timePickerDialog;
    private TextView tvStart, tvEnd, tvAgent, tvActivity;
    private EditText etSn;
    /**
     * Number of the picked agent. It is "" until an agent is picked and again after reset.
     */
    private String agentNum = "";

    /**
     * Each overload is empty, so a caller overrides the one its dialog type reports.
     */
    public abstract static class OnCommonScreenListener {
        public void onConfirmSelect(String start, String end) {
        }

        public void onConfirmSelect(String start, String end, String devicesSn) {
        }

        public void onConfirmSelect(String start, String end, String agentNum, String activityName) {
        }
    }

    public CommonScreenDialog(Activity context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
    }

    /**
     * Returns this so calls chain, e.g. new
     * CommonScreenDialog(a).setDialogType(4).setScreenListener(l).show().
     */
    public CommonScreenDialog setDialogType(int dialogType) {
        this.dialogType = dialogType;
        return this;
    }

    public CommonScreenDialog setScreenListener(OnCommonScreenListener screenListener) {
        this.screenListener = screenListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_screen);
        setCancelable(true);
        timePickerDialog = new TimePickerDialog(mContext);
        tvStart = findViewById(R.id.id_dialog_common_screen_start);
        tvEnd = findViewById(R.id.id_dialog_common_screen_end);
        etSn = findViewById(R.id.id_dialog_common_screen_sn);
        tvAgent = findViewById(R.id.id_dialog_common_screen_agent);
        tvActivity = findViewById(R.id.id_dialog_common_screen_activity);
        // GONE also removes the hidden rows' space, so the dialog is only as tall as the rows its
        // type uses.
        findViewById(R.id.id_dialog_common_screen_sn_layout).setVisibility(dialogType == 3 ? View.VISIBLE : View.GONE);
        findViewById(R.id.id_dialog_common_screen_agent_layout).setVisibility(dialogType == 4 ? View.VISIBLE : View.GONE);
        findViewById(R.id.id_dialog_common_screen_activity_layout).setVisibility(dialogType == 4 ? View.VISIBLE : View.GONE);
        initListener();
    }

    private void initListener() {
        findViewById(R.id.id_dialog_common_screen_cancel).setOnClickListener(v -> dismiss());
        tvStart.setOnClickListener(v -> pickDate(tvStart));
        tvEnd.setOnClickListener(v -> pickDate(tvEnd));
        // The agent list is fetched on each tap. Its names fill the picker, and the full list
        // stays in scope to map the picked name back to a number.
        tvAgent.setOnClickListener(v -> CommonApi.getAgentList(mContext, list -> {
            List<ClassA> names = new ArrayList<>();
            for (AgentInfo info : list) {
                names.add(new ClassA(info.getAgentName()));
            }
            pick(names, (s1, s2, s3) -> {
                tvAgent.setText(s1);
                // Matches by name. If two agents share a name, the later one in the list sets
                // agentNum.
                for (AgentInfo info : list) {
                    if (s1.equals(info.getAgentName())) agentNum = info.getAgentNum();
                }
                // Cleared because an activity chosen earlier belonged to the previous agent's
                // list.
                tvActivity.setText("");
            });
        }));
        // agentNum is read when the tap happens, so the request uses the agent picked at that
        // moment, or "" when none has been picked.
        tvActivity.setOnClickListener(v -> CommonApi.getActList(mContext, list -> {
            List<ClassA> names = new ArrayList<>();
            // Null entries are skipped, so only real names reach the picker.
            for (ActListResult.ActListBean bean : list) {
                if (bean != null) names.add(new ClassA(bean.getActName()));
            }
            pick(names, (s1, s2, s3) -> tvActivity.setText(s1));
        }, agentNum));
        ((Button) findViewById(R.id.id_dialog_common_screen_reset_button)).setOnClickListener(v -> {
            // Reset clears the fields and keeps the dialog open; the listener hears nothing until
            // confirm.
            tvStart.setText("");
            tvEnd.setText("");
            etSn.setText("");
            tvAgent.setText("");
            tvActivity.setText("");
            agentNum = "";
        });
        ((Button) findViewById(R.id.id_dialog_common_screen_confirm_button)).setOnClickListener(v -> {
            // An unpicked date is reported as an empty string.
            String start = tvStart.getText().toString();
            String end = tvEnd.getText().toString();
            // Without a listener, confirm just closes the dialog.
            if (screenListener != null) {
                if (dialogType == 3) {
                    screenListener.onConfirmSelect(start, end, etSn.getText().toString());
                } else if (dialogType == 4) {
                    screenListener.onConfirmSelect(start, end, agentNum, tvActivity.getText().toString());
                } else {
                    screenListener.onConfirmSelect(start, end);
                }
            }
            dismiss();
        });
    }

    private void pickDate(TextView field) {
        String shown = field.getText().toString();
        // Opens the picker on the date already shown, or on today when the field is empty.
        Calendar calendar = shown.isEmpty() ? Calendar.getInstance() : DateTimeUtils.getCalendar(shown);
        timePickerDialog.setDate(calendar);
        // The shared picker's listener is replaced on each call, so it writes into the field that
        // opened it last.
        timePickerDialog.setOnSelectTimeListener((Date date, View v) -> field.setText(DateTimeUtils.getTime(date)));
        timePickerDialog.show();
    }

    private void pick(List<ClassA> items, OptionPickerDialog.OnSelectListener listener) {
        // With an empty list no picker opens, and the tap has no visible effect.
        if (items.isEmpty()) return;
        new OptionPickerDialog(mContext, true).setPicker(items).setOnSelectListener(listener).show();
    }

    @Override
    public void show() {
        // Applied after super.show(): docks the dialog at the top, full width and as tall as its
        // content, with the decor padding removed so it reaches the screen edges.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
