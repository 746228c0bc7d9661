/*
 * Hosts the merchant list screen and starts the add-merchant flow. initView builds a pager with
 * one child fragment whose tab title depends on UserPreference.DQType. The right-hand button asks
 * the server, through CommonApi.getStep, for a saved add-merchant draft. stepInfo then either
 * opens step one directly, or shows a dialog to discard the draft or resume it. Discarding calls
 * deleteStep, then restarts at step one. Resuming opens the activity that matches the saved step
 * and nature, and passes the saved fields as intent extras.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity

import android.content.Intent
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.StepBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.DeleteStepRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.StepRequest
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddMerchantEnterpriseFourActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddMerchantEnterpriseThreeActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddMerchantEnterpriseTwoActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddMerchantOneActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddMerchantPersonalFourActivity
import com.ixvaza.fastxagent.businessmanager.ui.fragment.BusinessManagerChildFragment
import com.ixvaza.fastxagent.businessmanager.view.GetStepIView
import com.ixvaza.fastxagent.businessmanager.view.InTotalIView
import com.ixvaza.fastxagent.common.api.CommonApi
import com.ixvaza.fastxagent.component.CenterDialog
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.base.PageFragmentAdapter
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference
import com.ixvaza.fastxagent.uikit.widget.NoScrollViewPager
import com.ixvaza.fastxagent.uikit.widget.OverallDiglog
import com.ixvaza.fastxagent.uikit.widget.SegmentTabLayout
import kotlinx.android.synthetic.main.activity_business_manager.*

class BusinessManagerActivity : BaseActivity(), SegmentTabLayout.OnTabSelectListener {

    // Nullable until initView assigns it, so reading it before then yields null.
    var tabPagerAdapter: PageFragmentAdapter? = null

    override fun layoutID(): Int = R.layout.activity_business_manager

    override fun initData() {
    }

    override fun initView() {
        setCenterTitle(R.string.text_business_manager)
        setLeftImageView(R.drawable.icon_nav_back)
        setRightTextView("添加")

        tabPagerAdapter = PageFragmentAdapter(supportFragmentManager)
        // The first title depends on whether DQType equals "1", and the second title is fixed.
        val titles = arrayOf(if (UserPreference.DQType == "1")
            resources.getString(R.string.text_dp_mos_business)
        else resources.getString(R.string.text_big_mos_business), resources.getString(R.string.text_mpos_business))
        // The pager receives a single fragment, created with 5 and titled with the first entry.
        tabPagerAdapter?.addFrag(BusinessManagerChildFragment.newInstance(5), titles[0])
        (id_activity_business_manager_viewpager as NoScrollViewPager?)?.adapter = tabPagerAdapter
    }

    override fun initListener() {
        setBtnRightListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The add flow runs only when UserPreference.att is "0". Any other value,
                // including null, shows a toast instead of calling the server.
                if (UserPreference.att == "0") {
                    // The "1" sent here matches the second argument of the DeleteStepRequest built
                    // in stepInfo.
                    CommonApi.getStep(this@BusinessManagerActivity, StepRequest("1"), object : GetStepIView {
                        override fun onSuccess(result: StepBean) {
                            stepInfo(result)
                        }
                    })
                } else {
                    showToast("该功能已停用")
                }
            }
        })
    }

    fun stepInfo(result: StepBean) {
        // A null objNo counts as no saved draft, so step one opens without a dialog.
        if (result.objNo == null) {
            openActivity(AddMerchantOneActivity::class.java)
        } else {
            CenterDialog.cooperationPartnerDialog(this@BusinessManagerActivity, object : OverallDiglog.ButtonOnClickListener() {
                // The left button discards the draft by objNo. Step one opens only from onSuccess,
                // so it opens only after the delete succeeds.
                override fun onLeftClick(dialog: OverallDiglog?) {
                    dialog?.dismiss()
                    val request = DeleteStepRequest(result.objNo, "1")
                    CommonApi.deleteStep(this@BusinessManagerActivity, request, object : InTotalIView {
                        override fun onSuccess() {
                            //展示添加第一步
                            startActivity(Intent(this@BusinessManagerActivity, AddMerchantOneActivity::class.java))
                        }
                    })
                }

                override fun onRightClick(dialog: OverallDiglog?) {
                    dialog?.dismiss()
                    if (result != null) {
                        // For nature "1", steps "4", "7" and "8" open the personal step four, and
                        // step "6" opens step one. For other natures, "6", "7" and "8" open
                        // enterprise steps two, three and four, and "4" opens step one. Any other
                        // step opens step one. For example, step "7" with nature "2" opens the
                        // enterprise step three with enterType "2".
                        val intent = when (result?.step) {
                            "4" -> if (result.nature == "1") Intent(this@BusinessManagerActivity, AddMerchantPersonalFourActivity::class.java) else Intent(this@BusinessManagerActivity, AddMerchantOneActivity::class.java)
                            "6" -> if (result.nature == "1") Intent(this@BusinessManagerActivity, AddMerchantOneActivity::class.java) else Intent(this@BusinessManagerActivity, AddMerchantEnterpriseTwoActivity::class.java).putExtra("enterType", result?.nature)
                            "7" -> if (result.nature == "1") Intent(this@BusinessManagerActivity, AddMerchantPersonalFourActivity::class.java) else Intent(this@BusinessManagerActivity, AddMerchantEnterpriseThreeActivity::class.java).putExtra("enterType", result?.nature)
                            "8" -> if (result.nature == "1") Intent(this@BusinessManagerActivity, AddMerchantPersonalFourActivity::class.java) else Intent(this@BusinessManagerActivity, AddMerchantEnterpriseFourActivity::class.java)
                            else -> Intent(this@BusinessManagerActivity, AddMerchantOneActivity::class.java)
                        }
                        // Every branch receives merNo, so the resumed screen works on the same
                        // draft.
                        intent?.putExtra("merNo", result.objNo)
                        // For nature "0" or "2", accountType is passed only at steps "7" and "8".
                        // These are the enterprise three and four screens.
                        if (result?.nature == "0" || result?.nature == "2") {
                            if (result?.step == "7"||result?.step == "8") {
                                intent?.putExtra("accountType", result?.accountType)
                            }
                        }
                        // At enterprise step "6", the draft's merName and objName go to the
                        // enterprise step two screen.
                        if (result?.nature == "0" || result?.nature == "2") {
                            if (result?.step == "6") {
                                intent?.putExtra("enterpriseSecondMerName", result?.merName)
                                intent?.putExtra("enterpriseSecondLegalName", result?.objName)
                            }
                        }

                        // At nature "1" steps "6" or "7", objName and identityNum are passed. For
                        // step "6" they reach AddMerchantOneActivity, because the mapping above
                        // sends nature "1" step "6" there.
                        if (result?.nature == "1") {
                            if (result?.step == "6" || result?.step == "7") {
                                intent?.putExtra("LegalName", result?.objName)
                                intent?.putExtra("legalCerno", result?.identityNum)
                            }
                        }
                        //可能为空
                        if (!VerifyUtils.isNullOrEmpty(result.merType)) {
                            intent?.putExtra("merchantMerType", result?.merType)
                        }
                        startActivity(intent)
                    }
                }
            })
        }
    }

    override fun onTabSelect(position: Int) {
        // Only the first tab shows the add text, and any other position blanks it. The pager page
        // is then moved to match the selected tab.
        setRightTextView(if (position == 0) "添加" else "")
        id_activity_business_manager_viewpager.currentItem = position
    }
}
