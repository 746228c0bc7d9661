/*
 * Shows the details of one POS device and lets the user unbind its serial number. onCreate runs
 * initView, initListener and initData in that order. initView reads the device from the "mData"
 * extra and keeps its machineNum, and initData creates the presenter. The confirm button sends
 * that number as a SnNumRequest to DevicesPresenter.removeSn, and the outcome returns through
 * onRemoveSuccess or onRemoveFail.
 */
package com.ixvaza.fastxagent.devicesmanager.ui.activity

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.CenterDialog
import com.ixvaza.fastxagent.component.util.ActivityManager
import com.ixvaza.fastxagent.component.util.RxBus
import com.ixvaza.fastxagent.component.util.StatusBarUtils
import com.ixvaza.fastxagent.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.fastxagent.devicesmanager.repository.bean.AgentPosDevicesBean
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.SnNumRequest
import com.ixvaza.fastxagent.devicesmanager.view.RemoveSnIView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils

import java.lang.ref.WeakReference

/**
 * 解绑SN
 */

class RemoveSNActivity : RxAppCompatActivity(), RemoveSnIView {

    /**
     * Set from the passed device in initView and sent as the sn of the unbind request.
     */
    private var snNum: String?=null
    var mPresenter: DevicesPresenter?=null
    var pageNo = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutID())
        initView()
        initListener()
        initData()
    }

    fun initView() {
        ActivityManager.getInstance().addActivity(this)
        StatusBarUtils.transportStatus(this, resources.getColor(R.color.transparent))
        // The hard cast throws if the caller did not put an AgentPosDevicesBean under "mData", so
        // that extra is a precondition for opening this screen.
        val mData = intent.getSerializableExtra("mData") as AgentPosDevicesBean
        snNum = mData.machineNum
        findViewById<TextView>(R.id.id_item_activity_change_name)?.setText(getString(R.string.text_activity_name, mData?.actName))
        //设备编号SN
        findViewById<TextView>(R.id.id_item_activity_change_sn_num)?.setText(getString(R.string.text_sn_num_set, mData?.machineNum))
        //所属下级
        findViewById<TextView>(R.id.id_item_activity_change_belong_agent)?.setText(getString(R.string.text_belong_agent, mData?.agentName))
        //设备类型
        findViewById<TextView>(R.id.id_item_activity_change_device_type)?.setText(getString(R.string.text_device_type_set, if (mData.posType == "0") "传统POS" else "电签POS"))
    }

    fun initListener() {

        findViewById<ImageView>(R.id.id_back_img)?.setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.id_activiy_change_btn)?.setOnClickListener {
            val request = SnNumRequest()
            request.sn=snNum

            // Clicks can only arrive after onCreate has returned, by which time initData has set
            // mPresenter.
            mPresenter?.removeSn(request)

        }
    }

    fun initData() {
        mPresenter = DevicesPresenter(this, WeakReference<RemoveSnIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    fun layoutID(): Int = R.layout.activity_remove_sn
    override fun onRemoveSuccess() {
        // RESULT_OK tells the launching screen the unbind happened. The two RxBus posts, each
        // carrying true, let subscribers to those tags react before this screen closes.
        setResult(Activity.RESULT_OK)
        RxBus.get().post("bind_device_success",true)
        RxBus.get().post("device_allot_success",true)
        ToastUtils.longToast(this, "解绑成功")
        finish()
    }

    override fun onRemoveFail(hint: String) {
        // On failure the presenter's hint is shown in a dialog, and the activity stays open so the
        // user can retry.
        CenterDialog.removeSnDialog(this,hint)
    }


}
