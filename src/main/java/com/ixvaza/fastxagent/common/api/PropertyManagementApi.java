/*
 * Static helpers that send agent-side POS and fund requests to the server and hand the decoded
 * results back to the calling screen. Each method posts a request object, or no body at all, to a
 * fixed path through RepositoryUtils.post and subscribes two RxJava Action1 callbacks, one for the
 * typed result and one for any Throwable. Most methods put up a LoadDialog on the given Activity
 * before posting and take it down in both callbacks. Results go either to a screen-specific view
 * interface or to a generic LoadListener. Failures show a long toast: the server's own message for
 * a ResponseException, otherwise a fixed network-failure text.
 */
package com.ixvaza.fastxagent.common.api;

import android.app.Activity;
import android.widget.Toast;

import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AccountTypeRequest;
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AgentApplyPosRequest;
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AgentApplyRequest;
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.ApplyAnswerRequest;
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.FreezeDetailsRequest;
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.FreezeManagementBean;
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.ThawManagementBean;
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.TransferRequest;
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.AgentApplyPosResult;
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.AgentApplyResult;
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.ArrearsResult;
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.CurrentAccountListResult;
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.FreezeDetailsResponse;
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.FreezeManagementResponse;
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.MachineCountResult;
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.PickAgentNameResult;
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.PosTypeListResult;
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.ThawManagementResponse;
import com.ixvaza.fastxagent.businessmanager.view.AgentApplyIView;
import com.ixvaza.fastxagent.businessmanager.view.AllRecordIView;
import com.ixvaza.fastxagent.businessmanager.view.FinanceIView;
import com.ixvaza.fastxagent.businessmanager.view.GoodsMoneyIView;
import com.ixvaza.fastxagent.businessmanager.view.MyLoanIView;
import com.ixvaza.fastxagent.component.AppContext;
import com.ixvaza.fastxagent.component.common.NetConfig;
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.PosTypeRequest;
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult;
import com.ixvaza.fastxagent.kernel.network.LoadListener;
import com.ixvaza.fastxagent.kernel.network.RepositoryUtils;
import com.ixvaza.fastxagent.kernel.network.ResponseException;
import com.ixvaza.fastxagent.uikit.widget.ToastUtils;
import com.ixvaza.fastxagent.uikit.widget.dialog.LoadDialog;

import rx.functions.Action1;

/**
 * Holds no fields, so every call is independent and the Activity passed in is the only context
 * used for dialogs and toasts.
 */
public class PropertyManagementApi {

    /**
     * 拨款申请
     */
    public static void getAgentApplyPos(final Activity activity, AgentApplyPosRequest request, final LoadListener iView) {
        // The dialog is dismissed as the first step of both the success and the error callback, so
        // it does not outlive the request either way.
        LoadDialog.show(activity);
        // Overwrites whatever posType the caller set with the app-wide NetConfig.merType, so
        // callers do not need to fill this field themselves.
        request.setPosType(NetConfig.merType);
        RepositoryUtils.post("/formalPos/getAgentApplyPos.do", request, AgentApplyPosResult.class).subscribe(new Action1<AgentApplyPosResult>() {
            @Override
            public void call(AgentApplyPosResult result) {
                LoadDialog.dismiss(activity);
                // The whole AgentApplyPosResult is passed on unchanged, leaving any unpacking to
                // the listener.
                iView.onLoadFinish(result);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                LoadDialog.dismiss(activity);
                // Passing null tells the listener the request failed, so it can finish its loading
                // state before the toast appears; a listener must therefore accept null.
                iView.onLoadFinish(null);
                // A ResponseException means the server replied but reported a failure, so its
                // BaseResult message is shown; any other Throwable is treated as a connection
                // problem.
                if(e instanceof ResponseException){
                    Toast.makeText(activity,((ResponseException) e).baseResult.getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity,"请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 已申请交易（货款算出）
     */
    public static void getAgentApplyPos(final Activity activity, AgentApplyRequest request, final AgentApplyIView iView, final boolean isRefresh) {
        LoadDialog.show(activity);
        request.setPosType(NetConfig.merType);
        RepositoryUtils.post("/formalPos/getAgentApplyPos.do", request, AgentApplyResult.class).subscribe(new Action1<AgentApplyResult>() {
            @Override
            public void call(AgentApplyResult result) {
                LoadDialog.dismiss(activity);
                // Only the extracted data list reaches the view; on the error path the view gets
                // no callback at all, just the toast.
                iView.onGetAgentApplyList(result.getGetDataList(),isRefresh);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                LoadDialog.dismiss(activity);
                if(e instanceof ResponseException){
                    Toast.makeText(activity,((ResponseException) e).baseResult.getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity,"请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 代理商申请机具
     */
    public static void agentApply(final Activity activity, TransferRequest request, final AllRecordIView iView) {
        // The request is sent as given; unlike the list queries, no posType is filled in here.
        LoadDialog.show(activity);
        RepositoryUtils.post("/formalPos/agentApplyPos.do", request, BaseResult.class).subscribe(new Action1<BaseResult>() {
            @Override
            public void call(BaseResult result) {
                LoadDialog.dismiss(activity);
                // Shows the server's success message before leaving the screen, using the Activity
                // that is about to finish.
                Toast.makeText(activity,result.getMsg(), Toast.LENGTH_LONG).show();
                // setResult must come before finish so the screen that started this one for a
                // result receives RESULT_OK and can refresh.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                LoadDialog.dismiss(activity);
                if(e instanceof ResponseException){
                    Toast.makeText(activity,((ResponseException) e).baseResult.getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity,"请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * 我的借款
     */
    public static void getAgentArrears(final Activity activity,final MyLoanIView iView) {
        LoadDialog.show(activity);
        // The only request field is the POS type, built by converting NetConfig.merType to the
        // Integer the PosTypeRequest constructor takes.
        PosTypeRequest request = new PosTypeRequest(Integer.valueOf(NetConfig.merType));

        RepositoryUtils.post("/formalPos/getAgentArrears.do", request, ArrearsResult.class).subscribe(new Action1<ArrearsResult>() {
            @Override
            public void call(ArrearsResult result) {
                LoadDialog.dismiss(activity);
                // The view receives just the list from the ArrearsResult; on error it receives
                // nothing.
                iView.onArrearsList(result.getGetDataList());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                LoadDialog.dismiss(activity);
                if(e instanceof ResponseException){
                    Toast.makeText(activity,((ResponseException) e).baseResult.getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity,"请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * 获取所有流水记录（账变记录）
     */
    public static void getAllRecord(final Activity activity, AccountTypeRequest request, final AllRecordIView iView, final boolean isRefresh) {
        // No LoadDialog is shown for this query, so the view's own list indicator is the only
        // progress shown.
        request.setPosType(NetConfig.merType);
        RepositoryUtils.post("/formalPos/getCurrentAccountNew.do", request, CurrentAccountListResult.class).subscribe(new Action1<CurrentAccountListResult>() {
            @Override
            public void call(CurrentAccountListResult result) {
                // The full CurrentAccountListResult is handed over together with isRefresh rather
                // than only its list.
                iView.onGetRecordList(result,isRefresh);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // A null result with the same isRefresh flag is sent on failure so the view can
                // stop refreshing or paging without treating it as data.
                iView.onGetRecordList(null,isRefresh);
                if(e instanceof ResponseException){
                    Toast.makeText(activity,((ResponseException) e).baseResult.getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity,"请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * 获取申请机具
     */
    public static void getApplyMachines(final Activity activity, final FinanceIView iView) {
        LoadDialog.show(activity);
        // Same single-field request as the arrears query, built from the current merType.
        PosTypeRequest request = new PosTypeRequest(Integer.valueOf(NetConfig.merType));

        RepositoryUtils.post("/formalPos/getAgentMachineCount.do", request, MachineCountResult.class).subscribe(new Action1<MachineCountResult>() {
            @Override
            public void call(MachineCountResult result) {
                LoadDialog.dismiss(activity);
                // The MachineCountResult is passed whole to the finance view.
                iView.onMachineNum(result);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                LoadDialog.dismiss(activity);
                if(e instanceof ResponseException){
                    Toast.makeText(activity,((ResponseException) e).baseResult.getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity,"请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * 同意或拒绝
     */
    public static void setAgentAnswer(final Activity activity, ApplyAnswerRequest request, final AgentApplyIView iView) {
        // The caller's ApplyAnswerRequest is posted unchanged and carries the accept-or-reject
        // choice.
        LoadDialog.show(activity);

        RepositoryUtils.post("/formalPos/agentAnswer.do", request, BaseResult.class).subscribe(new Action1<BaseResult>() {
            @Override
            public void call(BaseResult result) {
                LoadDialog.dismiss(activity);
                // The server message is toasted first, then the view is told the answer was
                // recorded so it can reload.
                Toast.makeText(activity,result.getMsg(), Toast.LENGTH_LONG).show();
                // onGetAgentAnswer takes no argument; the view learns only that the call
                // succeeded.
                iView.onGetAgentAnswer();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                LoadDialog.dismiss(activity);
                if(e instanceof ResponseException){
                    Toast.makeText(activity,((ResponseException) e).baseResult.getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity,"请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                }

            }
        });
    }




    /**
     * Fetches the POS type list for the current merType and hands its data list to the goods-money
     * view; on failure only the toast appears.
     */
    public static void getPosType(final Activity activity, final GoodsMoneyIView iView) {
        LoadDialog.show(activity);
        PosTypeRequest request = new PosTypeRequest(Integer.valueOf(NetConfig.merType));

        RepositoryUtils.post("/formalPos/getPosType.do", request, PosTypeListResult.class).subscribe(new Action1<PosTypeListResult>() {
            @Override
            public void call(PosTypeListResult result) {
                LoadDialog.dismiss(activity);
                iView.onGetPosList(result.getGetDataList());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                LoadDialog.dismiss(activity);
                if(e instanceof ResponseException){
                    Toast.makeText(activity,((ResponseException) e).baseResult.getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity,"请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                }
            }
        });
    }



    /**
     * Posts a freeze-list query with the caller's bean as given and forwards the whole response to
     * the listener.
     */
    public static void freezeManagementRequest(final Activity activity , FreezeManagementBean requestBean, final LoadListener loadListener){
            LoadDialog.show(activity);
            RepositoryUtils.post("/agentNotachieved/frozen.do", requestBean,FreezeManagementResponse.class) .subscribe(new Action1<FreezeManagementResponse>() {
                @Override
                public void call(FreezeManagementResponse response) {
                    LoadDialog.dismiss(activity);
                    // On success the listener receives the decoded FreezeManagementResponse; on
                    // failure it receives null, as in the error branch below.
                    loadListener.onLoadFinish(response);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {
                    LoadDialog.dismiss(activity);
                    loadListener.onLoadFinish(null);
                    if(e instanceof ResponseException){
                        Toast.makeText(activity,((ResponseException) e).baseResult.getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity,"请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                    }
                }
            });
    }



    /**
     * Mirrors the freeze query against the thaw-list path, with the same null-on-failure contract
     * for the listener.
     */
    public static void thawManagementRequest(final Activity activity , ThawManagementBean requestBean, final LoadListener loadListener){

        LoadDialog.show(activity);
        RepositoryUtils.post("/agentNotachieved/thawList.do", requestBean,ThawManagementResponse.class) .subscribe(new Action1<ThawManagementResponse>() {
            @Override
            public void call(ThawManagementResponse response) {
                LoadDialog.dismiss(activity);
                // On success the listener receives the decoded ThawManagementResponse, which it
                // must tell apart from the null sent on failure.
                loadListener.onLoadFinish(response);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                LoadDialog.dismiss(activity);
                loadListener.onLoadFinish(null);
                if(e instanceof ResponseException){
                    Toast.makeText(activity,((ResponseException) e).baseResult.getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity,"请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * id chooses the path and must not be null, since equals is called on it: "1" posts to
     * frozenDetails.do, and any other value, for example "2", posts to debtDetails.do. Both
     * replies are decoded as FreezeDetailsResponse.
     */
    public static void getDetailsRequest(final Activity activity , String id, FreezeDetailsRequest requestBean, final LoadListener loadListener){

        LoadDialog.show(activity);
        // The path is chosen before the request is built, so one subscription handles both detail
        // kinds.
        RepositoryUtils.post(id.equals("1") ? "/agentNotachieved/frozenDetails.do" : "/agentNotachieved/debtDetails.do",
                requestBean,FreezeDetailsResponse.class) .subscribe(new Action1<FreezeDetailsResponse>() {
            @Override
            public void call(FreezeDetailsResponse response) {
                LoadDialog.dismiss(activity);
                // On success the listener gets the response; on failure it is not called, unlike
                // the freeze and thaw lists, so a listener waiting here sees only the toast.
                loadListener.onLoadFinish(response);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                LoadDialog.dismiss(activity);
                if(e instanceof ResponseException){
                    Toast.makeText(activity,((ResponseException) e).baseResult.getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity,"请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Sends no request body and shows no dialog, so it can run quietly in the background of a
     * screen.
     */
    public static void getSubAgentList(final Activity activity, final LoadListener loadListener){
        // Uses the RepositoryUtils.post overload that takes only a path and result type.
        RepositoryUtils.post("/agentInfo/getSubAgentList.do", PickAgentNameResult.class) .subscribe(new Action1<PickAgentNameResult>() {
            @Override
            public void call(PickAgentNameResult result) {
                // The PickAgentNameResult goes to the listener as is.
                loadListener.onLoadFinish(result);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // On failure the listener is not called; only the toast reports the problem.
                if(e instanceof ResponseException){
                    Toast.makeText(activity,((ResponseException) e).baseResult.getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity,"请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}
