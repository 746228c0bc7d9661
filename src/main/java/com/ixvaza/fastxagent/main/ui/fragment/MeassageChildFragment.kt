/*
 * Shows the list of Messages for one type, as given to newInstance, and loads it through
 * HomePresenter. The type is stored in the arguments bundle and read back in onCreate. init then
 * builds the presenter, the adapter and the pull-to-refresh listener. lazyLoad asks for the first
 * page only while the adapter is empty, and the presenter answers through onMessagesData, which
 * replaces the list. Clicking an item marks it read locally and opens MessagesDetailsActivity.
 */
package com.ixvaza.fastxagent.main.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseFragment
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.main.adapter.MessagesAdapter
import com.ixvaza.fastxagent.main.presenter.HomePresenter
import com.ixvaza.fastxagent.main.repository.bean.Messages
import com.ixvaza.fastxagent.main.ui.activity.MessagesDetailsActivity
import com.ixvaza.fastxagent.main.view.MessagesIView

import java.lang.ref.WeakReference

class MeassageChildFragment : BaseFragment(),MessagesIView,OnRecycleItemClickListener<Messages> {
    /**
     * Created in init and registered as a lifecycle observer, so it is null before init has run.
     */
    var mPresenter: HomePresenter? = null
    var mMessageAdapter: MessagesAdapter? = null
    /**
     * The page index sent to getMessagesList; pull-to-refresh resets it to 0.
     */
    var pageNo = 0
    var type: Int? =0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getInt falls back to 0 if the key is missing, but null arguments leave type null, so
        // every caller uses type ?: 0.
        type = arguments?.getInt("type", 0)
    }

    override fun init(view: View) {
        mPresenter = HomePresenter(this, WeakReference(this))
        // The !! cannot fail because the presenter was assigned on the line above.
        this.lifecycle.addObserver(mPresenter!!)

        mMessageAdapter = MessagesAdapter(this)
        requireView()?.findViewById<RecyclerView>(R.id.id_activity_messages_recycler_view)?.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        requireView()?.findViewById<RecyclerView>(R.id.id_activity_messages_recycler_view)?.adapter = mMessageAdapter

        initListener()
    }

    fun initListener() {
        requireView()?.findViewById<SmartRefreshLayout>(R.id.id_activity_messages_smart_refresh_layout)?.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(refreshlayout: RefreshLayout) {
                pageNo = 0
                // Passes true as the refresh flag because onMessagesData only acts on results that
                // have isRefresh set.
                mPresenter?.getMessagesList(pageNo, type ?: 0, true)
            }
        })
    }

    override fun data() {
        if (isVisible&&isInitial) {
            setUserVisibleHint(true)
        }

    }

    override fun lazyLoad() {

        // Loads only while the list is empty, so going back to a tab that already has items does
        // not fetch again. If getList() returns null, null == 0 is false and nothing loads.
        if (isInitial && isVisible&&mMessageAdapter?.getList()?.size==0) mPresenter?.getMessagesList(pageNo, type ?: 0, true)
    }

    override fun layoutID(): Int =R.layout.fragment_messsage_child_layout

    /**
     * Both branches stop the refresh spinner. An isNull result clears the list with an empty
     * array, and results with isRefresh false are ignored.
     */
    override fun onMessagesData(datas: List<Messages>?, isRefresh: Boolean, isNull: Boolean) {
        if (!isNull){
            if (isRefresh) {
                requireView()?.findViewById<SmartRefreshLayout>(R.id.id_activity_messages_smart_refresh_layout)?.finishRefresh()
                mMessageAdapter?.replace(datas)
            }
        }else{
            if (isRefresh) {
                requireView()?.findViewById<SmartRefreshLayout>(R.id.id_activity_messages_smart_refresh_layout)?.finishRefresh()
                mMessageAdapter?.replace(arrayListOf())
            }
        }
    }

    override fun onItemClick(view: View, position: Int, data: Messages?) {
        // Sets read to "2" on the local item. notifyDataSetChanged below redraws the row without
        // a reload.
        data?.read="2"
        // The id goes through toString, so a null item or id is sent as the text "null".
        startActivity(Intent(mActivity, MessagesDetailsActivity::class.java)
                .putExtra("title", data?.title)
                .putExtra("content", data?.content)
                .putExtra("time", data?.createTime)
                .putExtra("id", data?.id.toString())
                .putExtra("type", type))
        // Redraws every row so the changed read flag shows at once.
        mMessageAdapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * Puts type in the arguments bundle so that onCreate can read it back, including after the
         * fragment is recreated.
         */
        fun newInstance(type: Int): MeassageChildFragment {
            val meassageChildFragment = MeassageChildFragment()
            val bundle = Bundle().apply {
                putInt("type", type)
            }
            meassageChildFragment.arguments = bundle
            return meassageChildFragment
        }
    }

}
