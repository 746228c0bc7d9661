/*
 * Collects filter values for unbound devices (device type, firm, model, source, activity name and
 * a serial-number range) and hands them to a listener as codes when the user confirms. onCreate
 * builds the views, preloads firms and models through CommonApi into a shared two-level picker,
 * and then wires the listeners. Firm and model picks are kept only as display text. They are
 * mapped back to numbers through posDatas at confirm time, so posDatas must stay in step with the
 * picker lists. Activity names are fetched on first use, cached, and can be filtered by a
 * case-insensitive literal search.
 */
package com.ixvaza.fastxagent.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.common.api.CommonApi;
import com.ixvaza.fastxagent.common.bean.PosFirm;
import com.ixvaza.fastxagent.common.bean.PosModel;
import com.ixvaza.fastxagent.common.view.ActListIView;
import com.ixvaza.fastxagent.common.view.DevicesInfoIView;
import com.ixvaza.fastxagent.component.util.VerifyUtils;
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.ActListResult;
import com.ixvaza.fastxagent.uikit.widget.OptionPickerDialog;
import com.ixvaza.fastxagent.uikit.widget.bean.ClassA;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Confirm reports values only when a listener was set through setScreenListener. Without one,
 * confirm just dismisses.
 */
public class UnboundDevicesScreenDialog extends Dialog {
    private Activity mContext;

    private OnBoundDevicesScreenListener screenListener;

    private OptionPickerDialog optionPickerDialog;
    private Button btnConfirm,reset_button;
    private TextView tvCanale;
    private TextView tvFirm,devices_source_tv;
    private TextView tvModel;
    private TextView tvDeviceType;
    private RelativeLayout devices_source_layout,activitySelect;
    private RelativeLayout tvDeviceLayout,unbound_devices_model_rl;
    /**
     * Raw firm list from the last load. getFirmNum and getModelNum use it to turn the picked names
     * back into numbers.
     */
    private List<PosFirm> posDatas = new ArrayList<>();
    /**
     * First-level picker entries, one per firm. Entry i here and list i in options2Items both come
     * from posDatas entry i.
     */
    private List<ClassA> options1Items = new ArrayList<>();
    private List<List<String>> options2Items= new ArrayList<>();
    private EditText startSN,etActivity;
    private EditText endSN;
    //活动名称集合
    private ArrayList<String> activityList=new ArrayList<>();
    /**
     * Cache of activity names. While it is empty, openActivities fetches the names again.
     */
    private ArrayList<String> actList=new ArrayList<>();

    public UnboundDevicesScreenDialog(Activity context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView calls findViewById. initView creates
        // optionPickerDialog, which initData and initListener both use, so it has to run first.
        setContentView(R.layout.dialog_unbound_devices_screen);
        setCancelable(true);
        initView();
        initData(false);
        initListener();
    }

    /**
     * Loads firms and their models into the picker. When isClick is true the picker opens as soon
     * as the data arrives. posDatas, options1Items and options2Items are all cleared first. Entry i
     * of both option lists comes from firm i, so they stay index-aligned.
     */
    private void initData(boolean isClick) {
        // The callback clears all three lists before refilling them, so repeated loads from the
        // firm and model rows replace the data instead of appending to it.
        CommonApi.getPosModel(mContext, new DevicesInfoIView() {
            @Override
            public void onDevicesInfo(List<PosFirm> data) {
                posDatas.clear();
                options1Items.clear();
                options2Items.clear();
                posDatas.addAll(data);

                for (int i = 0; i < data.size(); i++) {
                    ClassA posModel = new ClassA();
                    posModel.setName(data.get(i).getManuName());

                    List<ClassA.ClassB> classBs = new ArrayList<>();
                    List<String> list = new ArrayList<>();
                    for (int j = 0;j< data.get(i).getList().size();j++){
                        classBs.add(new ClassA.ClassB(data.get(i).getList().get(j).getModel(),null));
                        list.add(data.get(i).getList().get(j).getModel());
                    }
                    posModel.setDatas(classBs);
                    options1Items.add(posModel);
                    options2Items.add(list);
                }
                // The picker is given both lists on every load. A later load replaces what an
                // earlier one set.
                optionPickerDialog.setPicker(options1Items, options2Items);
                if (isClick) {
                    optionPickerDialog.show();
                }
            }
        });
    }

    private void initView() {
        tvCanale=(TextView) findViewById(R.id.id_popupwindow_unbound_devices_cancel);
        btnConfirm = (Button) findViewById(R.id.id_dialog_unbound_devices_confirm_button);
        tvFirm=(TextView) findViewById(R.id.id_dialog_unbound_devices_firm);
        tvModel=(TextView) findViewById(R.id.id_dialog_unbound_devices_model);
        tvDeviceType=(TextView) findViewById(R.id.id_dialog_unbound_devices_type);
        tvDeviceLayout=(RelativeLayout) findViewById(R.id.id_dialog_unbound_devices_type_layout);
        devices_source_layout=(RelativeLayout) findViewById(R.id.id_dialog_unbound_devices_source_layout);
        reset_button=(Button) findViewById(R.id.id_dialog_unbound_devices_reset_button);
        devices_source_tv=(TextView) findViewById(R.id.id_dialog_unbound_devices_source);
        unbound_devices_model_rl=(RelativeLayout) findViewById(R.id.id_dialog_unbound_devices_model_rl);
        startSN = (EditText) findViewById(R.id.id_dialog_unbound_devices_start_num);
        endSN = (EditText) findViewById(R.id.id_dialog_unbound_devices_end_num);
        activitySelect = (RelativeLayout) findViewById(R.id.id_dialog_unbound_activity_select);
        etActivity = (EditText) findViewById(R.id.id_dialog_unbound_activity_edit);

        // A single firm/model picker is reused for every open. Its select listener is attached in
        // initListener.
        optionPickerDialog = new OptionPickerDialog(mContext, "类型选择");
    }

    private void initListener() {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String deviceType = tvDeviceType.getText().toString();
                String firm = tvFirm.getText().toString();
                String model = tvModel.getText().toString();
                String deviceSource=devices_source_tv.getText().toString();
                String activity = etActivity.getText().toString();
                String start = startSN.getText().toString();
                String end = endSN.getText().toString();
                // Text that matches neither source leaves the code empty. For example, "全部" after
                // a reset gives "", while "自备机" gives "1".
                String deviceSourceCode="";
                String devicesTypeCode="";
                if ("定制机".equals(deviceSource)){
                    deviceSourceCode="0";
                }else if ("自备机".equals(deviceSource)){
                    deviceSourceCode="1";
                }



                // "MPOS" maps to "1" and "大POS" to "2". Any other text, such as the reset value
                // "全部", maps to "".
                if ("MPOS".equals(deviceType)) {
                    devicesTypeCode="1";
                } else if ("大POS".equals(deviceType)) {
                    devicesTypeCode="2";
                }


                if (screenListener != null) {
                    // Empty serial fields are passed as null rather than "". The activity text is
                    // passed as typed, even when empty.
                    screenListener.onConfirmSelect(devicesTypeCode, getFirmNum(firm), getModelNum(model),deviceSourceCode,activity, "".equals(start) ? null : start, "".equals(end) ? null : end);
                }
                // Dismisses whether or not a listener received the values.
                dismiss();
            }
        });

        reset_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvDeviceType.setText("全部");
                tvModel.setText("全部");
                // The firm field resets to "" rather than "全部". getFirmNum still returns "" for
                // it, because no firm name matches.
                tvFirm.setText("");
                devices_source_tv.setText("全部");
                startSN.setText("");
                endSN.setText("");
                etActivity.setText("");
            }
        });

        tvCanale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvFirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty option list means no data has loaded yet. In that case this fetches
                // again and opens the picker when the data arrives; otherwise it opens at once.
                if (VerifyUtils.isNullOrEmpty(options1Items)) {
                    initData(true);
                } else {
                    optionPickerDialog.show();
                }

            }
        });

        // The model row opens the same firm/model picker as the firm field, so one pick always
        // sets both.
        unbound_devices_model_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VerifyUtils.isNullOrEmpty(options1Items)) {
                    initData(true);
                } else {
                    optionPickerDialog.show();
                }
            }
        });
        tvDeviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a fixed two-entry list on every click. The pick writes display text only,
                // and confirm converts it into a code.
                List<ClassA> list = new ArrayList<>();
                list.add(new ClassA("MPOS"));
                list.add(new ClassA("大POS"));
                new OptionPickerDialog(mContext, true)
                        .setPicker(list)
                        .setOnSelectListener(new OptionPickerDialog.OnSelectListener() {
                            @Override
                            public void onTimeSelect(String options1, String options2, String options3) {
                                tvDeviceType.setText(options1);
                            }
                        })
                        .show();
            }
        });
        etActivity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key runs a lookup. Returning true for every action consumes it,
                // so the editor gets no default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    //模糊查找
                    openActivities(v.getText().toString());
                }
                return true;
            }
        });
        devices_source_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ClassA> list = new ArrayList<>();
                list.add(new ClassA("定制机"));
                list.add(new ClassA("自备机"));
                new OptionPickerDialog(mContext, true)
                        .setPicker(list)
                        .setOnSelectListener(new OptionPickerDialog.OnSelectListener() {
                            @Override
                            public void onTimeSelect(String options1, String options2, String options3) {
                                devices_source_tv.setText(options1);
                            }
                        })
                        .show();
            }
        });

        // options1 is the firm name and options2 the model under that firm. Both are shown as text
        // and resolved to numbers on confirm.
        optionPickerDialog.setOnSelectListener(new OptionPickerDialog.OnSelectListener() {
            @Override
            public void onTimeSelect(String options1, String options2, String options3) {
                tvFirm.setText(options1);
                tvModel.setText(options2);
            }
        });

        activitySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null search opens the full list with no filtering.
                openActivities(null);
            }
        });
    }


    /**
     * Opens the activity picker over all names, or over those found for search when it is given.
     * Activity names are fetched once and cached in actList. Later calls reuse them without
     * refetching.
     */
    private void openActivities(final String search) {
        // Fetches only while the cache is empty. If a fetch returns no names, the cache stays
        // empty and the next call fetches again.
        if (VerifyUtils.isNullOrEmpty(actList)) {
            CommonApi.getActList(mContext, new ActListIView() {
                @Override
                public void onActivityData(List<ActListResult.ActListBean> actListBeans) {
                    actList.clear();
                    for (ActListResult.ActListBean data : actListBeans) {
                        actList.add(data.getActName());
                    }
                    // The search is applied after the fetch, so the very first search is still
                    // filtered.
                    openDialog(search == null ? actList : find(search, actList));
                }
            }, null);
        } else {
            openDialog(search == null ? actList : find(search, actList));
        }
    }

    private void openDialog(ArrayList<String> activityName){
        // A null or empty list opens nothing. For example, a search with no match shows no picker.
        if (activityName != null && activityName.size() != 0) {
            List<ClassA> list = new ArrayList<>();
            for (int i = 0; i < activityName.size(); i++) {
                list.add(new ClassA(activityName.get(i)));
            }
            new OptionPickerDialog(mContext, true)
                    .setPicker(list)
                    .setOnSelectListener(new OptionPickerDialog.OnSelectListener() {
                        @Override
                        public void onTimeSelect(String options1, String options2, String options3) {
                            etActivity.setText(options1);
                        }
                    })
                    .show();
        }
    }

    @Override
    public void show() {
        super.show();
        // Attributes are changed after super.show(). -1 is MATCH_PARENT width and -2 is
        // WRAP_CONTENT height; clearing the decor padding lets the dialog span the full width.
        WindowManager.LayoutParams l = getWindow().getAttributes();
        l.gravity = Gravity.CENTER;
        l.width = -1;
        l.height = -2;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(l);

    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public UnboundDevicesScreenDialog setScreenListener (OnBoundDevicesScreenListener screenListener) {
        this.screenListener = screenListener;
        return this;
    }

    private String getFirmNum(String firm) {
        // "全部" or unloaded data gives "". Otherwise the manuNum of the first firm whose name
        // equals the text is returned, and "" if none does.
        if (VerifyUtils.isNullOrEmpty(posDatas) || "全部".equals(firm)) {
            return "";
        }
        for (PosFirm data : posDatas) {
            if (firm.equals(data.getManuName())) {
                return data.getManuNum();
            }
        }
        return "";
    }

    private String getModelNum(String model) {
        if (VerifyUtils.isNullOrEmpty(posDatas) || "全部".equals(model)) {
            return "";
        }

        // Scans every firm in load order and returns the id of the first model with an equal name,
        // whichever firm was picked. Two firms sharing a model name therefore resolve to the
        // earlier firm's id.
        for (PosFirm firm : posDatas) {
            for (PosModel data : firm.getList()) {
                if (model.equals(data.getModel())) {
                    return data.getId();
                }
            }
        }

        return "";
    }

    public interface OnBoundDevicesScreenListener {
        /**
         * The arguments arrive in the order built in the confirm handler: type code, firm number,
         * model id, source code, activity, minimum serial, maximum serial.
         */
        void onConfirmSelect(String deviceCateId, String manuCeId, String modelId, String devicesSource, String activityName, String minSnCode, String maxSnCode);
    }
    // 模糊查找算法
    private ArrayList<String> find(String regex, ArrayList<String> list) {

        ArrayList<String> findList = new ArrayList<>();

        // Pattern.quote makes the search text literal and CASE_INSENSITIVE ignores case. find()
        // matches anywhere in the name, so "ab" matches "xABy" but not "a-b". Matches keep their
        // original order.
        Pattern p = Pattern.compile(Pattern.quote(regex), Pattern.CASE_INSENSITIVE);

        for (int i = 0; i < list.size(); i++) {
            Matcher m = p.matcher(list.get(i));

            if (m.find()) {
                findList.add(list.get(i));
            }
        }
        return findList;
    }

}
