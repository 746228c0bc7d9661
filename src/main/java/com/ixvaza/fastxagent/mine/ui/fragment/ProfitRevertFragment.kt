/*
 * Shows a paged list of profit revert entries for one revert type, with pull-to-refresh and
 * load-more in a SmartRefreshLayout. The type comes from the fragment arguments. The layout's
 * listeners ask UserPresenter for a page, and the presenter answers through onGetList, which fills
 * the adapter and ends the refresh or load animation. The pageNo counter is shared by both
 * listeners and by onGetList. init must run before any load, because autoRefresh there starts the
 * first request.
 */
package com.ixvaza.fastxagent.mine.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseFragment
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.mine.adapter.ProfitRevertAdapter
import com.ixvaza.fastxagent.mine.presenter.UserPresenter
import com.ixvaza.fastxagent.mine.repository.bean.response.ProfitRevertDetailResult
import com.ixvaza.fastxagent.mine.repository.bean.response.ProfitRevertListResult
import com.ixvaza.fastxagent.mine.ui.activity.ProfitRevertDetailActivity
import com.ixvaza.fastxagent.mine.view.ProfitRevertIView

import java.lang.ref.WeakReference

class ProfitRevertFragment : BaseFragment(), OnRecycleItemClickListener<ProfitRevertListResult.Data>, ProfitRevertIView {

    /**
     * Revert type read from arguments in init and sent with every list request and detail launch.
     */
    var type: Int = 0
    /**
     * Zero-based page index: refresh resets it to 0, and load-more advances it before requesting.
     */
    var pageNo = 0

    var mAdapter: ProfitRevertAdapter? = null
    var mPresenter: UserPresenter? = null

    companion object {
        /**
         * Puts the type in the arguments Bundle, so init can read it back under the "type" key.
         */
        fun newInstance(type: Int): ProfitRevertFragment {
            val fragment = ProfitRevertFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun init(view: View) {
        // Expects arguments to exist, as newInstance sets them; with no arguments this line
        // throws.
        type = arguments?.getInt("type")!!

        mPresenter = UserPresenter(this, WeakReference(this))
        // Registering the presenter as a lifecycle observer lets it react to this fragment's
        // lifecycle events.
        lifecycle.addObserver(mPresenter!!)

        mAdapter = ProfitRevertAdapter(this@ProfitRevertFragment, type)
        this.view!!.findViewById<RecyclerView>(R.id.id_fragment_profit_revert_recycler_view)?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        this.view!!.findViewById<RecyclerView>(R.id.id_fragment_profit_revert_recycler_view)?.adapter = mAdapter

        initListener()

        // autoRefresh fires the refresh listener set in initListener, so the first page (0) loads
        // without a user gesture.
        this.view!!.findViewById<SmartRefreshLayout>(R.id.id_fragment_profit_revert_refresh_layout)?.autoRefresh()

    }

    override fun layoutID() = R.layout.fragment_profit_revert

    fun initListener() {
        view!!.findViewById<SmartRefreshLayout>(R.id.id_fragment_profit_revert_refresh_layout)?.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                // For example, with pages 0 and 1 shown this requests page 2; if page 2 is empty,
                // onGetList sets the counter back to 1, so the next load-more asks for page 2
                // again.
                pageNo += 1
                mPresenter?.getRevertList(pageNo, type, false)
            }
        })
        view!!.findViewById<SmartRefreshLayout>(R.id.id_fragment_profit_revert_refresh_layout)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                pageNo = 0
                mPresenter?.getRevertList(pageNo, type, true)
            }
        })
    }

    override fun onItemClick(view: View, i: Int, data: ProfitRevertListResult.Data?) {
        // Opens the detail screen with this fragment's type and the tapped row's date; the date is
        // null when the row data is null.
        startActivity(Intent(mActivity, ProfitRevertDetailActivity::class.java).apply {
            putExtra("revertType", this@ProfitRevertFragment.type)
            putExtra("revertStartDate", data?.date)
        })
    }

    override fun onGetList(response: MutableList<ProfitRevertListResult.Data>?, isRefresh: Boolean, isNull: Boolean) {
        // isNull means the presenter had no data, so the refresh case clears the list and the
        // load-more case keeps the rows already shown.
        if (isNull) {
            if (isRefresh) {
                view!!.findViewById<SmartRefreshLayout>(R.id.id_fragment_profit_revert_refresh_layout)?.finishRefresh()
                mAdapter?.replace(mutableListOf())
            } else {
                // Nothing was loaded, so step back to the last page that had data
                pageNo -= 1
                view!!.findViewById<SmartRefreshLayout>(R.id.id_fragment_profit_revert_refresh_layout)?.finishLoadMore()
            }
            return
        }
        if (isRefresh) {
            view!!.findViewById<SmartRefreshLayout>(R.id.id_fragment_profit_revert_refresh_layout)?.finishRefresh()
            // Refresh replaces all rows, while load-more appends below the rows already loaded.
            mAdapter?.replace(response!!)
        } else {
            view!!.findViewById<SmartRefreshLayout>(R.id.id_fragment_profit_revert_refresh_layout)?.finishLoadMore()
            mAdapter?.appendToList(response!!)
        }
    }

    /**
     * Intentionally left empty: this screen only uses list results.
     */
    override fun onGetDetail(response: ProfitRevertDetailResult?) {

    }

}
