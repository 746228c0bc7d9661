/*
 * Shows a paged, searchable list of ActivityChangeResponse.Data rows fetched through
 * DevicesPresenter.getAgentUnboundPos, with the results delivered back to onGetList. The listeners
 * share pageNo and agentFilter, so every load-more request uses the same filter as the page 0
 * request before it. onCreate runs initView, initListener and initData in that order, so the
 * adapter and listeners exist before the first refresh starts. Tapping a row opens
 * ActivityChangeActivity for a result, and a returned name is written into the tapped row.
 */
package com.ixvaza.fastxagent.devicesmanager.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.inputmethod.EditorInfo

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.agentmanager.repository.bean.response.ActivityChangeResponse
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.ActivityManager
import com.ixvaza.fastxagent.component.util.StatusBarUtils
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.devicesmanager.adapter.ActivityChangeAdapter
import com.ixvaza.fastxagent.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.ActListResult
import com.ixvaza.fastxagent.devicesmanager.view.ActivityChangeIView
import kotlinx.android.synthetic.main.activity_activity_change_list.*

import java.lang.ref.WeakReference

class ActivityChangelistActivity : RxAppCompatActivity(), OnRecycleItemClickListener<ActivityChangeResponse.Data>, ActivityChangeIView {

    fun layoutID() = R.layout.activity_activity_change_list

    var mPresenter: DevicesPresenter? = null
    var mAdapter: ActivityChangeAdapter? = null
    /**
     * Zero-based page number. Load more raises it, while refresh and search reset it to 0. An
     * empty load-more page lowers it again.
     */
    var pageNo: Int = 0
    /**
     * Request code that onActivityResult checks before it applies a returned name.
     */
    private val REQUEST_ACTIVITY_CHANGE = 10
    /**
     * Search filter sent with each request, where null means no filter. Search sets it and
     * pull-to-refresh clears it.
     */
    private var agentFilter: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(layoutID())
        initView()
        initListener()
        initData()
    }

    fun initView() {
        ActivityManager.getInstance().addActivity(this)
        StatusBarUtils.transportStatus(this, resources.getColor(R.color.transparent))

        mAdapter = ActivityChangeAdapter(this)
        id_activity_change_rv_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_change_rv_view?.adapter = mAdapter
    }

    fun initListener() {
        id_back_img?.setOnClickListener {
            finish()
        }
        // Asks for the next page with the current filter. The false flag marks the request as a
        // load-more rather than a refresh.
        id_activity_change_refresh_layout?.setOnLoadMoreListener {
            pageNo += 1
            mPresenter?.getAgentUnboundPos(pageNo, agentFilter, false)
        }
        // Pull-to-refresh drops any search filter and reloads page 0, even if the search box still
        // holds text.
        id_activity_change_refresh_layout?.setOnRefreshListener {
            pageNo = 0
            agentFilter = null
            mPresenter?.getAgentUnboundPos(pageNo, null, true)
        }
        id_activity_change_search_btn?.setOnClickListener {
            pageNo = 0
            val agentName = id_activity_change_search_et?.text.toString()
            // Blank input becomes null, so searching with an empty box gives the same unfiltered
            // list as a refresh.
            agentFilter = if (VerifyUtils.isNullOrEmpty(agentName)) null else agentName
            mPresenter?.getAgentUnboundPos(pageNo, agentFilter, true)
        }
        // Does the same as the search button on the keyboard's search action. It returns true for
        // every action, so the editor event is always consumed.
        id_activity_change_search_et?.setOnEditorActionListener { v, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                pageNo = 0
                val agentName = id_activity_change_search_et?.text.toString()
                agentFilter = if (VerifyUtils.isNullOrEmpty(agentName)) null else agentName
                mPresenter?.getAgentUnboundPos(pageNo, agentFilter, true)
            }
            true
        }
    }

    fun initData() {
        mPresenter = DevicesPresenter(this, WeakReference(this))
        // autoRefresh triggers the refresh listener, which loads page 0. mPresenter is assigned on
        // the line before, so that listener finds a presenter.
        id_activity_change_refresh_layout?.autoRefresh()
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onItemClick(view: View?, position: Int, data: ActivityChangeResponse.Data?) {
        // Keeps a reference to the tapped item so that onActivityResult can set the returned name
        // on that same object.
        changeData = data
        val intent = Intent(this, ActivityChangeActivity::class.java)
        intent.putExtra("mData", data)
        startActivityForResult(intent, REQUEST_ACTIVITY_CHANGE)
    }

    private var changeData: ActivityChangeResponse.Data? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to this request code is applied. A cancelled screen leaves the
        // row unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ACTIVITY_CHANGE) {
            val activityName = data?.getStringExtra("actName")
            changeData?.actName = activityName
            // notifyDataSetChanged rebinds every row, so the edited item shows its new actName.
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * isNull marks an empty response. On refresh the list is cleared. On load-more the page
     * counter is stepped back, so at page 2 a load-more asks for 3, gets nothing, returns to 2 and
     * asks for 3 again next time.
     */
    override fun onGetList(list: List<ActivityChangeResponse.Data>?, isRefresh: Boolean, isNull: Boolean) {
        if (isNull) {
            if (isRefresh) {
                id_activity_change_refresh_layout?.finishRefresh()
                mAdapter?.replace(arrayListOf())
            } else {
                pageNo--
                id_activity_change_refresh_layout?.finishLoadMore()
            }
        } else {
            if (isRefresh) {
                id_activity_change_refresh_layout?.finishRefresh()
                mAdapter?.replace(list)
            } else {
                id_activity_change_refresh_layout.finishLoadMore()
                mAdapter?.appendToList(list)
            }
        }
    }

    /**
     * The other ActivityChangeIView callbacks do nothing on this screen.
     */
    override fun onGetActiveList(list: List<ActListResult.ActListBean>?) {}
    override fun onSetSuccess() {}
}
