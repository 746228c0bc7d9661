/*
 * Shows a paged list of DZ rate templates and returns the one the user taps to the caller as
 * "data", with RESULT_OK. initData loads page 0. Pull-to-refresh resets to page 0, and load-more
 * raises pageNo before it requests a page. onRateData either replaces or appends the adapter's
 * contents. When a load-more returns nothing, pageNo is rolled back so the next attempt asks for
 * the same page again.
 */
package com.ixvaza.fastxagent.ratemould.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.ratemould.adapter.DzRateMouldAdapter
import com.ixvaza.fastxagent.ratemould.presenter.RateMouldPresenter
import com.ixvaza.fastxagent.ratemould.repository.bean.DzRateBean
import com.ixvaza.fastxagent.ratemould.view.DzRateInfoIView
import kotlinx.android.synthetic.main.activity_fee_rate_mould.*

import java.lang.ref.WeakReference

class DzRateMouldActivity : BaseActivity(), OnRecycleItemClickListener<DzRateBean>, DzRateInfoIView {

    /**
     * Never assigned here, so every request is sent with a null name filter.
     */
    private var modelname: String? = null
    private var isActive: String? = null
    private var pageNo: Int = 0
    private var mAdapter :DzRateMouldAdapter? = null
    private var mPresenter : RateMouldPresenter? = null

    override fun layoutID() = R.layout.activity_fee_rate_mould

    override fun initView() {
        setCenterTitle(R.string.text_merchant_dz_rate)
        setLeftImageView(R.drawable.icon_nav_back)

        // When the extra is missing, the value defaults to "0".
        isActive = intent?.getStringExtra("isActive") ?: "0"

        mAdapter = DzRateMouldAdapter(this)
        // Reuses the view IDs from the fee-rate layout.
        id_activity_fee_rate_mould_recycler_view?.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        id_activity_fee_rate_mould_recycler_view?.adapter = mAdapter
    }

    override fun initListener() {
        id_activity_fee_rate_mould_smart_refresh_layout?.setOnLoadMoreListener {
            // Raised before the request is made. If the page comes back empty, onRateData lowers
            // it again, for example from 2 back to 1.
            pageNo += 1
            mPresenter?.getDzRateInfo(modelname, isActive, pageNo, false)
        }
        id_activity_fee_rate_mould_smart_refresh_layout?.setOnRefreshListener{
            // Refresh restarts at page 0 and passes true, so the results replace the list instead
            // of being appended.
            pageNo = 0
            mPresenter?.getDzRateInfo(modelname, isActive, pageNo, true)
        }
    }

    override fun initData() {
        mPresenter = RateMouldPresenter(this, WeakReference<DzRateInfoIView>(this))
        // The first load is a refresh of page 0, and it is issued before the presenter is
        // registered as a lifecycle observer.
        mPresenter?.getDzRateInfo(modelname, isActive, pageNo, true)
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onItemClick(view: View?, position: Int, t: DzRateBean?) {
        // The tapped bean goes back under the "data" key, which AddTemplateActivity casts to
        // DzRateBean.
        setResult(Activity.RESULT_OK ,Intent().putExtra("data", t))
        finish()
    }

    /**
     * isNull means no data came back. On a refresh the list is cleared with an empty ArrayList,
     * and on a load-more pageNo is rolled back. In every case the matching refresh or load-more
     * indicator is stopped.
     */
    override fun onRateData(datas: MutableList<DzRateBean>?, isRefresh: Boolean, isNull: Boolean) {
        if (isNull) {
            if (isRefresh) {
                id_activity_fee_rate_mould_smart_refresh_layout?.finishRefresh()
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
