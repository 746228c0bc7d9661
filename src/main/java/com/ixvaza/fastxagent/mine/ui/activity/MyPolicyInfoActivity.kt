/*
 * Shows the agent's policy info by hosting MyPolicyInfoFragment in the layout container. initView
 * adds the fragment, and initData requests the data from CommonApi. On success the result,
 * possibly null, is handed to the fragment's setData.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.PolicyInfoRateResult
import com.ixvaza.fastxagent.common.api.CommonApi
import com.ixvaza.fastxagent.common.view.MyPolicyInfoIView
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.mposagent.devicesmanager.ui.fragment.MyPolicyInfoFragment

/**
 * 代理商我的政策
 */
class MyPolicyInfoActivity: BaseActivity() {
    /**
     * The fragment is created with the activity, so it exists before both the add transaction and
     * the API callback.
     */
    var mFragment: MyPolicyInfoFragment? = MyPolicyInfoFragment()

    override fun initView() {
        setCenterTitle(R.string.text_user_my_policy)
        setLeftImageView(R.drawable.icon_nav_back)
        val fragmentManager = getSupportFragmentManager()
        fragmentManager.beginTransaction().add(R.id.id_activity_my_policy_info_ll, mFragment!!).commit()
    }

    override fun initListener() {
    }

    override fun initData() {
        CommonApi.getMyPolicyInfo(this,object : MyPolicyInfoIView{
            override fun onSuccessful(info: PolicyInfoRateResult?) {
                // The result is passed through as-is, null included.
                mFragment?.setData(info)
            }
        })
    }

    override fun layoutID(): Int = R.layout.activity_my_policy_info
}
