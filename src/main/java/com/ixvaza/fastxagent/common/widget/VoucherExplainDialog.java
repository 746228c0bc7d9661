/*
 * Shows a dialog that lists voucher explanation entries, loaded through CommonApi into a
 * RecyclerView. onCreate inflates the layout, builds the adapter in initView and then starts the
 * load, whose callback replaces the adapter contents. Both buttons only dismiss.
 */
package com.ixvaza.fastxagent.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.bill.adapter.VoucherExplainAdapter;
import com.ixvaza.fastxagent.bill.repository.bean.response.VoucherExplainListResult;
import com.ixvaza.fastxagent.common.api.CommonApi;
import com.ixvaza.fastxagent.component.util.VerifyUtils;
import com.ixvaza.fastxagent.kernel.network.LoadListener;

import java.util.ArrayList;

/**
 * 凭证说明dialog
 */
public class VoucherExplainDialog extends Dialog {

        private Activity mContext;
        private TextView close;
        private TextView confirm  ;
        private RecyclerView rv;
        private VoucherExplainAdapter adapter;

        public VoucherExplainDialog(Activity context) {
            super(context, R.style.MyDialog);
            this.mContext = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_voucher_explain);
            setCancelable(true);
            initView();
            initData();

        }

        private void initData() {
            CommonApi.getVoucherExplain(mContext, new LoadListener() {
                @Override
                public void onLoadFinish(Object result) {
                    // The result is cast to VoucherExplainListResult. A null or empty list
                    // replaces the adapter contents with an empty list, so stale rows are cleared.
                    VoucherExplainListResult listResult = (VoucherExplainListResult) result;
                    if (VerifyUtils.isNullOrEmpty(listResult.getGetDataList())){
                        adapter.replace(new ArrayList<>());
                    } else {
                        adapter.replace(listResult.getGetDataList());
                    }
                }
            });
        }

        /**
         * Must run before initData, because the load callback writes into adapter.
         */
        private void initView() {
            close = (TextView)findViewById(R.id.id_cancel);
            confirm  = (TextView)findViewById(R.id.id_confirm);
            rv = (RecyclerView)findViewById(R.id.id_voucher_explain_rv);
            // Close and confirm behave the same; neither reads or returns anything.
            close.setOnClickListener(v -> this.dismiss());
            confirm.setOnClickListener(v -> this.dismiss());

            adapter = new VoucherExplainAdapter();
            rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            rv.setAdapter(adapter);
        }

        @Override
        public void show() {
            super.show();
            // Centered, full width and wrapped height, applied after super.show() so the window
            // attributes exist.
            WindowManager.LayoutParams l = getWindow().getAttributes();
            l.gravity = Gravity.CENTER;
            l.width = -1;
            l.height = -2;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(l);
        }
    }
