/*
 * Shows a paged list of devices that the user can pick from, and hands the picks back to the
 * screen that opened it. Data is loaded through DevicesPresenter, which calls back into
 * onDevicesInfo to replace or extend the adapter's list. The filter dialog, pull-to-refresh and
 * load-more all share pageNo, actId, startSN and endSN, so each request carries the current
 * filter. Tapping an item flips its isCheck flag. Confirm then builds a quoted, comma-joined
 * string of the checked machineNum values and a count, and returns both with RESULT_OK.
 */
package com.ixvaza.fastxagent.devicesmanager.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.common.widget.SelectDevicesScreenDialog
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.LogUtils
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.devicesmanager.adapter.UnboundDevicesAdapter
import com.ixvaza.fastxagent.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.fastxagent.devicesmanager.repository.bean.PosDevicesBean
import com.ixvaza.fastxagent.devicesmanager.view.UnboundDevicesIView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_select_device.*

import java.lang.ref.WeakReference

class SelectDevicesActivity : BaseActivity(), OnRecycleItemClickListener<PosDevicesBean>, UnboundDevicesIView {


    /**
     * Only assigned in initData, so the listeners' safe calls do nothing if they fire before then.
     */
    var mPresenter: DevicesPresenter? = null
    var mAdapter: UnboundDevicesAdapter? = null
    /**
     * Set to 0 by a filter or a refresh and raised by one on load-more. onDevicesInfo lowers it
     * again when a load-more comes back with isNull set, so the next attempt asks for the same
     * page.
     */
    var pageNo = 0
    var actId: String? = null
    private var agentNum: String? = null
    private var posType: String? = null
    /**
     * startSN and endSN are reused by every load-more, so later pages keep the range chosen in the
     * dialog.
     */
    var startSN: String? = null
    var endSN: String? = null
    override fun layoutID(): Int {
        return R.layout.activity_select_device
    }

    override fun initView() {
        setCenterTitle(R.string.text_select_device)
        setRightTextView(R.string.text_screen)
        setLeftImageView(R.drawable.icon_nav_back)


        // Both extras are passed unchanged to every presenter request and may be null if the
        // caller did not set them.
        posType = intent.getStringExtra("posType")
        agentNum = intent.getStringExtra("agentNum")

        mAdapter = UnboundDevicesAdapter(this)
        id_activity_select_device_recycler_view?.let {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        }
        id_activity_select_device_recycler_view?.let {
            it.adapter = mAdapter
        }
    }


    override fun initListener() {
        setBtnRightListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val selectDevicesScreenDialog = SelectDevicesScreenDialog(this@SelectDevicesActivity, agentNum)
                selectDevicesScreenDialog.setScreenListener(object : SelectDevicesScreenDialog.OnBoundDevicesScreenListener {
                    override fun onConfirmSelect(activitySN: String?, QRcodeStart: String?, QRcodeEnd: String?) {
                        // A new filter starts again from page 0 with refresh true, so the
                        // adapter's list is replaced rather than appended to.
                        pageNo = 0
                        actId = activitySN
                        startSN = QRcodeStart
                        endSN = QRcodeEnd
                        mPresenter?.getSelectDevices(pageNo, activitySN, agentNum, posType, true, QRcodeStart, QRcodeEnd)

                    }
                }).show()
            }
        })

        id_activity_select_device_smart_refresh_layout?.let {
            it.setOnLoadMoreListener {
                // For example, after page 0 a load-more asks for page 1. If that reply has isNull
                // set, pageNo goes back to 0.
                pageNo += 1
                mPresenter?.getSelectDevices(pageNo, actId, agentNum, posType, false, startSN, endSN)

            }
        }

        id_activity_select_device_smart_refresh_layout?.let {
            // A refresh clears the SN range but keeps actId from the last filter.
            it.setOnRefreshListener { pageNo = 0
                startSN = null
                endSN = null
                mPresenter?.getSelectDevices(pageNo, actId, agentNum, posType, true, startSN, endSN)}
        }

        id_activity_select_device_confirm?.let {
            it.setOnClickListener { v ->
                val machineNums = getCheckDevices()
                LogUtils.d("fuxin", machineNums)
                //判断是否选择相应设备
                if (VerifyUtils.isNullOrEmpty(machineNums)) {
                    ToastUtils.longToast(AppContext.get(), R.string.text_please_select_device)
                    return@setOnClickListener
                }

                val intent = Intent()
                intent.putExtra("machineNums", machineNums)
                // The count is sent as a String, built by getCheckCounts from the same isCheck
                // flags.
                intent.putExtra("machineCount", getCheckCounts())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

    }

    override fun initData() {
        // The view is held through a WeakReference.
        mPresenter = DevicesPresenter(this, WeakReference<UnboundDevicesIView>(this))
        mPresenter?.getSelectDevices(pageNo, actId, agentNum, posType, true, startSN, endSN)

        // Registers the presenter as a lifecycle observer. The !! relies on the assignment two
        // lines above.
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onAllocateSuccess() {

    }

    /**
     * When isNull is set, a refresh clears the list and a load-more only undoes the pageNo
     * increment. Otherwise the data replaces the list on refresh or is appended on load-more.
     */
    override fun onDevicesInfo(data: List<PosDevicesBean>?, refresh: Boolean, isNull: Boolean) {
        if (isNull) {
            if (refresh) {
                id_activity_select_device_smart_refresh_layout?.finishRefresh()
                mAdapter?.replace(ArrayList<PosDevicesBean>())
            } else {
                --pageNo
                id_activity_select_device_smart_refresh_layout?.finishLoadMore()
            }
            return
        }

        if (refresh) {
            id_activity_select_device_smart_refresh_layout?.finishRefresh()
            mAdapter?.replace(data)
        } else {
            id_activity_select_device_smart_refresh_layout?.finishLoadMore()
            mAdapter?.appendToList(data)
        }

    }

    override fun onItemClick(view: View?, position: Int, data: PosDevicesBean?) {
        // Flipping the bean's flag is the only record of the selection, and the whole list is
        // redrawn to show it.
        data?.let { it.isCheck = !it.isCheck }
        mAdapter?.notifyDataSetChanged()
    }


    /**
     * If items A and C are checked, this returns 'A','C'. The trailing comma is removed only when
     * something was appended.
     */
    private fun getCheckDevices(): String {
        val sb = StringBuilder()
        if (!VerifyUtils.isNullOrEmpty(mAdapter?.getList())) {
            for (i in 0 until mAdapter!!.getList()!!.size) {
                if (mAdapter!!.getList()!![i].isCheck) {
                    sb.append("'" + mAdapter!!.getList()!![i].machineNum + "',")
                }
            }
        }
        if (!VerifyUtils.isNullOrEmpty(sb.toString())) {
            sb.deleteCharAt(sb.length - 1)
        }
        return sb.toString()
    }

    /**
     * Walks the list the same way as getCheckDevices, so the count matches the number of quoted
     * entries.
     */
    private fun getCheckCounts(): String {
        var count = 0
        if (!VerifyUtils.isNullOrEmpty(mAdapter?.getList())) {
            for (i in 0 until mAdapter!!.getList()!!.size) {
                if (mAdapter!!.getList()!![i].isCheck) {
                    count++;
                }
            }
        }
        return count.toString()
    }
}
