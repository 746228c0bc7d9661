/*
 * Fragment that shows warning figures from a WarningBean as text in its layout. Nothing happens at
 * init; a caller pushes data through setData, which looks up each TextView in the inflated view
 * and writes one bean field into it. Because setData calls requireView, it must run only after the
 * fragment's view exists, or it throws.
 */
package com.ixvaza.mposagent.devicesmanager.ui.fragment

import android.view.View
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.CooperationPartnerDetailsBean
import com.ixvaza.fastxagent.component.common.base.BaseFragment

class CooperationPartnerFragmentFour : BaseFragment() {
    override fun layoutID(): Int {
        return R.layout.fragment_cooperation_partner_four
    }

    override fun init(view: View) {
    }

    /**
     * A null bean sets every listed TextView's text to null, so the fields go blank. A view absent
     * from the layout is skipped by the safe call.
     */
    fun setData(business: CooperationPartnerDetailsBean.WarningBean?) {
        requireView().findViewById<TextView>(R.id.id_fragment_cooperation_partner_one_warn_mer_count)?.text = business?.warnMerCount
        requireView().findViewById<TextView>(R.id.id_fragment_cooperation_partner_one_agent_rate)?.text = business?.agentRate
        requireView().findViewById<TextView>(R.id.id_fragment_cooperation_partner_one_trading_volume_count)?.text = business?.tradingVolumeCount
        requireView().findViewById<TextView>(R.id.id_fragment_cooperation_partner_one_yester_trading)?.text = business?.yesterTrading
        requireView().findViewById<TextView>(R.id.id_fragment_cooperation_partner_one_merchant_count)?.text = business?.merchantCount
        requireView().findViewById<TextView>(R.id.id_fragment_cooperation_partner_one_pseudo_count)?.text = business?.pseudoActivationCount
        requireView().findViewById<TextView>(R.id.id_fragment_cooperation_partner_one_pseudo_rate)?.text = business?.pseudoActivationPro
        // The last two views take the 90-suffixed counterparts of the warning count and agent
        // rate, not the fields shown above.
        requireView().findViewById<TextView>(R.id.id_fragment_cooperation_partner_warn_num)?.text = business?.warnMerCount90
        requireView().findViewById<TextView>(R.id.id_fragment_cooperation_partner_warn_rate)?.text = business?.agentRate90

    }

}
