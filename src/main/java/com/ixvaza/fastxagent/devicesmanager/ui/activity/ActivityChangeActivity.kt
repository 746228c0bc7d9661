/*
 * Lets the user move one device, described by the serializable "mData" extra, onto another
 * activity chosen from a list. initData creates a DevicesPresenter that holds this view through a
 * WeakReference, requests the activity list for the agent and NetConfig.merType, and registers the
 * presenter as a lifecycle observer. The presenter answers through onGetActiveList, which fills
 * ActivitySelectAdapter. Tapping a row makes it the only checked item, and the confirm button
 * sends setPosActive with that item's actId and the device's machineNum. In onSetSuccess the
 * chosen actName goes back to the caller with RESULT_OK and the screen closes.
 */
package com.ixvaza.fastxagent.devicesmanager.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.agentmanager.repository.bean.response.ActivityChangeResponse
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.ActivityManager
import com.ixvaza.fastxagent.component.util.StatusBarUtils
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.devicesmanager.adapter.ActivitySelectAdapter
import com.ixvaza.fastxagent.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.ActiveARequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.SetPosActiveRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.ActListResult.ActListBean
import com.ixvaza.fastxagent.devicesmanager.view.ActivityChangeIView
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference
import com.ixvaza.fastxagent.uikit.widget.ToastUtils

import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * 活动变更
 */
class ActivityChangeActivity : RxAppCompatActivity(), OnRecycleItemClickListener<ActListBean>, ActivityChangeIView {

    var mAdapter: ActivitySelectAdapter? = null

    var pageNo: Int = 0 //当前页数

    var mPresenter: DevicesPresenter? = null
    var request: ActiveARequest? = null
    /**
     * snNum is filled from the intent in initView. actName is set only when the confirm button
     * sends a request, and onSetSuccess returns its latest value.
     */
    private var snNum: String? = null
    private var actName: String? = null

    /**
     * The order matters: initView must read the extra and create mAdapter before initData's
     * request can deliver rows into it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutID())
        initView()
        initListener()
        initData()
    }

    fun initView() {
        ActivityManager.getInstance().addActivity(this@ActivityChangeActivity)
        StatusBarUtils.transportStatus(this@ActivityChangeActivity, resources.getColor(R.color.transparent))

        // The launching intent must carry an ActivityChangeResponse.Data under "mData". If the
        // extra is missing, the cast to a non-null type throws.
        val data: ActivityChangeResponse.Data = intent.getSerializableExtra("mData") as ActivityChangeResponse.Data
        snNum = data.machineNum

        findViewById<TextView>(R.id.id_item_activity_change_name)?.text = getString(R.string.text_activity_name, data.actName)//活动名称
        findViewById<TextView>(R.id.id_item_activity_change_sn_num)?.text = getString(R.string.text_sn_num_set, data.machineNum)//SN号
        findViewById<TextView>(R.id.id_item_activity_change_belong_agent)?.text = getString(R.string.text_belong_agent, data.agentName)//所属代理商
        // A posType of "0" shows the first label, and any other value, including null, shows the
        // second.
        findViewById<TextView>(R.id.id_item_activity_change_device_type)?.text = getString(R.string.text_device_type_set,
                if ("0" == data.posType) "传统POS" else "电签POS") //设备类型

        mAdapter = ActivitySelectAdapter(this@ActivityChangeActivity)
        findViewById<RecyclerView>(R.id.id_activity_change_rv_view)?.layoutManager = LinearLayoutManager(this@ActivityChangeActivity, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.id_activity_change_rv_view)?.adapter = mAdapter
    }

    fun initListener() {
        findViewById<ImageView>(R.id.id_back_img)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<TextView>(R.id.id_activiy_change_names_txt)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Switches between INVISIBLE and VISIBLE. A list that is GONE, or any state other
                // than INVISIBLE, becomes INVISIBLE on the first tap.
                if (findViewById<RecyclerView>(R.id.id_activity_change_rv_view)?.visibility == View.INVISIBLE) {
                    findViewById<RecyclerView>(R.id.id_activity_change_rv_view)?.visibility = View.VISIBLE
                } else {
                    findViewById<RecyclerView>(R.id.id_activity_change_rv_view)?.visibility = View.INVISIBLE
                }
            }
        })
        findViewById<TextView>(R.id.id_activiy_change_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var flag: Boolean = false
                // Only the first checked item is sent, and onItemClick keeps at most one checked.
                // flag ends true only after the break, so a null or empty list, or one with no
                // checked row, shows the toast asking for a choice.
                for (itemData: ActListBean in mAdapter?.list ?: ArrayList()) {
                    if (itemData.isChecked) {
                        actName = itemData.actName
                        val setPosActiveRequest: SetPosActiveRequest = SetPosActiveRequest()
                        setPosActiveRequest.machineNum = snNum
                        setPosActiveRequest.actId = itemData.actId
                        mPresenter?.setPosActive(setPosActiveRequest)
                        flag = true
                        break
                    } else {
                        flag = false
                        continue
                    }
                }
                if (!flag) ToastUtils.longToast(this@ActivityChangeActivity, "请选择活动名称")
            }
        })
    }

    fun initData() {
        mPresenter = DevicesPresenter(this@ActivityChangeActivity, WeakReference<ActivityChangeIView>(this@ActivityChangeActivity))
        request = ActiveARequest()
        request?.agentNum = UserPreference.getUser()?.objNo
        request?.posType = NetConfig.merType
        // request was assigned just above, so the non-null assertion holds here.
        mPresenter?.getActiveListA(request!!)

        lifecycle.addObserver(mPresenter!!)
    }

    override fun onGetList(list: List<ActivityChangeResponse.Data>?, isRefresh: Boolean, isNull: Boolean) {
    }

    override fun onGetActiveList(mDatas: List<ActListBean>?) {
        // A null or empty result replaces the rows with an empty list, so stale entries from an
        // earlier load do not remain.
        if (VerifyUtils.isNullOrEmpty(mDatas)) {
            mAdapter?.replace(ArrayList())
        } else {
            mAdapter?.replace(mDatas)
        }
    }

    override fun onSetSuccess() {
        val intent: Intent = Intent()
        // actName was captured when the request was sent, so the caller receives the newly chosen
        // activity name.
        intent.putExtra("actName", actName)
        setResult(Activity.RESULT_OK, intent)
        ToastUtils.longToast(this@ActivityChangeActivity, "变更成功")
        finish()
    }

    /**
     * Clears every checked flag before setting the tapped one, which keeps the selection
     * single-choice. If itemData is null, nothing stays checked. notifyDataSetChanged redraws all
     * rows because any of them may have changed.
     */
    override fun onItemClick(view: View?, position: Int, itemData: ActListBean?) {
        for (data: ActListBean in mAdapter?.list ?: ArrayList()) {
            data.isChecked = false
        }
        itemData?.isChecked = true
        mAdapter?.notifyDataSetChanged()
    }

    fun layoutID(): Int {
        return R.layout.activity_activity_change
    }
}
