/*
 * Entry screen for a loan application, where the applyType extra (0 or otherwise) picks the title
 * and whether the machine-count block is shown. initData requests machine counts from
 * PropertyManagementApi, and the result arrives in onMachineNum. Both option rows open
 * GoodsMoneyActivity with request code 1, passing withMoney 1 or 0 plus applyType and the stored
 * remaining count. If that screen returns RESULT_OK, this activity finishes and reports RESULT_OK
 * to its own caller.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.propertymanagement;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.MachineCountResult;
import com.ixvaza.fastxagent.businessmanager.view.FinanceIView;
import com.ixvaza.fastxagent.common.api.PropertyManagementApi;
import com.ixvaza.fastxagent.component.common.base.BaseActivity;

public class FinanceActivity extends BaseActivity implements FinanceIView {
    private TextView tvTotalMachines;
    private TextView tvUseableMachines;

    /**
     * Written only in onActivityResult. finish() reads it, so leaving before any successful child
     * result sets no result.
     */
    private boolean refreshData = false;
    /**
     * Stays 0 until onMachineNum runs, so tapping an option before the count arrives passes 0 on.
     */
    private int surplusCount = 0;

    //申请类型，传给GoodsMoneyActivity         0  直接拨款  1 延期拨款
    private int applyType;
    private FrameLayout llMachineNum;

    @Override
    public int layoutID() {
        return R.layout.activity_finance;
    }

    @Override
    public void initData() {
        PropertyManagementApi.getApplyMachines(this,this);

    }

    @Override
    public void initView() {
        // A missing extra defaults to 0, which selects the draw-out title and shows the machine
        // block.
        applyType = getIntent().getIntExtra("applyType", 0);
        int nav = applyType == 0 ? R.string.text_loan_draw_out : R.string.text_loan_without_draw;
        setCenterTitle(nav);
        setLeftImageView(R.drawable.icon_nav_back);
        tvTotalMachines = (TextView) findViewById(R.id.tv_total_machines);
        tvUseableMachines = (TextView) findViewById(R.id.tv_uesable_machines);
        llMachineNum = (FrameLayout) findViewById(R.id.id_machine_num_ll);

        // The block is made visible only for type 0; for other types it keeps the visibility the
        // layout gives it.
        if(applyType == 0){
            llMachineNum.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initListener() {
        findViewById(R.id.ll_with_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FinanceActivity.this, GoodsMoneyActivity.class);
                intent.putExtra("withMoney", 1);
                intent.putExtra("applyType", applyType);
                intent.putExtra("surplusCount", surplusCount);
                startActivityForResult(intent, 1);
            }
        });
        findViewById(R.id.ll_without_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FinanceActivity.this, GoodsMoneyActivity.class);
                intent.putExtra("withMoney", 0);
                intent.putExtra("applyType", applyType);
                intent.putExtra("surplusCount", surplusCount);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reassigned on every result, so a cancelled or unrelated result sets it back to false.
        refreshData = requestCode == 1 && resultCode == Activity.RESULT_OK;

        if (refreshData) {
            finish();
        }
    }

    @Override
    public void finish() {
        if (refreshData) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    /**
     * 获取可申请终端数量
     */
    @Override
    public void onMachineNum(MachineCountResult machineCountResult) {
        // Integer.valueOf throws NumberFormatException if the count string is not a plain decimal
        // integer.
        surplusCount = Integer.valueOf(machineCountResult.getSurplusCount());
        tvTotalMachines.setText(machineCountResult.getCount());
        tvUseableMachines.setText(String.valueOf(surplusCount));
    }
}
