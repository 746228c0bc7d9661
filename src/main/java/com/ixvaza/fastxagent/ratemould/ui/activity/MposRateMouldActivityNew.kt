/*
 * Loads the agent's templates for NetConfig.merType through RateMouldPresenter, whose
 * MyRateInfoIView callbacks drive the list. Every change path ends in the same getMyRateInfo call:
 * pull-to-refresh, a return from the add screen, and a confirmed default toggle. Each reply
 * replaces the whole adapter list instead of editing rows. The presenter is added as a lifecycle
 * observer only after its first request has been sent.
 */
package com.ixvaza.fastxagent.ratemould.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.ratemould.adapter.MyRateMouldAdapter
import com.ixvaza.fastxagent.ratemould.presenter.RateMouldPresenter
import com.ixvaza.fastxagent.ratemould.repository.bean.AgentRateBean
import com.ixvaza.fastxagent.ratemould.view.MyRateInfoIView
import kotlinx.android.synthetic.main.activity_fee_rate_mould.*
import java.lang.ref.WeakReference

/**
 * 费率模板: the agent's rate templates of the current merchant type. A row's button sets it as the
 * default or removes it as default; the title's right button opens AddTemplateActivity.
 */
class MposRateMouldActivityNew : BaseActivity(), OnRecycleItemClickListener<AgentRateBean>, MyRateInfoIView {

    private var mAdapter: MyRateMouldAdapter? = null
    private var mPresenter: RateMouldPresenter? = null

    /**
     * Request code matched in onActivityResult to reload after the add screen closes.
     */
    private val REQUEST_ADD_TEMPLATE_CODE = 0x001

    /**
     * Reuses the fee template layout, hence the synthetic view ids named after it.
     */
    override fun layoutID() = R.layout.activity_fee_rate_mould

    override fun initView() {
        setCenterTitle(R.string.text_rate_template)
        setLeftImageView(R.drawable.icon_nav_back)
        setRightTextView(R.string.text_add_template)

        mAdapter = MyRateMouldAdapter(this)
        id_activity_fee_rate_mould_recycler_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_fee_rate_mould_recycler_view?.adapter = mAdapter
    }

    override fun initListener() {
        setBtnRightListener(View.OnClickListener {
            openActivity(Intent(this, AddTemplateActivity::class.java), REQUEST_ADD_TEMPLATE_CODE)
        })
        id_activity_fee_rate_mould_smart_refresh_layout?.setOnRefreshListener {
            mPresenter?.getMyRateInfo(NetConfig.merType)
        }
    }

    override fun initData() {
        mPresenter = RateMouldPresenter(this, WeakReference<MyRateInfoIView>(this))
        mPresenter?.getMyRateInfo(NetConfig.merType)
        // mPresenter is assigned two lines above, so the !! cannot fail here.
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onItemClick(view: View?, position: Int, t: AgentRateBean?) {
        // The button toggles. A row whose isdefault is 1 sends type 0 to remove the default; any
        // other row sends 1 to make it the default.
        mPresenter?.setRateMould(if (t?.isdefault == 1) 0 else 1, t)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // AddTemplateActivity finishes without a result code, so any return reloads.
        if (requestCode == REQUEST_ADD_TEMPLATE_CODE) {
            mPresenter?.getMyRateInfo(NetConfig.merType)
        }
    }

    override fun onMyRateInfo(datas: MutableList<AgentRateBean>?) {
        // The presenter also calls this with null on failure, so a pending pull-to-refresh stops
        // either way.
        id_activity_fee_rate_mould_smart_refresh_layout?.finishRefresh()
        mAdapter?.replace(datas)
    }

    override fun onSetSuccess() {
        // Reloads instead of patching rows locally, so the badge and button text come from the
        // server's data.
        mPresenter?.getMyRateInfo(NetConfig.merType)
    }
}
