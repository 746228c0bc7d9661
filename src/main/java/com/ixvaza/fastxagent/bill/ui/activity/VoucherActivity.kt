/*
 * Lists vouchers page by page, using filters chosen in a VoucherScreenDialog. When the dialog is
 * confirmed, its callback stores five filter values and starts autoRefresh. The refresh listener
 * then resets pageNo to 0 and asks the presenter for that page with the current filters, while
 * load-more asks for the next page with the same filters. initData creates the presenter, fetches
 * the charge list that onGetServiceList passes into the dialog, and starts the first refresh.
 * Results come back through onGetVoucherList, which closes the indicator, replaces or appends
 * rows, and steps pageNo back when a later page is empty.
 */
package com.ixvaza.fastxagent.bill.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.bill.adapter.VoucherAdapter
import com.ixvaza.fastxagent.bill.presenter.TradeQueryPresenter
import com.ixvaza.fastxagent.bill.repository.bean.request.VoucherListRequest
import com.ixvaza.fastxagent.bill.repository.bean.response.VoucherListResult
import com.ixvaza.fastxagent.bill.view.VoucherListIView
import com.ixvaza.fastxagent.common.widget.VoucherExplainDialog
import com.ixvaza.fastxagent.common.widget.VoucherScreenDialog
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.StatusBarUtils
import com.ixvaza.fastxagent.component.util.VerifyUtils

import java.lang.ref.WeakReference

class VoucherActivity : BaseActivity(), VoucherListIView {

    private var mPresenter: TradeQueryPresenter? = null
    private var mDialog: VoucherScreenDialog? = null
    private var mAdapter: VoucherAdapter? = null
    /**
     * The page last requested. It goes back to 0 on every refresh.
     */
    private var pageNo: Int = 0
    /**
     * This field and the four below it are the current filters. Each one is null when it was left
     * blank in the dialog, and each request is built from these fields.
     */
    var merName: String? = null
    var merNo: String? = null
    var chargeMoney: String? = null
    var volumeMoney: String? = null
    /**
     * Holds the surchargeMoney value from the dialog.
     */
    var fj: String? = null

    override fun layoutID() = R.layout.activity_voucher

    override fun initView() {
        this.run {
            setCenterTitle(R.string.text_voucher)
            setLeftImageView(R.drawable.white_back)
            setRightImageView(R.drawable.icon_voucher_question)
            setTitleViewColor(R.color.color_ef4e48)
            setCenterTitleColor(R.color.color_white)

            StatusBarUtils.setAndroidNativeLightStatusBar(this, false)

            // The dialog is created once and reused, so the charge list given to it later stays
            // available each time it opens.
            mDialog = VoucherScreenDialog(this)

            mDialog?.setVoucherDialogListener(object : VoucherScreenDialog.VoucherDialogListener {
                override fun onClickConfirm(merName: String?, merNo: String?, chargeMoney: String?, volumeMoney: String?, surchargeMoney: String?) {
                    // Empty entries become null, so a blank field in the dialog is never sent as
                    // an empty string.
                    this@VoucherActivity.merName = if (VerifyUtils.isNullOrEmpty(merName)) null else merName
                    this@VoucherActivity.merNo = if (VerifyUtils.isNullOrEmpty(merNo)) null else merNo
                    this@VoucherActivity.chargeMoney = if (VerifyUtils.isNullOrEmpty(chargeMoney)) null else chargeMoney
                    this@VoucherActivity.volumeMoney = if (VerifyUtils.isNullOrEmpty(volumeMoney)) null else volumeMoney
                    this@VoucherActivity.fj = if (VerifyUtils.isNullOrEmpty(surchargeMoney)) null else surchargeMoney
                    // autoRefresh fires the refresh listener set in initListener, so new filters
                    // always start again from page 0.
                    findViewById<SmartRefreshLayout>(R.id.id_activity_refresh_layout)?.autoRefresh()
                }
            })

            mAdapter = VoucherAdapter()
            findViewById<RecyclerView>(R.id.id_activity_rv)?.layoutManager = LinearLayoutManager(this@VoucherActivity, LinearLayoutManager.VERTICAL, false)
            findViewById<RecyclerView>(R.id.id_activity_rv)?.adapter = mAdapter
        }
    }

    override fun initListener() {
        this.run {
            findViewById<ImageView>(R.id.id_screen)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mDialog?.show()
                }
            })
            setBtnRightListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    VoucherExplainDialog(this@VoucherActivity).show()
                }
            })
            findViewById<SmartRefreshLayout>(R.id.id_activity_refresh_layout)?.setOnRefreshListener {
                // The request is built from the fields as they stand at the moment of the refresh,
                // so it reflects the last confirmed dialog choice.
                pageNo = 0; mPresenter?.getVoucherList(VoucherListRequest(merName, merNo, chargeMoney, volumeMoney, fj, pageNo), true)
            }
            findViewById<SmartRefreshLayout>(R.id.id_activity_refresh_layout)?.setOnLoadMoreListener {
                // Load-more keeps the filters used by the refresh and only raises the page number.
                pageNo += 1; mPresenter?.getVoucherList(VoucherListRequest(merName, merNo, chargeMoney, volumeMoney, fj, pageNo), false)
            }
        }
    }

    override fun initData() {
        mPresenter = TradeQueryPresenter(this, WeakReference<VoucherListIView>(this))
        lifecycle.addObserver(mPresenter!!)
        // The charge list arrives later through onGetServiceList.
        mPresenter?.getChargeList()
        // The first load goes through autoRefresh, so it uses the same listener path as a refresh.
        // At that point all filters are still null.
        findViewById<SmartRefreshLayout>(R.id.id_activity_refresh_layout)?.run { autoRefresh() }
    }

    override fun onGetServiceList(result: List<String>?) {
        // Gives the dialog the charge values to offer as choices.
        mDialog?.setCharges(result)
    }

    override fun onGetVoucherList(datas: List<VoucherListResult.Data>?, isRefresh: Boolean, isNull: Boolean) {
        if (isNull) {
            if (isRefresh) {
                findViewById<SmartRefreshLayout>(R.id.id_activity_refresh_layout)?.run { finishRefresh() }
                mAdapter?.replace(arrayListOf())
            } else {
                // If a later page comes back empty, pageNo steps back, so the next load-more asks
                // for that same page again.
                pageNo--; findViewById<SmartRefreshLayout>(R.id.id_activity_refresh_layout)?.run { finishLoadMore() }
            }
            return
        }
        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.id_activity_refresh_layout)?.run { finishRefresh() }
            // A non-empty refresh replaces all rows, so results from older filters are dropped.
            mAdapter?.replace(datas)
        } else {
            findViewById<SmartRefreshLayout>(R.id.id_activity_refresh_layout)?.run { finishLoadMore() }
            mAdapter?.appendToList(datas)
        }
    }

}
