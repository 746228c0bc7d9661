/*
 * Shows a smaller filter dialog for choosing devices by activity and by a range of serial numbers,
 * and reports the choices through OnBoundDevicesScreenListener. onCreate loads the layout, looks
 * up the views and wires the listeners; initData is called but does nothing. The first tap on the
 * activity row fetches activities for the agentNum given at construction and caches their names
 * beside the beans, so a picked name can be mapped back to its id. Confirm sends the activity id
 * and the start and end numbers, with empty text sent as null, then dismisses.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.common.api.CommonApi;
import com.ixvaza.fastxagent.common.view.ActListIView;
import com.ixvaza.fastxagent.component.util.VerifyUtils;
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.ActListResult;
import com.ixvaza.fastxagent.uikit.widget.OptionPickerDialog;
import com.ixvaza.fastxagent.uikit.widget.bean.ClassA;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the R.style.MyDialog theme and spans full screen width in show(); the caller gets results
 * only through setScreenListener.
 */
public class SelectDevicesScreenDialog extends Dialog {
    private Activity mContext;
    private Button btnConfirm;
    private TextView etActivity;
    private OnBoundDevicesScreenListener screenListener;
    private EditText startSN, endSN;
    private Button reset_button;
    private ArrayList<String> actList = new ArrayList<>();
    private RelativeLayout activitySelect;
    private ArrayList<ActListResult.ActListBean> actBList = new ArrayList<>();
    /**
     * Null until an activity is picked, and set back to null by reset.
     */
    private String actId = null;
    private String agentNum;

    /**
     * agentNum is passed to the activity list request.
     */
    public SelectDevicesScreenDialog(Activity context,String agentNum) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.agentNum=agentNum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_devices_screen);
        setCancelable(true);
        initView();
        initData(false);
        initListener();
    }

    /**
     * The body is empty, so the call from onCreate has no effect whatever the flag.
     */
    private void initData(boolean showDialog){
    }

    private void initView() {
        btnConfirm = (Button) findViewById(R.id.id_dialog_unbound_devices_confirm_button);
        reset_button = (Button) findViewById(R.id.id_dialog_unbound_devices_reset_button);
        startSN = (EditText) findViewById(R.id.id_dialog_unbound_devices_start_num);
        endSN = (EditText) findViewById(R.id.id_dialog_unbound_devices_end_num);
        activitySelect = (RelativeLayout) findViewById(R.id.id_dialog_unbound_activity_select);
        etActivity = (TextView) findViewById(R.id.id_dialog_unbound_activity_edit);
    }

    private void initListener() {
        //确认按钮
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text is sent as null, so the listener can tell a blank field apart from a
                // value; other text is passed unchanged.
                String startSNStr=startSN.getText().toString();
                String endSNStr = endSN.getText().toString();
                if (screenListener != null) {
                    screenListener.onConfirmSelect(actId, "".equals(startSNStr)?null:startSNStr, "".equals(endSNStr)?null:endSNStr);
                }
                dismiss();
            }
        });
        //重置按钮
        reset_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the stored actId as well as the label, so a confirm after reset sends no
                // activity filter.
                startSN.setText("");
                endSN.setText("");
                actId=null;
                etActivity.setText("");
            }
        });

        //活动列表
        activitySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is fetched only while actList is empty; later taps reuse the cached
                // names.
                if (VerifyUtils.isNullOrEmpty(actList)) {
                    CommonApi.getActList(mContext, new ActListIView() {
                        @Override
                        public void onActivityData(List<ActListResult.ActListBean> result) {
                            actBList.clear();
                            actList.clear();
                            for (ActListResult.ActListBean actBean : result) {
                                // Null beans are skipped in both lists together, so index i of
                                // actList always names the bean at index i of actBList.
                                if (actBean != null) {
                                    actBList.add(actBean);
                                    actList.add(actBean.getActName());
                                }
                            }
                            openDialog(actList);
                        }
                    },agentNum);
                } else {
                    openDialog(actList);
                }
            }
        });
    }

    //活动列表dialog
    private void openDialog(ArrayList<String> actList) {
        List<ClassA> activityTypeList = new ArrayList<>();
        // An empty or null list opens no picker, and the current choice stays as it was.
        if (actList != null && actList.size() != 0) {
            for (int i = 0; i < actList.size(); i++) {
                activityTypeList.add(new ClassA(actList.get(i)));
            }
            OptionPickerDialog pickerDialog = new OptionPickerDialog(mContext, true);
            pickerDialog.setPicker(activityTypeList)
                    .setOnSelectListener(new OptionPickerDialog.OnSelectListener() {
                        @Override
                        public void onTimeSelect(String s1, String s2, String s3) {
                            etActivity.setText(s1);
                            // No break, so if two activities share a name, the last match in
                            // actBList sets actId.
                            for (ActListResult.ActListBean actBean : actBList) {
                                if (s1.equals(actBean.getActName())) {
                                    actId = actBean.getActId();
                                }
                            }
                        }
                    }).show();
        }
    }

    @Override
    public void show() {
        // The window attributes are set after super.show(); with the decor padding removed,
        // MATCH_PARENT fills the whole screen width.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    public SelectDevicesScreenDialog setScreenListener(OnBoundDevicesScreenListener screenListener) {
        this.screenListener = screenListener;
        return this;
    }

    /**
     * The three arguments are, in order, the activity id and the start and end numbers, each
     * possibly null.
     */
    public interface OnBoundDevicesScreenListener {
        void onConfirmSelect(String activeNumBegin, String startNumBegin, String endNumBegin);
    }

}
