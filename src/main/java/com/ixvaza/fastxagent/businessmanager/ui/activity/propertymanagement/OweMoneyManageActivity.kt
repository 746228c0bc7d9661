/*
 * Shows owe totals and a list of records for NetConfig.merType, fetched from the presenter when
 * the screen is created. It runs its own setup in onCreate in the order initView, initData,
 * initListener, so the adapter exists before the request goes out and before onGetOwe can fill it.
 * The past-owe and owe-money amounts and their labels open OweMoneyListActivity with oweStatus "0"
 * or "1", and a list item opens ManagementDetailsActivity.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.propertymanagement

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.OweHomeAdapter
import com.ixvaza.fastxagent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.DebtHomeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.DebtHomeResult
import com.ixvaza.fastxagent.businessmanager.ui.activity.ManagementDetailsActivity
import com.ixvaza.fastxagent.businessmanager.view.OweManageHomeIView
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.ActivityManager
import com.ixvaza.fastxagent.component.util.StatusBarUtils
import com.ixvaza.fastxagent.component.util.VerifyUtils
import java.lang.ref.WeakReference

/*
* 欠款管理
* */
class OweMoneyManageActivity : RxAppCompatActivity(),OnRecycleItemClickListener<DebtHomeResult.Data> ,OweManageHomeIView {
    var pageNo : Int = 0
    private var mPresenter: BusinessManagerPresenter? = null
    private var mAdapter: OweHomeAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_owe_manage)
        ActivityManager.getInstance().addActivity(this)
        StatusBarUtils.fullScreen(this)
        initView()
        initData()
        initListener()
    }

    fun initView() {
        mAdapter = OweHomeAdapter(this)
        findViewById<RecyclerView>(R.id.id_activity_rv)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)
        findViewById<RecyclerView>(R.id.id_activity_rv)?.adapter = mAdapter
    }

    fun initListener(){
        findViewById<ImageView>(R.id.id_back_img)?.setOnClickListener {
            finish()
        }
        // The amount and its label both open the same list with "0", and the owe-money pair below
        // does the same with "1".
        findViewById<TextView>(R.id.id_data_past_owe)?.setOnClickListener {
            startActivity(Intent(this,OweMoneyListActivity::class.java).putExtra("oweStatus","0"))
        }
        findViewById<TextView>(R.id.id_data_past_owe_text)?.setOnClickListener {
            startActivity(Intent(this,OweMoneyListActivity::class.java).putExtra("oweStatus","0"))
        }
        findViewById<TextView>(R.id.id_data_owe_money)?.setOnClickListener {
            startActivity(Intent(this,OweMoneyListActivity::class.java).putExtra("oweStatus","1"))
        }
        findViewById<TextView>(R.id.id_data_owe_money_text)?.setOnClickListener {
            startActivity(Intent(this,OweMoneyListActivity::class.java).putExtra("oweStatus","1"))
        }
    }

    fun initData() {
        mPresenter = BusinessManagerPresenter(this, WeakReference(this))
        lifecycle.addObserver(mPresenter!!)
        // The request passes true as its refresh flag, and because this file sets no refresh or
        // load-more listener, this is the only data call it makes.
        mPresenter?.getDebtHome(DebtHomeRequest(NetConfig.merType),true)
    }

    override fun onItemClick(view: View?, position: Int, data: DebtHomeResult.Data?) {
        // Sends the same "type" value as OweMoneyListActivity, so details open the same way from
        // both screens, and a null data gives a null "id".
        startActivity(Intent(this, ManagementDetailsActivity::class.java).putExtra("id", data?.id).putExtra("type", "2"))
    }


    /**
     * The three amounts are written before the list is checked, so a null result sets them to
     * null. finishRefresh runs on both branches, and an empty or null list clears the adapter
     * instead of keeping the old rows.
     */
    override fun onGetOwe(result: DebtHomeResult?) {
        findViewById<TextView>(R.id.id_amount)?.text = result?.todayMoney
        findViewById<TextView>(R.id.id_data_past_owe)?.text = result?.wqMoney
        findViewById<TextView>(R.id.id_data_owe_money)?.text = result?.deBtMoney
        if (VerifyUtils.isNullOrEmpty(result?.getDataList)){
            findViewById<SmartRefreshLayout>(R.id.id_activity_refresh_layout)?.finishRefresh()
            mAdapter?.replace(ArrayList())
        }else {
            findViewById<SmartRefreshLayout>(R.id.id_activity_refresh_layout)?.finishRefresh()
            mAdapter?.replace(result?.getDataList)
        }
    }
}
