/*
 * Fragment page that shows four POS counts and a compliance value from a BusinessBean. It does
 * nothing at init. Its parent calls setData, which finds each TextView in the inflated view and
 * writes one bean field into it, so calls must come after the view is created.
 */
package com.ixvaza.mposagent.devicesmanager.ui.fragment

import android.view.View
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.CooperationPartnerDetailsBean
import com.ixvaza.fastxagent.component.common.base.BaseFragment

class CooperationPartnerFragmentOneChild : BaseFragment() {
    override fun layoutID(): Int {
        return R.layout.fragment_cooperation_partner_one_child
    }

    override fun init(view: View) {
    }

    /**
     * A null bean sets all five texts to null. A view absent from the layout is skipped.
     */
    fun setData(business: CooperationPartnerDetailsBean.BusinessBean?,type:String) {
        requireView().findViewById<TextView>(R.id.id_fragment_cooperation_partner_one_posCount)?.text=business?.qPosCount
        requireView().findViewById<TextView>(R.id.id_fragment_cooperation_partner_one_openCount)?.text=business?.openqPosCount
        requireView().findViewById<TextView>(R.id.id_fragment_cooperation_partner_one_notOpenCount)?.text=business?.notOpenqPosCount
        requireView().findViewById<TextView>(R.id.id_fragment_cooperation_partner_one_compliance)?.text=business?.qPosCompliance
        requireView().findViewById<TextView>(R.id.id_fragment_cooperation_partner_one_actCount)?.text=business?.actqPosCount
    }

}
