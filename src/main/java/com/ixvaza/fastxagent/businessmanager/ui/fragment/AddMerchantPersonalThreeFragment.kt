/*
 * Collects a personal merchant's optional credit-card details and submits them through
 * BusinessManagerPresenter, then closes the host activity when the presenter reports success. init
 * builds the presenter, adds it as a lifecycle observer and wires the submit button. A click reads
 * the four fields, works out the skip flag and sends the fields with the host intent's merNo
 * extra. onBaseSuccess is the presenter's callback that ends the flow.
 */
package com.ixvaza.fastxagent.businessmanager.ui.fragment

import android.view.View
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.EnterPriseRepulsePlaintextResult
import com.ixvaza.fastxagent.businessmanager.view.MerchantBaseIView
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseFragment
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.uikit.widget.ToastUtils

import java.lang.ref.WeakReference

/**
 * 个人商户信用卡校验：四项全空时跳过（isSkip "1"），否则须填全
 */
class AddMerchantPersonalThreeFragment : BaseFragment(), MerchantBaseIView {

    var mPresenter: BusinessManagerPresenter? = null

    override fun layoutID(): Int = R.layout.fragment_add_merchant_personal_three

    /**
     * Reads a field's text from the fragment's root view. requireView throws when there is no view
     * yet or the view has been destroyed, so this is meant for click time.
     */
    private fun text(id: Int): String = requireView().findViewById<TextView>(id)?.text.toString()

    override fun init(view: View) {
        mPresenter = BusinessManagerPresenter(this, WeakReference<MerchantBaseIView>(this))
        lifecycle.addObserver(mPresenter!!)
        view.findViewById<View>(R.id.id_merchant_personal_three_button)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val values = arrayOf(text(R.id.id_merchant_personal_three_name), text(R.id.id_merchant_personal_three_idcard),
                        text(R.id.id_merchant_personal_three_card), text(R.id.id_merchant_personal_three_phone))
                // For example, four blank fields give "1", and the check below is skipped. A name
                // typed alone gives "0", and the three blank fields then stop the submit with a
                // toast.
                val isSkip = if (values.all { VerifyUtils.isNullOrEmpty(it) }) "1" else "0"
                if (isSkip == "0" && values.any { VerifyUtils.isNullOrEmpty(it) }) {
                    ToastUtils.longToast(AppContext.get(), "请填写完整的信用卡信息")
                    return
                }
                // Values go in field order: name, ID number, card number, phone, matching
                // values[0] to values[3].
                mPresenter?.addMerchantPersonalThree(mActivity.intent.getStringExtra("merNo"), values[0], values[1], values[2], values[3], isSkip)
            }
        })
    }

    override fun onGetEnterpriseInfo(enterpriseInfo: EnterPriseRepulsePlaintextResult) {}

    /**
     * Finishing the host activity closes the whole screen, not just this fragment.
     */
    override fun onBaseSuccess() {
        mActivity.finish()
    }
}
