/*
 * Shows a detail list for one start date. initView reads the type and date from the launching
 * Intent and builds the request and adapter; initData then creates a UserPresenter that fetches
 * the detail and passes the result to onGetDetail. The type decides what the adapter renders and
 * whether the total amount row is shown.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.arch.lifecycle.LifecycleObserver
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.LinearLayout

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.common.widget.ProfitRevertScreenDialog
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.mine.adapter.ProfitRevertDetailAdapter
import com.ixvaza.fastxagent.mine.presenter.UserPresenter
import com.ixvaza.fastxagent.mine.repository.bean.request.RevertDetailRequest
import com.ixvaza.fastxagent.mine.repository.bean.response.ProfitRevertDetailResult
import com.ixvaza.fastxagent.mine.repository.bean.response.ProfitRevertListResult
import com.ixvaza.fastxagent.mine.view.ProfitRevertIView

import kotlinx.android.synthetic.main.activity_profit_revert_detail.*

import java.lang.ref.WeakReference

class ProfitRevertDetailActivity : BaseActivity(), ProfitRevertIView {

    var mAdapter: ProfitRevertDetailAdapter? = null
    var sDialog: ProfitRevertScreenDialog? = null
    var request: RevertDetailRequest? = null
    var mPresenter: UserPresenter? = null
    var type = 0

    override fun layoutID() = R.layout.activity_profit_revert_detail

    override fun initView() {
        // A missing extra gives type 0, which keeps the total row hidden; only type 1 reveals it.
        type = intent.getIntExtra("revertType", 0)
        setCenterTitle(R.string.text_profit_title_detail)
        setLeftImageView(R.drawable.icon_nav_back)
        request = RevertDetailRequest(intent.getStringExtra("revertStartDate"))
        if (type == 1) {
            id_revert_money_ll?.visibility = View.VISIBLE
        }
        mAdapter = ProfitRevertDetailAdapter(type)
        id_activity_profit_revert_recycler_view?.layoutManager = LinearLayoutManager(this, LinearLayout.VERTICAL, false)
        id_activity_profit_revert_recycler_view?.adapter = mAdapter
    }

    override fun initListener() {
    }

    override fun initData() {
        // The presenter holds this view through a WeakReference and is registered as a lifecycle
        // observer of the activity.
        mPresenter = UserPresenter(this, WeakReference<ProfitRevertIView>(this))
        lifecycle.addObserver(mPresenter as LifecycleObserver)
        // request is only set in initView, so the !! here needs initView to have run first.
        mPresenter?.getRevertDetail(request!!, type)
    }

    override fun onGetList(response: MutableList<ProfitRevertListResult.Data>?, isRefresh: Boolean, isNull: Boolean) {

    }

    override fun onGetDetail(response: ProfitRevertDetailResult?) {
        // A null response leaves the list and the total unchanged; otherwise the list is replaced,
        // not appended.
        if (response != null) {
            mAdapter?.replace(response.getDataList)
            if (type == 1) {
                id_all_profit_txt?.text = response.allMoney
            }
        }
    }
}
