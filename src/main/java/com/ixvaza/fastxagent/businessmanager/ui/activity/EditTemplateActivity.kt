/*
 * Lets the user pick a rate template and a surcharge rate template and then submit both to create
 * a rate template. Each pick opens a picker screen for a result. The chosen object comes back
 * through onActivityResult, keyed by request code, and is stored in a field; its name is shown on
 * the view that was tapped. The add button checks that both picks are present, then calls
 * RateMouldPresenter.addRateTemplate. The presenter, created in initData, reports success through
 * onAddSuccess, which returns RESULT_OK to the caller and closes this screen.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.ratemould.presenter.RateMouldPresenter
import com.ixvaza.fastxagent.ratemould.repository.bean.DzRateBean
import com.ixvaza.fastxagent.ratemould.repository.bean.FeeRateMould
import com.ixvaza.fastxagent.ratemould.repository.bean.RateMould
import com.ixvaza.fastxagent.ratemould.repository.bean.response.VoucherHintResult
import com.ixvaza.fastxagent.ratemould.ui.activity.FeeRateMouldActivity
import com.ixvaza.fastxagent.ratemould.ui.activity.RateMouldActivity
import com.ixvaza.fastxagent.ratemould.view.AddRateMouldIView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils

import java.lang.ref.WeakReference

class EditTemplateActivity : BaseActivity(), AddRateMouldIView {

    /**
     * Request codes tell onActivityResult which picker replied, so each must be distinct.
     */
    val REQUEST_RATE_MOULD_CODE = 1 //费率模板请求码
    val REQUEST_FEE_RATE_MOULD_CODE = 2

    val REQUEST_DZ_RATE_MOULD_CODE = 3

    /**
     * Read from the launching intent in initView and sent as the last argument of addRateTemplate.
     */
    private var merNo: String? = null
    var mer_type: String? = null//商户套餐类型
    var mPresenter: RateMouldPresenter? = null

    //原始费率
    var rateMould: RateMould? = null

    /**
     * Set only by a successful surcharge picker result; its id gates submission and its modelno is
     * submitted.
     */
    var feeRateMould: FeeRateMould? = null

    //大直联
    var dzRateMould: DzRateBean? = null

    //原始费率
    var rateMouldActivity: RateMould? = null

    var feeRateMouldActivity: FeeRateMould? = null
    //大直联
    var dzRateMouldActivity: DzRateBean? = null

    override fun initView() {
        setCenterTitle(R.string.text_add_template)
        setLeftImageView(R.drawable.icon_nav_back)

        // Both extras are null if the launcher did not supply them.
        merNo = intent.getStringExtra("merNo")
        mer_type = intent.getStringExtra("mer_type")
    }

    override fun initListener() {
        findViewById<TextView>(R.id.id_add_template_rate_tv)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Passes the global merchant type as "modeltype"; the picked template returns
                // under request code 1.
                val intent = Intent(this@EditTemplateActivity, RateMouldActivity::class.java);
                intent.putExtra("modeltype", NetConfig.merType);
                openActivity(intent, REQUEST_RATE_MOULD_CODE)
            }
        })
        findViewById<TextView>(R.id.id_add_surcharge_rate_tv)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                var intent = Intent(this@EditTemplateActivity, FeeRateMouldActivity::class.java)
                intent.putExtra("isActive", 0)
                openActivity(intent, REQUEST_FEE_RATE_MOULD_CODE)
            }
        })
        findViewById<Button>(R.id.id_add_template_add_rate_bt)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The two checks run in this order, so when both picks are missing the rate
                // template message is shown; either check stops the submit.
                if (VerifyUtils.isNullOrEmpty(rateMould?.id)) {
                    ToastUtils.longToast(AppContext.get(), R.string.text_please_select_agent_rate_mould)
                    return
                }
                if (VerifyUtils.isNullOrEmpty(feeRateMould?.id)) {
                    ToastUtils.longToast(AppContext.get(), R.string.text_please_select_fee_rate_mould)
                    return
                }

                // Sends the two modelno values, the fixed "DZ00", NetConfig.merType and merNo; the
                // call is skipped if mPresenter is still null.
                mPresenter?.addRateTemplate(rateMould?.modelno, feeRateMould?.modelno, "DZ00", NetConfig.merType, merNo);
            }
        })
    }

    override fun initData() {
        mPresenter = RateMouldPresenter(this, WeakReference<AddRateMouldIView>(this));
        // Registering the presenter lets it receive this activity's lifecycle events.
        lifecycle.addObserver(mPresenter!!)
    }


    override fun layoutID(): Int = R.layout.activity_edit_template

    /**
     * The result payload is not used; success alone ends the screen.
     */
    override fun onAddSuccess(result: VoucherHintResult?) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_RATE_MOULD_CODE && resultCode == Activity.RESULT_OK) {
            // The picker must return the object under the "data" extra, because the non-null cast
            // fails otherwise.
            this.rateMould = data?.getSerializableExtra("data") as RateMould
            // The tapped TextView doubles as the label for the chosen template.
            findViewById<TextView>(R.id.id_add_template_rate_tv)?.text = this.rateMould?.modelname
        } else if (requestCode == REQUEST_FEE_RATE_MOULD_CODE && resultCode == Activity.RESULT_OK) {
            this.feeRateMould = data?.getSerializableExtra("data") as FeeRateMould
            findViewById<TextView>(R.id.id_add_surcharge_rate_tv)?.text = this.feeRateMould?.modelname
        } else if (requestCode == REQUEST_DZ_RATE_MOULD_CODE && resultCode == Activity.RESULT_OK) {
            this.dzRateMould = data?.getSerializableExtra("data") as DzRateBean
            findViewById<TextView>(R.id.id_activity_add_personal_dz)?.text = this.dzRateMould?.modelname
        }
    }
}
