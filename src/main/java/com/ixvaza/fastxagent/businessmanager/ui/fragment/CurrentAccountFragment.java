/*
 * Shows one agent's paged repayment records from one of two sources. In "online" mode,
 * PropertyManagementApi fills a ListView through RecordAdapter. In offline mode,
 * BusinessManagerPresenter fills a RecyclerView through AgentMoneyAdapter. onCreate builds both
 * requests from the newInstance arguments and the host activity's "xAgentNum" intent extra, init
 * binds views and listeners, and data creates the presenter and loads page 0. Pull-to-refresh and
 * load-more call getData with a shared pageNo, and the AllRecordIView callbacks update the header
 * statistics, choose which list is visible and roll pageNo back when a page returns nothing. For
 * payerType "1", offline records marked revocable can be selected and revoked after a confirmation
 * dialog.
 */
package com.ixvaza.fastxagent.businessmanager.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.businessmanager.adapter.AgentMoneyAdapter;
import com.ixvaza.fastxagent.businessmanager.adapter.RecordAdapter;
import com.ixvaza.fastxagent.businessmanager.presenter.BusinessManagerPresenter;
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AccountTypeRequest;
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddRevokeRequest;
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AgentMoneyRequest;
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.AgentMoneyListResult;
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.CurrentAccountListResult;
import com.ixvaza.fastxagent.businessmanager.view.AllRecordIView;
import com.ixvaza.fastxagent.common.api.PropertyManagementApi;
import com.ixvaza.fastxagent.component.CenterDialog;
import com.ixvaza.fastxagent.component.common.NetConfig;
import com.ixvaza.fastxagent.component.common.SettingPreference;
import com.ixvaza.fastxagent.component.common.base.BaseFragment;
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener;
import com.ixvaza.fastxagent.component.util.RxBus;
import com.ixvaza.fastxagent.component.util.VerifyUtils;
import com.ixvaza.fastxagent.uikit.widget.OverallDiglog;
import com.ixvaza.fastxagent.uikit.widget.ToastUtils;

import java.lang.ref.WeakReference;

public class CurrentAccountFragment extends BaseFragment implements AllRecordIView, OnRecycleItemClickListener<AgentMoneyListResult.Data>, View.OnClickListener {
    private AccountTypeRequest accountTypeRequest;
    private AgentMoneyRequest amRequest;
    private RecordAdapter adapter;
    private AgentMoneyAdapter amAdapter;
    private BusinessManagerPresenter mPresenter;
    private SmartRefreshLayout smartRefreshLayout;
    private ListView listView;
    private RecyclerView rvView;
    private FrameLayout flAccount;
    private View emptyView;
    private LinearLayout ownDetailLayout;
    private LinearLayout llRestMoney;
    private TextView agentNameTitle;
    private TextView moneyTitle;
    private TextView ownName;
    private TextView ownTotalMoney;
    private TextView ownRestMoney;
    private Button btnRevoke;
    private TextView txtRevokeInfo;
    private TextView txtListTitle;
    /**
     * Zero-based page index shared by both modes: load-more increments it before requesting,
     * refresh resets it to 0, and an empty load-more result decrements it so the next load-more
     * asks for the same page again.
     */
    private int pageNo = 0;
    /**
     * Read from the "type" argument: true sends request type "0" and shows the remaining-money
     * row, false sends "1" and relabels the header for repayments.
     */
    private boolean firstFragment;

    /**
     * Picks the data source in getData; changed only through getRefresh in the shown code.
     */
    public boolean online = true;
    /**
     * Set to true by onRevokeSuccess.
     */
    public boolean revoke = false;

    /**
     * The default "2" is overwritten in onCreate from the arguments; "1" adds xAgentNum to the
     * online request and enables the revoke controls.
     */
    public String payerType = "2";

    public static final class Companion {
        /**
         * The boolean is stored under "type" and later becomes firstFragment; the arguments must
         * be set this way because onCreate reads them without a null check.
         */
        public static final CurrentAccountFragment newInstance(boolean arg, String payerType) {
            CurrentAccountFragment fragment = new CurrentAccountFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("type", arg);
            bundle.putString("payerType", payerType);
            fragment.setArguments(bundle);
            return fragment;
        }

        private Companion() {}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstFragment = getArguments().getBoolean("type");
        payerType = getArguments().getString("payerType");
        accountTypeRequest = new AccountTypeRequest();
        accountTypeRequest.setType(firstFragment?"0":"1");
        accountTypeRequest.setPayerType(payerType);
        if ("1".equals(payerType)) {
            // Only the online request gets xAgentNum conditionally, whereas amRequest below always
            // receives it, even when the extra is absent and the value is null.
            accountTypeRequest.setxAgentNum(getActivity().getIntent().getStringExtra("xAgentNum"));
        }
        amRequest = new AgentMoneyRequest();
        amRequest.setInAgentNum(getActivity().getIntent().getStringExtra("xAgentNum"));
        // The offline request's posType comes from the static NetConfig.merType at creation time,
        // so later changes to it are not picked up.
        amRequest.setPosType(NetConfig.merType);
    }

    @Override
    public int layoutID() {
        return R.layout.fragment_current_account;
    }

    @Override
    public void init(View view) {
        // The second flag is true for the non-first fragment and the third is true when payerType
        // is "1"; how RecordAdapter uses them is up to the adapter.
        adapter = new RecordAdapter(getContext(), !firstFragment, "1".equals(payerType));

        listView = getView().findViewById(R.id.lv_record);
        listView.setAdapter(adapter);
        amAdapter = new AgentMoneyAdapter(this);
        amAdapter.setPayerType(payerType);
        rvView = getView().findViewById(R.id.lv_record_rv);
        rvView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvView.setAdapter(amAdapter);
        flAccount = getView().findViewById(R.id.fl_account);
        smartRefreshLayout = getView().findViewById(R.id.smartRefreshLayout);
        ownDetailLayout = getView().findViewById(R.id.id_sub_agent_own_detail_layout);
        ownName = getView().findViewById(R.id.id_own_agent_name);
        ownTotalMoney = getView().findViewById(R.id.id_own_total_money);
        ownRestMoney = getView().findViewById(R.id.id_own_rest_money);
        btnRevoke = getView().findViewById(R.id.id_repay_revoke);
        txtRevokeInfo = getView().findViewById(R.id.id_revoke_explain_text);
        txtListTitle  = getView().findViewById(R.id.id_list_title_name);

        llRestMoney = getView().findViewById(R.id.id_rest_money_layout);
        agentNameTitle = getView().findViewById(R.id.id_own_agent_name_title);
        moneyTitle = getView().findViewById(R.id.id_own_total_money_title);

        // Inflated without a parent and inserted at index 0 of the FrameLayout, so it is drawn
        // beneath any later children; visibility toggles decide which of it and the lists shows.
        emptyView = View.inflate(getContext(), R.layout.adapter_empty_layout, null);

        ownDetailLayout.setVisibility(View.VISIBLE);
        if (firstFragment) {
            llRestMoney.setVisibility(View.VISIBLE);
        }else{
            // The non-first fragment reuses the header for repayment totals instead of amounts
            // owed, and its list starts titled as online repayments.
            agentNameTitle.setText("还款人");
            moneyTitle.setText("总还款金额");
            txtListTitle.setText("线上还款");
        }

        flAccount.addView(emptyView, 0);
        initListener();
    }

    private void initListener() {
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onGetRecordList or onGetAgentMoneyList
                // undoes this if the page comes back empty.
                pageNo++;
                getData(false);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 0;
                getData(true);
            }
        });
        btnRevoke.setOnClickListener(this);
        txtRevokeInfo.setOnClickListener(this);
    }

    public String getOwnRestMoney() {
        return ownRestMoney.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_repay_revoke:
                // Only the first checked item is used; onItemClick keeps at most one item checked.
                // The return after opening the dialog means the toast below appears only when no
                // item is checked.
                for (final AgentMoneyListResult.Data  item: amAdapter.getList()) {
                    if (item.getChecked()) {
                        CenterDialog.INSTANCE.publicDialog(getActivity(),
                                "是否确定将还款金额"+item.getMentAmount()+"，"+"还款时间为"+item.getEndTime()+"的还款记录撤销？",
                                "确定", "取消", new OverallDiglog.ButtonOnClickListener() {
                            @Override
                            public void onRightClick(OverallDiglog diglog) {
                                // The dialog closes right away; the outcome arrives later through
                                // onRevokeSuccess, which reloads the list.
                                mPresenter.addRevoke(new AddRevokeRequest(item.getId()));
                                diglog.dismiss();
                            }
                            @Override
                            public void onLeftClick(OverallDiglog diglog) {
                                diglog.dismiss();
                            }
                        });
                        return;
                    }
                }
                ToastUtils.longToast(getActivity(), "请选择一条还款记录");
                break;
            case R.id.id_revoke_explain_text:
                // The explanation text comes from the SettingPreference key "textRevokeInfo",
                // falling back to an empty string when it is not stored.
                CenterDialog.INSTANCE.revokeExplain(getActivity(), SettingPreference.get("textRevokeInfo","").toString());
                break;
        }

    }

    /**
     * arg is true for a refresh, which replaces the list, and false for load-more, which appends
     * to it; it is passed through so the callback can tell which happened.
     */
    private void getData(boolean arg) {
        if(online){
            accountTypeRequest.setPageNo(pageNo);
            PropertyManagementApi.getAllRecord(getActivity(),accountTypeRequest, this, arg);
        } else {
            amRequest.setPageNo(pageNo);
            // mPresenter exists only after data() has run, so offline loads and revokes depend on
            // that order.
            mPresenter.getAgentMoneyList(amRequest, arg, payerType);
        }
    }

    /**
     * Switches mode, then autoRefresh fires the OnRefreshListener, which resets pageNo to 0 and
     * calls getData(true) with the new mode.
     */
    public void getRefresh(boolean online) {
        this.online = online;
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void data() {
        mPresenter = new BusinessManagerPresenter(this, new WeakReference<AllRecordIView>(this));
        // Registering the presenter as a lifecycle observer lets it react to this fragment's
        // lifecycle events.
        getLifecycle().addObserver(mPresenter);
        getData(true);
    }

    private void noDataView() {
        listView.setVisibility(View.GONE);
        rvView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * true shows the online ListView and false shows the offline RecyclerView; the empty view is
     * hidden either way.
     */
    private void haveDataView(boolean arg) {
        listView.setVisibility(arg? View.VISIBLE:View.GONE);
        rvView.setVisibility(arg? View.GONE:View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Always stops the refresh animation. For online (true), only the non-first fragment switches
     * views and hides the revoke controls. For offline (false), the RecyclerView is always shown,
     * and the revoke controls appear only for payerType "1".
     */
    private void refreshView(boolean arg) {
        smartRefreshLayout.finishRefresh();
        if (arg) {
            if (!firstFragment){
                rvView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                txtListTitle.setText("线上还款");
                btnRevoke.setVisibility(View.GONE);
                txtRevokeInfo.setVisibility(View.GONE);
            }
        } else {
            rvView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            txtListTitle.setText("线下还款");
            if ("1".equals(payerType)) {
                btnRevoke.setVisibility(View.VISIBLE);
                txtRevokeInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRevokeSuccess() {
        ToastUtils.shortToast(mActivity, "撤销成功");
        // Broadcasts "my_loan_refresh" on RxBus so other subscribers can reload, then reloads page
        // 0 of the current mode here.
        RxBus.get().post("my_loan_refresh", true);
        revoke = true;
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onGetRecordList(CurrentAccountListResult result, boolean arg) {
        // A null result is handled exactly like an empty list below, including the page rollback
        // for load-more.
        if (result == null) {
            if (arg){
                refreshView(true);
                noDataView();
                adapter.clear();
            } else {
                smartRefreshLayout.finishLoadMore();
                if (adapter.getCount() > 0) {
                    haveDataView(true);
                } else {
                    noDataView();
                }
                // Example: after pages 0–2 are shown, load-more sets pageNo to 3, nothing comes
                // back, and pageNo returns to 2.
                pageNo--;
            }
        } else {
            // Each header field is updated only when its value is non-null, so a missing field
            // keeps the text from an earlier response.
            if(result.getStatistics() != null){
                if(result.getStatistics().getAgentName()!=null){
                    ownName.setText(result.getStatistics().getAgentName());
                }
                if(result.getStatistics().getAmountOwed() != null){
                    ownTotalMoney.setText(result.getStatistics().getAmountOwed());
                }
                if(result.getStatistics().getResidualRepayment() != null){
                    ownRestMoney.setText(result.getStatistics().getResidualRepayment());
                }
            }

            if (VerifyUtils.isNullOrEmpty(result.getGetDataList())) {
                if (arg) {
                    refreshView(true);
                    noDataView();
                    adapter.clear();
                } else {
                    smartRefreshLayout.finishLoadMore();
                    if (adapter.getCount() > 0) {
                        haveDataView(true);
                    } else {
                        noDataView();
                    }
                    pageNo--;
                }
            } else {
                if (arg) {
                    refreshView(true);
                    haveDataView(true);
                    // A refresh replaces the adapter's data, while load-more below appends the new
                    // page to the existing rows.
                    adapter.setData(result.getGetDataList());
                } else {
                    smartRefreshLayout.finishLoadMore();
                    haveDataView(true);
                    adapter.appendToList(result.getGetDataList());
                }
            }
        }
    }

    @Override
    public void onGetAgentMoneyList(AgentMoneyListResult response, boolean arg) {
        if (response == null) {
            if (arg){
                refreshView(false);
                noDataView();
                amAdapter.clear();
            } else {
                smartRefreshLayout.finishLoadMore();
                if (amAdapter.getItemCount() > 0) {
                    haveDataView(false);
                } else {
                    noDataView();
                }
                pageNo--;
            }
        } else {
            // The offline statistics do not touch ownRestMoney, so getOwnRestMoney keeps returning
            // the last online value.
            if(response.getStatistics() != null){
                if(response.getStatistics().getAgentName()!=null){
                    ownName.setText(response.getStatistics().getAgentName());
                }
                if(response.getStatistics().getAmountOwed() != null){
                    ownTotalMoney.setText(response.getStatistics().getAmountOwed());
                }
            }

            if (VerifyUtils.isNullOrEmpty(response.getGetDataList())) {
                if (arg) {
                    refreshView(false);
                    noDataView();
                    amAdapter.clear();
                } else {
                    smartRefreshLayout.finishLoadMore();
                    if (amAdapter.getItemCount() > 0) {
                        haveDataView(false);
                    } else {
                        noDataView();
                    }
                    pageNo--;
                }
            } else {
                if (arg) {
                    refreshView(false);
                    haveDataView(false);
                    // replace discards the previous offline rows, so any checked selection from
                    // before the refresh is dropped with them.
                    amAdapter.replace(response.getGetDataList());
                } else {
                    smartRefreshLayout.finishLoadMore();
                    haveDataView(false);
                    amAdapter.appendToList(response.getGetDataList());
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, AgentMoneyListResult.Data item) {
        // Only records with isValid "2" and isRevoke "1" can be selected; clearing every other
        // item first keeps it a single selection. Tapping any other record changes nothing and
        // keeps the current selection.
        if ("2".equals(item.isValid()) && "1".equals(item.isRevoke())) {
            for (AgentMoneyListResult.Data data : amAdapter.getList()) {
                data.setChecked(false);
            }
            item.setChecked(true);
            amAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Nothing happens here; the first load is started by data() instead.
     */
    @Override
    protected void lazyLoad() {

    }
}
