/*
 * Shows one sub-agent across four fragments held as fields. initView builds a PageFragmentAdapter
 * and the tab strip, and initData asks AgentInfoManagerPresenter for the details of the agentNum
 * extra. onSuccessful then hands each section of the reply to its fragment.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.CooperationPartnerDetailsBean
import com.ixvaza.fastxagent.businessmanager.view.CooperationPartnerDetailsIView
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.base.PageFragmentAdapter
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.mposagent.devicesmanager.ui.fragment.CooperationPartnerFragmentFour
import com.ixvaza.mposagent.devicesmanager.ui.fragment.CooperationPartnerFragmentOne
import com.ixvaza.mposagent.devicesmanager.ui.fragment.CooperationPartnerFragmentThree
import com.ixvaza.mposagent.devicesmanager.ui.fragment.CooperationPartnerFragmentTwo
import kotlinx.android.synthetic.main.activity_cooperation_partner.*

import java.lang.ref.WeakReference

/**
 * 合作伙伴详情: basic info, business, policy and warning pages of one sub-agent.
 * Extras: agentNum (queried), agentName (title), linkPhone (right text, taps open the dialler).
 */
class CooperationPartnerActivity : BaseActivity(), CooperationPartnerDetailsIView {

    private var mPresenter: AgentInfoManagerPresenter? = null
    /**
     * The field names do not match the tabs: Two is the basic page and One is the business page.
     */
    private val basicFragment = CooperationPartnerFragmentTwo()
    private val businessFragment = CooperationPartnerFragmentOne()
    private val policyFragment = CooperationPartnerFragmentThree()
    private val warningFragment = CooperationPartnerFragmentFour()
    /**
     * Kept for the dial URI and may be null or empty.
     */
    private var linkPhone: String? = null

    override fun layoutID(): Int = R.layout.activity_cooperation_partner

    override fun initView() {
        // A missing agentName extra gives an empty title rather than null.
        setCenterTitle(intent.getStringExtra("agentName") ?: "")
        setLeftImageView(R.drawable.icon_nav_back)
        linkPhone = intent.getStringExtra("linkPhone")
        if (!VerifyUtils.isNullOrEmpty(linkPhone)) {
            setRightTextView(linkPhone)
        }
        val fragmentAdapter = PageFragmentAdapter(supportFragmentManager)
        // The order of the addFrag calls sets the tab order: basic, business, policy, warning.
        fragmentAdapter.addFrag(basicFragment, "基本信息")
        fragmentAdapter.addFrag(businessFragment, "业务数据")
        fragmentAdapter.addFrag(policyFragment, "政策信息")
        fragmentAdapter.addFrag(warningFragment, "预警信息")
        id_cooperation_partner_view_pager?.adapter = fragmentAdapter
        // All pages stay alive, so the details can be handed to each one when they arrive.
        id_cooperation_partner_view_pager?.offscreenPageLimit = fragmentAdapter.count
        id_cooperation_partner_tablayout?.setViewPager(id_cooperation_partner_view_pager)
    }

    override fun initData() {
        mPresenter = AgentInfoManagerPresenter(this, WeakReference<CooperationPartnerDetailsIView>(this))
        // Registered as a lifecycle observer; the presenter sees this screen only through a
        // WeakReference.
        lifecycle.addObserver(mPresenter!!)
        // A missing agentNum extra is passed on as null.
        mPresenter?.getAgentInfoDetails(intent.getStringExtra("agentNum"))
    }

    override fun initListener() {
        setBtnRightListener(View.OnClickListener {
            // ACTION_DIAL opens the dialler with the number filled in and places no call, so no
            // call permission is needed.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$linkPhone")))
        })
    }

    /**
     * Each fragment receives only its own section of the reply.
     */
    override fun onSuccessful(bean: CooperationPartnerDetailsBean) {
        basicFragment.setData(bean.basic)
        businessFragment.setData(bean.business)
        policyFragment.setData(bean.policy)
        warningFragment.setData(bean.warning)
    }
}
