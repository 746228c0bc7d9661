/*
 * Shows rate templates of the type given in the "modeltype" extra as a paged list and returns the
 * tapped one to the caller. initData creates the presenter and asks for page 0. Pull-to-refresh
 * asks for page 0 again, and load-more asks for the next page. The presenter answers through
 * onRateData, which stops the matching spinner and then replaces or extends the adapter's list.
 */
package com.ixvaza.fastxagent.ratemould.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.ratemould.adapter.RateMouldAdapter
import com.ixvaza.fastxagent.ratemould.presenter.RateMouldPresenter
import com.ixvaza.fastxagent.ratemould.repository.bean.RateMould
import com.ixvaza.fastxagent.ratemould.view.RateInfoIView
import kotlinx.android.synthetic.main.activity_fee_rate_mould.*

import java.lang.ref.WeakReference

/**
 * Pageable list of rate templates of one type (extra "modeltype"). Tapping a row returns it to the caller under the "data" key.
 */
class RateMouldActivity : BaseActivity(), OnRecycleItemClickListener<RateMould>, RateInfoIView {

    private var modelname: String? = null
    private var modeltype: String? = null
    /**
     * Zero-based index of the page last asked for. Load-more raises it before the request, and an
     * empty load-more reply lowers it again, so the next load-more asks for the same page.
     */
    private var pageNo: Int = 0
    private var mAdapter :RateMouldAdapter? = null
    private var mPresenter : RateMouldPresenter? = null

    override fun layoutID() = R.layout.activity_fee_rate_mould

    override fun initView() {
        setCenterTitle(R.string.text_rate_mould)
        setLeftImageView(R.drawable.icon_nav_back)

        // The merchant or agent type whose templates are listed.
        modeltype = intent.getStringExtra("modeltype")

        mAdapter = RateMouldAdapter(this)
        id_activity_fee_rate_mould_recycler_view?.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        id_activity_fee_rate_mould_recycler_view?.adapter = mAdapter
    }

    override fun initListener() {
        id_activity_fee_rate_mould_smart_refresh_layout?.setOnLoadMoreListener {
            pageNo += 1
            mPresenter?.getRateInfo(modelname, modeltype, pageNo, false)
        }
        id_activity_fee_rate_mould_smart_refresh_layout?.setOnRefreshListener{
            pageNo = 0
            mPresenter?.getRateInfo(modelname, modeltype, pageNo, true)
        }
    }

    override fun initData() {
        // Both listeners call through mPresenter?., so a refresh or load-more gesture made before
        // this assignment sends no request.
        mPresenter = RateMouldPresenter(this, WeakReference<RateInfoIView>(this))
        mPresenter?.getRateInfo(modelname, modeltype, pageNo, true)
        // The presenter is added as a lifecycle observer only after the first request has gone
        // out; the !! cannot fail, because the field was assigned two lines above.
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onItemClick(view: View?, position: Int, t: RateMould?) {
        setResult(Activity.RESULT_OK ,Intent().putExtra("data", t))
        finish()
    }

    /**
     * isRefresh chooses between replace and append and picks which spinner to stop; isNull marks
     * an empty page. For example, if load-more on page 3 comes back empty, pageNo returns to 2 and
     * the shown rows stay.
     */
    override fun onRateData(datas: MutableList<RateMould>?, isRefresh: Boolean, isNull: Boolean) {
        if (isNull) {
            if (isRefresh) {
                id_activity_fee_rate_mould_smart_refresh_layout?.finishRefresh()
                // An empty refresh clears the list, so rows from an earlier result do not stay on
                // screen.
                mAdapter?.replace(ArrayList())
            } else {
                pageNo--
                id_activity_fee_rate_mould_smart_refresh_layout?.finishLoadMore()
            }
        } else {
            if (isRefresh) {
                id_activity_fee_rate_mould_smart_refresh_layout?.finishRefresh()
                mAdapter?.replace(datas)
            } else {
                id_activity_fee_rate_mould_smart_refresh_layout?.finishLoadMore()
                mAdapter?.appendToList(datas)
            }
        }
    }
}
