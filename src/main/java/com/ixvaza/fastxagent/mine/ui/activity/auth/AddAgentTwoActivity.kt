/*
 * Collects the settlement bank details for the second step of adding an agent and submits them,
 * along with any uploaded photos, through AuthPresenter. The bank is chosen in a chain. The
 * province/city pick loads that area's head banks, a head-bank pick unlocks the sub-branch screen,
 * and that screen's result supplies the branch code. The alreadyGet flags gate each step, and an
 * upstream pick clears every pick below it. A successful bind opens the third step with the same
 * merNo and closes this screen.
 */
package com.ixvaza.fastxagent.mine.ui.activity.auth

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.agentmanager.view.AddAgentOneIView
import com.ixvaza.fastxagent.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.fastxagent.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.fastxagent.businessmanager.ui.activity.AuthNewBaseActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.SelectDataActivity
import com.ixvaza.fastxagent.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.mine.presenter.AuthPresenter
import com.ixvaza.fastxagent.mine.repository.bean.BankInfoBean
import com.ixvaza.fastxagent.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.fastxagent.mine.repository.bean.request.BindSettlementaCardRequest
import com.ixvaza.fastxagent.mine.repository.bean.response.BankAreaListResult
import com.ixvaza.fastxagent.mine.repository.bean.response.BankHeadListResult
import com.ixvaza.fastxagent.mine.repository.bean.response.BankInfoListResult
import com.ixvaza.fastxagent.mine.view.CardBanksInfoIView
import com.ixvaza.fastxagent.uikit.widget.OptionPickerDialog
import com.ixvaza.fastxagent.uikit.widget.TimePickerDialog
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.uikit.widget.bean.ClassA
import kotlinx.android.synthetic.main.activity_add_agent_two.*

import java.io.File
import java.lang.ref.WeakReference

/**
 * 添加代理商第二步：绑定结算信息
 */
@SuppressLint("SetTextI18n")
class AddAgentTwoActivity : AuthNewBaseActivity(), AddAgentOneIView, OnRecycleItemClickListener<UploadMerchantUserPhoto>, UploadPhotoConfigIView, CardBanksInfoIView {

    //省
    var province: String? = null
    //市
    var city: String? = null
    //总行名称
    var mBankHeadname: String? = null

    //支行编码
    var subBankNum: String? = null
    //银行信息
    var bankInfoPickerDialog: OptionPickerDialog? = null

    /**
     * Filled by onBankHeadSuccess for the selected area; it can only be opened once alreadyGetArea
     * is true.
     */
    var bankHeadPickerDialog: OptionPickerDialog? = null

    /**
     * Two-level picker with provinces in the first column and each province's cities in the
     * second, filled by onGetBankAddress.
     */
    var optionPickerDialog: OptionPickerDialog? = null

    var timePickerDialog: TimePickerDialog? = null
    var mAuthPresenter: AuthPresenter? = null
    /**
     * Set when the user taps the address field before the area list has loaded, so that
     * onGetBankAddress opens the picker when the data arrives. The silent load in authInitData
     * leaves it false.
     */
    var getAddressShow: Boolean = false
    /**
     * Kept so that a sub-branch name chosen in bankInfoPickerDialog can be mapped back to its
     * subbranchId.
     */
    var subBankInfoList: BankInfoListResult? = null
    var alreadyGetAddress = false
    var alreadyGetArea = false
    var alreadyGetHead = false
    var clickedStartDate = true

    /**
     * Taken from the launching intent, sent as the request's seqId and passed on to
     * AddAgentThreeActivity.
     */
    private var merNo: String? = ""
    var agentLegalPerson: String? = null
    override fun authInitView() {
        setCenterTitle(R.string.text_bind_settlement_info)
        setLeftImageView(R.drawable.icon_nav_back)

        // Both extras come from the first step; the legal person's name prefills the account-name
        // field.
        this.merNo = intent.getStringExtra("merNo")
        this.agentLegalPerson = intent.getStringExtra("agentLegalPerson")
        id_activity_add_personal_enter_name?.setText(this.agentLegalPerson)
        initBankCardOCR()
        initBankCardOCRCallBack()
        // bindBefore and the scan handler both read this adapter's items, so it has to exist
        // before either can run.
        mAdapter = UploadMerchantUserPhotoAdapter(this, this)
        id_activity_add_personal_two_recycler_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_add_personal_two_recycler_view?.adapter = mAdapter
        // The select listeners in authInitListener are attached with ?., so they only take effect
        // if these dialogs have already been created.
        optionPickerDialog = OptionPickerDialog(this, "选择省市区")
        bankHeadPickerDialog = OptionPickerDialog(this, "选择总行")
        bankInfoPickerDialog = OptionPickerDialog(this, "选择支行")
        timePickerDialog = TimePickerDialog(this)
    }

    override fun authInitListener() {
        //绑定
        id_activity_add_merchant_personal_two_button?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Validation and submission happen in bindBefore; NoDoubleClickListener suppresses
                // rapid repeat taps.
                bindBefore()
            }
        })

        //识别银行卡
        id_activity_add_merchant_personal_scan_card?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The card-number field is set as bankcardEt and the adapter's first photo item is
                // handed over before OCR starts, so both are in place when recognition runs.
                bankcardEt = id_activity_add_personal_bank_card
                setUploadPhotoData(mAdapter?.getItem(0))
                goBankCardOCR()
            }
        })

        //银行地址
        id_activity_add_personal_bank_address?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Hides the keyboard first so the picker is not covered by the soft input.
                val imm = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                if (alreadyGetAddress) {
                    optionPickerDialog?.show()
                } else {
                    // The list has not arrived yet, so the request is repeated and the flag makes
                    // onGetBankAddress show the picker when it returns.
                    this@AddAgentTwoActivity.getAddressShow = true
                    mAuthPresenter?.getBankAddress()
                }
            }
        })

        //银行总行
        id_activity_add_personal_bank_head?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val imm = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                // The head-bank picker stays closed until the picked area's head-bank list has loaded.
                if (alreadyGetArea) {
                    bankHeadPickerDialog?.show()
                }
            }
        })

        //银行支行
        id_activity_add_personal_bank_sub_branch?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val imm = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                // The sub-branch screen is reachable only after a head bank is picked. It receives
                // province, city and head-bank name as filters and replies through
                // onActivityResult.
                if (alreadyGetHead) {
                    val intent = Intent(this@AddAgentTwoActivity, SelectDataActivity::class.java)
                    intent.putExtra("province", province)
                    intent.putExtra("city", city)
                    intent.putExtra("bankName", mBankHeadname)
                    startActivityForResult(intent, REQUEST_SELECT_DATA_CODE)
                }
            }
        })

        optionPickerDialog?.setOnSelectListener(object : OptionPickerDialog.OnSelectListener {
            override fun onTimeSelect(a: String?, b: String?, c: String?) {
                // Only the first two columns are used; c is ignored.
                province = a
                city = b

                // A new area invalidates the earlier head bank and branch, so both flags, their
                // texts and subBankNum are cleared before the new head-bank list is requested. For
                // example, picking "A" then "B" shows "A,B", and the head picker stays locked
                // until onBankHeadSuccess arrives for that area.
                alreadyGetArea = false
                alreadyGetHead = false

                id_activity_add_personal_bank_address?.text = "$province,$city"
                id_activity_add_personal_bank_head?.text = ""
                id_activity_add_personal_bank_sub_branch?.text = ""
                subBankNum = ""
                mAuthPresenter?.getBankHead(a, b)
            }
        })
        bankHeadPickerDialog?.setOnSelectListener(object : OptionPickerDialog.OnSelectListener {
            override fun onTimeSelect(a: String?, b: String?, c: String?) {
                // The branch depends on the head bank, so any earlier branch text and code are
                // cleared, and the name is kept for the sub-branch screen's filter.
                alreadyGetHead = true
                id_activity_add_personal_bank_head?.text = a
                id_activity_add_personal_bank_sub_branch?.text = ""
                subBankNum = ""

                mBankHeadname = a
            }
        })
        bankInfoPickerDialog?.setOnSelectListener(object : OptionPickerDialog.OnSelectListener {
            override fun onTimeSelect(a: String?, b: String?, c: String?) {
                // Matches by display name. If two branches share a name, the last match in the
                // list wins; if none matches, subBankNum keeps its value.
                subBankInfoList?.getDataList?.forEach { partInfo ->
                    if (a == partInfo.subbranchName) {
                        subBankNum = partInfo.subbranchId
                    }
                }

                id_activity_add_personal_bank_sub_branch?.text = a
            }
        })
    }

    override fun authInitData() {
        // The same activity is wrapped three times, presumably once for each view interface the
        // presenter reports to. getBankAddress preloads the area list, and getAddAgentTwo fetches
        // the photo configuration, which arrives in onPhotoConifg.
        mAuthPresenter = AuthPresenter(this, WeakReference(this), WeakReference(this), WeakReference(this))
        mAuthPresenter?.getBankAddress()
        mAuthPresenter?.getAddAgentTwo()

        // mAuthPresenter was assigned just above, so !! cannot fail here; registering it lets the
        // presenter follow this activity's lifecycle.
        lifecycle.addObserver(mAuthPresenter!!)
    }

    fun bindBefore() {

        // Values are read from the fields' current text. The region, head-bank and sub-branch
        // texts are exactly what the pickers and the sub-branch screen wrote.
        val phone = id_activity_add_personal_merchant_phone?.text.toString()
        val subAddress: String? = id_activity_add_personal_bank_address?.text.toString()
        val subBank: String? = id_activity_add_personal_bank_head?.text.toString()
        val subBankInfo: String? = id_activity_add_personal_bank_sub_branch?.text.toString()
        val bankNum: String? = id_activity_add_personal_bank_card?.text.toString()
        // Checks run in the order phone, region, head bank, sub-branch, card number; the first
        // empty one shows its toast and stops the bind.
        if (VerifyUtils.isNullOrEmpty(phone)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_card_reserve_phone)
            return
        }
        if (VerifyUtils.isNullOrEmpty(subAddress)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_select_bank_region)
            return
        }
        if (VerifyUtils.isNullOrEmpty(subBank)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_switch_subordinate_banks)
            return
        }
        if (VerifyUtils.isNullOrEmpty(subBankInfo)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_switch_sub_bank)
            return
        }
        if (VerifyUtils.isNullOrEmpty(bankNum)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_merchant_settlement_card)
            return
        }
        // Only photo items that have a non-empty path become files, so an empty list is submitted
        // when nothing was uploaded.
        val pictures = mAdapter?.list as MutableList<UploadMerchantUserPhoto>
        val outPictures = ArrayList<File>()
        pictures.forEach {
            if (!VerifyUtils.isNullOrEmpty(it.path)) {
                outPictures.add(File(it.path))
            }
        }


        // areaName carries the "province,city" text, bankHeadname the head-bank text, bankName the
        // sub-branch text, bankNum the branch code from subBankNum, and screenNum the card number.
        val request = BindSettlementaCardRequest()
        request.areaName = subAddress
        request.screenNum = bankNum
        request.bankHeadname = subBank
        request.bankName = subBankInfo
        request.bankNum = subBankNum
        request.resphone = phone
        request.seqId = merNo

        mAuthPresenter?.bindSettlementCard(request, outPictures)
    }

    /**
     * 更新图片
     */
    override fun onItemClick(view: View?, position: Int, bean: UploadMerchantUserPhoto?) {
        // Only the item with alias "jskz" redirects bankcardEt to the card-number field; any other
        // item leaves bankcardEt as it was.
        if ("jskz" == bean?.alias) {
            bankcardEt = id_activity_add_personal_bank_card
        }
        setUploadPhotoData(bean)
        onPhotoItemClick()
    }

    /**
     * The presenter's photo configuration replaces the adapter's whole list; bindBefore later
     * reads the paths from these items.
     */
    override fun onPhotoConifg(picture: MutableList<UploadMerchantUserPhoto>) {
        mAdapter?.replace(picture)
    }

    override fun authTypeBefore(): Int = 2

    override fun authLayoutID(): Int = R.layout.activity_add_agent_two

    override fun onBankInfoSuccess(bankInfoList: BankInfoListResult?) {
        // An empty result leaves the previous list and picker contents untouched.
        if (VerifyUtils.isNullOrEmpty(bankInfoList)) {
            return
        }
        subBankInfoList = bankInfoList

        val bankInfoAs = arrayListOf<ClassA>()
        bankInfoList?.getDataList?.forEach { bankInfo ->
            val classA = ClassA()
            classA.name = bankInfo.subbranchName
            bankInfoAs.add(classA)
        }
        bankInfoPickerDialog?.setPicker(bankInfoAs)
    }

    /**
     * This is the only place that sets alreadyGetArea. After an empty result it stays false, so
     * the head-bank picker remains locked for that area.
     */
    override fun onBankHeadSuccess(bankHeadList: BankHeadListResult?) {
        if (VerifyUtils.isNullOrEmpty(bankHeadList)) {
            return
        }

        val bankHeads = arrayListOf<ClassA>()

        bankHeadList?.getDataList?.forEach { bankHead ->
            val classA = ClassA()
            classA.name = bankHead.bankName
            bankHeads.add(classA)
        }

        bankHeadPickerDialog?.setPicker(bankHeads)
        alreadyGetArea = true
    }

    override fun onGetBankAddress(bankAddress: BankAreaListResult?) {
        if (VerifyUtils.isNullOrEmpty(bankAddress)) {
            return
        }
        // Built in step with options1Items so that index i of the city lists belongs to province
        // i. Cities with a null name are skipped.
        var arrayData: MutableList<ArrayList<String>> = arrayListOf()

        val options1Items = arrayListOf<ClassA>()
        bankAddress?.getDataList?.forEach {
            val classA = ClassA()
            classA.name = it.name
            options1Items.add(classA)

            val city = arrayListOf<String>()
            it.list?.forEach {
                if (it.name != null) {
                    city.add(it.name!!)
                }
            }

            arrayData.add(city)
        }

        optionPickerDialog?.setPicker(options1Items, arrayData)

        // Opens the picker only when the user asked for it before the data was ready. The flag
        // alone marks the data as ready for later taps.
        if (getAddressShow) {
            optionPickerDialog?.show()
        }
        alreadyGetAddress = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for the sub-branch request is handled. Its Serializable "data" extra
        // supplies both the branch code and the displayed name used by bindBefore.
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                REQUEST_SELECT_DATA_CODE -> {
                    val bankBean = data?.getSerializableExtra("data") as BankInfoBean
                    subBankNum = bankBean?.subbranchId
                    id_activity_add_personal_bank_sub_branch?.text = bankBean?.subbranchName
                }
            }
        }
    }

    /**
     * Request code shared by the sub-branch click handler and onActivityResult.
     */
    val REQUEST_SELECT_DATA_CODE = 3

    override fun onAddSuccess(bean: RealAuthenticationBean?) {
        // Called after the settlement card is bound. The same merNo is forwarded to step three and
        // this screen finishes, so back navigation does not return to it.
        val intent = Intent(this, AddAgentThreeActivity::class.java)
        intent.putExtra("merNo", merNo)
        startActivity(intent)
        finish()
    }
}
