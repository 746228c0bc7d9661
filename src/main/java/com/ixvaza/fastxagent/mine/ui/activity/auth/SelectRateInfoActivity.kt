/*
 * Lets the user pick rate templates for an agent and save them for the agent number passed in the
 * launching intent. The launch flags m0Rate and m4Rate decide which of two sections, traditional
 * POS and M4, are shown and checked. Each pick opens a picker screen for a result, and
 * onActivityResult stores the returned template and shows its name. The submit button checks that
 * every visible section has both templates named, builds a TemplateBean and hands it to the
 * presenter. onSave then posts a list-refresh event and closes the screen.
 */
package com.ixvaza.fastxagent.mine.ui.activity.auth

import android.app.Activity
import android.arch.lifecycle.LifecycleObserver
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.TemplateBean
import com.ixvaza.fastxagent.businessmanager.ui.activity.AuthNewBaseActivity
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.RxBus
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.mine.view.SelectRateInfoIView
import com.ixvaza.fastxagent.ratemould.repository.bean.DzRateBean
import com.ixvaza.fastxagent.ratemould.repository.bean.FeeRateMould
import com.ixvaza.fastxagent.ratemould.repository.bean.RateMould
import com.ixvaza.fastxagent.ratemould.repository.bean.response.VoucherHintResult
import com.ixvaza.fastxagent.ratemould.ui.activity.FeeRateMouldActivity
import com.ixvaza.fastxagent.ratemould.ui.activity.RateMouldActivity
import com.ixvaza.fastxagent.uikit.widget.ToastUtils

import java.lang.ref.WeakReference

/**
 * Implements SelectRateInfoIView so that AgentInfoManagerPresenter can call back into onSave once
 * the templates are stored.
 */
class SelectRateInfoActivity : AuthNewBaseActivity(),SelectRateInfoIView {

    /**
     * M4 section picks; only their modelno values are sent, and only when m4Rate is set.
     */
    var rateMould : RateMould?=null
    var feeRateMould :FeeRateMould ?=null
    var dzRateMould : DzRateBean ?=null

    /**
     * Traditional POS picks, the T-suffixed twins of the fields above; they fill the ct-prefixed
     * TemplateBean fields when m0Rate is set.
     */
    var rateMouldT : RateMould?=null
    var feeRateMouldT : FeeRateMould ?=null
    var dzRateMouldT : DzRateBean ?=null

    /**
     * Request codes route picker results in onActivityResult; the T-suffixed codes (11 to 13) keep
     * traditional POS results apart from M4 results (1 to 3).
     */
    val REQUEST_RATE_MOULD_CODE:Int = 1

    val REQUEST_FEE_RATE_MOULD_CODE:Int = 2

    val REQUEST_DZ_RATE_MOULD_CODE:Int = 3
    val REQUEST_RATE_MOULD_CODE_T:Int = 11

    val REQUEST_FEE_RATE_MOULD_CODE_T:Int = 12

    val REQUEST_DZ_RATE_MOULD_CODE_T:Int = 13
    /**
     * Sent unchanged as TemplateBean.agentNum; null if the intent has no "merNo" extra.
     */
    private var merNo:String? = ""


    /**
     * Both default to false when the extra is missing; with both false no section is shown or
     * checked.
     */
    private var m0Rate:Boolean = false
    private var m4Rate:Boolean = false
    var mPresenter : AgentInfoManagerPresenter?=null

    override fun authLayoutID(): Int {
        return  R.layout.activity_select_rate_info
    }

    override fun authTypeBefore(): Int {
        return 4
    }

    /**
     * Reads the launch extras before anything else uses them, then hides each section whose flag
     * is false.
     */
    override fun authInitView() {
        merNo = intent.getStringExtra("merNo")
        m0Rate = intent.getBooleanExtra("m0Rate",false)
        m4Rate = intent.getBooleanExtra("m4Rate",false)
        findViewById<LinearLayout>(R.id.id_activity_tradition_pos_select_rate_info_ll)?.visibility = if (m0Rate)View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.id_activity_dp_select_rate_info_ll)?.visibility = if (m4Rate)View.VISIBLE else View.GONE
    }

    /**
     * Each template has two clickable views, a text view and a find view, and both open the same
     * picker with the same request code.
     */
    override fun authInitListener() {
        //M4 费率模板
        findViewById<TextView>(R.id.id_select_dp_template_rate_find)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                val intent = Intent(this@SelectRateInfoActivity,RateMouldActivity::class.java)
                // "4" asks RateMouldActivity for M4 templates; the traditional listeners below
                // pass "0" with the T request code.
                intent.putExtra("modeltype","4")
                openActivity(intent,REQUEST_RATE_MOULD_CODE)
            }
        })

        //M4 费率模板
        findViewById<TextView>(R.id.id_select_dp_template_rate_tv)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                val intent = Intent(this@SelectRateInfoActivity,RateMouldActivity::class.java)
                intent.putExtra("modeltype","4")
                openActivity(intent,REQUEST_RATE_MOULD_CODE)
            }
        })

        //M4 附加费率模板
        findViewById<TextView>(R.id.id_select_dp_surcharge_rate_tv)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                openActivity(FeeRateMouldActivity::class.java,REQUEST_FEE_RATE_MOULD_CODE)
            }
        })

        //M4 附加费率模板
        findViewById<TextView>(R.id.id_select_dp_surcharge_rate_find)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                openActivity(FeeRateMouldActivity::class.java,REQUEST_FEE_RATE_MOULD_CODE)
            }
        })




        //传统pos机的费率
        findViewById<TextView>(R.id.id_select_template_rate_tv)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                val intent = Intent(this@SelectRateInfoActivity,RateMouldActivity::class.java)
                intent.putExtra("modeltype","0")
                openActivity(intent,REQUEST_RATE_MOULD_CODE_T)
            }
        })

        //传统pos机的费率
        findViewById<TextView>(R.id.id_select_template_rate_find)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                val intent = Intent(this@SelectRateInfoActivity,RateMouldActivity::class.java)
                intent.putExtra("modeltype","0")
                openActivity(intent,REQUEST_RATE_MOULD_CODE_T)
            }
        })

        //传统pos机的附加费率
        findViewById<TextView>(R.id.id_select_surcharge_rate_tv)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                openActivity(FeeRateMouldActivity::class.java,REQUEST_FEE_RATE_MOULD_CODE_T)
            }
        })

        //传统pos机的附加费率
        findViewById<TextView>(R.id.id_select_surcharge_rate_find)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                openActivity(FeeRateMouldActivity::class.java,REQUEST_FEE_RATE_MOULD_CODE_T)
            }
        })



        //校验并保存费率模板
        findViewById<TextView>(R.id.id_select_template_add_rate_bt)?.setOnClickListener(object :NoDoubleClickListener(){
            // Stops at the first empty name, rate template before surcharge template and
            // traditional before M4, so only one toast shows per tap.
            override fun onNoDoubleClick(view: View?) {
                if (m0Rate){
                    if (VerifyUtils.isNullOrEmpty(findViewById<TextView>(R.id.id_select_template_rate_tv)?.text.toString())){
                        ToastUtils.longToast(AppContext.get(),R.string.text_please_select_agent_rate_mould)
                        return
                    }

                    if (VerifyUtils.isNullOrEmpty(findViewById<TextView>(R.id.id_select_surcharge_rate_tv)?.text.toString())){
                        ToastUtils.longToast(AppContext.get(),R.string.text_please_select_fee_rate_mould)
                        return
                    }

                }


                if (m4Rate){
                    if (VerifyUtils.isNullOrEmpty(findViewById<TextView>(R.id.id_select_dp_template_rate_tv)?.text.toString())){
                        ToastUtils.longToast(AppContext.get(),R.string.text_please_select_agent_rate_mould)
                        return
                    }

                    if (VerifyUtils.isNullOrEmpty(findViewById<TextView>(R.id.id_select_dp_surcharge_rate_tv)?.text.toString())){
                        ToastUtils.longToast(AppContext.get(),R.string.text_please_select_fee_rate_mould)
                        return
                    }
                }

                val templateBean = TemplateBean()
                // The traditional type wins when both flags are set: m0Rate=true and m4Rate=true
                // gives "0", and m4Rate alone gives "4".
                templateBean.merType = if (m0Rate)"0" else "4"
                if (m4Rate){
                    // If nothing has been picked yet, the safe calls leave these fields null; the
                    // check above only looks at the shown text.
                    templateBean.arMark = rateMould?.modelno
                    templateBean.fjArMark = feeRateMould?.modelno
                    // The DZ mark is always the fixed "DZ00" here, whatever dzRateMould holds.
                    templateBean.dzArMark = "DZ00"
                }

                if (m0Rate){
                    templateBean.ctArMark = rateMouldT?.modelno
                    templateBean.ctFjArMark = feeRateMouldT?.modelno
                    templateBean.ctDzArMark = "DZ00"
                }

                templateBean.agentNum = merNo
                // Does nothing if authInitData has not yet created the presenter; success comes
                // back through onSave.
                mPresenter?.saveTemplateInfo(templateBean)
            }

        })

    }

    override fun authInitData() {
        // The view is passed as a WeakReference so the presenter holds no strong link back to this
        // activity.
        mPresenter = AgentInfoManagerPresenter(this, WeakReference<SelectRateInfoIView>(this))
        // Registered as a lifecycle observer so the presenter follows this activity's lifecycle;
        // the cast fails if the presenter does not implement LifecycleObserver.
        this.lifecycle.addObserver(mPresenter!! as LifecycleObserver)
    }

    /**
     * The "refresh_agent_list" event tells RxBus subscribers to reload the agent list before this
     * screen finishes.
     */
    override fun onSave(result: VoucherHintResult) {
        ToastUtils.longToast(AppContext.get(),R.string.text_add_success)
        RxBus.get().post("refresh_agent_list", true)
        finish()
    }

    /**
     * Cancelled pickers are ignored because every branch requires RESULT_OK. The "data" extra is
     * cast with a non-null cast, so a missing extra or missing intent throws instead of clearing
     * the choice.
     */
    override fun onActivityResult(requestCode:Int,resultCode:Int,data: Intent?) {

        if (requestCode == REQUEST_RATE_MOULD_CODE && resultCode == Activity.RESULT_OK){
            rateMould = data?.getSerializableExtra("data") as RateMould
            findViewById<TextView>(R.id.id_select_dp_template_rate_tv)?.setText(rateMould?.modelname)
        }else if (requestCode == REQUEST_RATE_MOULD_CODE_T && resultCode == Activity.RESULT_OK){
            rateMouldT = data?.getSerializableExtra("data") as RateMould
            findViewById<TextView>(R.id.id_select_template_rate_tv)?.setText(rateMouldT?.modelname)
        }else if (requestCode == REQUEST_FEE_RATE_MOULD_CODE && resultCode == Activity.RESULT_OK){
            feeRateMould = data?.getSerializableExtra("data") as FeeRateMould
            findViewById<TextView>(R.id.id_select_dp_surcharge_rate_tv)?.setText(feeRateMould?.modelname)
        }else if (requestCode == REQUEST_FEE_RATE_MOULD_CODE_T && resultCode == Activity.RESULT_OK){
            feeRateMouldT = data?.getSerializableExtra("data") as FeeRateMould
            findViewById<TextView>(R.id.id_select_surcharge_rate_tv)?.setText(feeRateMouldT?.modelname)
        }else if (requestCode == REQUEST_DZ_RATE_MOULD_CODE && resultCode == Activity.RESULT_OK){
            dzRateMould = data?.getSerializableExtra("data") as DzRateBean
            // Fills a view that this screen's listeners do not set up; the findViewById safe call
            // leaves nothing to do if the layout lacks it.
            findViewById<TextView>(R.id.id_activity_add_personal_dz)?.setText(dzRateMould?.modelname)
        }
    }


}
