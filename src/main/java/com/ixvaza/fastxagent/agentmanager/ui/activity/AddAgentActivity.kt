/*
 * Collects a new agent's details from a form, checks them field by field, and submits them through
 * AgentManagerPresenter.addAgent. initData creates the presenter and registers it as a lifecycle
 * observer. Until then mPresenter is null, and a submit click does nothing. Tapping either
 * location label opens a three-level city picker, and the choice fills the code and name fields.
 * On success the screen shows a toast, posts "add_agent_success" on RxBus and closes.
 */
package com.ixvaza.fastxagent.agentmanager.ui.activity

import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.agentmanager.presenter.AgentManagerPresenter
import com.ixvaza.fastxagent.agentmanager.repository.bean.request.AddAgentRequest
import com.ixvaza.fastxagent.agentmanager.view.AddAgentIView
import com.ixvaza.fastxagent.common.api.CommonApi
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.SettingPreference
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.RxBus
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.kernel.network.LoadListener
import com.ixvaza.fastxagent.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.fastxagent.uikit.widget.CityOptionDialog
import com.ixvaza.fastxagent.uikit.widget.SmallSimplePopWindow
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.uikit.widget.bean.CityBean

import kotlinx.android.synthetic.main.activity_add_agent.*

import java.lang.ref.WeakReference
import java.util.ArrayList

class AddAgentActivity : BaseActivity(), AddAgentIView {
    override fun validation(status: String?, isCommit: Boolean) {
    }

    var mPresenter: AgentManagerPresenter? = null
    var agentName: String? = null//代理商姓名
    var agentArea: String? = null//详细地址
    var linkMan: String? = null //联系人
    var linkPhone: String? = null //联系人号码
    var screenNum: String? = null//银行卡号
    var screenName: String? = null //银行卡姓名
    var bankHeadname: String? = null//银行名称
    var bankName: String? = null//支行名称
    var adminName: String? = null//代理商账号
    /**
     * Holds the first-level code from the region picker. It is set only by openChoiceCity(1) and
     * stays null until a region is picked.
     */
    var province: String? = null//省
    var city: String? = null//市
    /**
     * Comma-joined names of all three region levels. For example, picks named A, B and C give
     * "A,B,C". The third level's code is not kept anywhere.
     */
    var areaName: String? = null //省市区
    /**
     * Comma-joined codes of the three levels of the bank-opening city. bankAddressName holds the
     * matching names in the same order.
     */
    var bankAddress: String? = null //开户行地址
    var bankAddressName: String? = null //开户行地址名称


    /**
     * "1" matches popup position 0 (public account) and "2" matches position 1 (private). Because
     * it starts at "1", the branch name is required unless the user switches to private.
     */
    var nature = "1"//开户类型


    override fun initView() {

        setCenterTitle(R.string.text_add_agent)
        setLeftImageView(R.drawable.icon_nav_back)

    }

    override fun initListener() {

        //选择代理商所在地区
        id_activity_add_agent_agent_region?.setOnClickListener {
            openChoiceCity(1)
        }
        //开户城市
        id_activity_add_agent_account_opening?.setOnClickListener {
            openChoiceCity(2)
        }
        //开户类型
        id_activity_add_agent_account_type?.setOnClickListener {
            val mSmallPopWindow = SmallSimplePopWindow(this)
            val list = ArrayList<String>()
            list.add(resources.getString(R.string.text_account_type_public))
            list.add(resources.getString(R.string.text_account_type_private))
            mSmallPopWindow.setData(list)
            mSmallPopWindow.showPopWindow(id_activity_add_agent_account_type, false)
            mSmallPopWindow.setOnItemClickListener(object : SmallSimplePopWindow.ItemClickListener {
                override fun onItemClick(position: Int) {
                    // Position 0 shows the branch row and sets nature "1". Any other position
                    // hides the row and sets nature "2", which also turns off the branch-name
                    // check in addAgentBefore.
                    if (position == 0) {
                        nature = "1"
                        id_activity_add_agent_bank_branch_layout?.visibility = View.VISIBLE
                        id_activity_add_agent_bank_branch_line?.visibility = View.VISIBLE

                    } else {
                        nature = "2"
                        id_activity_add_agent_bank_branch_layout?.visibility = View.GONE
                        id_activity_add_agent_bank_branch_line?.visibility = View.GONE
                    }

                    id_activity_add_agent_account_type?.text = list[position]
                }
            })
        }
        //添加代理商
        id_activity_add_agent_button?.setOnClickListener {
            addAgentBefore()
        }

    }

    /**
     * Reads every field into the properties, then runs the checks in on-screen order. The first
     * failing check shows its toast and returns, so the user sees one message at a time and no
     * request is built.
     */
    private fun addAgentBefore() {
        //初始化变量
        agentName = id_activity_add_agent_agent_full_name?.text.toString()
        // The region and bank-opening-city labels are read only to confirm that a picker choice
        // was made. The request takes the codes and names stored by openChoiceCity instead.
        val agentRegion = id_activity_add_agent_agent_region?.text.toString()
        agentArea = id_activity_add_agent_agent_address?.text.toString()
        linkMan = id_activity_add_agent_contact_name?.text.toString()
        linkPhone = id_activity_add_agent_contact_phone?.text.toString()
        screenNum = id_activity_add_agent_bank_account?.text.toString()
        screenName = id_activity_add_agent_bank_account_name?.text.toString()
        bankHeadname = id_activity_add_agent_bank_name?.text.toString()
        val accountOpening = id_activity_add_agent_account_opening?.text.toString()
        bankName = id_activity_add_agent_bank_branch?.text.toString()
        adminName = id_activity_add_agent_agent_login_accout?.text.toString()

        //非空校验
        if (VerifyUtils.isNullOrEmpty(agentName)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_agent_full_name)
            return
        }

        if (VerifyUtils.isNullOrEmpty(agentRegion)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_select_agent_region)
            return
        }

        if (VerifyUtils.isNullOrEmpty(agentArea)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_agent_address)
            return
        }

        if (VerifyUtils.isNullOrEmpty(linkMan)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_contact_name)
            return
        }

        if (VerifyUtils.isNullOrEmpty(linkPhone)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_contact_phone)
            return
        }

        // The format check runs only after the empty check has passed. An empty phone therefore
        // gets the "please input" message rather than the "correct phone" one.
        if (!VerifyUtils.validatePhone(linkPhone)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_correct_phone))
            return
        }

        if (VerifyUtils.isNullOrEmpty(screenNum)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_bank_account)
            return
        }
        if (!VerifyUtils.checkBankCard(screenNum)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_correct_card_num)
            return
        }

        if (VerifyUtils.isNullOrEmpty(screenName)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_bank_account_name)
            return
        }

        if (VerifyUtils.isNullOrEmpty(bankHeadname)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_bank_name)
            return
        }

        if (VerifyUtils.isNullOrEmpty(accountOpening)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_select_account_opening)
            return
        }

        // The branch name is required only when nature is "1". With nature "2" the check is
        // skipped, but bankName is still sent with whatever the hidden field holds.
        if (VerifyUtils.isNullOrEmpty(bankName) && nature.equals("1")) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_bank_branch)
            return
        }

        if (VerifyUtils.isNullOrEmpty(adminName)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_agent_login_accout)
            return
        }

        val request = AddAgentRequest()
        request.agentName = agentName
        request.province = province
        request.city = city
        request.areaName = areaName
        request.agentArea = agentArea
        request.linkMan = linkMan
        request.linkPhone = linkPhone
        request.nature = nature
        request.screenName = screenName
        request.screenNum = screenNum
        request.bankHeadname = bankHeadname
        request.bankName = bankName
        request.bankAddress = bankAddress
        request.bankAddressName = bankAddressName
        request.adminName = adminName
        // No files are attached; an empty list is passed on. A successful reply comes back through
        // onSuccess.
        mPresenter?.addAgent(request, ArrayList())

    }


    override fun initData() {

        mPresenter = AgentManagerPresenter(this, WeakReference(this))
        lifecycle.addObserver(mPresenter!!)

    }


    /**
     * Posts the plain string event so any RxBus subscriber keyed on "add_agent_success" can react
     * before finish() closes this screen.
     */
    override fun onSuccess(bean: RealAuthenticationBean?) {

        ToastUtils.longToast(AppContext.get(), R.string.text_add_success)
        RxBus.get().post("add_agent_success")
        finish()

    }


    /**
     * 1. 代理商所在地区
     * 2. 开户城市
     */
    private fun openChoiceCity(type: Int) {
        // If the cached city list is empty, CommonApi loads it and the listener calls
        // openChoiceCity again with the same type. The dialog then opens on that second pass, once
        // the list is present.
        if (VerifyUtils.isNullOrEmpty(SettingPreference.getCityList())) {
            CommonApi.getCityDatas(this, object : LoadListener {
                override fun onLoadFinish(obj: Any?) {
                    openChoiceCity(type)
                }
            })
            return
        }
        CityOptionDialog(this, resources.getString(R.string.text_choice_region)).setOnSelectListener(object : CityOptionDialog.OnSelectListener {
            override fun onTimeSelect(options1: CityBean?, options2: CityBean?, options3: CityBean?) {

                // Type 1 stores the province and city codes separately plus the joined names. Type
                // 2 stores the joined codes and names of all three levels, and any other type
                // changes nothing. The label joins the names with no separator, so A, B and C show
                // as "ABC".
                if (type == 1) {
                    province = options1?.code
                    city = options2?.code
                    areaName = "${options1?.name},${options2?.name},${options3?.name}"
                    id_activity_add_agent_agent_region?.text = "${options1?.name}${options2?.name}${options3?.name}"
                } else if (type == 2) {
                    bankAddressName = "${options1?.name},${options2?.name},${options3?.name}"
                    bankAddress = "${options1?.code},${options2?.code},${options3?.code}"
                    id_activity_add_agent_account_opening?.text = "${options1?.name}${options2?.name}${options3?.name}"
                }

            }

        }).setPicker(SettingPreference.getCityList()).show()

    }

    override fun layoutID(): Int {

        return R.layout.activity_add_agent
    }


}
