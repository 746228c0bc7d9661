/*
 * Final step of adding a merchant: the user picks an agent cost template and a fee rate template
 * in separate activities, and submits both to the presenter. Picked templates come back through
 * onActivityResult, which stores each one in a field and shows its name. Submit checks those shown
 * names and then calls the presenter. The presenter reports back through onSuccess or
 * onBaseSuccess, and both close the host activity, onSuccess sometimes only after a voucher
 * dialog. init must run before any click, because it sets type, merNo and the presenter.
 */
package com.ixvaza.fastxagent.businessmanager.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.EnterPriseRepulsePlaintextResult
import com.ixvaza.fastxagent.businessmanager.view.MerchantBaseIView
import com.ixvaza.fastxagent.businessmanager.view.MerchantPersonFourIView
import com.ixvaza.fastxagent.common.api.CommonApi
import com.ixvaza.fastxagent.common.bean.OpenVoucherRequest
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.CenterDialog
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.base.BaseFragment
import com.ixvaza.fastxagent.component.common.callback.ButtonOnClickListener
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.kernel.network.LoadListener
import com.ixvaza.fastxagent.ratemould.repository.bean.DzRateBean
import com.ixvaza.fastxagent.ratemould.repository.bean.FeeRateMould
import com.ixvaza.fastxagent.ratemould.repository.bean.RateMould
import com.ixvaza.fastxagent.ratemould.repository.bean.response.VoucherHintResult
import com.ixvaza.fastxagent.ratemould.ui.activity.FeeRateMouldActivity
import com.ixvaza.fastxagent.ratemould.ui.activity.RateMouldActivity
import com.ixvaza.fastxagent.uikit.widget.ToastUtils

import java.lang.ref.WeakReference

class AddMerchantPersonalFourFragment : BaseFragment(), MerchantBaseIView, MerchantPersonFourIView {

    override fun init(view: View) {
        // isPerson is true only when the "type" argument from newInstance is 1; with no arguments,
        // null == 1 is false.
        isPerson = arguments?.getInt("type") == 1
        merNo = activity?.intent?.getStringExtra("merNo")
        var integer = activity?.intent?.getIntExtra("isRepulse", 0)
        // isRepulse defaults to 0, giving "1"; any positive value, such as 1, gives "2". The !!
        // throws if the fragment has no activity.
        type = if (integer!! > 0) "2" else "1"
        // The presenter holds this fragment only through weak references to both view interfaces,
        // and as a lifecycle observer it follows the fragment's lifecycle.
        this.mPresenter = BusinessManagerPresenter(this, WeakReference<MerchantBaseIView>(this), WeakReference<MerchantPersonFourIView>(this))
        lifecycle.addObserver(mPresenter!!)
        initListener()

    }

    private fun initListener() {
        //代理商成本模板
        view!!.findViewById<TextView>(R.id.id_activity_add_personal_rate)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val intent = Intent(activity, RateMouldActivity::class.java)
                // Passes the host's merchantMerType extra on as "modeltype", so the picker gets
                // the same merchant type that submit later sends.
                intent.putExtra("modeltype",mActivity.intent.getStringExtra("merchantMerType"))
                // Request code 1 is how onActivityResult knows to fill rateMould and the rate text
                // view.
                openActivity(intent, REQUEST_RATE_MOULD_CODE)
            }
        })
        //手续费成本费率模板
        view!!.findViewById<TextView>(R.id.id_activity_add_personal_surcharge)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val intent = Intent(activity, FeeRateMouldActivity::class.java)
                openActivity(intent, REQUEST_FEE_RATE_MOULD_CODE)
            }
        })

        //提交
        view!!.findViewById<Button>(R.id.id_activity_add_personal_four_button)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The checks below read the shown text, not the fields; onActivityResult sets that
                // text together with rateMould and feeRateMould.
                val rate = view!!.findViewById<TextView>(R.id.id_activity_add_personal_rate)?.text.toString()
                val surcharge = view!!.findViewById<TextView>(R.id.id_activity_add_personal_surcharge)?.text.toString()
                val dz = view!!.findViewById<TextView>(R.id.id_activity_add_personal_dz)?.text.toString()
                if (VerifyUtils.isNullOrEmpty(rate)) {
                    ToastUtils.longToast(AppContext.get(), R.string.text_please_select_agent_rate_mould)
                    return
                }
                if (VerifyUtils.isNullOrEmpty(surcharge)) {
                    ToastUtils.longToast(AppContext.get(), R.string.text_please_select_fee_rate_mould)
                    return
                }

                // Sends the model numbers of the two picked templates, the literal "DZ00",
                // isPerson and the host's merchantMerType.
                mPresenter?.addMerchantFourNew(type, merNo, rateMould?.modelno, feeRateMould?.modelno, "DZ00", isPerson,mActivity.intent.getStringExtra("merchantMerType"))
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK is handled; a cancelled picker leaves the earlier choice and its text as
        // they were.
        if (requestCode == REQUEST_RATE_MOULD_CODE && resultCode == Activity.RESULT_OK) {
            //代理商成本模板返回数据
            rateMould = data?.getSerializableExtra("data") as RateMould
            view!!.findViewById<TextView>(R.id.id_activity_add_personal_rate)?.text = rateMould?.modelname
        } else if (requestCode == REQUEST_FEE_RATE_MOULD_CODE && resultCode == Activity.RESULT_OK) {
            //手续费成本费率模板返回数据
            feeRateMould = data?.getSerializableExtra("data") as FeeRateMould
            view!!.findViewById<TextView>(R.id.id_activity_add_personal_surcharge)?.text = feeRateMould?.modelname
        } else if (requestCode == REQUEST_DZ_RATE_MOULD_CODE && resultCode == Activity.RESULT_OK) {
            //dz模板
            dzRateMould = data?.getSerializableExtra("data") as DzRateBean
            view!!.findViewById<TextView>(R.id.id_activity_add_personal_dz)?.text = dzRateMould?.modelname
        }

    }

    override fun layoutID(): Int = R.layout.activity_add_merchant_personal_four

    override fun onGetEnterpriseInfo(enterpriseInfo: EnterPriseRepulsePlaintextResult) {}

    /**
     * A base success from the presenter just closes the host activity.
     */
    override fun onBaseSuccess() {
        mActivity.finish()
    }

    override fun onSuccess(result: VoucherHintResult?) {
        ToastUtils.longToast(AppContext.get(), R.string.text_commit_success)
        // Only isTips equal to "1" shows the voucher dialog; a null result or any other value goes
        // to the else branch and closes at once.
        if ("1" == result?.isTips) {
            CenterDialog.voucherDialog(mActivity, false, object : ButtonOnClickListener {
                override fun onNoOnClick() {
                    mActivity.finish()
                }

                override fun onYesOnClick() {
                    var openVoucherRequest = OpenVoucherRequest()
                    // The voucher type comes from NetConfig.merType, not from this fragment's type
                    // field.
                    openVoucherRequest.type = NetConfig.merType
                    openVoucherRequest.merNo = merNo
                  CommonApi.openVoucher(mActivity, openVoucherRequest, object : LoadListener {
                          override fun onLoadFinish(result: Any?) {
                              ToastUtils.longToast(mActivity, "抵用券开启成功")
                              // The activity closes only once the voucher call reports
                              // onLoadFinish.
                              mActivity.finish()
                          }

                      })
                }
            })
        } else {
            mActivity.finish()
        }
    }

    companion object {
        /**
         * Stores the type in the arguments that init reads to set isPerson.
         */
        fun newInstance(type: Int): AddMerchantPersonalFourFragment {
            val fragment = AddMerchantPersonalFourFragment()
            val parms = Bundle()
            parms.putInt("type", type)
            fragment.arguments = parms
            return fragment
        }
    }

    /**
     * The three request codes tell onActivityResult which picker returned.
     */
    val REQUEST_RATE_MOULD_CODE = 1//成本商费
    val REQUEST_FEE_RATE_MOULD_CODE = 2//手续费成本费率
    val REQUEST_DZ_RATE_MOULD_CODE = 3//DZ费率模板

    /**
     * Either "1" or "2", set in init from isRepulse and sent as the first argument of
     * addMerchantFourNew.
     */
    var type: String? = null
    var mPresenter: BusinessManagerPresenter? = null
    var merNo: String? = null
    /**
     * Null until the matching picker returns RESULT_OK.
     */
    var rateMould: RateMould? = null
    var feeRateMould: FeeRateMould? = null
    var dzRateMould: DzRateBean? = null
    /**
     * Overwritten in init, so this default of true is replaced before any submit.
     */
    var isPerson = true


}
