/*
 * Pages through bank branches filtered by the province, city and bankName intent extras, plus an
 * optional branch name from the search box. pageNo and subbranchName are shared by the search
 * button, pull-to-refresh and load-more. Each request carries an isRefresh flag, which the
 * presenter hands back to onBankInfoSuccess to decide between replacing and appending the list.
 * Tapping a row returns it to the caller as the "data" extra with RESULT_OK.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.add

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.SelectDataAdapter
import com.ixvaza.fastxagent.businessmanager.view.CardBanksBranchIView
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.mine.presenter.AuthPresenter
import com.ixvaza.fastxagent.mine.repository.bean.BankInfoBean
import com.ixvaza.fastxagent.mine.repository.bean.response.BankInfoListResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.lang.ref.WeakReference

/**
 * 选择开户支行：按 province、city、bankName 分页查询，可按支行名搜索，选中后以 "data" 返回 BankInfoBean
 */
class SelectDataActivity : BaseActivity(), CardBanksBranchIView, OnRecycleItemClickListener<BankInfoBean> {

    var mPresenter: AuthPresenter? = null
    var mAdapter: SelectDataAdapter? = null
    /**
     * Kept between requests, so refresh and load-more repeat the last search; it stays null until
     * the search button is used, and the first load sends no branch filter.
     */
    var subbranchName: String? = null
    /**
     * Zero-based page index sent as a string. Search and refresh reset it to 0, and each load-more
     * raises it first, so successive loads send 1, 2, 3.
     */
    var pageNo: Int = 0

    override fun layoutID(): Int = R.layout.activity_select_data

    override fun initView() {
        setCenterTitle(R.string.text_select_sub_bank)
        setLeftImageView(R.drawable.icon_nav_back)
        mAdapter = SelectDataAdapter(this)
        findViewById<RecyclerView>(R.id.id_activity_select_data_recycler_view)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.id_activity_select_data_recycler_view)?.adapter = mAdapter
    }

    override fun initListener() {
        findViewById<View>(R.id.id_activity_select_data_search_btn)?.setOnClickListener {
            // A new search restarts from the first page and replaces the list rather than
            // appending.
            pageNo = 0
            subbranchName = findViewById<EditText>(R.id.id_activity_select_data_search_content)?.text?.toString()
            getBankInfo(true)
        }
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.id_activity_select_data_refresh_layout)
        refreshLayout?.setOnLoadMoreListener {
            // Incremented before the request, so the request asks for the next page.
            pageNo++
            getBankInfo(false)
        }
        refreshLayout?.setOnRefreshListener {
            pageNo = 0
            getBankInfo(true)
        }
    }

    override fun initData() {
        mPresenter = AuthPresenter(this, WeakReference<CardBanksBranchIView>(this))
        lifecycle.addObserver(mPresenter!!)
        getBankInfo(true)
    }

    private fun getBankInfo(isRefresh: Boolean) {
        mPresenter?.getBankInfo(intent.getStringExtra("province"), intent.getStringExtra("city"),
                intent.getStringExtra("bankName"), subbranchName, pageNo.toString(), isRefresh)
    }

    /**
     * isRefresh picks both the list operation and which refresh-layout animation to stop; stopping
     * the wrong one would leave the spinner running.
     */
    override fun onBankInfoSuccess(result: BankInfoListResult, isRefresh: Boolean) {
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.id_activity_select_data_refresh_layout)
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            mAdapter?.replace(result.getDataList)
        } else {
            refreshLayout?.finishLoadMore()
            mAdapter?.appendToList(result.getDataList)
        }
    }

    override fun onItemClick(view: View?, position: Int, data: BankInfoBean?) {
        val intent = Intent()
        // The caller reads the chosen branch from the "data" extra in its activity result.
        intent.putExtra("data", data)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
