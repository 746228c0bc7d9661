package com.ixvaza.fastxagent.ratemould.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.ratemould.adapter.RateTemplateAdapter
import com.ixvaza.fastxagent.ratemould.presenter.RateMouldPresenter
import com.ixvaza.fastxagent.ratemould.repository.bean.RateTemplate
import com.ixvaza.fastxagent.ratemould.view.RateTemplateIView
import kotlinx.android.synthetic.main.activity_fee_rate_mould.*
import java.lang.ref.WeakReference

/**
 * 费率模板: the merchant rate templates of the current merchant type, paged; the title's right
 * button opens AddTemplateActivity.
 */
class MposRateMouldActivityNew : BaseActivity(), OnRecycleItemClickListener<RateTemplate>, RateTemplateIView {

    private var pageNo: Int = 0
    private var mAdapter: RateTemplateAdapter? = null
    private var mPresenter: RateMouldPresenter? = null

    private val REQUEST_ADD_TEMPLATE_CODE = 0x001

    override fun layoutID() = R.layout.activity_fee_rate_mould

    override fun initView() {
        setCenterTitle(R.string.text_rate_template)
        setLeftImageView(R.drawable.icon_nav_back)
        setRightTextView(R.string.text_add_template)

        mAdapter = RateTemplateAdapter(this)
        id_activity_fee_rate_mould_recycler_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_fee_rate_mould_recycler_view?.adapter = mAdapter
    }

    override fun initListener() {
        setBtnRightListener(View.OnClickListener {
            openActivity(Intent(this, AddTemplateActivity::class.java), REQUEST_ADD_TEMPLATE_CODE)
        })
        id_activity_fee_rate_mould_smart_refresh_layout?.setOnLoadMoreListener {
            pageNo += 1
            mPresenter?.getRateTemplate(null, null, pageNo, false)
        }
        id_activity_fee_rate_mould_smart_refresh_layout?.setOnRefreshListener {
            pageNo = 0
            mPresenter?.getRateTemplate(null, null, pageNo, true)
        }
    }

    override fun initData() {
        mPresenter = RateMouldPresenter(this, WeakReference<RateTemplateIView>(this))
        mPresenter?.getRateTemplate(null, null, pageNo, true)
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onItemClick(view: View?, position: Int, t: RateTemplate?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // AddTemplateActivity finishes without a result code, so any return reloads.
        if (requestCode == REQUEST_ADD_TEMPLATE_CODE) {
            pageNo = 0
            mPresenter?.getRateTemplate(null, null, pageNo, true)
        }
    }

    override fun onRateData(datas: MutableList<RateTemplate>?, isRefresh: Boolean, isNull: Boolean) {
        if (isRefresh) id_activity_fee_rate_mould_smart_refresh_layout?.finishRefresh()
        else id_activity_fee_rate_mould_smart_refresh_layout?.finishLoadMore()
        if (isNull) {
            if (isRefresh) mAdapter?.replace(ArrayList()) else pageNo--
        } else if (isRefresh) {
            mAdapter?.replace(datas)
        } else {
            mAdapter?.appendToList(datas)
        }
    }
}
