/*
 * Fragment that flattens a PolicyInfoRateResult into one list of PublicListBean rows shown in a
 * vertical RecyclerView. init attaches a MyPolicyRateAdapter. setData copies the public rows
 * first. Then, for each private group and each heading in it, it adds a title row followed by that
 * heading's detail rows, and finally replaces the adapter's contents.
 */
package com.ixvaza.mposagent.devicesmanager.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.MyPolicyRateAdapter
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.PolicyInfoRateResult
import com.ixvaza.fastxagent.component.common.base.BaseFragment
import com.ixvaza.fastxagent.component.util.VerifyUtils

/**
 * 政策
 */
class MyPolicyInfoFragment : BaseFragment() {
    private var adapter: MyPolicyRateAdapter? = null

    override fun layoutID(): Int {
        // Reuses the layout of CooperationPartnerFragmentThree, so init looks up the same
        // RecyclerView id.
        return R.layout.fragment_cooperation_partner_three
    }

    override fun init(view: View) {
        requireView().findViewById<RecyclerView>(R.id.id_activity_my_policy_three_rv)?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        adapter = MyPolicyRateAdapter()
        requireView().findViewById<RecyclerView>(R.id.id_activity_my_policy_three_rv)?.adapter = adapter
    }

    fun setData(bean: PolicyInfoRateResult?) {
        // A bean that VerifyUtils judges null or empty leaves the current list untouched.
        if (!VerifyUtils.isNullOrEmpty(bean)) {
            val list = ArrayList<PolicyInfoRateResult.PublicListBean>()
            // Asserts that public is non-null, so a bean without it throws here.
            list?.addAll(bean?.`public`!!)
            var list2 = bean?.private;
            if (list2 != null) {
                for (detail in list2) {
                    var ref: ArrayList<PolicyInfoRateResult.PublicListBean> = ArrayList<PolicyInfoRateResult.PublicListBean>()
                    if (detail?.list != null) {
                        for (head in detail?.list!!) {
                            // Example: a group with heading A (2 details) and heading B (1 detail)
                            // adds A's title, 2 rows, B's title, then 1 row, which is five rows
                            // after the public ones.
                            var map = PolicyInfoRateResult.PublicListBean();
                            // Title rows are marked by the key "titleView", and the heading's own
                            // key moves into value.
                            map?.key = "titleView"
                            map?.name = head?.name
                            map?.value = head?.key
                            map?.prefix = head?.prefix
                            map?.profitMark = head?.profitMark
                            ref.add(map)
                            // A heading whose detail is null throws here.
                            ref.addAll(head?.detail!!)
                        }
                    }
                    list?.addAll(ref)
                }
            }

            // The adapter receives the whole flattened list at once and replaces its previous
            // contents.
            adapter?.replace(list)
        }
    }

}
