/*
 * Shows one level of a tree of MCC entries, keyed by the belongNum extra, and lets the user either
 * go one level deeper or pick an entry. initData builds a LifePresenter with this activity as its
 * MccTypeIView and queries the entries under belongNum. onMccTypeData stops the refresh indicator
 * and fills the adapter. Keyboard search, the search button and pull-to-refresh repeat that query
 * with the current search text. A tapped group opens another instance of this screen for the next
 * level, a tapped leaf is returned to the caller, and results from deeper levels are passed
 * upward, so one pick closes the whole chain.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.LifeMccListAdapter
import com.ixvaza.fastxagent.businessmanager.presenter.LifePresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.LifeMccDetailBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.LifeMccList
import com.ixvaza.fastxagent.businessmanager.view.MccTypeIView
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import kotlinx.android.synthetic.main.activity_life_mcc_list.*

import java.lang.ref.WeakReference
import java.util.regex.Pattern

class LifeMccListActivity : BaseActivity(), OnRecycleItemClickListener<LifeMccDetailBean>, MccTypeIView {

    var mPresenter: LifePresenter? = null

    var mAdapter: LifeMccListAdapter? = null

    /**
     * Parent key of the entries on this screen, read from the intent in initView; initData and all
     * three listeners send it, so initView must run before them.
     */
    var belongNum: String? = null

    /**
     * Request code for the nested screen opened in onItemClick; onActivityResult only acts on
     * results that come back with this code.
     */
    var GET_MCC_CODE: Int = 0X01

    override fun layoutID(): Int {
        return R.layout.activity_life_mcc_list;
    }

    override fun initView() {

        setCenterTitle(R.string.text_mcc)
        setLeftImageView(R.drawable.icon_nav_back)

        belongNum = intent.getStringExtra("belongNum")

        mAdapter = LifeMccListAdapter(this)

        id_activity_mcc_list_recycler_view?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        id_activity_mcc_list_recycler_view?.adapter = mAdapter

    }

    override fun initListener() {

        /* Keyboard search */
        id_activity_search_key_content?.setOnEditorActionListener(object : TextView.OnEditorActionListener{

            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

                // Only the IME search action queries, sending the typed text together with this
                // screen's belongNum.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    var seek = id_activity_search_key_content?.getText()?.toString()

                    mPresenter?.getLifeMccType(belongNum, id_activity_search_key_content?.text.toString())
                }

                // Returning true for every action id marks each editor action as handled, so the
                // keyboard skips its own default handling.
                return true
            }

        })

        /* Button query */
        id_activity_search_btn?.setOnClickListener(object : View.OnClickListener{

            override fun onClick(view: View?) {

                var seek = id_activity_search_key_content?.getText()?.toString()

                mPresenter?.getLifeMccType(belongNum, id_activity_search_key_content?.text.toString())
            }

        })

        /* Refresh Load Control */
        id_activity_mcc_list_smart_refresh_layout?.setOnRefreshListener(object : OnRefreshListener{
            // Refresh sends the current search text as well, so it keeps the search term instead
            // of going back to an unfiltered query.
            override fun onRefresh(it: RefreshLayout) {
                mPresenter?.getLifeMccType(belongNum, id_activity_search_key_content?.text.toString())
            }
        })
    }

    override fun initData() {

        mPresenter = LifePresenter(this, WeakReference(this))
        // The first load sends null as the search text, while the listeners send the box's
        // contents.
        mPresenter?.getLifeMccType(belongNum, null)

        // mPresenter was assigned just above, so !! cannot fail here; addObserver needs
        // LifePresenter to be a LifecycleObserver.
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onItemClick(view: View?, position: Int, data: LifeMccDetailBean?) {

        // A null mcc, or a null item, marks a group. The next level is opened using that item's
        // mccNum, the belongNum of the entries under it.
        if (data?.mcc == null) {

            val intent = Intent(this, LifeMccListActivity::class.java)
            intent.putExtra("belongNum", data?.mccNum)
            startActivityForResult(intent, GET_MCC_CODE)

        } else {

            // A leaf is returned whole under "mccData", so LifeMccDetailBean must fit one of
            // Intent's putExtra types, such as Serializable or Parcelable.
            setResult(Activity.RESULT_OK, Intent().putExtra("mccData", data))
            finish()

        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwards a child's successful pick unchanged and closes this level as well. Example: the
        // type screen opens list A, A opens list B, and the user picks a leaf in B. B returns
        // mccData to A, A passes the same Intent on, and the type screen does the same, so three
        // screens close from one tap. Back gives RESULT_CANCELED, and the parent stays open.
        if (requestCode == GET_MCC_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }

    }

    private fun find(name: String, list: List<LifeMccList>): List<LifeMccList> {

        val _list = ArrayList<LifeMccList>()

        val pattern = java.util.regex.Pattern.compile(name,Pattern.CASE_INSENSITIVE)

        for (i in 0 until list.size) {
            val matcher = pattern.matcher(list[i].mccName)
            if (matcher.find()) {
                _list.add(list[i])
            }
        }
        return _list
    }

    override fun onMccTypeData(list: List<LifeMccDetailBean>?) {

        id_activity_mcc_list_smart_refresh_layout?.finishRefresh()

        // Replaces the whole list rather than appending to it; a null list is passed to the
        // adapter as it is.
        mAdapter?.replace(list)
    }

}
