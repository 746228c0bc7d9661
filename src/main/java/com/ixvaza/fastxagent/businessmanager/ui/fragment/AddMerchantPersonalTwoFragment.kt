/*
 * Drives the legal-person step of adding a personal merchant: the form collects the legal person's
 * name, ID number and ID validity dates, a login phone, a settlement card with its reserved phone
 * and bank, and a business address and region, and it shows three upload photos in a grid. Scan
 * buttons and hint dialogs pass the target fields and a photo slot to the host activity, through
 * MerchantBaseInteractiveFragment, before starting ID or bank-card OCR. authBefore validates the
 * form, requires every photo, computes a mismatch flag from field text against field tags, and
 * submits through BusinessManagerPresenter. onAddSuccess either opens a supplement dialog that
 * clears or resubmits, or moves on to AddMerchantPersonalFourActivity.
 */
package com.ixvaza.fastxagent.businessmanager.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.fastxagent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.BusinessCircleResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.EnterPriseRepulsePlaintextResult
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddMerchantPersonalFourActivity
import com.ixvaza.fastxagent.businessmanager.view.AddMerchantPersonalOneIView
import com.ixvaza.fastxagent.businessmanager.view.MerchantBaseInteractiveFragment
import com.ixvaza.fastxagent.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.fastxagent.common.api.CommonApi
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.CenterDialog
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.SettingPreference
import com.ixvaza.fastxagent.component.common.base.BaseFragment
import com.ixvaza.fastxagent.component.common.callback.ButtonOnClickListener
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.JsonUtils
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.kernel.network.LoadListener
import com.ixvaza.fastxagent.mine.presenter.AuthPresenter
import com.ixvaza.fastxagent.mine.repository.bean.BankInfoBean
import com.ixvaza.fastxagent.mine.repository.bean.CardBin
import com.ixvaza.fastxagent.mine.repository.bean.response.BankAreaListResult
import com.ixvaza.fastxagent.mine.repository.bean.response.BankHeadListResult
import com.ixvaza.fastxagent.mine.repository.bean.response.BankInfoListResult
import com.ixvaza.fastxagent.mine.view.CardBanksInfoIView
import com.ixvaza.fastxagent.mine.view.CardBinIView
import com.ixvaza.fastxagent.uikit.widget.CityOptionDialog
import com.ixvaza.fastxagent.uikit.widget.DateTimeUtils
import com.ixvaza.fastxagent.uikit.widget.OverallDiglog
import com.ixvaza.fastxagent.uikit.widget.TimePickerDialog
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.uikit.widget.bean.CityBean

import java.io.File
import java.lang.ref.WeakReference
import java.util.Date

/**
 * 添加个人商户
 */
class AddMerchantPersonalTwoFragment : BaseFragment(), OnRecycleItemClickListener<UploadMerchantUserPhoto>, UploadPhotoConfigIView, AddMerchantPersonalOneIView, CardBanksInfoIView, CardBinIView {
    /**
     * Builds the fragment with its int type stored in the arguments bundle under the key "type".
     */
    companion object {
        fun newInstance(type: Int): AddMerchantPersonalTwoFragment {
            val fragment = AddMerchantPersonalTwoFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The layout has the recycler view, text fields and scan icons that every later findViewById
     * call looks up, so this layout must keep those ids.
     */
    override fun layoutID(): Int = R.layout.activity_add_merchant_personal_two
    var mPresenter: BusinessManagerPresenter? = null
    var mAuthPresenter: AuthPresenter? = null
    var mAdapter: UploadMerchantUserPhotoAdapter? = null
    var timePickerDialog: TimePickerDialog? = null
    /**
     * Chooses which date view the shared time picker writes to: true targets the start time and
     * false the end time. Each date view's click handler sets it just before showing the picker.
     */
    var clickedStartDate = true

    /**
     * merArea holds the three picked region names and merCode their codes, each joined with
     * commas. Both stay null until a region is picked, and authBefore refuses to submit while
     * merCode is empty.
     */
    var merArea: String? = null
    var merCode: String? = null
    /**
     * Set true by the always-valid option and false when an end date is picked, so it records
     * which of the two last filled the end-time view.
     */
    var selectAlwaysValid = false
    var LegalName: String? = null//法人姓名
    var legalCerno: String? = null//法人身份证号

    /**
     * These flags let the scan suggestion dialog appear at most once per field group. The first
     * tap sets a flag false, and so does using the matching scan icon directly.
     */
    var IDPositiveHint = true//弹出身份证正面提示
    var IDBackHint = true//弹出身份证反面提示
    var bankCardHint = true//弹出银行卡提示

    //扫描的接口
    private var merchantBaseInterface: MerchantBaseInteractiveFragment? = null

    //绑定的时候调用
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host activity, when it implements the interface, carries out the OCR and photo work
        // for this fragment. Otherwise the field stays null and every merchantBaseInterface?. call
        // below does nothing.
        if(context is MerchantBaseInteractiveFragment) {
            merchantBaseInterface = context
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.e("pictestMerPerTwoFrag-", "----------onCreateView----------")
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Log.e("pictestMerPerTwoFrag-", "----------onCreateView----------")
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped on detach so the fragment holds no host reference; all calls use ?. and become
        // no-ops after this.
        merchantBaseInterface = null
    }

    //设置视图
    override fun init(view: View?) {
        //添加返回的回调
        merchantBaseInterface?.initIDCardOCRCallBack()
        // Both OCR result callbacks are set up on the host before any scan button can be pressed.
        merchantBaseInterface?.initBankCardOCRCallBack()

        // The adapter reports taps back to this fragment through onItemClick. The grid shows three
        // photos per row.
        mAdapter = UploadMerchantUserPhotoAdapter(this, mActivity)
        this.view!!.findViewById<RecyclerView>(R.id.id_activity_add_personal_two_recycler_view)?.layoutManager = GridLayoutManager(mActivity, 3)
        this.view!!.findViewById<RecyclerView>(R.id.id_activity_add_personal_two_recycler_view)?.adapter = mAdapter

        // Both presenters get weak references to this fragment as their views. They are also added
        // as lifecycle observers below, so they follow the fragment's lifecycle.
        mPresenter = BusinessManagerPresenter(this, WeakReference(this), WeakReference(this))
        mAuthPresenter = AuthPresenter(this, WeakReference(this), WeakReference(this))

        // Starts loading the first-step data. The photo slots arrive through onPhotoConifg, and
        // the scan handlers read positions 0 to 2 of that list.
        mPresenter?.getAddMerchantPersonalFirst()
        lifecycle.addObserver(mAuthPresenter!!)
        lifecycle.addObserver(mPresenter!!)

        // A single picker serves both date views; clickedStartDate decides where the picked date
        // is written.
        timePickerDialog = TimePickerDialog(mActivity)

        initListener()
    }

    //设置事件
    private fun initListener() {
        // The first tap on the name field focuses it and offers the ID-front scan dialog. Later
        // taps do nothing extra because IDPositiveHint is already false.
        view!!.findViewById<EditText>(R.id.id_activity_add_personal_payee_name)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                if (IDPositiveHint) {
                    view!!.findViewById<EditText>(R.id.id_activity_add_personal_payee_name)?.isFocusable = true
                    view!!.findViewById<EditText>(R.id.id_activity_add_personal_payee_name)?.isFocusableInTouchMode = true
                    view!!.findViewById<EditText>(R.id.id_activity_add_personal_payee_name)?.requestFocus()

                    IDPositiveHint = false
                    CenterDialog.merchantScanDialog(mActivity, object : OverallDiglog.ButtonOnClickListener() {
                        override fun onLeftClick(dialog: OverallDiglog?) {
                            dialog?.dismiss()
                        }

                        override fun onRightClick(dialog: OverallDiglog?) {
                            dialog?.dismiss()
                            // Accepting the dialog runs the same path as tapping the ID-front scan
                            // icon, by calling its click listener.
                            view!!.findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_idcard)?.callOnClick()
                        }

                    })

                }
            }

        })

        // Does the same for the bank card field: the first tap focuses it and offers the bank-card
        // scan dialog once.
        view!!.findViewById<EditText>(R.id.id_activity_add_personal_bank_card)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                if (bankCardHint) {
                    view!!.findViewById<EditText>(R.id.id_activity_add_personal_bank_card)?.isFocusable = true
                    view!!.findViewById<EditText>(R.id.id_activity_add_personal_bank_card)?.isFocusableInTouchMode = true
                    view!!.findViewById<EditText>(R.id.id_activity_add_personal_bank_card)?.requestFocus()

                    bankCardHint = false
                    CenterDialog.merchantScanDialog(mActivity, object : OverallDiglog.ButtonOnClickListener() {
                        override fun onLeftClick(dialog: OverallDiglog?) {
                            dialog?.dismiss()
                        }

                        override fun onRightClick(dialog: OverallDiglog?) {
                            dialog?.dismiss()
                            view!!.findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_card)?.callOnClick()
                        }

                    })
                }

            }

        })

        // Pressing Next on the phone keyboard moves focus to the bank card field. The scan offer
        // appears only if the card field has not already used it.
        view!!.findViewById<EditText>(R.id.id_activity_add_personal_contact_phone)?.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                if (p1 == EditorInfo.IME_ACTION_NEXT) {
                    view!!.findViewById<EditText>(R.id.id_activity_add_personal_bank_card)?.isFocusable = true
                    view!!.findViewById<EditText>(R.id.id_activity_add_personal_bank_card)?.isFocusableInTouchMode = true
                    view!!.findViewById<EditText>(R.id.id_activity_add_personal_bank_card)?.requestFocus()

                    if (bankCardHint) {
                        bankCardHint = false
                        CenterDialog.merchantScanDialog(mActivity, object : OverallDiglog.ButtonOnClickListener() {
                            override fun onLeftClick(dialog: OverallDiglog?) {
                                dialog?.dismiss()
                            }

                            override fun onRightClick(dialog: OverallDiglog?) {
                                dialog?.dismiss()
                                view!!.findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_card)?.callOnClick()
                            }

                        })
                    }
                }

                // Returning true marks every editor action as handled, including actions other
                // than Next.
                return true
            }
        })

        // The submit button makes a first submission with examine "0". onAddSuccess resubmits with
        // "2" when its supplement dialog is confirmed.
        view!!.findViewById<Button>(R.id.id_activity_add_merchant_personal_two_button)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                authBefore("0")
            }
        })

        timePickerDialog?.setOnSelectTimeListener(object : TimePickerDialog.OnSelectTimeListener{
            override fun onTimeSelect(date: Date?, v: View?) {
                if (clickedStartDate) {
                    // Dashes are removed from the formatted date before it is shown, and
                    // authBefore later sends that shown text as is.
                    view!!.findViewById<TextView>(R.id.id_activity_add_personal_start_time)?.text = DateTimeUtils.getTime(date).replace("-", "")
                } else {
                    // Picking a concrete end date cancels an earlier always-valid choice.
                    selectAlwaysValid = false
                    view!!.findViewById<TextView>(R.id.id_activity_add_personal_end_time)?.text = DateTimeUtils.getTime(date).replace("-", "")
                }

            }

        })

        view!!.findViewById<TextView>(R.id.id_activity_add_personal_start_time)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The first tap on the start date offers the ID-back scan instead of opening the
                // picker. Later taps open the picker aimed at the start view.
                if (IDBackHint) {
                    IDBackHint = false
                    CenterDialog.merchantScanDialog(mActivity, object : OverallDiglog.ButtonOnClickListener() {
                        override fun onLeftClick(dialog: OverallDiglog?) {
                            dialog?.dismiss()
                        }

                        override fun onRightClick(dialog: OverallDiglog?) {
                            dialog?.dismiss()
                            view!!.findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_idcard_back)?.callOnClick()
                        }

                    })
                } else {
                    clickedStartDate = true
                    timePickerDialog?.show()
                }
            }

        })

        view!!.findViewById<TextView>(R.id.id_activity_add_personal_end_time)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The end date always opens the picker, with no scan offer first.
                clickedStartDate = false
                timePickerDialog?.show()
            }

        })

        view!!.findViewById<TextView>(R.id.id_activity_add_merchant_always_valid)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The always-valid choice writes the fixed text "长期" into the end view, which
                // passes authBefore's non-empty end-date check.
                view!!.findViewById<TextView>(R.id.id_activity_add_personal_end_time)?.text = "长期"
                selectAlwaysValid = true
            }

        })

        // Scanning the ID back hands the host both date views to fill and photo slot 1 as the
        // image target, then starts ID OCR.
        view!!.findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_idcard_back)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                IDBackHint = false

                //传递证件的有效起止时间
                merchantBaseInterface?.setIDValidityEt(view!!.findViewById<TextView>(R.id.id_activity_add_personal_start_time),  view!!.findViewById<TextView>(R.id.id_activity_add_personal_end_time))

                //传递scan对象
                merchantBaseInterface?.setPhotoDataAdapter(mAdapter, mAdapter?.getItem(1))
                //调用证件的OCR接口
                merchantBaseInterface?.goIDCardOCR()
            }
        })

        // Scanning the ID front hands the host the name and ID-number fields and photo slot 0.
        // Both scan paths call goIDCardOCR, so they differ only in the fields and slot passed
        // first.
        view!!.findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_idcard)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                view!!.findViewById<EditText>(R.id.id_activity_add_personal_payee_name)?.isFocusable = true
                view!!.findViewById<EditText>(R.id.id_activity_add_personal_payee_name)?.isFocusableInTouchMode = true
                IDPositiveHint = false

                //赋值持卡人和身份证号的tag
                merchantBaseInterface?.setIDcardEt(view!!.findViewById<EditText>(R.id.id_activity_add_personal_payee_name), view!!.findViewById<EditText>(R.id.id_activity_add_personal_payee_id_num))

                //传递scan对象
                merchantBaseInterface?.setPhotoDataAdapter(mAdapter, mAdapter?.getItem(0))
                //调用证件的OCR接口
                merchantBaseInterface?.goIDCardOCR()

            }

        })
        // Scanning the bank card hands the host the card field and photo slot 2, then starts
        // bank-card OCR.
        view!!.findViewById<ImageView>(R.id.id_activity_add_merchant_personal_scan_card)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                view!!.findViewById<EditText>(R.id.id_activity_add_personal_bank_card)?.isFocusable = true
                view!!.findViewById<EditText>(R.id.id_activity_add_personal_bank_card)?.isFocusableInTouchMode = true
                bankCardHint = false
                view!!.findViewById<EditText>(R.id.id_activity_add_personal_bank_card)?.requestFocus()

                //赋值银行卡的tag
                merchantBaseInterface?.setBankcardEt(view!!.findViewById<EditText>(R.id.id_activity_add_personal_bank_card))
                //传递scan对象
                merchantBaseInterface?.setPhotoDataAdapter(mAdapter, mAdapter?.getItem(2))
                //调用银行卡的OCR接口
                merchantBaseInterface?.goBankCardOCR()

            }

        })

        // On every edit the tag becomes "" when the text is empty and "-" otherwise. So
        // authBefore's text-against-tag match holds only if the tag was set to the same text after
        // the last edit.
        view!!.findViewById<EditText>(R.id.id_activity_add_personal_payee_name)?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (VerifyUtils.isNullOrEmpty(p0)) {
                    view!!.findViewById<EditText>(R.id.id_activity_add_personal_payee_name)?.tag = ""
                } else {
                    view!!.findViewById<EditText>(R.id.id_activity_add_personal_payee_name)?.tag = "-"
                }
            }

        })

        // Does the same for the ID-number tag, which is compared with the typed ID number when
        // flag is computed.
        view!!.findViewById<EditText>(R.id.id_activity_add_personal_payee_id_num)?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (VerifyUtils.isNullOrEmpty(p0)) {
                    view!!.findViewById<EditText>(R.id.id_activity_add_personal_payee_id_num)?.tag = ""
                } else {
                    view!!.findViewById<EditText>(R.id.id_activity_add_personal_payee_id_num)?.tag = "-"
                }
            }

        })

        // Does the same for the bank card tag, which sets the 2 part of the submission flag.
        view!!.findViewById<EditText>(R.id.id_activity_add_personal_bank_card)?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (VerifyUtils.isNullOrEmpty(p0)) {
                    view!!.findViewById<EditText>(R.id.id_activity_add_personal_bank_card)?.tag = ""

                } else {
                    view!!.findViewById<EditText>(R.id.id_activity_add_personal_bank_card)?.tag = "-"
                }
            }

        })

        // This view uses a plain findViewById with no ?., so the layout must contain it or init
        // fails here.
        view!!.findViewById<TextView>(R.id.id_activity_add_personal_business_addrsss_switch).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                openChoiceCity()

            }

        })
    }

    /**
     * Opens the region picker from the cached city list. If the list is empty, it fetches the city
     * data first and calls itself again only while the fragment is still added.
     */
    private fun openChoiceCity() {
        if (VerifyUtils.isNullOrEmpty(SettingPreference.getCityList())) {
            CommonApi.getCityDatas(mActivity, object : LoadListener {
                override fun onLoadFinish(data: Any?) {
                    if (isAdded) openChoiceCity()
                }
            })
            return
        }

        val dialog = CityOptionDialog(mActivity, resources.getString(R.string.text_choice_region))
                .setOnSelectListener(object : CityOptionDialog.OnSelectListener {
                    override fun onTimeSelect(options1: CityBean?, options2: CityBean?, options3: CityBean?) {

                        // Stores the names and the codes separately as comma-joined triples. The
                        // shown label joins the same names without separators.
                        merArea = "${options1?.name},${options2?.name},${options3?.name}"
                        merCode = "${options1?.code},${options2?.code},${options3?.code}"
                        view!!.findViewById<TextView>(R.id.id_activity_add_personal_business_addrsss_switch)?.text = "${options1?.name}${options2?.name}${options3?.name}"
                    }
                })

        dialog.setPicker(SettingPreference.getCityList()).show()

    }

    //校验输入并提交
    private fun authBefore(examine: String) {
        // Reads every field first, then checks them in a fixed order and stops at the first empty
        // one with its own toast. The order is name, ID number, end date, phone, card, reserved
        // phone, bank, address, region code.
        LegalName = view!!.findViewById<EditText>(R.id.id_activity_add_personal_payee_name)?.text.toString()//法人姓名
        legalCerno = view!!.findViewById<EditText>(R.id.id_activity_add_personal_payee_id_num)?.text.toString()//法人身份证号
        val idStartDate = view!!.findViewById<TextView>(R.id.id_activity_add_personal_start_time)?.text.toString()//法人身份证起始时间
        val idEndDate = view!!.findViewById<TextView>(R.id.id_activity_add_personal_end_time)?.text.toString()//法人身份证结束时间
        val phone = view!!.findViewById<EditText>(R.id.id_activity_add_personal_contact_phone)?.text.toString()//登录账号
        val bankCard = view!!.findViewById<EditText>(R.id.id_activity_add_personal_bank_card)?.text.toString()//结算卡
        val bankCardPhone = view!!.findViewById<EditText>(R.id.id_activity_add_personal_merchant_phone)?.text.toString()//结算卡预留手机号
        val bankHead = view!!.findViewById<EditText>(R.id.id_activity_add_personal_bank_head)?.text.toString()//所属银行
        // Tags are turned into strings with toString, so a tag that was never set compares as the
        // text "null".
        val scanLegalName = view!!.findViewById<EditText>(R.id.id_activity_add_personal_payee_name)?.tag.toString()//OCR识别的持卡人
        val scanIDCard = view!!.findViewById<EditText>(R.id.id_activity_add_personal_payee_id_num)?.tag.toString()//OCR识别的身份证号
        val scanBankCard = view!!.findViewById<EditText>(R.id.id_activity_add_personal_bank_card)?.tag.toString()//OCR识别的银行卡
        val scanStartDate = view!!.findViewById<TextView>(R.id.id_activity_add_personal_start_time)?.tag.toString()//身份证起时间
        val scanEndDate = view!!.findViewById<TextView>(R.id.id_activity_add_personal_end_time)?.tag.toString()//身份证结束时间

        val merAddr = view!!.findViewById<EditText>(R.id.id_activity_add_personal_business_address)?.text.toString()//商户地址

        if (VerifyUtils.isNullOrEmpty(LegalName)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_payee_name)
            return
        }
        if (VerifyUtils.isNullOrEmpty(legalCerno)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_payee_id_num)
            return
        }
        if (VerifyUtils.isNullOrEmpty(idEndDate)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_select_idcard_end_date)
            return
        }
        if (VerifyUtils.isNullOrEmpty(phone)) {
            ToastUtils.longToast(AppContext.get(), "请输入登录账号")
            return
        }
        if (VerifyUtils.isNullOrEmpty(bankCard)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_merchant_settlement_card)
            return
        }
        if (VerifyUtils.isNullOrEmpty(bankCardPhone)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_card_reserve_phone)
            return
        }

        if (VerifyUtils.isNullOrEmpty(bankHead)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_switch_subordinate_banks)
            return
        }

        if (VerifyUtils.isNullOrEmpty(merAddr)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_business_address)
            return
        }
        if (VerifyUtils.isNullOrEmpty(merCode)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_switch_merchant_address)
            return
        }

        //非空处理
        val legalCardForwardList = mAdapter?.getList() as MutableList<UploadMerchantUserPhoto>
        // The cast on the line above needs the adapter and its list to be non-null. Every slot
        // must have both a path and a bitmap, otherwise the slot's label is shown as the toast.
        val paths = arrayListOf<File>()
        legalCardForwardList.forEach {
            if (VerifyUtils.isNullOrEmpty(it.path) || it.bitmap == null) {
                ToastUtils.longToast(AppContext.get(), it.label)
                // This return sits inside an inline forEach lambda, so it leaves authBefore and
                // skips the submission, not just this item.
                return
            }
            paths.add(File(it.path))
        }

        // The flag adds 2 for a card mismatch and 1 for a name or ID mismatch. Example: typed name
        // and ID match their tags but the card tag is "-" gives 2; all three mismatched gives 3;
        // all matched gives 0.
        var flag = if (bankCard == scanBankCard) 0 else 2
        if (!(LegalName == scanLegalName && legalCerno == scanIDCard)) flag += 1

        // The photo files are passed in adapter order, and the examine value comes from the
        // caller: "0" from the button and "2" from the supplement dialog.
        mPresenter?.addMerchantPersonalTwo(examine, flag.toString(), LegalName, legalCerno, bankCardPhone, idStartDate, idEndDate, phone, bankHead, bankCard, merArea, merCode, merAddr, paths)
    }

    /**
     * Grid taps choose the target fields by the photo's alias before handing the slot to the host.
     * An alias matching none of the three still passes the photo to the host, only without target
     * fields.
     */
    override fun onItemClick(view: View?, position: Int, data: UploadMerchantUserPhoto?) {

        if ("jskz" == data?.alias) {
            merchantBaseInterface?.setBankcardEt(this.view!!.findViewById<EditText>(R.id.id_activity_add_personal_bank_card))
        }

        if ("sfz" == data?.alias) {
            merchantBaseInterface?.setIDcardEt(this.view!!.findViewById<EditText>(R.id.id_activity_add_personal_payee_name), this.view!!.findViewById<EditText>(R.id.id_activity_add_personal_payee_id_num))

        }

        if ("sff" == data?.alias) {
            merchantBaseInterface?.setIDValidityEt(this.view!!.findViewById<TextView>(R.id.id_activity_add_personal_start_time),  this.view!!.findViewById<TextView>(R.id.id_activity_add_personal_end_time))
        }

        //传递scan对象
        merchantBaseInterface?.setPhotoDataAdapter(mAdapter, data)
        //动态选择证件
        merchantBaseInterface?.onPhotoItemClick()
    }


    /**
     * Replaces the grid contents. The scan handlers and onAddSuccess index positions 0 to 2, so
     * the list they depend on is the one set here.
     */
    override fun onPhotoConifg(list: MutableList<UploadMerchantUserPhoto>) {
        mAdapter?.replace(list)

    }

    /**
     * A merNo starting with "-" is a supplement response: the rest is JSON whose "code" value
     * picks what to clear. Any other merNo is a created merchant and moves the flow forward. A
     * null merNo throws at the !! check.
     */
    override fun onAddSuccess(merNo: String?) {
        if (merNo!!.startsWith("-")) {
            val extString = merNo!!.substring(1)
            val codeMap = JsonUtils.JsonToMap(extString)

            CenterDialog.supplementInfoDialog(mActivity, object : ButtonOnClickListener {
                override fun onNoOnClick() {

                    // Code "1" clears both ID photos (slots 0 and 1) with their text and tags.
                    // Code "2" clears only the card photo (slot 2) and the card field. Any other
                    // code clears nothing.
                    when (codeMap["code"]) {
                        "1" -> {
                            mAdapter?.getList()?.get(0)?.path = ""
                            mAdapter?.getList()?.get(0)?.bitmap = null
                            mAdapter?.getList()?.get(1)?.path = ""
                            mAdapter?.getList()?.get(1)?.bitmap = null

                            mAdapter?.notifyDataSetChanged()
                            // After clearing, the host is handed the adapter with no current
                            // photo, so a later scan result has no cleared slot to write into
                            // until a new target is set.
                            merchantBaseInterface?.setPhotoDataAdapter(mAdapter, null)

                            view!!.findViewById<EditText>(R.id.id_activity_add_personal_payee_name)?.setText("")
                            view!!.findViewById<EditText>(R.id.id_activity_add_personal_payee_id_num)?.setText("")
                            view!!.findViewById<TextView>(R.id.id_activity_add_personal_start_time)?.setText("")
                            view!!.findViewById<TextView>(R.id.id_activity_add_personal_end_time)?.setText("")
                            view!!.findViewById<EditText>(R.id.id_activity_add_personal_payee_name)?.tag = ""
                            view!!.findViewById<EditText>(R.id.id_activity_add_personal_payee_id_num)?.tag = ""
                            view!!.findViewById<TextView>(R.id.id_activity_add_personal_start_time)?.tag = ""
                            view!!.findViewById<TextView>(R.id.id_activity_add_personal_end_time)?.tag = ""
                        }

                        "2" -> {
                            mAdapter?.getList()?.get(2)?.path = ""
                            mAdapter?.getList()?.get(2)?.bitmap = null

                            mAdapter?.notifyDataSetChanged()
                            merchantBaseInterface?.setPhotoDataAdapter(mAdapter, null)

                            view!!.findViewById<EditText>(R.id.id_activity_add_personal_bank_card)?.setText("")
                            view!!.findViewById<EditText>(R.id.id_activity_add_personal_bank_card)?.tag = ""
                        }
                    }

                }

                override fun onYesOnClick() {

                    // Confirming resubmits the current form with examine "2". authBefore validates
                    // again, so cleared fields or photos stop it with a toast.
                    authBefore("2")
                }

            })
        } else {
            // On success the next step gets the merchant number and the current NetConfig.merType.
            // The host activity is then finished, so back does not return to this form.
            val intent = Intent(mActivity, AddMerchantPersonalFourActivity::class.java)
            intent.putExtra("merNo", merNo)
            intent.putExtra("merchantMerType", NetConfig.merType)
            startActivity(intent)
            mActivity.finish()
        }

    }

    override fun onGetEnterpriseInfo(enterpriseInfo: EnterPriseRepulsePlaintextResult) {
    }

    override fun onBusinessCircleInfo(businessCircle: BusinessCircleResult?) {
    }

    override fun onBankHeadSuccess(result: BankHeadListResult?) {
    }

    override fun onBankInfoSuccess(result: BankInfoListResult?) {
    }

    override fun onGetBankAddress(bankAreaListResult: BankAreaListResult?) {
    }

    /**
     * A card-BIN lookup result fills the bank field with the bank name, and authBefore requires
     * that field to be non-empty.
     */
    override fun onCardBin(cardBin: CardBin?) {
        view!!.findViewById<EditText>(R.id.id_activity_add_personal_bank_head)?.setText(cardBin?.bankname)
    }

    /**
     * Declares setBankSubBranch with an empty body, so calling it does nothing.
     */
    fun setBankSubBranch(data: BankInfoBean){
    }
}
