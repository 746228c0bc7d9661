/*
 * Fragment that shows a list of Container items in a vertical RecyclerView. init creates the
 * MyPolicyTwoAdapter and attaches it. setData forwards the list to that adapter and does nothing
 * if called before init.
 */
package com.ixvaza.mposagent.devicesmanager.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.MyPolicyTwoAdapter
import com.ixvaza.fastxagent.common.bean.Container
import com.ixvaza.fastxagent.component.common.base.BaseFragment

/**
 * 二
 */
class CooperationPartnerFragmentTwo : BaseFragment() {

    var adapter: MyPolicyTwoAdapter?=null

    override fun layoutID(): Int {
        return R.layout.fragment_cooperation_partner_two
    }

    override fun init(view: View) {
        requireView().findViewById<RecyclerView>(R.id.id_activity_my_policy_two_rv)?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        adapter = MyPolicyTwoAdapter(mActivity)
        requireView().findViewById<RecyclerView>(R.id.id_activity_my_policy_two_rv)?.adapter = adapter
    }
    /**
     * The list, possibly null, goes straight to replace, with no separate refresh call here.
     */
    fun setData(basic: List<Container>?){
        adapter?.replace(basic)
    }
}
