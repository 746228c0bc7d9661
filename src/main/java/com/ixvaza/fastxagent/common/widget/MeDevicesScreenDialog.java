/*
 * Shows a filter dialog for a device list and hands the chosen filters to a listener as request
 * codes. onCreate loads the layout, sets the radio defaults (bind status follows the isbound
 * argument), prefetches manufacturers and models through CommonApi.getPosModel, and wires the
 * listeners. The first tap loads manufacturer/model, agent and activity choices on demand. They
 * are cached in parallel lists, with display names beside their numbers or beans, so a displayed
 * label can later be mapped back to an id. Confirm turns the radio groups, labels and tags into
 * codes, calls onConfirmSelect and dismisses; reset puts every control back to 全部 but keeps the
 * cached lists.
 */
package com.ixvaza.fastxagent.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.agentmanager.repository.bean.AgentInfo;
import com.ixvaza.fastxagent.common.api.CommonApi;
import com.ixvaza.fastxagent.common.bean.PosFirm;
import com.ixvaza.fastxagent.common.bean.PosModel;
import com.ixvaza.fastxagent.common.view.ActListIView;
import com.ixvaza.fastxagent.common.view.AgentNameIView;
import com.ixvaza.fastxagent.common.view.DevicesInfoIView;
import com.ixvaza.fastxagent.component.util.VerifyUtils;
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.ActListResult;
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference;
import com.ixvaza.fastxagent.uikit.widget.OptionPickerDialog;
import com.ixvaza.fastxagent.uikit.widget.SmallSimplePopWindow;
import com.ixvaza.fastxagent.uikit.widget.bean.ClassA;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the R.style.MyDialog theme and stretches to full screen width in show(); results reach the
 * caller only through setScreenListener.
 */
public class MeDevicesScreenDialog extends Dialog {
    private Activity mContext;
    private Button btnConfirm;
    private RadioGroup activationGroup, bindGroup, standard_radio_group;
    private TextView tvCanale, tvModel, tvFirm, tvAgent, machine_type, etActivity;
    /**
     * Only read in initView to pick the initial bind radio button; reset ignores it and always
     * selects the "all" button.
     */
    private String isbound;
    private OptionPickerDialog optionPickerDialog;
    /**
     * Raw manufacturer data kept after each fetch; getFirmNum and getModelNum search it to turn
     * displayed names back into numbers and ids.
     */
    private List<PosFirm> posDatas = new ArrayList<>();
    /**
     * Index i here and index i of options2Items describe the same manufacturer, so the picker can
     * show the right models for each first-level choice.
     */
    private List<ClassA> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    private RelativeLayout agentSelect;
    private ImageView ivAgentArrow;
    private Button reset_button;
    private OnMeDevicesScreenListener screenListener;
    /**
     * agentList and agentNumList are filled together in the same loop, so position p in one always
     * matches position p in the other; openPopWindow relies on this.
     */
    private ArrayList<String> agentList = new ArrayList<>();
    private ArrayList<String> agentNumList = new ArrayList<>();
    private RelativeLayout activitySelect;
    /**
     * actList holds the names shown in the picker and actBList holds the beans they came from, in
     * the same order, with null beans skipped in both.
     */
    private ArrayList<String> actList = new ArrayList<>();
    /**
     * agentNum is the value passed to the constructor and is sent with the activity request; actId
     * stays null until an activity is picked, and reset sets it back to null.
     */
    private String agentNum, actId = null;
    private ArrayList<ActListResult.ActListBean> actBList = new ArrayList<>();

    /**
     * agentNum limits the activity list request; isbound set to "0" or "1" preselects not bound or
     * bound, and any other value, null included, selects all.
     */
    public MeDevicesScreenDialog(Activity context, String agentNum, String isbound) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        this.agentNum = agentNum;
        this.isbound = isbound;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_me_devices_screen);
        setCancelable(true);
        // initView must run first because it creates optionPickerDialog, which both initData's
        // callback and initListener use.
        initView();
        // Prefetches with false so the picker is filled but not opened; if that fetch has not
        // filled options1Items, a later tap on firm or model fetches again with true.
        initData(false);
        initListener();
    }

    /**
     * Builds two parallel lists from the response. options1Items holds one entry per manufacturer,
     * and options2Items at the same index holds that manufacturer's model names. Both lists are
     * cleared before each response is added, so a repeated fetch replaces the earlier entries.
     */
    private void initData(boolean showDialog) {
        //获取机具型号
        CommonApi.getPosModel(mContext, new DevicesInfoIView() {
            @Override
            public void onDevicesInfo(List<PosFirm> result) {
                posDatas.clear();
                posDatas.addAll(result);
                options1Items.clear();
                options2Items.clear();

                for (int i = 0; i < result.size(); i++) {
                    ClassA posAllModelData = new ClassA();
                    posAllModelData.setName(result.get(i).getManuName());
                    List<ClassA.ClassB> listNormal = new ArrayList<>();
                    List<String> listB = new ArrayList<>();

                    for (int j = 0; j < result.get(i).getList().size(); j++) {
                        listNormal.add(new ClassA.ClassB(result.get(i).getList().get(j).getModel(), null));
                        listB.add(result.get(i).getList().get(j).getModel());
                    }

                    posAllModelData.setDatas(listNormal);
                    options1Items.add(posAllModelData);
                    options2Items.add(listB);
                }
                // Runs each time a response arrives, so the picker always shows the latest lists.
                optionPickerDialog.setPicker(options1Items, options2Items);
                // True only when the fetch was started by a tap on the firm or model field, so the
                // picker opens as soon as its data is ready.
                if (showDialog)
                    optionPickerDialog.show();
            }
        });
    }

    private void initView() {
        tvCanale = (TextView) findViewById(R.id.id_popupwindow_me_devices_cancel);
        activationGroup = (RadioGroup) findViewById(R.id.id_dialog_me_devices_activation_radio_group);
        bindGroup = (RadioGroup) findViewById(R.id.id_dialog_me_devices_bind_radio_group);
        btnConfirm = (Button) findViewById(R.id.id_dialog_me_devices_confirm_button);
        tvFirm = (TextView) findViewById(R.id.id_dialog_me_devices_firm);
        tvModel = (TextView) findViewById(R.id.id_dialog_me_devices_model);
        tvAgent = (TextView) findViewById(R.id.id_dialog_me_devices_screen_agent);
        agentSelect = (RelativeLayout) findViewById(R.id.id_dialog_me_devices_screen_agent_layout);
        ivAgentArrow = (ImageView) findViewById(R.id.id_dialog_me_devices_screen_agent_arrow);
        machine_type = (TextView) findViewById(R.id.id_dialog_me_devices_model_machine_type);
        reset_button = (Button) findViewById(R.id.id_dialog_me_devices_reset_button);
        standard_radio_group = (RadioGroup) findViewById(R.id.id_dialog_me_devices_standard_radio_group);
        activitySelect = (RelativeLayout) findViewById(R.id.id_dialog_unbound_activity_select);
        etActivity = (TextView) findViewById(R.id.id_dialog_unbound_activity_edit);

        //默认选中项
        activationGroup.check(R.id.id_dialog_me_devices_activation_status_all);
        if ("0".equals(isbound))
            bindGroup.check(R.id.id_dialog_me_devices_bind_status_not_bind);
        else if ("1".equals(isbound))
            bindGroup.check(R.id.id_dialog_me_devices_bind_status_already_bind);
        else
            bindGroup.check(R.id.id_dialog_me_devices_bind_status_all);

        standard_radio_group.check(R.id.id_dialog_me_devices_standard_status_all);

        // Created here and not in initData so the fetch callback always has a picker to fill.
        optionPickerDialog = new OptionPickerDialog(mContext, "类型选择");
    }

    private void initListener() {
        //确认按钮
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each helper returns a code, or null or "" for the "all" buttons; the next lines
                // read the labels and tags set by the pickers and by reset.
                String isBound = getBindGroup(bindGroup);
                String ifActivation = getActivationGroup(activationGroup);
                String ifStandard = getStandardRadioGroup(standard_radio_group);
                // This local shadows the field: it is the agent number stored as a tag by
                // openPopWindow or reset, not the constructor's value.
                String agentNum = tvAgent.getTag().toString();
                String firm = tvFirm.getText().toString();
                String model = tvModel.getText().toString();
                String machineType = machine_type.getText().toString();
                // Maps the label to a type code: 全部 gives "", MPOS gives "1", and 大POS or 电签POS
                // both give "2". Any other text keeps the starting "".
                String posType = "";
                if ("全部".equals(machineType)) {
                    posType = "";
                } else if ("MPOS".equals(machineType)) {
                    posType = "1";
                } else if ("大POS".equals(machineType) || "电签POS".equals(machineType)) {
                    posType = "2";
                }
                if (screenListener != null) {
                    // firm and model are sent as numbers or ids, not names; for example, a firm
                    // label not found in posDatas becomes "".
                    screenListener.onConfirmSelect(actId, isBound, ifActivation, ifStandard, agentNum, getFirmNum(firm), getModelNum(model), posType);
                }
                dismiss();
            }
        });
        //重置按钮
        reset_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activationGroup.check(R.id.id_dialog_me_devices_activation_status_all);
                bindGroup.check(R.id.id_dialog_me_devices_bind_status_all);
                standard_radio_group.check(R.id.id_dialog_me_devices_standard_status_all);
                // Clears the stored ids and tags along with the labels, so a confirm after reset
                // sends no activity, agent, firm or model filter.
                actId = null;
                etActivity.setText("");
                tvAgent.setTag("");
                tvAgent.setText("全部");
                tvFirm.setTag("");
                tvFirm.setText("全部");
                tvModel.setTag("");
                tvModel.setText("全部");
                machine_type.setText("全部");
            }
        });
        //取消按钮
        tvCanale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //鉴别机器为MPOS还是电签POS
        machine_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<ClassA> posTypeList = new ArrayList<>();
                posTypeList.add(new ClassA("MPOS"));
                // The second choice depends on a stored user preference: "1" offers 电签POS,
                // anything else offers 大POS. Both map to type "2" on confirm.
                if ("1".equals(UserPreference.Companion.getDQType())) {
                    posTypeList.add(new ClassA("电签POS"));
                } else {
                    posTypeList.add(new ClassA("大POS"));
                }
                OptionPickerDialog oPickerDialog = new OptionPickerDialog(mContext, true);
                oPickerDialog.setPicker(posTypeList)
                        .setOnSelectListener(new OptionPickerDialog.OnSelectListener() {
                            @Override
                            public void onTimeSelect(String s1, String s2, String s3) {
                                machine_type.setText(s1);
                            }
                        }).show();

            }
        });

        tvFirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list means the prefetch has not finished or returned nothing, so fetch
                // again and open the picker when the data arrives.
                if (VerifyUtils.isNullOrEmpty(options1Items)) {
                    initData(true);
                } else {
                    optionPickerDialog.show();
                }
            }
        });
        tvModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VerifyUtils.isNullOrEmpty(options1Items)) {
                    initData(true);
                } else {
                    optionPickerDialog.show();
                }
            }
        });


        // One listener serves both fields: s1 becomes the firm label and s2 the model label, and
        // these labels are later looked up by name in posDatas.
        optionPickerDialog.setOnSelectListener(new OptionPickerDialog.OnSelectListener() {
            @Override
            public void onTimeSelect(String s1, String s2, String s3) {
                tvFirm.setText(s1);
                tvModel.setText(s2);
            }
        });

        agentSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agents are fetched only once; after that the cached names are reused.
                if (VerifyUtils.isNullOrEmpty(agentList)) {
                    CommonApi.getAgentList(mContext, new AgentNameIView() {
                        @Override
                        public void onAgentList(List<AgentInfo> result) {
                            agentList.clear();
                            agentNumList.clear();
                            for (int i = 0; i < result.size(); i++) {
                                agentList.add(result.get(i).getAgentName());
                                agentNumList.add(result.get(i).getAgentNum());
                            }
                            // Opens the popup from inside the callback so the first tap shows the
                            // list once the data has loaded.
                            openPopWindow(agentList, agentSelect);
                        }
                    });
                } else {
                    openPopWindow(agentList, agentSelect);
                }
            }
        });

        //活动列表
        activitySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Activities are fetched once, for the constructor's agentNum, and then served
                // from actList; choosing a different agent in this dialog does not reload them.
                if (VerifyUtils.isNullOrEmpty(actList)) {
                    CommonApi.getActList(mContext, new ActListIView() {
                        @Override
                        public void onActivityData(List<ActListResult.ActListBean> result) {
                            actBList.clear();
                            actList.clear();
                            for (ActListResult.ActListBean actBean : result) {
                                // Null beans are dropped from both lists together, so the two stay
                                // aligned.
                                if (actBean != null) {
                                    actBList.add(actBean);
                                    actList.add(actBean.getActName());
                                }
                            }
                            openDialog(actList);
                        }
                    }, agentNum);
                } else {
                    openDialog(actList);
                }
            }
        });
    }

    //活动列表dialog
    private void openDialog(ArrayList<String> actList) {
        List<ClassA> activityTypeList = new ArrayList<>();
        // An empty or null list opens nothing, so the activity label and actId stay as they were.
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
                            // Matches by name with no break, so when two activities share a name,
                            // the last one in actBList sets actId.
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
        // The attributes are changed after super.show(), when the window is on screen; clearing
        // the decor padding lets MATCH_PARENT fill the full width.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }


    /**
     * Returns "" for all or for no checked button, "0" for the already-standard button and "1" for
     * the not-standard button.
     */
    private String getStandardRadioGroup(RadioGroup standardGroup) {
        String checkId = "";

        int check_id = standardGroup.getCheckedRadioButtonId();

        if (check_id == R.id.id_dialog_me_devices_standard_status_all) {
            checkId = "";
        } else if (check_id == R.id.id_dialog_me_devices_standard_status_already_standard) {
            checkId = "0";
        } else if (check_id == R.id.id_dialog_me_devices_standard_status_not_standard) {
            checkId = "1";
        }

        return checkId;
    }

    //激活状态
    private String getActivationGroup(RadioGroup activationGroup) {
        String checkId = null;
        int checkedId = activationGroup.getCheckedRadioButtonId();

        if (checkedId == R.id.id_dialog_me_devices_activation_status_all) {
            checkId = null;
        } else if (checkedId == R.id.id_dialog_me_devices_activation_status_already_activation) {
            checkId = "1";
        } else if (checkedId == R.id.id_dialog_me_devices_activation_status_not_activation) {
            checkId = "2";
        }

        return checkId;
    }

    //绑定状态
    private String getBindGroup(RadioGroup bindGroup) {
        String checkId = null;

        int checkedId = bindGroup.getCheckedRadioButtonId();

        if (checkedId == R.id.id_dialog_me_devices_bind_status_all) {
            checkId = null;
        } else if (checkedId == R.id.id_dialog_me_devices_bind_status_already_bind) {
            checkId = "1";
        } else if (checkedId == R.id.id_dialog_me_devices_bind_status_not_bind) {
            checkId = "0";
        }

        return checkId;
    }

    //通过厂商获取厂商编号
    private String getFirmNum(String firm) {
        String firmNum = "";

        // Returns "" when no data is loaded or the label is 全部, which means no manufacturer
        // filter.
        if (VerifyUtils.isNullOrEmpty(posDatas) || "全部".equals(firm))
            return firmNum;

        // The first manufacturer whose name equals the label wins; no match leaves "".
        for (PosFirm posFirm : posDatas) {
            if (firm.equals(posFirm.getManuName())) {
                firmNum = posFirm.getManuNum();
                break;
            }
        }

        return firmNum;
    }

    //通过型号获取型号id
    private String getModelNum(String model) {
        String modelNum = "";

        if (VerifyUtils.isNullOrEmpty(posDatas) || "全部".equals(model))
            return modelNum;

        // Searches the models of every manufacturer and returns the id of the first model with
        // that name, whatever firm label was chosen.
        for (PosFirm posFirm : posDatas) {
            for (PosModel posModel : posFirm.getList()) {
                if (model.equals(posModel.getModel())) {
                    return posModel.getId();
                }
            }
        }

        return modelNum;
    }

    public MeDevicesScreenDialog setScreenListener(OnMeDevicesScreenListener screenListener) {
        this.screenListener = screenListener;
        return this;
    }

    private void openPopWindow(final ArrayList<String> agentNames, View dropDownByView) {
        // Checks the cached agentList field rather than the agentNames argument; every caller
        // passes that same list.
        if (agentList == null || agentList.size() == 0) return;
        // Turns the arrow by 200 degrees on open and by -200 on dismiss, so each open and close
        // leaves it at its starting angle.
        ivAgentArrow.animate().rotationBy(200).start();
        SmallSimplePopWindow window = new SmallSimplePopWindow(getContext());
        window.setData(agentNames);
        window.showPopWindow(dropDownByView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, true);
        window.setOnItemClickListener(new SmallSimplePopWindow.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tag holds the agent number read on confirm, and the text shows the name;
                // both use the same index.
                tvAgent.setTag(agentNumList.get(position));
                tvAgent.setText(agentNames.get(position));
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivAgentArrow.animate().rotationBy(-200).start();
            }
        });
    }

    /**
     * Receives codes, not labels: null or "" means no filter for a field, as produced by the
     * helpers and by reset.
     */
    public interface OnMeDevicesScreenListener {
        void onConfirmSelect(String activtyId, String isBound, String ifActivation, String ifStandard, String agentNum, String firm, String model, String posType);
    }

}
