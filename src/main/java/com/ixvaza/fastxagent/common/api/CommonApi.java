/*
 * Static helpers that call the app's backend through RepositoryUtils.post and hand the parsed
 * result to a caller-supplied view interface or LoadListener. Most methods follow one shape: show
 * LoadDialog on the given activity, post to an endpoint with an optional request bean (plus files
 * for OCR), and dismiss the dialog in both the success and error handlers. The result is then cast
 * to the class passed to post and passed on. On failure, a ResponseException's server message is
 * shown, any other error gives a generic network-failure toast, and a few methods show a fixed
 * string resource instead. Several requests read the shared NetConfig.merType for their type
 * fields.
 */
package com.ixvaza.fastxagent.common.api;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.agentmanager.repository.bean.response.AgentListResult;
import com.ixvaza.fastxagent.agentmanager.view.FlowFeeIView;
import com.ixvaza.fastxagent.agentmanager.view.IsFlowFeeIView;
import com.ixvaza.fastxagent.bill.repository.bean.response.VoucherExplainListResult;
import com.ixvaza.fastxagent.businessmanager.repository.bean.GetMerchantRateBean;
import com.ixvaza.fastxagent.businessmanager.repository.bean.MerchantRateBean;
import com.ixvaza.fastxagent.businessmanager.repository.bean.RateInfoBean;
import com.ixvaza.fastxagent.businessmanager.repository.bean.StepBean;
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AgentInfoDetailsRequest;
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.DeleteStepRequest;
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.StepRequest;
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.TypeRequest;
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.CardOCRResult;
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.PolicyInfoRateResult;
import com.ixvaza.fastxagent.businessmanager.view.GetStepIView;
import com.ixvaza.fastxagent.businessmanager.view.InTotalIView;
import com.ixvaza.fastxagent.businessmanager.view.MerchantRateIView;
import com.ixvaza.fastxagent.businessmanager.view.SetMerchantRateIView;
import com.ixvaza.fastxagent.common.bean.IsShowFlowFeeBean;
import com.ixvaza.fastxagent.common.bean.OpenVoucherRequest;
import com.ixvaza.fastxagent.common.bean.response.ActivityNameResult;
import com.ixvaza.fastxagent.common.bean.response.DevicesInfoResult;
import com.ixvaza.fastxagent.common.bean.response.FlowFeeResult;
import com.ixvaza.fastxagent.common.bean.response.IsFlowFeeResult;
import com.ixvaza.fastxagent.common.view.ActListIView;
import com.ixvaza.fastxagent.common.view.ActivityNameIView;
import com.ixvaza.fastxagent.common.view.AgentNameIView;
import com.ixvaza.fastxagent.common.view.DevicesInfoIView;
import com.ixvaza.fastxagent.common.view.MyPolicyInfoIView;
import com.ixvaza.fastxagent.component.AppContext;
import com.ixvaza.fastxagent.component.CenterDialog;
import com.ixvaza.fastxagent.component.common.NetConfig;
import com.ixvaza.fastxagent.component.common.SettingPreference;
import com.ixvaza.fastxagent.component.util.JsonUtils;
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.ActListResult;
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult;
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference;
import com.ixvaza.fastxagent.kernel.network.LoadListener;
import com.ixvaza.fastxagent.kernel.network.RepositoryUtils;
import com.ixvaza.fastxagent.kernel.network.ResponseException;
import com.ixvaza.fastxagent.main.ui.MainActivity;
import com.ixvaza.fastxagent.mine.repository.bean.response.LoginResult;
import com.ixvaza.fastxagent.uikit.widget.ToastUtils;
import com.ixvaza.fastxagent.uikit.widget.dialog.LoadDialog;

import java.io.File;
import java.util.List;

public class CommonApi {

    /**
     * Refreshes stored account data in the background. No loading dialog is shown and errors are
     * swallowed, so a failed refresh leaves the previous preferences and message badge unchanged.
     */
    public static void refreshUserInfo(MainActivity activity) {
        RepositoryUtils.post("/adminInfo/getAgentInfo.do", LoginResult.class).subscribe(resultListLoadListener -> {
            // A null result skips every update below.
            if(resultListLoadListener != null) {
                // Besides the DQ icon type and flag, the blocked region list is saved as one
                // comma-joined string; for example, regions X and Y are stored as "X,Y".
                LoginResult result = (LoginResult) resultListLoadListener;
                // A missing DQ type is stored as "B", so this key never receives null from here.
                UserPreference.put("dqTypeIcon", result.getAdminInfo().getDqType() == null ? "B" : result.getAdminInfo().getDqType());
                //是否是DQ
                UserPreference.Companion.putDQType(result.isDQ());
                //DQ屏蔽省份
                UserPreference.Companion.putBlacklistCity(TextUtils.join(",", result.getRegionList()));
                // Updates the main screen's message badge with the count from the same response,
                // after the preferences are written.
                activity.setMessageNumber(result.getMsgCount());
            }
        }, e -> {
        });
    }

    /**
     * Reads areaList.json through JsonUtils and caches it in SettingPreference; no network call is
     * made.
     */
    public static void getCityDatas(Activity activity) {
        SettingPreference.putCityList(JsonUtils.getJson(activity, "areaList.json"));
    }
    
    public static void getCityDatas(Activity activity, LoadListener listener) {
        SettingPreference.putCityList(JsonUtils.getJson(activity, "areaList.json"));
        // Reports completion synchronously with an empty BaseResult, so the caller's next step
        // runs only after the city list is stored.
        listener.onLoadFinish(new BaseResult());
    }

    //获取流量费用
    public static void getFlowFee(Activity activity, FlowFeeIView flowFeeIView) {
        // Shown before the request and dismissed at the start of both handlers, so the dialog
        // closes whether the call succeeds or fails.
        LoadDialog.show(activity);
        RepositoryUtils.post("/formalPos/getFlowFee.do", FlowFeeResult.class).subscribe(resultListLoadListener -> {
            LoadDialog.dismiss(activity);
            FlowFeeResult result = (FlowFeeResult) resultListLoadListener;
            // Only the data list from the response reaches the view, not the whole result.
            flowFeeIView.onFlowFeeList(result.getGetDataList());
        }, e -> {
            LoadDialog.dismiss(activity);
            // A ResponseException carries the server's BaseResult, and its message is shown as is.
            // Any other throwable is treated as a network failure.
            if(e instanceof ResponseException) {
                String msg = ((ResponseException) e).baseResult.getMsg();
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show();
            } else {
                ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
            }
        });
    }

    //获取是否显示流量费用
    public static void isShowFlowFee(Activity activity, String machineNum, String agentNum, String posType, IsFlowFeeIView isFlowFeeIView) {
        LoadDialog.show(activity);
        // The machine number, agent number and POS type go in the request body. The returned
        // boolean tells the view whether to show the flow fee.
        IsShowFlowFeeBean bean = new IsShowFlowFeeBean();
        bean.setMachineNum(machineNum);
        bean.setAgentNum(agentNum);
        bean.setPosType(posType);
        RepositoryUtils.post("/formalPos/getIsFlowFee.do", bean, IsFlowFeeResult.class).subscribe(resultListLoadListener -> {
            LoadDialog.dismiss(activity);
            IsFlowFeeResult result = (IsFlowFeeResult) resultListLoadListener;
            isFlowFeeIView.onFlowFeeList(result.isFlowFee());
        }, e -> {
            LoadDialog.dismiss(activity);
            if(e instanceof ResponseException) {
                String msg = ((ResponseException) e).baseResult.getMsg();
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show();
            } else {
                ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Lists activities for one agent under the POS type currently held in NetConfig.merType.
     */
    public static void getActList(Activity activity, ActListIView actListIView, String agentNum) {
        LoadDialog.show(activity);
        AgentInfoDetailsRequest agentInfoDetailsRequest = new AgentInfoDetailsRequest();
        agentInfoDetailsRequest.setAgentNum(agentNum);
        // The type comes from the shared NetConfig.merType, so the list depends on whatever value
        // is stored there when the call is made.
        agentInfoDetailsRequest.setPosType(NetConfig.merType);
        RepositoryUtils.post("/formalPos/getActiveList.do", agentInfoDetailsRequest, ActListResult.class).subscribe(resultListLoadListener -> {
            LoadDialog.dismiss(activity);
            ActListResult actListResultResult = (ActListResult) resultListLoadListener;
            actListIView.onActivityData(actListResultResult.getGetDataList());
        }, e -> {
            LoadDialog.dismiss(activity);
            // Errors are not inspected here; every failure shows the same fixed activity-name
            // message.
            ToastUtils.longToast(AppContext.get(), R.string.text_get_activity_name_fail);
        });
    }

    /**
     * Posts with no request body; the server decides the list from the session.
     */
    public static void getActivityNameList(Activity activity, ActivityNameIView activityNameIView) {
        LoadDialog.show(activity);
        RepositoryUtils.post("/agentInfo/getActActiveList.do", ActivityNameResult.class).subscribe(resultListLoadListener -> {
            LoadDialog.dismiss(activity);
            ActivityNameResult activityNameResult = (ActivityNameResult) resultListLoadListener;
            activityNameIView.onActivityData(activityNameResult.getGetDataList());
        }, e -> {
            LoadDialog.dismiss(activity);
            ToastUtils.longToast(AppContext.get(), R.string.text_get_activity_name_fail);
        });
    }

    /**
     * Fetches the agents under the current user and passes their list to the view. Any failure
     * shows a fixed agent-name message.
     */
    public static void getAgentList(Activity activity, AgentNameIView agentNameIView) {
        LoadDialog.show(activity);
        RepositoryUtils.post("/agentInfo/getMyAgnetList.do", AgentListResult.class).subscribe(resultListLoadListener -> {
            LoadDialog.dismiss(activity);
            AgentListResult  result = (AgentListResult) resultListLoadListener;
            agentNameIView.onAgentList(result.getGetAgent());
        }, e -> {
            LoadDialog.dismiss(activity);
            ToastUtils.longToast(AppContext.get(), R.string.text_get_agent_name_fail);
        });
    }

    /**
     * Loads the agent's rate policy for the current type.
     */
    public static void getMyPolicyInfo(Activity activity,MyPolicyInfoIView myPolicyInfoIView) {
        LoadDialog.show(activity);
        TypeRequest typeRequest = new TypeRequest();
        // Both the merType and posType fields are filled from NetConfig.merType.
        typeRequest.setMerType(NetConfig.merType);
        typeRequest.setPosType(NetConfig.merType);
        RepositoryUtils.post("/rateInfo/getAgentRateInfo.do", typeRequest, PolicyInfoRateResult.class).subscribe(resultListLoadListener -> {
            LoadDialog.dismiss(activity);
            // The whole PolicyInfoRateResult is handed over rather than a list taken from it.
            myPolicyInfoIView.onSuccessful((PolicyInfoRateResult) resultListLoadListener);
        }, e -> {
            LoadDialog.dismiss(activity);
            if(e instanceof ResponseException) {
                String msg = ((ResponseException) e).baseResult.getMsg();
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show();
            } else {
                ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the POS model list and passes its data list to the view.
     */
    public static void getPosModel(Activity activity, DevicesInfoIView devicesInfoIView) {
        LoadDialog.show(activity);
        RepositoryUtils.post("/formalPos/getPosModel.do", DevicesInfoResult.class).subscribe(resultListLoadListener -> {
            LoadDialog.dismiss(activity);
            DevicesInfoResult result = (DevicesInfoResult) resultListLoadListener;
            devicesInfoIView.onDevicesInfo(result.getGetDataList());
        }, e -> {
            LoadDialog.dismiss(activity);
            if(e instanceof ResponseException) {
                String msg = ((ResponseException) e).baseResult.getMsg();
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show();
            } else {
                ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reads one merchant's rates, selected by the fields of the given bean.
     */
    public static void getMerchantRate(Activity activity, GetMerchantRateBean bean, MerchantRateIView merchantRateIView) {
        LoadDialog.show(activity);
        RepositoryUtils.post("/merchantInfo/getMerchantRate.do", bean, MerchantRateBean.class).subscribe(resultListLoadListener -> {
            LoadDialog.dismiss(activity);
            MerchantRateBean rateBean = (MerchantRateBean) resultListLoadListener;
            merchantRateIView.onSuccess(rateBean);
        }, e -> {
            LoadDialog.dismiss(activity);
            // onFail lets the view reset its state; a fixed rate-failure toast follows. On
            // success, the whole MerchantRateBean is passed on.
            merchantRateIView.onFail();
            ToastUtils.longToast(AppContext.get(), R.string.text_get_rate_fail);
        });
    }

    /**
     * Updates a subordinate agent's rate; the response body is ignored and only success is
     * signalled.
     */
    public  static void setMerchantSubordinateRate(Activity activity, RateInfoBean bean, SetMerchantRateIView setMerchantRateIView) {
        LoadDialog.show(activity);
        RepositoryUtils.post("/agentRate/updateAgentRate.do", bean, BaseResult.class).subscribe(baseResult -> {
            LoadDialog.dismiss(activity);
            setMerchantRateIView.onSuccess();
        }, e -> {
            LoadDialog.dismiss(activity);
            if(e instanceof ResponseException) {
                String msg = ((ResponseException) e).baseResult.getMsg();
                // Unlike the other helpers, a server error here is shown in a CenterDialog instead
                // of a toast.
                CenterDialog.INSTANCE.publicDialog(activity, msg);
            } else {
                ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends an edited MerchantRateBean back to the server; the view only learns that the update
     * succeeded, with no data.
     */
    public static void setMerchantRate(Activity activity, MerchantRateBean bean, SetMerchantRateIView setMerchantRateIView) {
        LoadDialog.show(activity);
        RepositoryUtils.post("/merchantInfo/updateMerchantRate.do", bean, BaseResult.class).subscribe(baseResult -> {
            LoadDialog.dismiss(activity);
            setMerchantRateIView.onSuccess();
        }, e -> {
            LoadDialog.dismiss(activity);
            if(e instanceof ResponseException) {
                String msg = ((ResponseException) e).baseResult.getMsg();
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show();
            } else {
                ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads an agent's step data for the given request and passes the parsed StepBean to the view.
     */
    public static void getStep(Activity activity, StepRequest stepRequest, GetStepIView stepIView) {
        LoadDialog.show(activity);
        RepositoryUtils.post("/agentInfo/getAgentStep.do", stepRequest, StepBean.class).subscribe(resultListLoadListener -> {
            LoadDialog.dismiss(activity);
            StepBean bean = (StepBean) resultListLoadListener;
            stepIView.onSuccess(bean);
        }, e -> {
            LoadDialog.dismiss(activity);
            if(e instanceof ResponseException) {
                String msg = ((ResponseException) e).baseResult.getMsg();
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show();
            } else {
                ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void deleteStep(Activity activity, DeleteStepRequest stepRequest, InTotalIView inTotalIView) {
        LoadDialog.show(activity);
        // The response is parsed as a StepBean but not read; the view is only told that the
        // deletion succeeded.
        RepositoryUtils.post("/agentInfo/deleteAgentStep.do", stepRequest, StepBean.class).subscribe(resultListLoadListener -> {
            LoadDialog.dismiss(activity);
            inTotalIView.onSuccess();
        }, e -> {
            LoadDialog.dismiss(activity);
            if(e instanceof ResponseException) {
                String msg = ((ResponseException) e).baseResult.getMsg();
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show();
            } else {
                ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Uploads ID card images for text recognition.
     */
    public static void cardOCR(Activity activity, TypeRequest request, List<File> fileList, LoadListener listener) {
        LoadDialog.show(activity);
        // The request fields and the files in fileList are posted together. The listener receives
        // the raw CardOCRResult and must cast it itself.
        RepositoryUtils.post("/basics/idCardOcr.do", request, fileList, CardOCRResult.class).subscribe(resultListLoadListener -> {
            LoadDialog.dismiss(activity);
            listener.onLoadFinish(resultListLoadListener);
        }, e -> {
            LoadDialog.dismiss(activity);
            if(e instanceof ResponseException) {
                String msg = ((ResponseException) e).baseResult.getMsg();
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show();
            } else {
                ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void openVoucher(Activity activity, OpenVoucherRequest request, LoadListener listener) {
        LoadDialog.show(activity);
        // Only success or failure matters here, so the response is read as a plain BaseResult and
        // forwarded unchanged.
        RepositoryUtils.post("/rateInfo/openVoucher.do", request, BaseResult.class).subscribe(resultListLoadListener -> {
            LoadDialog.dismiss(activity);
            listener.onLoadFinish(resultListLoadListener);
        }, e -> {
            LoadDialog.dismiss(activity);
            if(e instanceof ResponseException) {
                String msg = ((ResponseException) e).baseResult.getMsg();
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show();
            } else {
                ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void getVoucherExplain(Activity activity, LoadListener listener) {
        LoadDialog.show(activity);
        // Posts with no request body; the VoucherExplainListResult goes to the listener uncast.
        RepositoryUtils.post("/voucher/getCouponInfo.do", VoucherExplainListResult.class).subscribe(resultListLoadListener -> {
            LoadDialog.dismiss(activity);
            listener.onLoadFinish(resultListLoadListener);
        }, e -> {
            LoadDialog.dismiss(activity);
            if(e instanceof ResponseException) {
                String msg = ((ResponseException) e).baseResult.getMsg();
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show();
            } else {
                ToastUtils.makeText(AppContext.get(), "请求失败!请检查网络是否正常~", Toast.LENGTH_LONG).show();
            }
        });
    }
}
