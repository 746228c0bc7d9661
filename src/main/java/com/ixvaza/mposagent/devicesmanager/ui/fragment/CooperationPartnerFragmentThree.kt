/*
 * Fragment that lists the policy entries of a PolicyBean in a vertical RecyclerView through
 * MyPolicyAdapter. init sets up the list and adapter. setData gathers up to four entries, tags
 * each with a type code and hands the list to the adapter, so calling setData before init leaves
 * the screen unchanged.
 */
package com.ixvaza.mposagent.devicesmanager.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.MyPolicyAdapter
import com.ixvaza.fastxagent.businessmanager.repository.bean.CooperationPartnerDetailsBean
import com.ixvaza.fastxagent.component.common.base.BaseFragment

/**
 * 三
 */
class CooperationPartnerFragmentThree : BaseFragment() {

    var adapter: MyPolicyAdapter? = null

    /**
     * Passed to the adapter on every setData call, so a change takes effect on the next call only.
     */
    var isShow = true

    override fun layoutID(): Int {
        return R.layout.fragment_cooperation_partner_three
    }

    override fun init(view: View) {
        requireView().findViewById<RecyclerView>(R.id.id_activity_my_policy_three_rv)?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        adapter = MyPolicyAdapter(mActivity)
        requireView().findViewById<RecyclerView>(R.id.id_activity_my_policy_three_rv)?.adapter = adapter
    }

    fun setData(policy: CooperationPartnerDetailsBean.PolicyBean?) {

        // Entries are appended in a fixed order, so the adapter sees at most four items. A null
        // policy yields an empty list that clears the display.
        var list = arrayListOf<CooperationPartnerDetailsBean.PolicyBean.DPosFrBean>()
        if(policy?.ctPosFr!=null){
            // The type string is written onto the bean object itself, so the caller's PolicyBean
            // carries it too.
            policy.ctPosFr?.type="1"
            list.add(policy.ctPosFr!!)
        }
        if(policy?.ctPosHd!=null){
            policy.ctPosHd?.type="2"
            list.add(policy.ctPosHd!!)
        }
        if(policy?.dqPosHdFr!=null){
            policy.dqPosHdFr?.type="5"
            list.add(policy.dqPosHdFr!!)
        }
        if(policy?.dqXZPosHdFr!=null){
            policy.dqXZPosHdFr?.type="6"
            list.add(policy.dqXZPosHdFr!!)
        }
        // The show flag is set before the new list is installed and redrawn.
        adapter?.isShow(isShow)
        adapter?.replace(list)
        adapter?.notifyDataSetChanged()
    }

}
