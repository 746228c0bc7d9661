/*
 * Lists loan-related agent applications page by page in a pull-to-refresh list. The receive flag
 * from the fragment arguments picks once whether the list shows applications the current user
 * received or ones it sent. Each fetch builds a request from the shared page number and three
 * optional filters, then passes it to the property API with this fragment as the callback view;
 * onGetAgentApplyList then replaces or appends adapter rows. Received applications with result "2"
 * open a bottom dialog to agree or reject, and sending the answer reloads the list. The sent-side
 * buttons and some list items start activities whose OK results also reload from page 0.
 */
package com.ixvaza.fastxagent.businessmanager.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.agentmanager.repository.bean.NextAgentInfo;
import com.ixvaza.fastxagent.businessmanager.adapter.LoanApplyAdapter;
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AgentApplyRequest;
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.ApplyAnswerRequest;
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.AgentApplyResult;
import com.ixvaza.fastxagent.businessmanager.ui.activity.propertymanagement.FinanceActivity;
import com.ixvaza.fastxagent.businessmanager.ui.activity.propertymanagement.GoodsMoneyActivity;
import com.ixvaza.fastxagent.businessmanager.view.AgentApplyIView;
import com.ixvaza.fastxagent.common.api.PropertyManagementApi;
import com.ixvaza.fastxagent.component.common.base.BaseFragment;
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener;
import com.ixvaza.fastxagent.component.util.VerifyUtils;
import com.ixvaza.fastxagent.devicesmanager.ui.activity.UnboundDevicesManagerActivity;
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference;

import java.util.List;

public class LoanApplyFragment extends BaseFragment implements AgentApplyIView, View.OnClickListener,
        OnRecycleItemClickListener<AgentApplyResult.Data> {

    /**
     * Zero-based page index shared by refresh, load-more and filter changes; refresh sets it to 0
     * and load-more increments it before the request.
     */
    private int pageNo = 0;
    /**
     * True for the received-applications view; it picks the user number field in requests, hides
     * the bottom buttons and enables the answer dialog.
     */
    private boolean receive;
    private RecyclerView recyclerView;
    private LoanApplyAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Filters are set from outside before getAgentApplyListByType is called; 2 for applyType and 3
     * for the other two mean no filter, so that field is left out of the request.
     */
    public int applyType = 2;
    public int resultType = 3;
    public int handleType = 3;
    private LinearLayout buttons;
    private Button btnDrawOut;
    private Button btnWithDraw;
    private Dialog screemDialog;
    private View dialogView;
    private TextView tvAgree;
    private TextView tvReject;
    private TextView tvCancel;
    private int position;
    private AgentApplyResult.Data item;
    /**
     * Id of the application picked in onItemClick; the dialog's agree and reject clicks send it as
     * the answer request id.
     */
    private String itemId;

    /**
     * Holds the static factory; newInstance stores the receive flag under the "type" argument key
     * that onCreate reads back.
     */
    public static final class Companion {
        private Companion() {
        }

        public static final LoanApplyFragment newInstance(boolean receive) {
            LoanApplyFragment loanApplyFragment = new LoanApplyFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("type", receive);
            loanApplyFragment.setArguments(bundle);
            return loanApplyFragment;
        }
    }

    @Override
    public int layoutID() {
        return R.layout.my_loan_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by Companion.newInstance; without them getArguments() returns
        // null and this line throws.
        receive = getArguments().getBoolean("type");
    }

    @Override
    public void init(View view) {
        // The adapter gets this fragment as its item click listener, so row taps come back through
        // onItemClick.
        adapter = new LoanApplyAdapter(getContext(), receive, this);
        recyclerView = getView().findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout = getView().findViewById(R.id.smartrefresh);
        initButton();
        initListener();
    }

    /**
     * Builds the answer dialog once; it is created only when receive is true, which is also the
     * only case where onItemClick shows it.
     */
    private void initDialog() {
        dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.view_apply_answer, null);
        tvAgree = dialogView.findViewById(R.id.tv_agree);
        tvReject = dialogView.findViewById(R.id.tv_reject);
        tvCancel = dialogView.findViewById(R.id.tv_cancel);
        tvAgree.setOnClickListener(this);
        tvReject.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        screemDialog = new Dialog(getContext());
        screemDialog.setContentView(dialogView);

        // Anchors the dialog at the bottom at full width with a transparent background, so the
        // inflated layout controls its look.
        Window window = screemDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void initListener() {
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page; if it comes back empty, onGetAgentApplyList steps pageNo
                // back so the same page is asked for next time.
                pageNo++;
                getAgentApplyList(false);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 0;
                getAgentApplyList(true);
            }
        });
    }

    /**
     * The dialog must exist before any row tap, so it is built before the first load.
     */
    @Override
    public void data() {
        if (receive) {
            initDialog();
        }
        getAgentApplyList(true);
    }

    /**
     * The isRefresh flag is handed to the API call; onGetAgentApplyList uses the same flag to
     * decide between replacing and appending rows.
     */
    private void getAgentApplyList(boolean isRefresh) {
        AgentApplyRequest request = new AgentApplyRequest();
        request.setPageNo(pageNo);
        // Example: applyType 1 adds "1" to the request, while the default 2 leaves the field
        // unset.
        if (applyType != 2) {
            request.setApplyType(String.valueOf(applyType));
        }
        if (resultType != 3) {
            request.setResult(String.valueOf(resultType));
        }
        if (handleType != 3) {
            request.setHandleRs(String.valueOf(handleType));
        }
        // The current user's number goes into xAgentNum for received applications and into
        // agentNum for sent ones, so both lists use the same call.
        if (receive) {
            request.setxAgentNum(UserPreference.Companion.getUser().getObjNo());
        } else {
            request.setAgentNum(UserPreference.Companion.getUser().getObjNo());
        }
        PropertyManagementApi.getAgentApplyPos(getActivity(), request, this, isRefresh);
    }

    /**
     * Entry point after the public filter fields change: it restarts from page 0 and replaces the
     * list.
     */
    public void getAgentApplyListByType() {
        pageNo = 0;
        getAgentApplyList(true);
    }

    /**
     * Both bottom buttons open an application form; the button row is hidden for received
     * applications.
     */
    private void initButton() {
        btnDrawOut = getView().findViewById(R.id.btn_right);
        btnWithDraw = getView().findViewById(R.id.btn_left);
        btnDrawOut.setText("划出申请");
        btnWithDraw.setText("撤出申请");
        buttons = getView().findViewById(R.id.ll_bottom_btns);
        if (receive) {
            buttons.setVisibility(View.GONE);
        }
        btnDrawOut.setOnClickListener(this);
        btnWithDraw.setOnClickListener(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onGetAgentApplyList(List<AgentApplyResult.Data> data, boolean isRefresh) {
        // Empty or null result: a refresh clears the list, while a load-more rolls the counter
        // back, e.g. pageNo 3 with no data returns to 2.
        if (VerifyUtils.isNullOrEmpty(data)) {
            if (isRefresh) {
                smartRefreshLayout.finishRefresh();
                adapter.clear();
            } else {
                smartRefreshLayout.finishLoadMore();
                pageNo--;
            }
            return;
        } else {
            // Each branch ends the matching refresh or load-more spinner before changing the
            // adapter.
            if (isRefresh) {
                smartRefreshLayout.finishRefresh();
                adapter.replace(data);
            } else {
                smartRefreshLayout.finishLoadMore();
                adapter.appendToList(data);
            }
        }
    }

    /**
     * Runs after an answer is sent or the unbind screen returns OK; it shows the refresh animation
     * and reloads page 0.
     */
    @Override
    public void onGetAgentAnswer() {
        smartRefreshLayout.autoRefresh();
        pageNo = 0;
        getAgentApplyList(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 comes from the two bottom buttons and code 2 from the item flow in
        // onItemClick; cancelled results change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                pageNo = 0;
                getAgentApplyList(true);
            } else if (requestCode == 2) {
                onGetAgentAnswer();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnDrawOut) {
            // The stored "dqTypeIcon" preference picks the form: "A" opens GoodsMoneyActivity with
            // withMoney 0, anything else opens FinanceActivity; this button sends applyType 0, the
            // other button sends 1.
            if (UserPreference.get("dqTypeIcon", "").equals("A")) {
                Intent intent = new Intent(getActivity(), GoodsMoneyActivity.class);
                intent.putExtra("withMoney", 0);
                intent.putExtra("applyType", 0);
                startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent(getActivity(), FinanceActivity.class);
                intent.putExtra("applyType", 0);
                startActivityForResult(intent, 1);
            }
        } else if (v == btnWithDraw) {
            if (UserPreference.get("dqTypeIcon", "").equals("A")) {
                Intent intent = new Intent(getActivity(), GoodsMoneyActivity.class);
                intent.putExtra("withMoney", 0);
                intent.putExtra("applyType", 1);
                startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent(getActivity(), FinanceActivity.class);
                intent.putExtra("applyType", 1);
                startActivityForResult(intent, 1);
            }
        } else {
            // Any other click comes from the dialog views; onItemClick set itemId before showing
            // the dialog. Agree sends result "0", reject sends "1", and cancel only closes the
            // dialog.
            ApplyAnswerRequest request = new ApplyAnswerRequest();
            request.setId(itemId);
            switch (v.getId()) {
                case R.id.tv_agree:
                    request.setResult("0");
                    screemDialog.dismiss();
                    PropertyManagementApi.setAgentAnswer(getActivity(), request, this);
                    break;
                case R.id.tv_reject:
                    request.setResult("1");
                    screemDialog.dismiss();
                    PropertyManagementApi.setAgentAnswer(getActivity(), request, this);
                    break;
                case R.id.tv_cancel:
                    screemDialog.dismiss();
                    break;
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, AgentApplyResult.Data data) {
        if (receive && data.getResult().equals("2")) {//收到的申请才显示
            this.position = position;
            item = data;
            itemId = data.getId();
            screemDialog.show();
        }

        // This check and the one above cannot both pass, since they need result "0" and "2". This
        // one opens the unbind screen for a received type "1" or sent type "0" application whose
        // handleRs is "0".
        if (data.getResult().equals("0") && data.getHandleRs().equals("0")
                && ((receive && data.getApplyType().equals("1"))
                || (!receive && data.getApplyType().equals("0")))) {
            this.position = position;
            item = data;
            itemId = data.getId();
            NextAgentInfo info = new NextAgentInfo();
            // For type "0" the counterpart comes from the x-agent fields, otherwise from the agent
            // fields; the screen also gets type, id and posType and reports back under request
            // code 2.
            if ("0".equals(data.getApplyType())) {
                info.setAgentName(data.getxAgentName());
                info.setAgentNum(data.getxAgentNum());
            } else {
                info.setAgentName(data.getAgentName());
                info.setAgentNum(data.getAgentNum());
            }
            Intent intent = new Intent(getActivity(), UnboundDevicesManagerActivity.class);
            intent.putExtra("agentInfo", info);
            intent.putExtra("applyType", data.getApplyType());
            intent.putExtra("id", data.getId());
            intent.putExtra("posType", data.getPosType());
            startActivityForResult(intent, 2);
        }
    }
}
