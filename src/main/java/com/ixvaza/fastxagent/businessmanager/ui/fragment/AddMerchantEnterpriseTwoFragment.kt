/*
 * Runs the bank-account step of adding an enterprise merchant, in one of three modes chosen by the
 * "type" argument (0, 1 or 2). The mode decides where the payee name comes from, which photo
 * config is requested and which fields are shown. When the host intent marks a resubmission, the
 * presenter's onGetEnterpriseInfo prefills the form. Presenter callbacks fill three pickers that
 * form a chain: choosing a region loads head banks, and a chosen head bank unlocks branch
 * selection in SelectDataActivity, which returns the branch id. Submission goes through authBefore
 * to addMerchantEnterpriseTwo, and onBaseSuccess then opens step three.
 */
package com.ixvaza.fastxagent.businessmanager.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.fastxagent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.EnterPriseRepulsePlaintextResult
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddMerchantEnterpriseThreeActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.SelectDataActivity
import com.ixvaza.fastxagent.businessmanager.view.MerchantBaseIView
import com.ixvaza.fastxagent.businessmanager.view.MerchantBaseInteractiveFragment
import com.ixvaza.fastxagent.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseFragment
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.mine.presenter.AuthPresenter
import com.ixvaza.fastxagent.mine.repository.bean.BankInfoBean
import com.ixvaza.fastxagent.mine.repository.bean.response.BankAreaListResult
import com.ixvaza.fastxagent.mine.repository.bean.response.BankHeadListResult
import com.ixvaza.fastxagent.mine.repository.bean.response.BankInfoListResult
import com.ixvaza.fastxagent.mine.view.CardBanksInfoIView
import com.ixvaza.fastxagent.uikit.widget.OptionPickerDialog
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.uikit.widget.bean.ClassA

import java.io.File
import java.lang.ref.WeakReference

/**
 * Implements the photo, merchant and bank view interfaces, so both presenters deliver their
 * results by calling straight back into this fragment.
 */
class AddMerchantEnterpriseTwoFragment : BaseFragment(), OnRecycleItemClickListener<UploadMerchantUserPhoto>, UploadPhotoConfigIView, MerchantBaseIView, CardBanksInfoIView {
    /**
     * Set only when the host activity implements the interface, and cleared on detach, so every
     * OCR and photo call made through it is silently skipped otherwise.
     */
    private var merchantBaseInterface: MerchantBaseInteractiveFragment? = null
    var mPresenter: BusinessManagerPresenter? = null
    var mAdapter: UploadMerchantUserPhotoAdapter? = null
    var mAuthPresenter: AuthPresenter? = null
    var optionPickerDialog:OptionPickerDialog? = null
    var bankHeadPickerDialog:OptionPickerDialog? = null
    var bankInfoPickerDialog:OptionPickerDialog? = null
    /**
     * province and city come either from the region picker or from splitting a prefilled
     * bankAddress; both are sent to getBankHead and to SelectDataActivity.
     */
    var province:String? = null
    var city:String? = null
    /**
     * Gates the head-bank picker; it becomes true after a region is picked or the form is
     * prefilled.
     */
    var alreadyGetArea = false
    /**
     * Matched in onActivityResult to recognise the branch chosen in SelectDataActivity.
     */
    val REQUEST_SELECT_DATA_CODE = 103//选择支行
    var merNo:String? = null
    /**
     * Account mode: 0, 1 or 2, read from the fragment arguments in init; it becomes null if no
     * arguments were set.
     */
    var type : Int? = 0
    /**
     * "2" for a resubmission and "1" otherwise; sent with the submit call and checked in init and
     * onBaseSuccess.
     */
    var isRepulse:String? = null
    /**
     * Last branch list from onBankInfoSuccess, kept so a branch name picked in
     * bankInfoPickerDialog can be mapped back to its id.
     */
    var subBankInfoList: BankInfoListResult? = null
    /**
     * Branch id that is submitted; cleared to "" whenever the region or head bank changes, so an
     * id from an earlier choice is not sent with a new bank.
     */
    var subBankNum:String? = null
    /**
     * Head bank name passed to SelectDataActivity as "bankName" to narrow the branch list.
     */
    var mBankHeadname:String? = null
    /**
     * Gates opening SelectDataActivity until a head bank is known.
     */
    var alreadyGetHead = false
    override fun layoutID(): Int = R.layout.activity_add_merchant_enterprise_two

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is MerchantBaseInteractiveFragment) {
            merchantBaseInterface = context
        }
    }
    override fun onDetach() {
        super.onDetach()
        merchantBaseInterface = null
    }

    /**
     * The order matters: the adapter and presenters exist before any request is made, and the
     * three dialogs are created before initListener, which attaches their select listeners through
     * ?. and would otherwise attach nothing.
     */
    override fun init(root: View) {
        type = arguments?.getInt("type", 0)
        merNo = activity?.intent?.getStringExtra("merNo")
        // Example: an intent extra of 1 gives "2"; a missing extra reads as 0 and gives "1".
        isRepulse = if(activity?.intent?.getIntExtra("isRepulse", 0)!! > 0) "2" else "1"
        mAdapter = UploadMerchantUserPhotoAdapter(this, mActivity!!)
        requireView().findViewById<RecyclerView>(R.id.id_activity_add_enterprise_two_recycler_view)?.layoutManager =
                LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.id_activity_add_enterprise_two_recycler_view)?.adapter = mAdapter
        // The presenter holds this fragment as its views through weak references.
        mPresenter = BusinessManagerPresenter(this, WeakReference(this), WeakReference(this))
        mAuthPresenter =  AuthPresenter(this, WeakReference(this))
        // Only a resubmission fetches the saved account, which arrives in onGetEnterpriseInfo.
        if(isRepulse == "2"){
            mPresenter?.getThreeEnterpriseInfo(merNo!!)
        }
        // The region list is requested in every mode and arrives in onGetBankAddress.
        mAuthPresenter?.getBankAddress()
        when(type){
            // Mode 0 takes the name from the intent and locks it, hides the card scan button and
            // switches the card label and hint to account wording.
            0 -> {
                //企业网点添加
                requireView().findViewById<EditText>(R.id.id_activity_add_enter_name)?.setText(activity?.intent?.getStringExtra("enterpriseSecondMerName"))
                requireView().findViewById<EditText>(R.id.id_activity_add_enter_name)?.setEnabled(false)
                mPresenter?.getAddMerchantEnterpriseTwoOne()
                requireView().findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_card)?.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.id_activity_text_add_card_num)?.setText(R.string.text_account)
                requireView().findViewById<EditText>(R.id.id_activity_add_enter_card_num)?.setHint(R.string.text_please_input_account)
            }
            // Mode 1 takes the legal name from the intent and locks it.
            1 -> {
                //企业分润添加
                requireView().findViewById<EditText>(R.id.id_activity_add_enter_name)?.setText(activity?.intent?.getStringExtra("enterpriseSecondLegalName"))
                requireView().findViewById<EditText>(R.id.id_activity_add_enter_name)?.setEnabled(false)
                mPresenter?.getAddMerchantEnterpriseTwoTwo()
            }
            // Mode 2 shows the ID card row, leaves the name editable and registers the host's
            // ID-card OCR callback.
            2 -> {
                //个体户添加分润银行卡实名认证
                requireView().findViewById<LinearLayout>(R.id.id_activity_add_enter_idcard_layout)?.visibility = View.VISIBLE
                mPresenter?.getAddMerchantEnterpriseTwoThree()
                merchantBaseInterface?.initIDCardOCRCallBack()
            }
        }
        // Registering the presenters lets them follow this fragment's lifecycle.
        lifecycle.addObserver(mAuthPresenter!!)
        lifecycle.addObserver(mPresenter!!)
        // Bank-card OCR is prepared in every mode, even though mode 0 hides its scan button.
        merchantBaseInterface?.initBankCardOCRCallBack()
        optionPickerDialog = OptionPickerDialog(mActivity, "选择省市区")
        bankHeadPickerDialog = OptionPickerDialog(mActivity, "选择总行")
        bankInfoPickerDialog = OptionPickerDialog(mActivity, "选择支行")
        initListener()
    }

    /**
     * Each tag is set after its setText, because the text watchers from initListener would
     * otherwise replace the prefilled value with "-"; authBefore uses these tags to tell unchanged
     * fields from edited ones.
     */
    override fun onGetEnterpriseInfo(enterpriseInfo: EnterPriseRepulsePlaintextResult){
        requireView().findViewById<EditText>(R.id.id_activity_add_enter_name)?.setText(enterpriseInfo?.accounts?.screenName)
        requireView().findViewById<EditText>(R.id.id_activity_add_enter_name)?.setTag(enterpriseInfo?.accounts?.screenName)
        requireView().findViewById<EditText>(R.id.id_activity_add_enter_card_num)?.setText(enterpriseInfo?.accounts?.screenNum)
        requireView().findViewById<EditText>(R.id.id_activity_add_enter_card_num)?.setTag(enterpriseInfo?.accounts?.screenNum)
        requireView().findViewById<EditText>(R.id.id_activity_add_enter_idcard)?.setText(enterpriseInfo?.accounts?.screenIdnum)
        requireView().findViewById<EditText>(R.id.id_activity_add_enter_idcard)?.setTag(enterpriseInfo?.accounts?.screenIdnum)
        requireView().findViewById<EditText>(R.id.id_activity_add_enter_reserved_phone)?.setText(enterpriseInfo?.accounts?.resphone)
        requireView().findViewById<TextView>(R.id.id_activity_add_enter_addrsss_switch)?.setText(enterpriseInfo?.accounts?.bankAddress)
        requireView().findViewById<TextView>(R.id.id_activity_add_enter_subordinate_banks)?.setText(enterpriseInfo?.accounts?.bankHeadname)
        requireView().findViewById<TextView>(R.id.id_activity_add_enter_opening_subbranch)?.setText(enterpriseInfo?.accounts?.bankName)
        // Both flags are set so the head picker and branch screen open without the user choosing a
        // region again.
        alreadyGetArea = true
        alreadyGetHead = true
        mBankHeadname = enterpriseInfo?.accounts?.bankHeadname
        // bankAddress is read in the "province,city" form that the region picker writes; for
        // example "A,B" gives province "A" and city "B", and head banks are then loaded for that
        // pair.
        if(!VerifyUtils.isNullOrEmpty(enterpriseInfo?.accounts?.bankAddress)){
            var area = enterpriseInfo?.accounts?.bankAddress?.split(",")
            province = area?.get(0)
            city = area?.get(1)
            mAuthPresenter?.getBankHead(province, city)
        }
        // Keeping the saved branch id lets an untouched branch be submitted as it was.
        subBankNum = enterpriseInfo?.accounts?.bankNum
    }

    /**
     * Reads every field, then checks them in a fixed order; the first empty one shows its toast
     * and stops the submission.
     */
    private fun authBefore(){
        val name = requireView().findViewById<EditText>(R.id.id_activity_add_enter_name)?.text.toString()
        val cardnum = requireView().findViewById<EditText>(R.id.id_activity_add_enter_card_num)?.text.toString()
        val phone_num = requireView().findViewById<EditText>(R.id.id_activity_add_enter_reserved_phone)?.text.toString()
        val address = requireView().findViewById<TextView>(R.id.id_activity_add_enter_addrsss_switch)?.text.toString()
        val banks = requireView().findViewById<TextView>(R.id.id_activity_add_enter_subordinate_banks)?.text.toString()
        val open_bank = requireView().findViewById<TextView>(R.id.id_activity_add_enter_opening_subbranch)?.text.toString()
        val id_card = requireView().findViewById<EditText>(R.id.id_activity_add_enter_idcard)?.text.toString()
        // Tags are read as strings, so a tag that was never set reads as "null" in the comparisons
        // below.
        val already_enter_name = requireView().findViewById<EditText>(R.id.id_activity_add_enter_name)?.tag.toString()
        val already_enter_idcard = requireView().findViewById<EditText>(R.id.id_activity_add_enter_idcard)?.tag.toString()
        val already_enter_cardnum = requireView().findViewById<EditText>(R.id.id_activity_add_enter_card_num)?.tag.toString()
        if(VerifyUtils.isNullOrEmpty(name)){
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_payee_name)
            return
        }
        if(VerifyUtils.isNullOrEmpty(cardnum)){
            // Mode 0 asks for an account and the other modes ask for a bank card, which matches
            // the labels set in init.
            ToastUtils.longToast(AppContext.get(), if(type != null && type == 0) R.string.text_please_input_account else R.string.text_please_input_bank_card)
            return
        }
        if(VerifyUtils.isNullOrEmpty(phone_num)){
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_card_reserve_phone)
            return
        }
        if(VerifyUtils.isNullOrEmpty(address)){
            ToastUtils.longToast(AppContext.get(), R.string.text_please_select_bank_region)
            return
        }
        if(VerifyUtils.isNullOrEmpty(banks)){
            ToastUtils.longToast(AppContext.get(), R.string.text_please_switch_subordinate_banks)
            return
        }
        if(VerifyUtils.isNullOrEmpty(open_bank)){
            ToastUtils.longToast(AppContext.get(), R.string.text_please_switch_sub_bank)
            return
        }
        var replaceStatus:String? = null
        // The tags hold the prefilled value from onGetEnterpriseInfo until the user edits the
        // field, then "" or "-" from the text watchers in initListener, and "null" if never set.
        // replaceStatus stays null for type 0.
        if(type != null && type == 1){
            // Example: prefilled card "123" left untouched gives "0"; any edit sets the tag to
            // "-", which differs from the text, so the result is "2", even if the same number is
            // typed back in.
            replaceStatus = if(cardnum == already_enter_cardnum) "0" else "2"
        }
        if(type == 2){
            if(VerifyUtils.isNullOrEmpty(id_card)){
                ToastUtils.longToast(AppContext.get(), R.string.text_please_input_add_enter_idcard)
                return
            }
            // card changed adds 2, name or id card changed adds 1
            var status = if (cardnum != already_enter_cardnum) 2 else 0
            // Example: the card is unchanged and only the name was edited, giving 0 + 1 = 1; card,
            // name and ID all edited gives 3.
            if(name != already_enter_name || id_card != already_enter_idcard){
                status += 1
            }
            replaceStatus = status.toString()
        }
        // Every photo slot from the config needs both a path and a bitmap; the first incomplete
        // slot shows its label as the toast and aborts, and otherwise the files are collected in
        // adapter order.
        var fileList = ArrayList<File>()
        val photoList = mAdapter?.list as MutableList<UploadMerchantUserPhoto>
        for(it in photoList){
            if(VerifyUtils.isNullOrEmpty(it.path) || it.bitmap == null){
                ToastUtils.longToast(AppContext.get(), it.label)
                return
            }else{
                fileList.add(File(it.path))
            }
        }
        // The result of the submit call comes back through onBaseSuccess.
        mPresenter?.addMerchantEnterpriseTwo(replaceStatus, isRepulse, merNo, name, id_card, cardnum, phone_num, address, banks, open_bank, subBankNum,
                type.toString(), fileList)
    }

    /**
     * Wires the buttons, the three picker chains and the text watchers; init calls it after the
     * dialogs exist.
     */
    private fun initListener(){
        // NoDoubleClickListener keeps rapid taps from submitting twice.
        requireView().findViewById<Button>(R.id.id_activity_add_enter_two_button)?.setOnClickListener(object  : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                authBefore()
            }
        })

        // The host's OCR fills the card field, and in modes 1 and 2 it also receives the photo
        // item at index 0 or 2 to store the scanned image; mode 0 hides this button.
        requireView().findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_card)?.setOnClickListener(object  : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                merchantBaseInterface?.setBankcardEt(requireView().findViewById<EditText>(R.id.id_activity_add_enter_card_num))
                merchantBaseInterface?.goBankCardOCR()
                if(type != null && type == 1){
                    merchantBaseInterface?.setPhotoDataAdapter(mAdapter, mAdapter?.getItem(0))
                }else if(type != null && type == 2){
                    merchantBaseInterface?.setPhotoDataAdapter(mAdapter, mAdapter?.getItem(2))
                }
            }
        })

        // ID OCR fills the name and ID fields and stores its image in photo item 0.
        requireView().findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_idcard)?.setOnClickListener(object  : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                merchantBaseInterface?.setIDcardEt(requireView().findViewById<EditText>(R.id.id_activity_add_enter_name),
                        requireView().findViewById<EditText>(R.id.id_activity_add_enter_idcard))
                merchantBaseInterface?.setPhotoDataAdapter(mAdapter, mAdapter?.getItem(0))
                merchantBaseInterface?.goIDCardOCR()
            }
        })

        // The keyboard is hidden first so it does not cover the picker.
        requireView().findViewById<TextView>(R.id.id_activity_add_enter_addrsss_switch)?.setOnClickListener(object  : View.OnClickListener{
            override fun onClick(v: View?) {
                val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(activity!!.currentFocus?.windowToken, 0)
                optionPickerDialog?.show()
            }
        })

        requireView().findViewById<TextView>(R.id.id_activity_add_enter_subordinate_banks)?.setOnClickListener(object  : View.OnClickListener{
            override fun onClick(v: View?) {
                val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(activity!!.currentFocus?.windowToken, 0)
                // A tap does nothing until a region is chosen or prefilled.
                if(alreadyGetArea){
                    bankHeadPickerDialog?.show()
                }
            }
        })

        requireView().findViewById<TextView>(R.id.id_activity_add_enter_opening_subbranch)?.setOnClickListener(object  : View.OnClickListener{
            override fun onClick(v: View?) {
                val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(activity!!.currentFocus?.windowToken, 0)
                // SelectDataActivity gets the region and head bank; the chosen branch returns
                // through onActivityResult.
                if(alreadyGetHead){
                    var intent = Intent(activity, SelectDataActivity::class.java)
                    intent.putExtra("province", province)
                    intent.putExtra("city", city)
                    intent.putExtra("bankName", mBankHeadname)
                    openActivity(intent, REQUEST_SELECT_DATA_CODE)
                }
            }
        })
        // options3 is ignored, because the picker is given only provinces and cities; a new region
        // clears the head bank and branch and loads head banks for it.
        optionPickerDialog?.setOnSelectListener(object : OptionPickerDialog.OnSelectListener{
            override fun onTimeSelect(options1: String?, options2: String?, options3: String?) {
                province = options1
                city = options2
                alreadyGetArea = true
                alreadyGetHead = false
                requireView().findViewById<TextView>(R.id.id_activity_add_enter_addrsss_switch)?.setText(province + "," + city)
                requireView().findViewById<TextView>(R.id.id_activity_add_enter_subordinate_banks)?.setText("")
                requireView().findViewById<TextView>(R.id.id_activity_add_enter_opening_subbranch)?.setText("")
                subBankNum = ""
                mAuthPresenter?.getBankHead(province, city)
            }
        })
        // A new head bank clears the branch and its id, so a branch has to be chosen again.
        bankHeadPickerDialog?.setOnSelectListener(object : OptionPickerDialog.OnSelectListener{
            override fun onTimeSelect(options1: String?, options2: String?, options3: String?) {
                alreadyGetHead = true
                requireView().findViewById<TextView>(R.id.id_activity_add_enter_subordinate_banks)?.setText(options1)
                requireView().findViewById<TextView>(R.id.id_activity_add_enter_opening_subbranch)?.setText("")
                subBankNum = ""
                mBankHeadname = options1
            }
        })
        // Maps the picked name back to an id by matching subbranchName; with duplicate names the
        // last match wins, and with no match subBankNum keeps its old value.
        bankInfoPickerDialog?.setOnSelectListener(object : OptionPickerDialog.OnSelectListener{
            override fun onTimeSelect(options1: String?, options2: String?, options3: String?) {
                subBankInfoList?.getDataList?.forEach {
                    if(options1 == it.subbranchName){
                        subBankNum = it.subbranchId
                    }
                }
                requireView().findViewById<TextView>(R.id.id_activity_add_enter_opening_subbranch)?.setText(options1)
            }
        })
        requireView().findViewById<EditText>(R.id.id_activity_add_enter_name)?.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            // Each watcher tags its field "" when empty and "-" otherwise, replacing any prefilled
            // value. authBefore compares the field text against these tags to build replaceStatus.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if(VerifyUtils.isNullOrEmpty(p0)){
                    requireView().findViewById<EditText>(R.id.id_activity_add_enter_name)?.setTag("")
                }else{
                    requireView().findViewById<EditText>(R.id.id_activity_add_enter_name)?.setTag("-")
                }
            }
        })
        requireView().findViewById<EditText>(R.id.id_activity_add_enter_idcard)?.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if(VerifyUtils.isNullOrEmpty(p0)){
                    requireView().findViewById<EditText>(R.id.id_activity_add_enter_idcard)?.setTag("")
                }else{
                    requireView().findViewById<EditText>(R.id.id_activity_add_enter_idcard)?.setTag("-")
                }
            }
        })
        requireView().findViewById<EditText>(R.id.id_activity_add_enter_card_num)?.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if(VerifyUtils.isNullOrEmpty(p0)){
                    requireView().findViewById<EditText>(R.id.id_activity_add_enter_card_num)?.setTag("")
                }else{
                    requireView().findViewById<EditText>(R.id.id_activity_add_enter_card_num)?.setTag("-")
                }
            }
        })
    }

    /**
     * Certain alias values first hand the host the card field, or the name and ID fields, so that
     * OCR can fill them; every item is then passed to the host to start the photo flow.
     */
    override fun onItemClick(view: View?, i: Int, data: UploadMerchantUserPhoto?) {
        if("jskz" == data?.alias){
            merchantBaseInterface?.setBankcardEt(requireView().findViewById<EditText>(R.id.id_activity_add_enter_card_num))
        }
        if("sfz" == data?.alias || "jsrsfz" == (data?.alias ?: null)){
            merchantBaseInterface?.setIDcardEt(requireView().findViewById<EditText>(R.id.id_activity_add_enter_name),
                    requireView().findViewById<EditText>(R.id.id_activity_add_enter_idcard))
        }
        merchantBaseInterface?.setPhotoDataAdapter(mAdapter, data)
        merchantBaseInterface?.onPhotoItemClick()
    }

    /**
     * The config list replaces the adapter contents, and authBefore requires every entry to be
     * filled.
     */
    override fun onPhotoConifg(list: MutableList<UploadMerchantUserPhoto>) {
        mAdapter?.replace(list)
    }

    /**
     * Passes merNo and the host's extras on to step three, with the mode as accountType, for
     * example "1"; the isRepulse count is forwarded only for a resubmission; the host is finished
     * so Back does not return to this step.
     */
    override fun onBaseSuccess() {
        val intent = Intent(mActivity, AddMerchantEnterpriseThreeActivity::class.java)
        intent.putExtra("merNo", merNo)
        intent.putExtra("enterType", mActivity?.intent?.getStringExtra("enterType"))
        intent.putExtra("accountType", type.toString())
        intent.putExtra("merchantMerType", mActivity.intent.getStringExtra("merchantMerType"))
        if(isRepulse == "2"){
            intent.putExtra("isRepulse", mActivity.intent?.getIntExtra("isRepulse", 0))
        }
        startActivity(intent)
        mActivity.finish()
    }

    /**
     * Only a successful branch selection is handled; any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_SELECT_DATA_CODE && resultCode == Activity.RESULT_OK) {
            var branch = data?.getSerializableExtra("data") as BankInfoBean
            setBankSubBranch(branch)
        }
    }

    /**
     * Picker names are built in the same order as getDataList, so a name can be matched back to
     * its entry in subBankInfoList.
     */
    override fun onBankInfoSuccess(result: BankInfoListResult?) {
        if(!VerifyUtils.isNullOrEmpty(result)){
            subBankInfoList = result
            var bankInfoList = ArrayList<ClassA>()
            result?.getDataList?.forEach {
                var classA = ClassA()
                classA.name = it.subbranchName
                bankInfoList.add(classA)
            }
            bankInfoPickerDialog?.setPicker(bankInfoList)
        }
    }

    /**
     * Only head bank names are kept; the chosen name itself becomes mBankHeadname for the branch
     * lookup.
     */
    override fun onBankHeadSuccess(result: BankHeadListResult?) {
        if(!VerifyUtils.isNullOrEmpty(result)){
            var bankHeadList = ArrayList<ClassA>()
            result?.getDataList?.forEach {
                var classA = ClassA()
                classA.name = it.bankName
                bankHeadList.add(classA)
            }
            bankHeadPickerDialog?.setPicker(bankHeadList)
        }
    }

    /**
     * Builds parallel lists: index i of cityList holds the cities of province i; cities without a
     * name are skipped, but every province gets an entry so the indexes stay aligned.
     */
    override fun onGetBankAddress(bankAreaListResult: BankAreaListResult?) {
        if(!VerifyUtils.isNullOrEmpty(bankAreaListResult)){
            var provinceList = ArrayList<ClassA>()
            var cityList = ArrayList<ArrayList<String>>()
            bankAreaListResult?.getDataList?.forEach {
                var classA = ClassA()
                classA.name = it.name
                provinceList.add(classA)
                var cityArray = ArrayList<String>()
                it.list?.forEach {
                    it.name?.let { cityName -> cityArray.add(cityName) }
                }
                cityList.add(cityArray)
            }
            optionPickerDialog?.setPicker(provinceList, cityList)
        }
    }

    /**
     * Public so callers outside this fragment can set the branch as well; it stores the id for
     * submission and shows the name.
     */
    fun setBankSubBranch(data:BankInfoBean){
        subBankNum = data?.subbranchId
        requireView().findViewById<TextView>(R.id.id_activity_add_enter_opening_subbranch)?.setText(data?.subbranchName)
    }

    companion object {
        /**
         * Puts the mode in the fragment arguments, which the framework restores when it recreates
         * the fragment; init reads it back under "type".
         */
        fun newInstance(type: Int): AddMerchantEnterpriseTwoFragment {
            val companion: AddMerchantEnterpriseTwoFragment = AddMerchantEnterpriseTwoFragment()
            val arguments: Bundle = Bundle()
            arguments.putInt("type", type)
            companion.arguments = arguments
            return companion
        }
    }
}
