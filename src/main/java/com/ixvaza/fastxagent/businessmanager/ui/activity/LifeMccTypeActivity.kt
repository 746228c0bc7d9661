/*
 * Shows the top level of the MCC tree and returns the entry the user finally picks. On start and
 * on pull-to-refresh it queries LifePresenter with the fixed key "0" and no search text, and it
 * shows whatever onMccTypeData delivers. A group opens LifeMccListActivity for the next level. A
 * leaf, or any successful result passed back from the list screens, goes to this screen's caller,
 * and the screen closes.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.LifeMccTypeAdapter
import com.ixvaza.fastxagent.businessmanager.presenter.LifePresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.LifeMccDetailBean
import com.ixvaza.fastxagent.businessmanager.view.MccTypeIView
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import kotlinx.android.synthetic.main.activity_life_mcc_type.*

import java.lang.ref.WeakReference

class LifeMccTypeActivity : BaseActivity(), OnRecycleItemClickListener<LifeMccDetailBean>, MccTypeIView {

    var mPresenter: LifePresenter? = null

    var mAdapter: LifeMccTypeAdapter? = null

    var GET_MCC_CODE: Int = 0X01

    override fun layoutID(): Int {
        return R.layout.activity_life_mcc_type
    }

    override fun initView() {
        setCenterTitle(R.string.text_mcc_type)
        setLeftImageView(R.drawable.icon_nav_back)

        mAdapter = LifeMccTypeAdapter(this)

        id_activity_mcc_type_recycler_view?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        id_activity_mcc_type_recycler_view?.adapter = mAdapter
    }

    override fun initListener() {
        id_activity_mcc_type_smart_refresh_layout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Refresh repeats the start-up query exactly.
                mPresenter?.getLifeMccType("0", null)
            }
        })
    }

    override fun initData() {

        mPresenter = LifePresenter(this, WeakReference(this))
        // "0" is fixed here rather than read from the intent, so this screen always starts from
        // the same level.
        mPresenter?.getLifeMccType("0", null)

        lifecycle.addObserver(mPresenter!!)
    }

    override fun onMccTypeData(list: List<LifeMccDetailBean>?) {
        id_activity_mcc_type_smart_refresh_layout?.finishRefresh()

        mAdapter?.replace(list)
    }

    override fun onItemClick(view: View?, position: Int, data: LifeMccDetailBean?) {

        // A group entry opens LifeMccListActivity keyed by its mccNum, as the list screen does.
        if (data?.mcc == null) {

            val intent = Intent(this, LifeMccListActivity::class.java)
            intent.putExtra("belongNum", data?.mccNum)
            startActivityForResult(intent, GET_MCC_CODE)

        } else {

            // A top-level leaf is returned directly under the same "mccData" key the list screens
            // use, so the caller reads one key at any depth.
            setResult(Activity.RESULT_OK, Intent().putExtra("mccData", data))
            finish()

        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Passes a pick made in any deeper list screen straight through to the caller.
        if (requestCode == GET_MCC_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }

    }

}
