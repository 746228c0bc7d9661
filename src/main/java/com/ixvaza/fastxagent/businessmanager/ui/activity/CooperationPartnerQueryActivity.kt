/*
 * Shows a paged, searchable list of cooperation partners and starts the flows for adding a new
 * one. Search, pull-to-refresh, load-more and the RxBus "refresh_agent_list" event all set pageNo
 * and tAgentName and then call getQueryAgentInfo on AgentInfoManagerPresenter. The presenter
 * answers through the CooperationPartnerIView callbacks: onAllAgentInfo fills or extends the
 * adapter, while onAgentInfoSteps and DeleteSteps route to authentication screens. The title's
 * right button asks CommonApi for saved add-agent progress, and stepInfo then either starts a
 * fresh flow or lets the user discard or resume it. The RxBus subscription made in initView is
 * removed in onDestroy.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.CooperationPartnerQueryAdapter
import com.ixvaza.fastxagent.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.AgentInfoBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.AgentInfoStepsBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.StepBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.DeleteStepRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.StepRequest
import com.ixvaza.fastxagent.businessmanager.view.CooperationPartnerIView
import com.ixvaza.fastxagent.businessmanager.view.GetStepIView
import com.ixvaza.fastxagent.businessmanager.view.InTotalIView
import com.ixvaza.fastxagent.common.api.CommonApi
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.CenterDialog
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.RxBus
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference
import com.ixvaza.fastxagent.mine.ui.activity.auth.AddAgentOneActivity
import com.ixvaza.fastxagent.mine.ui.activity.auth.AddAgentThreeActivity
import com.ixvaza.fastxagent.mine.ui.activity.auth.AddAgentTwoActivity
import com.ixvaza.fastxagent.mine.ui.activity.auth.BindSettlementCardActivity
import com.ixvaza.fastxagent.mine.ui.activity.auth.RateInfoActivity
import com.ixvaza.fastxagent.mine.ui.activity.auth.RealAuthentication
import com.ixvaza.fastxagent.mine.ui.activity.auth.SelectRateInfoActivity
import com.ixvaza.fastxagent.uikit.widget.OverallDiglog
import com.ixvaza.fastxagent.uikit.widget.ToastUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.lang.ref.WeakReference

/**
 * 合伙人查询页面
 */
class CooperationPartnerQueryActivity : BaseActivity(), OnRecycleItemClickListener<AgentInfoBean>, CooperationPartnerIView {

    /**
     * Created in initData, so every mPresenter?. call made before that does nothing.
     */
    var mPresenter: AgentInfoManagerPresenter? = null
    var mAdapter: CooperationPartnerQueryAdapter? = null
    /**
     * Kept so that onDestroy can unregister the same stream instance that initView registered on
     * RxBus.
     */
    private var observable: Observable<Boolean>? = null
    /**
     * Zero-based page index. Search, refresh and the bus event reset it to 0, and only load-more
     * increments it. For example, after two load-mores it is 2, and the next pull-to-refresh sets
     * it back to 0.
     */
    var pageNo=0
    /**
     * Current search filter, reused by load-more and pull-to-refresh so later pages keep the same
     * name. The bus event clears it to "".
     */
    var tAgentName:String?=null

    override fun layoutID(): Int {
        return R.layout.activity_cooperation_partner_query
    }

    override fun initView() {
        setCenterTitle(R.string.text_cooperation_partner)
        setLeftImageView(R.drawable.icon_nav_back)
        setRightTextView(R.string.text_add_cooperation_partner)
        mAdapter= CooperationPartnerQueryAdapter(this)
        findViewById<RecyclerView>(R.id.id_activity_cooperation_partner_query_recycler_view)?.layoutManager= LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.id_activity_cooperation_partner_query_recycler_view)?.adapter=mAdapter
        //刷新事件
        observable=RxBus.get().register("refresh_agent_list", Boolean::class.java)
        // Any posted value, true or false, triggers the reload because the payload is ignored.
        // Observing on the main thread keeps the list update on the UI thread.
        observable?.observeOn(AndroidSchedulers.mainThread())?.subscribe({
            pageNo=0
            tAgentName=""
            // The true flag marks a refresh, so onAllAgentInfo replaces the list instead of
            // appending to it.
            mPresenter?.getQueryAgentInfo("",pageNo,true)
        })
    }

    override fun initListener() {
        setBtnRightListener(View.OnClickListener {
            // The add flow starts only when the stored att value equals "0". Any other value,
            // including null, only shows the disabled-feature toast.
            if ("0" == UserPreference.att) {
                // Fetches saved add-agent progress for type "0". The result goes to stepInfo, and
                // only the success path is handled here.
                CommonApi.getStep(this, StepRequest("0"), object : GetStepIView {
                    override fun onSuccess(result: StepBean) {
                        stepInfo(result)
                    }
                })
            } else {
                showToast("该功能已停用")
            }
        })
        findViewById<EditText>(R.id.id_activity_cooperation_partner_query_search_key_content)?.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search key starts a query. Returning true consumes every
                // editor action, including ones that are ignored here.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    pageNo=0
                    // Stores the typed text as the filter so that later load-more pages use it
                    // too.
                    tAgentName=v?.text?.toString()
                    mPresenter?.getQueryAgentInfo(tAgentName,pageNo,true)
                }
                return true
            }

        })

        findViewById<ImageView>(R.id.id_activity_cooperation_partner_query_search_btn)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                pageNo=0
                // Reads the EditText directly, because v here is the search icon, not the input
                // field.
                tAgentName=findViewById<EditText>(R.id.id_activity_cooperation_partner_query_search_key_content)?.text?.toString()
                mPresenter?.getQueryAgentInfo(tAgentName,pageNo,true)
            }

        })
        findViewById<SmartRefreshLayout>(R.id.id_activity_cooperation_partner_query_smart_refresh_layout)?.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                // The page is advanced before the request, so the first load-more asks for page 1.
                // The false flag makes the results get appended.
                pageNo++
                mPresenter?.getQueryAgentInfo(tAgentName,pageNo,false)
            }

        })
        findViewById<SmartRefreshLayout>(R.id.id_activity_cooperation_partner_query_smart_refresh_layout)?.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                pageNo=0
                // tAgentName is not cleared here, so pull-to-refresh reloads page 0 with the
                // current search term.
                mPresenter?.getQueryAgentInfo(tAgentName,pageNo,true)
            }

        })
    }

    override fun initData() {
        // The presenter gets this view only through a WeakReference.
        mPresenter= AgentInfoManagerPresenter(this, WeakReference<CooperationPartnerIView>(this))
        // Registering the presenter as a lifecycle observer lets it follow this activity's
        // lifecycle events.
        lifecycle.addObserver(mPresenter ?: throw NullPointerException())
        pageNo=0
        // Initial load: empty name, page 0, in refresh mode.
        mPresenter?.getQueryAgentInfo("",pageNo,true)
    }

    /**
     * Opens the partner detail with agentNum, agentName and linkPhone. If data is null, all three
     * extras are null.
     */
    override fun onItemClick(view: View, i: Int, data: AgentInfoBean?) {
        var intent = Intent(this, CooperationPartnerActivity::class.java)
        intent.putExtra("agentNum", data?.agentNum)
        intent.putExtra("agentName", data?.agentName)
        intent.putExtra("linkPhone", data?.linkPhone)
        startActivity(intent)
    }

    fun stepInfo(result: StepBean) {
        // A null objNo means there is no saved progress, so a new add flow starts directly.
        if (null == result.objNo) {
            openActivity(AddAgentOneActivity::class.java)
        } else {
            // The left button discards the saved progress and the right button resumes it.
            CenterDialog.cooperationPartnerDialog(this, object : OverallDiglog.ButtonOnClickListener() {
                override fun onLeftClick(dialog: OverallDiglog?) {
                    dialog?.dismiss()
                    // Deletes the saved step for objNo with type "0". AddAgentOneActivity opens
                    // only from the success callback.
                    CommonApi.deleteStep(this@CooperationPartnerQueryActivity, DeleteStepRequest(result.objNo, "0")
                            , object : InTotalIView {
                        override fun onSuccess() {
                            startActivity(Intent(this@CooperationPartnerQueryActivity, AddAgentOneActivity::class.java))
                        }
                    })
                }

                override fun onRightClick(dialog: OverallDiglog?) {
                    dialog?.dismiss()
                    result?.let {
                        // Maps the saved step to its screen: "6" to AddAgentTwo, "7" to
                        // AddAgentThree, "8" to SelectRateInfo, and anything else to AddAgentOne.
                        // For example, step "7" opens AddAgentThreeActivity with only merNo.
                        var intent = when (result.step) {
                            "6" -> Intent(this@CooperationPartnerQueryActivity, AddAgentTwoActivity::class.java)
                            "7" -> Intent(this@CooperationPartnerQueryActivity, AddAgentThreeActivity::class.java)
                            "8" -> Intent(this@CooperationPartnerQueryActivity, SelectRateInfoActivity::class.java)
                            else -> Intent(this@CooperationPartnerQueryActivity, AddAgentOneActivity::class.java)

                        }
                        if (result.step == "6") {
                            // Only step "6" carries the legal person name, taken from objName.
                            intent.putExtra("agentLegalPerson", result.objName)
                        }
                        if (result.step == "8") {
                            // Rate flags for step "8": merType "-1" sets both m4Rate and m0Rate,
                            // "0" sets m0Rate only, "4" sets m4Rate only, and any other value sets
                            // neither.
                            if(result.merType == "-1"){
                                intent.putExtra("m4Rate", true)
                                intent.putExtra("m0Rate", true)
                            }
                            if(result.merType == "0"){
                                intent.putExtra("m0Rate", true)
                            }
                            if(result.merType == "4") {
                                intent.putExtra("m4Rate", true)
                            }
                        }
                        // Every resumed screen receives objNo as merNo.
                        intent.putExtra("merNo", result.objNo)
                        startActivity(intent)
                    }
                }
            })
        }
    }
    /**
     * When isNull is set, only the refresh or load-more indicator is stopped and the adapter keeps
     * its items. Otherwise isRefresh chooses between stopping the refresh and replacing the list,
     * or stopping load-more and appending to it.
     */
    override fun onAllAgentInfo(list: List<AgentInfoBean>?,isRefresh:Boolean,isNull:Boolean) {
        if (isNull){
            if (isRefresh){
                findViewById<SmartRefreshLayout>(R.id.id_activity_cooperation_partner_query_smart_refresh_layout)?.finishRefresh()
            }else{
                findViewById<SmartRefreshLayout>(R.id.id_activity_cooperation_partner_query_smart_refresh_layout).finishLoadMore()
            }

        }else{
            if (isRefresh){
                findViewById<SmartRefreshLayout>(R.id.id_activity_cooperation_partner_query_smart_refresh_layout)?.finishRefresh()
                mAdapter?.replace(list)
            }else{
                findViewById<SmartRefreshLayout>(R.id.id_activity_cooperation_partner_query_smart_refresh_layout).finishLoadMore()
                mAdapter?.appendToList(list)
            }

        }
    }

    override fun onAgentInfoSteps(bean: AgentInfoStepsBean) {

        // The dialog appears only when userRzAgent exists and its merStatus is not the empty
        // string. A null merStatus still passes this test.
        if (null != bean?.userRzAgent && bean?.userRzAgent?.merStatus != "") {
            CenterDialog.cooperationPartnerDialog(this, object : OverallDiglog.ButtonOnClickListener() {
                override fun onLeftClick(dialog: OverallDiglog?) {
                    dialog?.dismiss()
                    // Asks the presenter to delete the pending record by id. This page stays open
                    // in this case.
                    mPresenter?.getDeleteSteps(bean?.userRzAgent?.id)
                }

                override fun onRightClick(dialog: OverallDiglog?) {
                    var intent: Intent
                    // merStatus picks the screen: "1" opens BindSettlementCard, "2" opens
                    // RateInfo, "3" opens SelectRateInfo, and anything else opens
                    // RealAuthentication.
                    if (bean?.userRzAgent?.merStatus == "1") {
                        intent = Intent(this@CooperationPartnerQueryActivity, BindSettlementCardActivity::class.java)
                    } else if (bean?.userRzAgent?.merStatus == "2") {
                        intent = Intent(this@CooperationPartnerQueryActivity, RateInfoActivity::class.java)
                    } else if (bean?.userRzAgent?.merStatus == "3") {
                        intent = Intent(this@CooperationPartnerQueryActivity, SelectRateInfoActivity::class.java)
                        // agentType "1" adds mpos, "2" adds dppos, "3" adds both, and any other
                        // value adds neither.
                        when (bean?.userRzAgent?.agentType) {
                            "1" -> intent.putExtra("mpos", "mpos")
                            "2" -> intent.putExtra("dppos", "dppos")
                            "3" -> {
                                intent.putExtra("mpos", "mpos")
                                intent.putExtra("dppos", "dppos")
                            }
                        }
                    } else {
                        intent = Intent(this@CooperationPartnerQueryActivity, RealAuthentication::class.java)
                    }
                    // Every branch passes the record's merNo.
                    intent?.putExtra("merNo", bean?.userRzAgent?.merNo)
                    startActivity(intent)
                    dialog?.dismiss()
                    // After resuming, this list page is closed, unlike on the discard path.
                    finish()
                }
            })
        } else if (bean.agentLevel != "-1" &&  bean.agentLevel != "-2") {
            openActivity(RealAuthentication::class.java)
        } else {
            ToastUtils.makeText(AppContext.get(), getString(R.string.text_no_open_account), Toast.LENGTH_LONG).show()
        }

    }

    /**
     * View callback that opens RealAuthentication with no extras.
     */
    override fun DeleteSteps() {
        openActivity(RealAuthentication::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the same observable instance that initView registered under this tag.
        RxBus.get().unregister("refresh_agent_list", observable!!)
    }
}
