/*
 * Form for applying for goods, with or without payment, for a chosen agent. The intent supplies
 * withMoney, applyType and surplusCount, and withMoney 0 locks the amount field to 无. The agent
 * comes from LoanAgentListActivity (request 1) and terminals from SelectDevicesActivity
 * (REQUEST_SELECT_DEVICE); onActivityResult stores agentNum and machineNums from those results.
 * Confirm checks the agent, the amount and the terminals, then sends a TransferRequest through
 * PropertyManagementApi.agentApply, while reset clears the selections. With applyType 1 the
 * terminals belong to the chosen agent, so changing the agent discards them.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.propertymanagement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.businessmanager.adapter.PosTypeAdapter;
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.TransferRequest;
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.PosTypeListResult;
import com.ixvaza.fastxagent.businessmanager.view.GoodsMoneyIView;
import com.ixvaza.fastxagent.common.api.PropertyManagementApi;
import com.ixvaza.fastxagent.component.common.NetConfig;
import com.ixvaza.fastxagent.component.common.base.BaseActivity;
import com.ixvaza.fastxagent.component.util.VerifyUtils;
import com.ixvaza.fastxagent.devicesmanager.ui.activity.SelectDevicesActivity;
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference;

import java.math.BigDecimal;
import java.util.List;

public class GoodsMoneyActivity extends BaseActivity implements View.OnClickListener, GoodsMoneyIView {

    private TextView tvAgentName;
    private TextView tvMoneyTxt;
    private TextView tvPosType;
    private EditText etMoney;
    private Button btnReset;
    private Button btnConfirm;
    private Intent lastIntent;
    private int withMoney;
    private TextView tvPosType0;
    private TextView tvPosType1;
    private TextView tvPosType4;
    private ListView lvPosType;
    private Dialog screemDialog;
    private View dialogView;
    private List<PosTypeListResult.Data> list;
    private PosTypeAdapter adapter;
    private String agentNum;
    private int applyType;
    private LinearLayout llDevice;
    private TextView snNums;
    private TextView etNum;
    /**
     * Taken from SelectDevicesActivity's machineNums extra with its quotes intact. Confirm sends
     * it as sn and refuses to submit while it is null or empty.
     */
    private String machineNums;//选中的机具号
    /**
     * Initialised from NetConfig.merType in initView. It is what the device picker receives as
     * posType.
     */
    private String posType;//机具类型

    private int REQUEST_SELECT_DEVICE = 31;
    private int surplusCount;

    @Override
    public int layoutID() {
        return R.layout.activity_goods_money;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        lastIntent = getIntent();

        tvAgentName = (TextView) findViewById(R.id.tv_agent);
        tvMoneyTxt = (TextView) findViewById(R.id.tv_money_txt);
        tvPosType = (TextView) findViewById(R.id.tv_pos_type);
        btnReset = (Button) findViewById(R.id.btn_left);
        btnConfirm = (Button) findViewById(R.id.btn_right);
        etMoney = (EditText) findViewById(R.id.et_money);
        etNum = findViewById(R.id.et_num);
        snNums = findViewById(R.id.tv_select_device);
        llDevice = findViewById(R.id.ll_select_device);

        applyType = lastIntent.getIntExtra("applyType", 0);
        withMoney = lastIntent.getIntExtra("withMoney", 0);
        surplusCount = lastIntent.getIntExtra("surplusCount", 0);
        setCenterTitle(withMoney == 1 ? "带货款" : "不带货款");
        setLeftImageView(R.drawable.icon_nav_back);

        // Without goods money the field shows 无 in grey. Removing focus, click handling and the
        // key listener stops the user from editing it.
        if (withMoney == 0) {
            etMoney.setText("无");
            etMoney.setTextColor(getResources().getColor(R.color.color_999999));
            //赋予不可编辑属性
            etMoney.setFocusable(false);
            etMoney.setFocusableInTouchMode(false);
            etMoney.setKeyListener(null);
            etMoney.setClickable(false);
        }
        if (applyType == 1) {
            tvMoneyTxt.setText("抵扣货款");
        }
        // Merchant type "0" shows 传统POS and any other value shows 电签POS.
        tvPosType.setText("0".equals(NetConfig.merType)?"传统POS":"电签POS");

        posType = NetConfig.merType;

    }

    @Override
    public void initListener() {
        findViewById(R.id.ll_choose_agent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsMoneyActivity.this, LoanAgentListActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Limits the amount to two decimals. For "12.345" the dot is at index 2 and 6 - 1
                // - 2 = 3 > 2, so the text becomes "12.34". setText fires this watcher again, and
                // that pass finds two decimals and stops.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        etMoney.setText(s);
                        etMoney.setSelection(s.length());
                    }
                }
                // A leading dot gets a zero prepended, so ".5" becomes "0.5".
                if (s.toString().trim().startsWith(".")) {
                    s = "0" + s;
                    etMoney.setText(s);
                    etMoney.setSelection(s.length());
                }
                // Rejects a leading zero followed by a digit: "05" falls back to "0", while "0.5"
                // is kept because index 1 is a dot.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().startsWith(".", 1)) {
                        etMoney.setText(s.subSequence(0, 1));
                        etMoney.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btnConfirm.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        llDevice.setOnClickListener(this);
    }

    @Override
    public void onGetPosList(List<PosTypeListResult.Data> list) {
        this.list = list;
        adapter = new PosTypeAdapter(this, list);
        lvPosType.setAdapter(adapter);
        lvPosType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvPosType.setText(list.get(position).getPosName());
                posType = list.get(position).getPosType();
                screemDialog.dismiss();
            }
        });
    }

    /**
     * Builds the POS-type dialog around the ListView that onGetPosList fills. The dialog is
     * bottom-anchored, full width and on a transparent background.
     */
    private void initDialog() {
        dialogView = getLayoutInflater()
                .inflate(R.layout.view_pos_type, null);
        lvPosType = (ListView) dialogView.findViewById(R.id.lv_pos_type);

        screemDialog = new Dialog(this);
        screemDialog.setContentView(dialogView);
        Window dialogWindow = screemDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Request 1 is the agent picker and
        // REQUEST_SELECT_DEVICE is the terminal picker.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (data != null) {
                    // A missing agentName counts as no selection and leaves the agent fields
                    // unchanged.
                    if (data.getStringExtra("agentName") != null) {
                        tvAgentName.setText(data.getStringExtra("agentName"));
                        String newAgentNum = data.getStringExtra("agentNum");
                        // Picked terminals belong to the previous agent under applyType 1, so a
                        // different agent number clears them and resets the count to "0".
                        // TextUtils.equals also treats the first pick, when agentNum is still
                        // null, as a change.
                        if (applyType == 1 && !TextUtils.equals(newAgentNum, agentNum)) {
                            machineNums = null;
                            snNums.setText("");
                            etNum.setText("0");
                        }
                        agentNum = newAgentNum;
                    }
                }
            } else if (requestCode == REQUEST_SELECT_DEVICE) {
                if (data != null) {
                    etNum.setText(data.getStringExtra("machineCount"));
                    machineNums = data.getStringExtra("machineNums");
                    // Single quotes are stripped only for display; machineNums keeps them for the
                    // request.
                    snNums.setText(machineNums.replace("'", ""));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reset clears the agent and the terminals and sets the count to "0". The amount is
            // cleared only when it is editable, so 无 stays for withMoney 0.
            case R.id.btn_left:
                tvAgentName.setText("");
                agentNum = null;
                machineNums = null;
                snNums.setText("");
                etNum.setText("0");
                if (withMoney != 0) {
                    etMoney.setText("");
                }
                break;
            case R.id.btn_right:
                // Checks run in order: agent, then amount (withMoney 1 only), then terminals. Each
                // failure shows a toast and returns before anything is sent.
                if (agentNum == null) {
                    Toast.makeText(this, "请选择代理商", Toast.LENGTH_LONG).show();
                    return;
                }
                String itemNums = etNum.getText().toString();
                if (withMoney == 1) {
                    String money = etMoney.getText().toString();
                    if (money == null || money.equals("")) {
                        Toast.makeText(this, "请填写货款", Toast.LENGTH_LONG).show();
                        etMoney.requestFocus();
                        return;
                    }
                    try {
                        // compareTo returns 1 only when the amount is strictly larger, so exactly
                        // 100000000 is accepted. Any failure to parse the text lands in the catch
                        // below as a format error.
                        if ((new BigDecimal(money).compareTo(new BigDecimal("100000000")) == 1)) {
                            Toast.makeText(this, "金额过大", Toast.LENGTH_LONG).show();
                            return;
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, "金额格式错误", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // The count "0" left by reset or by an agent change counts as no selection, as
                // does an empty machineNums.
                if (itemNums == null || itemNums.equals("")  || itemNums.equals("0")|| VerifyUtils.isNullOrEmpty( machineNums)) {
                    Toast.makeText(this, "请选择终端", Toast.LENGTH_LONG).show();
                    return;
                }

                // For withMoney 0 qmoney is sent as an empty string rather than the displayed 无.
                // The POS type sent here is NetConfig.merType.
                TransferRequest transferRequest = new TransferRequest();
                //申请类型
                transferRequest.setApplyType(String.valueOf(applyType));
                //申请台数
                transferRequest.setApplyNum(etNum.getText().toString());
                //申请货款   金额  qmoney
                transferRequest.setQmoney(withMoney == 0 ? "" : etMoney.getText().toString());
                //申请代理商编号  xAgentNum
                transferRequest.setxAgentNum(agentNum);
                //终端类型
                transferRequest.setPosType(NetConfig.merType);
                //sn  选中的机具号
                transferRequest.setSn(machineNums);
                //callback传null
                PropertyManagementApi.agentApply(this, transferRequest, null);
                break;
            // The picker always receives posType. With applyType 1 it requires a chosen agent and
            // lists that agent's devices; otherwise it uses the logged-in user's getObjNo().
            case R.id.ll_select_device:
                Intent intent = new Intent(this, SelectDevicesActivity.class);

                //设备类型 posType
                intent.putExtra("posType", posType);
                if(1 == applyType){
                    if(VerifyUtils.isNullOrEmpty(agentNum)){
                        Toast.makeText(GoodsMoneyActivity.this, "请选择代理商", Toast.LENGTH_LONG).show();
                        return;
                    }else{
                        //xAgentNum      由用户选择 代理商编号
                        intent.putExtra("agentNum", agentNum);
                    }
                }else {
                    intent.putExtra("agentNum", UserPreference.Companion.getUser().getObjNo());
                }
                startActivityForResult(intent, REQUEST_SELECT_DEVICE);
                break;
        }
    }
}
