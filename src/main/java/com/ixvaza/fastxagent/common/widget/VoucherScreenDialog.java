/*
 * Collects voucher filter values (merchant name and number, voucher amount, service fee and
 * surcharge) and passes them as raw text to a VoucherDialogListener on confirm. The two fee fields
 * are not typed: each opens an OptionPickerDialog whose choice is written back into the field.
 * Surcharge options are fixed. Service options come from setCharges, which must be called before
 * onCreate runs, because initData reads the list there.
 */
package com.ixvaza.fastxagent.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.uikit.widget.OptionPickerDialog;
import com.ixvaza.fastxagent.uikit.widget.bean.ClassA;

import java.util.ArrayList;
import java.util.List;

public class VoucherScreenDialog extends Dialog {
    private Activity mContext;
    private TextView reset, confirm;
    private TextView chargeMoney, surchargeMoney;
    private EditText merNo, merName, volumeMoney;

    private OptionPickerDialog surchargeListDialog, serviceListDialog;
    private VoucherDialogListener mListener;

    /**
     * Service fee choices. They are read once in initData during onCreate, so changing them later
     * does not reach the picker.
     */
    private List<String> charges;

    public void setCharges(List<String> charges) {
        this.charges = charges;
    }

    public VoucherScreenDialog(Activity context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voucher_screen);
        setCancelable(true);
        initView();
        initData();

    }

    private void initView() {
        merName = (EditText) findViewById(R.id.id_et_merchant_name);
        merNo = (EditText) findViewById(R.id.id_et_merchant_num);
        volumeMoney = (EditText) findViewById(R.id.id_et_voucher_money);
        chargeMoney = (TextView) findViewById(R.id.id_et_service_money);
        surchargeMoney = (TextView) findViewById(R.id.id_et_surcharge_money);
        reset = (TextView) findViewById(R.id.id_reset);
        confirm = (TextView) findViewById(R.id.id_confirm);

        // Both pickers receive this dialog as a third constructor argument. Each select listener
        // writes the picked first-level value into its field.
        surchargeListDialog = new OptionPickerDialog(mContext, "选择附加费", this);
        surchargeListDialog.setOnSelectListener(new OptionPickerDialog.OnSelectListener() {
            @Override
            public void onTimeSelect(String options1, String options2, String options3) {
                surchargeMoney.setText(options1);
            }
        });

        serviceListDialog = new OptionPickerDialog(mContext, "选择服务费", this);
        serviceListDialog.setOnSelectListener(new OptionPickerDialog.OnSelectListener() {
            @Override
            public void onTimeSelect(String options1, String options2, String options3) {
                chargeMoney.setText(options1);
            }
        });


        surchargeMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog is dismissed before the picker is shown. The surcharge value is set
                // by the picker's listener, not here.
                dismiss();
                surchargeListDialog.show();
            }
        });
        chargeMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                serviceListDialog.show();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty fields are passed as "". Money values stay as text, with no parsing or
                // range check.
                String m    =   merName.getText().toString();
                String n    =   merNo.getText().toString();
                String volume    =   volumeMoney.getText().toString();
                String c    =   chargeMoney.getText().toString();
                String s    =   surchargeMoney.getText().toString();
                // The argument order matches the interface: name, number, service fee, voucher
                // amount, surcharge. A listener must be set through setVoucherDialogListener
                // before confirm is pressed.
                mListener.onClickConfirm(m,n,c,volume,s);
                dismiss();
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting null leaves each field empty, so a confirm after reset reports "" for
                // every value.
                merName.setText(null);
                merNo.setText(null);
                volumeMoney.setText(null);
                chargeMoney.setText(null);
                surchargeMoney.setText(null);
            }
        });
    }

    private void initData() {

        List<ClassA> chargeList = new ArrayList<>();

        // The surcharge choices are fixed at "1", "2" and "3" and do not depend on setCharges.
        ClassA fee1 = new ClassA();
        fee1.setName("1");
        chargeList.add(fee1);

        ClassA fee2 = new ClassA();
        fee2.setName("2");
        chargeList.add(fee2);

        ClassA fee3 = new ClassA();
        fee3.setName("3");
        chargeList.add(fee3);

        surchargeListDialog.setPicker(chargeList);

        List<ClassA> serviceList = new ArrayList<>();
        // Adds one picker entry per charges string, in list order. charges must be non-null at
        // this point.
        for (String data : charges) {
            ClassA service = new ClassA();
            service.setName(data);
            serviceList.add(service);
        }
        serviceListDialog.setPicker(serviceList);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams l = getWindow().getAttributes();
        // Anchored to the bottom of the screen at full width, unlike the centered dialogs.
        l.gravity = Gravity.BOTTOM;
        l.width = -1;
        l.height = -2;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(l);

    }

    /**
     * Replaces any earlier listener; only the latest one receives confirm.
     */
    public void setVoucherDialogListener(VoucherDialogListener voucherDialogListener) {
        this.mListener = voucherDialogListener;
    }

    public interface VoucherDialogListener {
        void onClickConfirm(String merchantName, String merchantNum, String serviceMoney, String voucherMoney, String surchargeMoney);
    }
}
