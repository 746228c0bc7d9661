/*
 * Runs the fourth personal step. On load the presenter fetches the rate info, shown as one line of
 * text. Two rows open template pickers for a result: the rate template and the surcharge template.
 * The submit button needs a rate template, then sends both template ids, the card, the phone and
 * NetConfig.merType; success closes the screen.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.add

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.RateInfo
import com.ixvaza.fastxagent.businessmanager.view.AddPersonalFourIView
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.ratemould.repository.bean.FeeRateMould
import com.ixvaza.fastxagent.ratemould.repository.bean.RateMould
import com.ixvaza.fastxagent.ratemould.ui.activity.FeeRateMouldActivity
import com.ixvaza.fastxagent.ratemould.ui.activity.RateMouldActivity

import java.lang.ref.WeakReference

/**
 * 个人认证第四步：查看费率、选择费率与手续费模板并提交
 */
class AddPersonalFourActivity : BaseActivity(), AddPersonalFourIView {

    /**
     * Both pickers return their choice under the same data key, so only these codes tell
     * onActivityResult which one answered.
     */
    val REQUEST_RATE_MOULD_CODE = 1
    val REQUEST_FEE_RATE_MOULD_CODE = 2

    var mPresenter: BusinessManagerPresenter? = null
    /**
     * Set from the picker results; only rateMould is required before submit.
     */
    var rateMould: RateMould? = null
    var feeRateMould: FeeRateMould? = null

    override fun layoutID(): Int = R.layout.activity_add_personal_four

    /**
     * Reads a view's text as a String for the submit call.
     */
    private fun text(id: Int): String = findViewById<TextView>(id)?.text.toString()

    override fun initView() {
        setCenterTitle(R.string.text_add_personal_title)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        findViewById<View>(R.id.id_personal_four_rate)?.setOnClickListener {
            // The rate picker is filtered by the current NetConfig.merType, the same value that
            // submit sends.
            openActivity(Intent(this, RateMouldActivity::class.java).putExtra("modeltype", NetConfig.merType), REQUEST_RATE_MOULD_CODE)
        }
        findViewById<View>(R.id.id_personal_four_surcharge)?.setOnClickListener {
            openActivity(Intent(this, FeeRateMouldActivity::class.java), REQUEST_FEE_RATE_MOULD_CODE)
        }
        findViewById<View>(R.id.id_personal_four_button)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // A missing or empty rate template id blocks submit. A missing surcharge template
                // just sends a null id.
                if (VerifyUtils.isNullOrEmpty(rateMould?.id)) {
                    showToast(getString(R.string.text_please_select_rate_mould))
                    return
                }
                mPresenter?.addPersonalFour(intent.getStringExtra("merNo"), feeRateMould?.id, rateMould?.id,
                        text(R.id.id_personal_four_card), text(R.id.id_personal_four_phone), NetConfig.merType)
            }
        })
    }

    override fun initData() {
        mPresenter = BusinessManagerPresenter(this, WeakReference<AddPersonalFourIView>(this))
        lifecycle.addObserver(mPresenter!!)
        mPresenter?.getRateInfo()
    }

    override fun onRateData(rateInfo: RateInfo?) {
        findViewById<TextView>(R.id.id_personal_four_rate_info)?.text =
                "借记卡：${rateInfo?.jjk ?: ""}  封顶：${rateInfo?.jjkfd ?: ""}  贷记卡：${rateInfo?.djk ?: ""}"
    }

    override fun onSuccess() {
        showToast(getString(R.string.text_commit_success))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves both current choices unchanged.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == REQUEST_RATE_MOULD_CODE) {
            rateMould = data?.getSerializableExtra("data") as RateMould?
            findViewById<TextView>(R.id.id_personal_four_rate)?.text = rateMould?.modelname
        } else if (requestCode == REQUEST_FEE_RATE_MOULD_CODE) {
            feeRateMould = data?.getSerializableExtra("data") as FeeRateMould?
            findViewById<TextView>(R.id.id_personal_four_surcharge)?.text = feeRateMould?.modelname
        }
    }
}
