/*
 * Lets the user choose an agent rate template and a surcharge rate template, then submits them as
 * a new template through RateMouldPresenter. Each choice comes from a picker screen that is opened
 * for a result; onActivityResult stores the returned bean and shows its name. The add button
 * checks that both selections have an id before it calls addRateMould. The presenter reports back
 * through onAddSuccess, which may offer a voucher dialog before the screen closes. Every presenter
 * call uses a safe call, so none of them does anything until initData has created the presenter.
 */
package com.ixvaza.fastxagent.ratemould.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.CenterDialog
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.ButtonOnClickListener
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.ratemould.presenter.RateMouldPresenter
import com.ixvaza.fastxagent.ratemould.repository.bean.DzRateBean
import com.ixvaza.fastxagent.ratemould.repository.bean.FeeRateMould
import com.ixvaza.fastxagent.ratemould.repository.bean.RateMould
import com.ixvaza.fastxagent.ratemould.repository.bean.response.VoucherHintResult
import com.ixvaza.fastxagent.ratemould.view.AddRateMouldIView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.common.api.CommonApi
import com.ixvaza.fastxagent.common.bean.OpenVoucherRequest
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference
import com.ixvaza.fastxagent.kernel.network.LoadListener
import kotlinx.android.synthetic.main.activity_add_template.*

import java.lang.ref.WeakReference

class AddTemplateActivity: BaseActivity(), AddRateMouldIView {
    /**
     * Agent rate template returned by RateMouldActivity. Its id must be non-empty before
     * submission, and its modelno is what gets sent.
     */
    var rateMould: RateMould? = null
    /**
     * Surcharge template returned by FeeRateMouldActivity. It is checked and sent the same way as
     * rateMould.
     */
    var feeRateMould: FeeRateMould? = null
    /**
     * Set only when a result arrives for REQUEST_DZ_RATE_MOULD_CODE. It is not passed to
     * addRateMould, which always receives the fixed value "DZ00".
     */
    var dzRateMould: DzRateBean? = null

    var rateMouldActivity: RateMould? = null
    var feeRateMouldActivity: FeeRateMould? = null
    var dzRateMouldActivity: DzRateBean? = null

    /**
     * onActivityResult uses these codes to tell which picker answered, so each one must be
     * distinct.
     */
    val REQUEST_RATE_MOULD_CODE = 0x001
    val REQUEST_FEE_RATE_MOULD_CODE = 0x002
    val REQUEST_DZ_RATE_MOULD_CODE = 0x003

    var mPresenter: RateMouldPresenter? = null
    /**
     * Forwarded unchanged as the last argument of addRateMould.
     */
    var mer_type: String? = null

    override fun layoutID()= R.layout.activity_add_template

    override fun initView() {
        setCenterTitle(R.string.text_add_template)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        // The icon and the text row open the same picker and pass the global NetConfig.merType
        // under the "modeltype" extra.
        id_add_template_rate_find?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                //执行点击事件
                val intent = Intent(this@AddTemplateActivity, RateMouldActivity::class.java)
                intent.putExtra("modeltype", NetConfig.merType)
                openActivity(intent, REQUEST_RATE_MOULD_CODE)
            }
        })
        id_add_template_rate_tv?.setOnClickListener (object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                //执行点击事件
                val intent = Intent(this@AddTemplateActivity, RateMouldActivity::class.java)
                intent.putExtra("modeltype", NetConfig.merType)
                openActivity(intent, REQUEST_RATE_MOULD_CODE)
            }
        })

        // Both surcharge controls open FeeRateMouldActivity with the integer extra "isActive" set
        // to 0.
        id_add_surcharge_rate_find?.setOnClickListener (object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                //执行点击事件
                val intent = Intent(this@AddTemplateActivity, FeeRateMouldActivity::class.java)
                intent.putExtra("isActive", 0)
                openActivity(intent, REQUEST_FEE_RATE_MOULD_CODE)
            }
        })
        id_add_surcharge_rate_tv?.setOnClickListener (object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                //执行点击事件
                val intent = Intent(this@AddTemplateActivity, FeeRateMouldActivity::class.java)
                intent.putExtra("isActive", 0)
                openActivity(intent, REQUEST_FEE_RATE_MOULD_CODE)
            }
        })

        id_add_template_add_rate_bt?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                //执行点击事件

                if (VerifyUtils.isNullOrEmpty(rateMould?.id)) {
                    ToastUtils.longToast(AppContext.get(), R.string.text_please_select_agent_rate_mould)
                } else if (VerifyUtils.isNullOrEmpty(feeRateMould?.id)) {
                    ToastUtils.longToast(AppContext.get(), R.string.text_please_select_fee_rate_mould)
                } else {
                    // The first three arguments are null, only the two modelno values are sent,
                    // and the DZ slot is always "DZ00".
                    mPresenter?.addRateMould(null, null, null, rateMould?.modelno, feeRateMould?.modelno, "DZ00",mer_type)
                }
            }
        })
    }

    override fun initData() {
        // The presenter holds this view through a WeakReference. Registering it as a lifecycle
        // observer lets it receive this activity's lifecycle events.
        mPresenter = RateMouldPresenter(this, WeakReference<AddRateMouldIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    /**
     * The success toast always shows first. A dialog appears only when isTips equals "1", and a
     * null result or any other value goes straight to finish.
     */
    override fun onAddSuccess(result: VoucherHintResult?) {
        ToastUtils.longToast(AppContext.get(), R.string.text_add_success)
        var sspResult = result;
        if ("1" == sspResult?.isTips) {
            // Either button ends the activity. "Yes" ends it only after openVoucher calls
            // onLoadFinish, so if that callback never arrives the screen stays open.
            CenterDialog.voucherDialog(this , false,object : ButtonOnClickListener{
                override fun onYesOnClick() {
                    val request = OpenVoucherRequest()
                    request.type = NetConfig.merType
                    // The request carries the current user's objNo, or null when no user is
                    // stored.
                    request.agentNum = UserPreference.getUser()?.objNo
                    CommonApi.openVoucher(this@AddTemplateActivity,request,object : LoadListener {
                        override fun onLoadFinish(data: Any?) {
                            showToast("抵用券开启成功")
                            finish()
                        }
                    })
                }

                override fun onNoOnClick() {
                    finish()
                }
            })
        }else {
            finish()
        }
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled picker keeps the earlier selection. The
     * "data" extra is cast to the bean type that matches the request code, and its name is shown
     * in the matching text view.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_RATE_MOULD_CODE && resultCode == Activity.RESULT_OK) {
            rateMould = data?.getSerializableExtra("data") as RateMould
            id_add_template_rate_tv?.text = rateMould?.modelname

        } else if (requestCode == REQUEST_FEE_RATE_MOULD_CODE && resultCode == Activity.RESULT_OK) {
            feeRateMould = data?.getSerializableExtra("data") as FeeRateMould
            id_add_surcharge_rate_tv?.text = feeRateMould?.modelname

        } else if (requestCode == REQUEST_DZ_RATE_MOULD_CODE && resultCode == Activity.RESULT_OK) {
            dzRateMould = data?.getSerializableExtra("data") as DzRateBean
            id_activity_add_personal_dz?.text = dzRateMould?.modelname
        }
    }
}
