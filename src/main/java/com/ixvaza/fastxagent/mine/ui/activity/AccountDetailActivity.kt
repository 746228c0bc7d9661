/*
 * Shows a paged list of wallet account records, with a bottom-anchored filter dialog. onCreate
 * builds the list, the filter dialog and a date picker, then has UserPresenter load the wallet
 * types and the first page. The presenter answers through accountDetail and getWalletType. Filter
 * choices (merType, walletType, startDate, endDate) are kept in fields and changed by taps inside
 * the dialog. They are sent only when the confirm button refreshes from page 0, and
 * pull-to-refresh and load-more reuse the same fields.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.ActivityManager
import com.ixvaza.fastxagent.component.util.StatusBarUtils
import com.ixvaza.fastxagent.mine.adapter.AccountDetailAdapter
import com.ixvaza.fastxagent.mine.adapter.WalletTypeAdapter
import com.ixvaza.fastxagent.mine.presenter.UserPresenter
import com.ixvaza.fastxagent.mine.repository.bean.WalletTypeBean
import com.ixvaza.fastxagent.mine.repository.bean.request.AccountsListRequest
import com.ixvaza.fastxagent.mine.repository.bean.response.WalletTypeResult
import com.ixvaza.fastxagent.mine.view.AccountDetailIView
import com.ixvaza.fastxagent.uikit.widget.DateTimeUtils
import com.ixvaza.fastxagent.uikit.widget.TimePickerDialog
import kotlinx.android.synthetic.main.activity_account_detail.*

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date

/**
 * 钱包明细
 */

class AccountDetailActivity : RxAppCompatActivity(), AccountDetailIView, View.OnClickListener, OnRecycleItemClickListener<WalletTypeBean> {


    /**
     * Set once in initView from the intent extra plus one; every presenter call unwraps it with
     * !!, so initView must run before initData or any listener fires.
     */
    var drawalType: Int? = null
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * Zero-based page index: refresh and filter confirm reset it to 0, and load-more increments
     * it.
     */
    var pageNo = 0
    private var tvApply2: TextView? = null
    private var tvApply3: TextView? = null
    private var tvHandle3: TextView? = null
    private var tvHandle4: TextView? = null
    private var btnReset: Button? = null
    private var btnOk: Button? = null
    private var dialogView: View? = null
    private var screemDialog: Dialog? = null
    private var typeRv: RecyclerView? = null
    private var typeAdapter: WalletTypeAdapter? = null
    var timePickerDialog: TimePickerDialog? = null
    private var walletType: String? = null
    private var merType:String?  = null
    /**
     * Tells the shared time picker's callback which bound the picked date fills: true for
     * startDate and tvHandle3, false for endDate and tvHandle4.
     */
    var clickedStartDate: Boolean = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_detail)
        ActivityManager.getInstance().addActivity(this)
        StatusBarUtils.fullScreen(this)
        // Order matters: initView sets drawalType and creates the adapters and dialogs that
        // initData and initListener rely on.
        initView()
        initData()
        initListener()
    }

    private var mAdapter: AccountDetailAdapter? = null
    fun initView() {
        val intent = intent
        // A missing intent or extra falls back to "0", and a non-numeric extra makes toInt throw;
        // for example "1" gives drawalType 2.
        val string = intent?.getStringExtra("drawalType")?:"0"
         drawalType = string.toInt()+1

        //钱包数据的初始化RecycleView
        mAdapter = AccountDetailAdapter(this)
        id_activity_account_detail_rv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_account_detail_rv?.adapter = mAdapter
        //数据过滤，筛选
        typeAdapter = WalletTypeAdapter(this)
        timePickerDialog = TimePickerDialog(this)
        // Runs after typeAdapter is created, because the dialog's grid is bound to that adapter
        // here.
        initDialogView()

    }

    private fun initDialogView() {
        // Inflated once and kept, so filter selections stay visible when the dialog is reopened;
        // its buttons and options all report to this activity's onClick.
        dialogView = layoutInflater.inflate(R.layout.view_account_screen, null)
        btnReset = dialogView?.findViewById(R.id.btn_left)
        btnOk = dialogView?.findViewById(R.id.btn_right)
        btnReset?.setOnClickListener(this)
        btnOk?.setOnClickListener(this)
        tvApply2 = dialogView?.findViewById(R.id.tv_type_apply2)
        tvApply3 = dialogView?.findViewById(R.id.tv_type_apply3)
        tvHandle3 = dialogView?.findViewById(R.id.tv_type_handle3)
        tvHandle4 = dialogView?.findViewById(R.id.tv_type_handle4)
        tvApply2?.setOnClickListener(this)
        tvApply3?.setOnClickListener(this)
        tvHandle3?.setOnClickListener(this)
        tvHandle4?.setOnClickListener(this)
        typeRv = dialogView?.findViewById(R.id.id_type_rv)
        typeRv?.layoutManager = GridLayoutManager(this, 3)
        typeRv?.adapter = typeAdapter
        //加载dialog
        screemDialog = Dialog(this)
        screemDialog?.setContentView(dialogView)
        val window = screemDialog?.window
        window?.let {
            window.setGravity(Gravity.BOTTOM)
            // A ColorDrawable of 0 is fully transparent, so only the layout's own background
            // shows, at full width along the bottom edge.
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }


    fun initListener() {
        id_back_img?.setOnClickListener { finish() }
        //加载更多
        id_activity_account_detail_refresh_layout?.setOnLoadMoreListener {
            // The page advances before the request, and isRefresh false makes the result append to
            // the list.
            pageNo++
            mPresenter?.accountsList(pageNo, drawalType!!,merType, walletType,  startDate, endDate, false)

        }
        //刷新数据
        id_activity_account_detail_refresh_layout?.setOnRefreshListener {
            // Refresh restarts at page 0 with the current filters, and the result replaces the
            // list.
            pageNo = 0
            mPresenter?.accountsList(pageNo, drawalType!!,merType, walletType,startDate, endDate, true)
        }
        //筛选
        id_account_detail_screen?.setOnClickListener(View.OnClickListener {
            screemDialog?.show()
        })
        timePickerDialog?.setOnSelectTimeListener(object : TimePickerDialog.OnSelectTimeListener {
            override fun onTimeSelect(date: Date, clickTime: View?) {
                // One picker serves both date fields, so the flag set in onClick just before
                // show() decides where this date goes.
                if (clickedStartDate){
                    startDate = DateTimeUtils.getTime(date)
                    tvHandle3?.text = startDate
                }else{
                    endDate =  DateTimeUtils.getTime(date)
                    tvHandle4?.text =endDate
                }

            }
        })
    }

    fun initData() {
        mPresenter = UserPresenter(this, WeakReference<AccountDetailIView>(this))
        // The presenter is registered as an observer, so it receives this activity's lifecycle
        // events.
        lifecycle.addObserver(mPresenter!!)
        mPresenter?.getWalletType(drawalType!!)
        // The first load passes null for the wallet type, so no wallet type filter applies until
        // one is chosen and confirmed.
        mPresenter?.accountsList(pageNo , drawalType!!,merType, null, startDate, endDate, true)
    }

    var mPresenter: UserPresenter? = null

    /**
     *钱包明细
     */
    override fun accountDetail(result: AccountsListRequest, isRefresh: Boolean) {
        // isRefresh decides between replacing and appending; only a refresh updates the total in
        // id_amount.
        if (isRefresh) {
            mAdapter?.replace(result.getDataList)
            id_activity_account_detail_refresh_layout?.finishRefresh()
            id_amount?.text = result.amount
        } else {
            mAdapter?.appendToList(result.getDataList)

            id_activity_account_detail_refresh_layout?.finishLoadMore()                          //加载更多，调用这个就不在刷新
        }

    }

    /**
     * 钱包类型列表
     */
    override fun getWalletType(result: WalletTypeResult) {
        // Each data entry is a map, and every key/value pair becomes one bean with the key as
        // typeId and the value as typeName; two maps of two pairs each give four items. A null
        // list clears the adapter.
        var list = ArrayList<WalletTypeBean>()
        var walletTypeBean:WalletTypeBean? = null
        result.getDataList?.let {
            for (dataBean in it) {
                for(key in dataBean.keys) {
                    walletTypeBean = WalletTypeBean()
                    val value= dataBean.get(key)
                    walletTypeBean!!.typeId = (key)
                    walletTypeBean!!.typeName = (value)
                    list.add(walletTypeBean!!)
                }

            }
        }
        typeAdapter?.replace(list)
    }

    /**
     * 过滤页面的点击事件
     */
    override fun onClick(v: View?) {
        // A null view makes the !! throw.
        when (v!!.id) {
            // Reset clears only the dialog's highlights and the stored filters; nothing is fetched
            // until confirm is pressed.
            R.id.btn_left -> {                      //重置功能(要做相关的置空筛选条件)
                tvApply2!!.setTextColor(resources.getColor(R.color.black_tex))
                tvApply3!!.setTextColor(resources.getColor(R.color.black_tex))
                //把所有的钱包类型设置为未选中的状态
                typeAdapter?.list?.let {
                    for (walletTypeBean in it) {
                        walletTypeBean.isChecked = (false)
                    }
                }
                typeAdapter?.notifyDataSetChanged()
                tvHandle3?.text = ""
                tvHandle4?.text = ""
                 merType = null
                startDate = null
                endDate = null
                walletType = null
            }
            // Closes the dialog and reloads from page 0 with whatever filters are currently
            // stored.
            R.id.btn_right -> {                                                     //提交过滤条件启动刷新，查看过滤的结果
                screemDialog?.dismiss()
                pageNo = 0
                mPresenter?.accountsList(pageNo , drawalType!!,merType, walletType,  startDate, endDate, true)
            }
            R.id.tv_type_apply2 -> {
                // The two options are exclusive: the tapped one is highlighted, the other goes
                // back to black, and the last tap sets merType.
                tvApply2!!.setTextColor(resources.getColor(R.color.loanSelected))
                tvApply3!!.setTextColor(resources.getColor(R.color.black_tex))
               merType = "4"
            }
            R.id.tv_type_apply3 -> {
                tvApply2!!.setTextColor(resources.getColor(R.color.black_tex))
                tvApply3!!.setTextColor(resources.getColor(R.color.loanSelected))
                merType = "0"
            }
             R.id.tv_type_handle3->{
                clickedStartDate = true
                timePickerDialog?.show()
            }
            R.id.tv_type_handle4->{
                clickedStartDate = false
                timePickerDialog?.show()
            }
        }
    }

    /**
     * RecycleVIew 的点击事件
     */
    override fun onItemClick(view: View?, position: Int, data: WalletTypeBean?) {
        // Single selection: every item is cleared and then the tapped one is marked; a null item
        // leaves nothing checked and walletType null.
        typeAdapter?.list?.let {
            for (walletTypeBean in it) {
                walletTypeBean.isChecked = (false)
            }
        }
        data?.isChecked = (true)
        walletType = data?.typeId
        typeAdapter?.notifyDataSetChanged()
    }

}
