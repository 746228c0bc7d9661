/*
 * Runs the fourth onboarding step, where a rate template is chosen, plus a fee-rate template when
 * merType is "5", and the choices are submitted with the merchant number through
 * BusinessManagerPresenter. initView reads merNo, merType and merBusinessType from the launching
 * intent and shows or hides the surcharge row. The template pickers are started for a result, and
 * onActivityResult stores the returned objects and shows their names. requestBefer checks the
 * selections before calling addEnterPriseFour. The presenter's onSuccess callback then opens
 * AddEnterPriseFiveActivity and closes this screen.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.add

import android.app.Activity
import android.content.Intent
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.fastxagent.businessmanager.view.OperationIView
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.ratemould.repository.bean.FeeRateMould
import com.ixvaza.fastxagent.ratemould.repository.bean.RateMould
import com.ixvaza.fastxagent.ratemould.ui.activity.FeeRateMouldActivity
import com.ixvaza.fastxagent.ratemould.ui.activity.RateMouldActivity
import com.ixvaza.fastxagent.uikit.widget.ToastUtils

import kotlinx.android.synthetic.main.activity_add_enterprise_four.*

import java.io.Serializable
import java.lang.ref.WeakReference

class AddEnterPriseFourActivity : BaseActivity(), OperationIView {
    /**
     * The merNo parameter, as handed back to this callback, is what gets forwarded, not the field
     * read from the intent. Finishing afterwards removes this step from the back stack.
     */
    override fun onSuccess(merNo: String?) {
        val intent = Intent(this, AddEnterPriseFiveActivity::class.java)
        // The cast selects the Serializable overload of putExtra, because a nullable Int cannot
        // use the Int overload.
        intent.putExtra("merBusinessType", merBusinessType as Serializable?)
        intent.putExtra("merNo", merNo)
        intent.putExtra("merType", merType)
        startActivity(intent)
        finish()
    }

    override fun layoutID(): Int {
        return R.layout.activity_add_enterprise_four
    }

    var merNo: String? = null//商家的唯一编码
    var merType: String? = null
    var rateMould: RateMould? = null
    var feeRateMould: FeeRateMould? = null
    var mPresenter: BusinessManagerPresenter? = null
    /**
     * The two request codes differ so that onActivityResult can tell which picker returned.
     */
    val REQUEST_RATE_MOULD_CODE: Int = 1
    val REQUEST_FEE_RATE_MOULD_CODE: Int = 2
    /**
     * This falls back to 0 when the launching intent has no merBusinessType extra.
     */
    var merBusinessType: Int? = 0

    override fun initView() {
        setCenterTitle(R.string.text_add_enter_four_title)
        setLeftImageView(R.drawable.icon_nav_back)
        merNo = intent.getStringExtra("merNo")
        merType = intent.getStringExtra("merType")
        merBusinessType = intent.getIntExtra("merBusinessType", 0)
        // A merType of "5" shows the surcharge row and "0" hides it; any other value leaves the
        // visibility set by the layout.
        when (merType) {
            "5" -> {
                id_activity_add_enter_four_surcharge_rl?.visibility = View.VISIBLE
            }
            "0" -> {
                id_activity_add_enter_four_surcharge_rl?.visibility = View.GONE
            }
        }
    }

    override fun initListener() {
        id_activity_add_enter_four_button?.setOnClickListener {
            requestBefer()
        }

        // The surcharge text and its find control open the same fee-rate picker with the same
        // request code.
        id_activity_add_enter_four_surcharge?.setOnClickListener {
            openActivity(FeeRateMouldActivity::class.java, REQUEST_FEE_RATE_MOULD_CODE)
        }
        id_activity_add_enter_four_surcharge_find?.setOnClickListener {
            openActivity(FeeRateMouldActivity::class.java, REQUEST_FEE_RATE_MOULD_CODE)
        }

        id_activity_add_enter_four_rate?.setOnClickListener {
            val intent = Intent(this, RateMouldActivity::class.java)
            // The picker receives modeltype "3" for merType "0" and "4" for "5"; for any other
            // merType no modeltype extra is sent.
            if (merType == "0") {
                intent.putExtra("modeltype", "3")
            } else if (merType == "5") {
                intent.putExtra("modeltype", "4")
            }
            openActivity(intent, REQUEST_RATE_MOULD_CODE)
        }

        id_activity_add_enter_four_rate_find?.setOnClickListener {
            val intent = Intent(this, RateMouldActivity::class.java)
            if (merType == "0") {
                intent.putExtra("modeltype", "3")
            } else if (merType == "5") {
                intent.putExtra("modeltype", "4")
            }
            openActivity(intent, REQUEST_RATE_MOULD_CODE)
        }
    }

    override fun initData() {
        mPresenter = BusinessManagerPresenter(this, WeakReference(this))
        // The elvis throw turns a null presenter into an exception, because addObserver needs a
        // non-null observer.
        lifecycle.addObserver(mPresenter ?: throw NullPointerException())
    }

    private fun requestBefer() {

        // A rate template is required for every merchant type, while the fee-rate template is
        // checked only for type "5". For type "0" the fee id stays null unless the user picked
        // one.
        if (VerifyUtils.isNullOrEmpty(rateMould?.id)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_select_rate_mould)
            return
        }

        if (merType == "5") {
            if (VerifyUtils.isNullOrEmpty(feeRateMould?.id)) {
                ToastUtils.longToast(AppContext.get(), R.string.text_please_select_fee_rate_mould)
                return
            }
        }
        mPresenter?.addEnterPriseFour(merNo, feeRateMould?.id, rateMould?.id, merType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without RESULT_OK, for example when the user backs out of the picker, leave the
        // earlier selection unchanged. Each picker returns its chosen template under the extra
        // "data".
        if (requestCode == REQUEST_RATE_MOULD_CODE && resultCode == Activity.RESULT_OK) {
            rateMould = data?.getSerializableExtra("data") as RateMould
            id_activity_add_enter_four_rate?.text = rateMould?.modelname
        } else if (requestCode == REQUEST_FEE_RATE_MOULD_CODE && resultCode == Activity.RESULT_OK) {
            feeRateMould = data?.getSerializableExtra("data") as FeeRateMould
            id_activity_add_enter_four_surcharge?.text = feeRateMould?.modelname
        }
    }
}
