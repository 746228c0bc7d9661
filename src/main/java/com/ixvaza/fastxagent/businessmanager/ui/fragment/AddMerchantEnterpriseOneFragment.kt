/*
 * Runs the first step of adding an enterprise or individual-business merchant: a form for licence,
 * legal person and business details, plus a grid of photo slots loaded from the presenter. The
 * nature argument and the host activity's merNo and isRepulse extras set the mode. On a resubmit,
 * the saved enterprise data is fetched and written back into the form through onGetEnterpriseInfo.
 * When the host implements MerchantBaseInteractiveFragment, it performs ID-card OCR and photo
 * capture for the slots. authBefore validates fields and slots and then submits; onAddSuccess
 * opens step two with the returned merchant number and names from the form.
 */
package com.ixvaza.fastxagent.businessmanager.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.fastxagent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.LifeMccDetailBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.BusinessCircleResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.EnterPriseRepulsePlaintextResult
import com.ixvaza.fastxagent.businessmanager.ui.activity.LifeMccTypeActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddMerchantEnterpriseTwoActivity
import com.ixvaza.fastxagent.businessmanager.view.AddMerchantPersonalOneIView
import com.ixvaza.fastxagent.businessmanager.view.MerchantBaseInteractiveFragment
import com.ixvaza.fastxagent.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.fastxagent.common.api.CommonApi
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.SettingPreference
import com.ixvaza.fastxagent.component.common.base.BaseFragment
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.kernel.network.LoadListener
import com.ixvaza.fastxagent.uikit.widget.CityOptionDialog
import com.ixvaza.fastxagent.uikit.widget.DateTimeUtils
import com.ixvaza.fastxagent.uikit.widget.TimePickerDialog
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.uikit.widget.bean.CityBean

import java.io.File
import java.lang.ref.WeakReference
import java.util.Date

/**
 * 添加企业（nature "0"）或个体户（nature "2"）商户第一步：营业执照、法人、经营信息
 */
class AddMerchantEnterpriseOneFragment : BaseFragment(), OnRecycleItemClickListener<UploadMerchantUserPhoto>, UploadPhotoConfigIView, AddMerchantPersonalOneIView {
    companion object {
        /**
         * Storing nature in the arguments bundle lets it survive fragment recreation; init reads
         * it back from there.
         */
        fun newInstance(nature: String): AddMerchantEnterpriseOneFragment {
            val fragment = AddMerchantEnterpriseOneFragment()
            val bundle = Bundle()
            bundle.putString("nature", nature)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Passed to openActivity for the category picker and matched in onActivityResult.
         */
        const val REQUEST_MCC_CODE = 101
    }

    var mPresenter: BusinessManagerPresenter? = null
    var mAdapter: UploadMerchantUserPhotoAdapter? = null
    /**
     * One dialog serves all four date fields; dateTarget records which TextView receives the next
     * selection.
     */
    var timePickerDialog: TimePickerDialog? = null
    var dateTarget: TextView? = null
    var merNo: String? = null
    var nature: String? = null
    /**
     * "2" for a resubmit and "1" otherwise; it is sent to the server and also decides whether
     * saved data is fetched and whether isRepulse is forwarded.
     */
    var isRepulse: String? = null
    /**
     * "1" when the licence end is set to long-term, otherwise "0"; picking a licence end date or
     * filling from a credit lookup resets it to "0".
     */
    var islongtime = "0"
    /**
     * Comma-joined names and codes of the three picked region levels; merCode must be non-empty to
     * submit.
     */
    var merArea: String? = null
    var merCode: String? = null
    /**
     * Chosen business category, either from LifeMccTypeActivity or rebuilt from saved data;
     * submitting needs it non-null.
     */
    var mcc: LifeMccDetailBean? = null

    /**
     * Set only while attached and only if the host implements the interface; every OCR and photo
     * call goes through it and is skipped when it is null.
     */
    private var merchantBaseInterface: MerchantBaseInteractiveFragment? = null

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

    override fun layoutID(): Int = R.layout.fragment_add_merchant_enterprise_one

    private fun text(id: Int): String = requireView().findViewById<TextView>(id)?.text.toString()

    override fun init(view: View) {
        nature = arguments?.getString("nature")
        merNo = activity?.intent?.getStringExtra("merNo")
        // Same rule as the later steps: a positive "isRepulse" extra means a resubmit.
        isRepulse = if (activity?.intent?.getIntExtra("isRepulse", 0)!! > 0) "2" else "1"
        // Asks the host to set up its ID-card OCR result handling before any photo slot is tapped.
        merchantBaseInterface?.initIDCardOCRCallBack()

        mAdapter = UploadMerchantUserPhotoAdapter(this, mActivity)
        view.findViewById<RecyclerView>(R.id.id_fragment_enter_one_recycler_view)?.layoutManager = GridLayoutManager(mActivity, 3)
        view.findViewById<RecyclerView>(R.id.id_fragment_enter_one_recycler_view)?.adapter = mAdapter

        // Weak references let the presenter call back into this fragment without keeping it alive.
        mPresenter = BusinessManagerPresenter(this, WeakReference<AddMerchantPersonalOneIView>(this), WeakReference<UploadPhotoConfigIView>(this))
        // The slot list is shown once the presenter answers through onPhotoConifg.
        mPresenter?.getAddMerchantEnterpriseOne()
        // Only a resubmit prefills the form, and merNo must then be present because of the !!.
        if (isRepulse == "2") {
            mPresenter?.getEnterpriseInfo(merNo!!)
        }
        lifecycle.addObserver(mPresenter!!)

        timePickerDialog = TimePickerDialog(mActivity)
        initListener(view)
    }

    private fun initListener(view: View) {
        timePickerDialog?.setOnSelectTimeListener(object : TimePickerDialog.OnSelectTimeListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                // Only a licence end date cancels long-term mode; start dates and ID-card dates
                // leave islongtime as it is.
                if (dateTarget?.id == R.id.id_fragment_enter_one_src_end) islongtime = "0"
                // Every dash is stripped from the formatted date before it is shown and later
                // submitted.
                dateTarget?.text = DateTimeUtils.getTime(date).replace("-", "")
            }
        })
        for (id in intArrayOf(R.id.id_fragment_enter_one_src_start, R.id.id_fragment_enter_one_src_end,
                R.id.id_fragment_enter_one_legal_start, R.id.id_fragment_enter_one_legal_end)) {
            view.findViewById<TextView>(id)?.setOnClickListener {
                // Remembers which field opened the shared dialog so the selected date goes there.
                dateTarget = it as TextView
                timePickerDialog?.show()
            }
        }
        view.findViewById<View>(R.id.id_fragment_enter_one_src_long)?.setOnClickListener {
            // Marks long-term and shows the long-term label in place of an end date, so srcEnd is
            // non-empty and passes validation.
            islongtime = "1"
            view.findViewById<TextView>(R.id.id_fragment_enter_one_src_end)?.text = "长期"
        }
        view.findViewById<View>(R.id.id_fragment_enter_one_credit_query)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Looks up the licence by the typed credit code; the answer fills the form through
                // onBusinessCircleInfo.
                mPresenter?.getBusinessCircle(text(R.id.id_fragment_enter_one_credit_code))
            }
        })
        view.findViewById<View>(R.id.id_fragment_enter_one_area)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                openChoiceCity()
            }
        })
        view.findViewById<View>(R.id.id_fragment_enter_one_mcc)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                openActivity(Intent(mActivity, LifeMccTypeActivity::class.java), REQUEST_MCC_CODE)
            }
        })
        view.findViewById<View>(R.id.id_fragment_enter_one_button)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                authBefore()
            }
        })
    }

    private fun openChoiceCity() {
        // With no cached city list, downloads it and calls this method again when loading
        // finishes, so the picker opens after the download.
        if (VerifyUtils.isNullOrEmpty(SettingPreference.getCityList())) {
            CommonApi.getCityDatas(mActivity, object : LoadListener {
                override fun onLoadFinish(data: Any?) {
                    openChoiceCity()
                }
            })
            return
        }
        CityOptionDialog(mActivity, resources.getString(R.string.text_choice_region))
                .setOnSelectListener(object : CityOptionDialog.OnSelectListener {
                    override fun onTimeSelect(options1: CityBean?, options2: CityBean?, options3: CityBean?) {
                        // Names and codes are comma-joined for the server, while the label shows
                        // the names run together with no separator.
                        merArea = "${options1?.name},${options2?.name},${options3?.name}"
                        merCode = "${options1?.code},${options2?.code},${options3?.code}"
                        requireView().findViewById<TextView>(R.id.id_fragment_enter_one_area)?.text = "${options1?.name}${options2?.name}${options3?.name}"
                    }
                }).setPicker(SettingPreference.getCityList()).show()
    }

    private fun authBefore() {
        // Reads all fields first, then checks the required ones in a fixed order and shows only
        // the first missing prompt.
        val creditCode = text(R.id.id_fragment_enter_one_credit_code)
        val merName = text(R.id.id_fragment_enter_one_mer_name)
        val legalName = text(R.id.id_fragment_enter_one_legal_name)
        val legalCerno = text(R.id.id_fragment_enter_one_legal_cerno)
        val srcStart = text(R.id.id_fragment_enter_one_src_start)
        val srcEnd = text(R.id.id_fragment_enter_one_src_end)
        val legalStart = text(R.id.id_fragment_enter_one_legal_start)
        val legalEnd = text(R.id.id_fragment_enter_one_legal_end)
        val merAddress = text(R.id.id_fragment_enter_one_mer_address)
        val linkMan = text(R.id.id_fragment_enter_one_link_man)
        val linkPhone = text(R.id.id_fragment_enter_one_link_phone)
        // Start dates, shop address, capital and agreement number are absent from this list and
        // may be sent empty.
        val required = arrayOf(creditCode to "请输入统一社会信用代码", merName to "请输入商户名称", legalName to "请输入法人姓名",
                legalCerno to "请输入法人身份证号", srcEnd to "请选择营业执照有效期", legalEnd to "请选择身份证有效期",
                merAddress to "请输入经营详细地址", linkMan to "请输入联系人", linkPhone to "请输入联系电话")
        for ((value, hint) in required) {
            if (VerifyUtils.isNullOrEmpty(value)) {
                ToastUtils.longToast(AppContext.get(), hint)
                return
            }
        }
        // merCode is set only by the city picker or by restored data, so an untouched area blocks
        // the submit.
        if (VerifyUtils.isNullOrEmpty(merCode)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_switch_merchant_address)
            return
        }
        if (mcc == null) {
            ToastUtils.longToast(AppContext.get(), "请选择经营类目")
            return
        }
        val files = ArrayList<File>()
        // Each slot either adds its file or, when it is empty and required, stops the submit with
        // its label as the prompt.
        for (it in mAdapter?.getList() as MutableList<UploadMerchantUserPhoto>) {
            if (VerifyUtils.isNullOrEmpty(it.path) || it.bitmap == null) {
                // Slots marked not required may stay empty.
                if (it.required) {
                    ToastUtils.longToast(AppContext.get(), it.label)
                    return
                }
            } else {
                files.add(File(it.path))
            }
        }
        // The OCR callback leaves the recognised values in the tags; "1" tells the server the
        // legal person's name or ID number was changed by hand.
        val nameTag = requireView().findViewById<EditText>(R.id.id_fragment_enter_one_legal_name)?.tag?.toString()
        val cernoTag = requireView().findViewById<EditText>(R.id.id_fragment_enter_one_legal_cerno)?.tag?.toString()
        // Example: if OCR filled the name and the user then edits it, text and tag differ and
        // isEdit is "1"; without OCR the tags are null, so any entered text gives "1".
        val isEdit = if (legalName == nameTag && legalCerno == cernoTag) "0" else "1"
        // Arguments are positional; the mcc values go name, code, number here, and nature tells
        // the server which merchant kind this is.
        mPresenter?.addMerchantEnterpriseOne(isEdit, merNo, isRepulse, creditCode, islongtime, srcStart, srcEnd, merName, legalName, legalCerno,
                legalStart, legalEnd, text(R.id.id_fragment_enter_one_shop_address), text(R.id.id_fragment_enter_one_capital), merArea, merCode,
                merAddress, mcc?.mccName, mcc?.mcc, mcc?.mccNum, text(R.id.id_fragment_enter_one_agreement), linkMan, linkPhone, nature, files)
    }

    override fun onItemClick(view: View?, position: Int, data: UploadMerchantUserPhoto?) {
        // The "sfz" slot points OCR at the name and ID number fields and the "sff" slot at the ID
        // validity fields; every slot then goes to the common photo flow.
        if ("sfz" == data?.alias) {
            merchantBaseInterface?.setIDcardEt(requireView().findViewById<EditText>(R.id.id_fragment_enter_one_legal_name),
                    requireView().findViewById<EditText>(R.id.id_fragment_enter_one_legal_cerno))
        }
        if ("sff" == data?.alias) {
            merchantBaseInterface?.setIDValidityEt(requireView().findViewById<TextView>(R.id.id_fragment_enter_one_legal_start),
                    requireView().findViewById<TextView>(R.id.id_fragment_enter_one_legal_end))
        }
        // The target adapter and slot must be set before onPhotoItemClick starts the capture, so
        // the picture lands in the tapped slot.
        merchantBaseInterface?.setPhotoDataAdapter(mAdapter, data)
        merchantBaseInterface?.onPhotoItemClick()
    }

    override fun onPhotoConifg(list: MutableList<UploadMerchantUserPhoto>) {
        mAdapter?.replace(list)
    }

    /**
     * Step two gets the new merchant number, nature as enterType and the merchant and legal names
     * read from the form; isRepulse is forwarded only on a resubmit, and the host activity then
     * finishes.
     */
    override fun onAddSuccess(merchantNum: String?) {
        val intent = Intent(mActivity, AddMerchantEnterpriseTwoActivity::class.java)
        intent.putExtra("merNo", merchantNum)
        intent.putExtra("enterType", nature)
        intent.putExtra("enterpriseSecondMerName", text(R.id.id_fragment_enter_one_mer_name))
        intent.putExtra("enterpriseSecondLegalName", text(R.id.id_fragment_enter_one_legal_name))
        intent.putExtra("merchantMerType", NetConfig.merType)
        if (isRepulse == "2") {
            intent.putExtra("isRepulse", mActivity.intent?.getIntExtra("isRepulse", 0))
        }
        startActivity(intent)
        mActivity.finish()
    }

    /**
     * Overwrites name, legal name, capital, licence dates and shop address from the credit lookup;
     * a null result clears those fields. islongtime resets to "0" whatever opto holds.
     */
    override fun onBusinessCircleInfo(result: BusinessCircleResult?) {
        val v = requireView()
        v.findViewById<TextView>(R.id.id_fragment_enter_one_mer_name)?.text = result?.entName
        v.findViewById<TextView>(R.id.id_fragment_enter_one_legal_name)?.text = result?.frname
        v.findViewById<TextView>(R.id.id_fragment_enter_one_capital)?.text = result?.regcap
        v.findViewById<TextView>(R.id.id_fragment_enter_one_src_start)?.text = result?.opfrom
        v.findViewById<TextView>(R.id.id_fragment_enter_one_src_end)?.text = result?.opto
        islongtime = "0"
        v.findViewById<TextView>(R.id.id_fragment_enter_one_shop_address)?.text = result?.dom
    }

    /**
     * Restores a resubmitted merchant from merchantInfo and merSchedule, where either part may be
     * null. The area label drops the commas of the stored merArea to match the picker's display,
     * and mcc is rebuilt so validation passes without reopening the category picker.
     */
    override fun onGetEnterpriseInfo(enterpriseInfo: EnterPriseRepulsePlaintextResult) {
        val v = requireView()
        val info = enterpriseInfo.merchantInfo
        val schedule = enterpriseInfo.merSchedule
        v.findViewById<TextView>(R.id.id_fragment_enter_one_credit_code)?.text = schedule?.socialReditCode
        v.findViewById<TextView>(R.id.id_fragment_enter_one_mer_name)?.text = info?.merName
        v.findViewById<TextView>(R.id.id_fragment_enter_one_legal_name)?.text = info?.legalName
        v.findViewById<TextView>(R.id.id_fragment_enter_one_legal_cerno)?.text = info?.legalCerno
        v.findViewById<TextView>(R.id.id_fragment_enter_one_src_start)?.text = schedule?.srcStartDate
        v.findViewById<TextView>(R.id.id_fragment_enter_one_src_end)?.text = schedule?.srcEndDate
        // A missing value falls back to non-long-term.
        islongtime = schedule?.islongtime ?: "0"
        v.findViewById<TextView>(R.id.id_fragment_enter_one_capital)?.text = schedule?.registeredCapital
        v.findViewById<TextView>(R.id.id_fragment_enter_one_shop_address)?.text = schedule?.shopAddress
        v.findViewById<TextView>(R.id.id_fragment_enter_one_agreement)?.text = schedule?.agreementNo
        merArea = info?.merArea
        merCode = info?.merCode
        v.findViewById<TextView>(R.id.id_fragment_enter_one_area)?.text = info?.merArea?.replace(",", "")
        v.findViewById<TextView>(R.id.id_fragment_enter_one_mer_address)?.text = info?.merAddress
        mcc = LifeMccDetailBean()
        mcc?.mcc = info?.indMcc
        mcc?.mccNum = info?.mccNum
        mcc?.mccName = info?.mccName
        v.findViewById<TextView>(R.id.id_fragment_enter_one_mcc)?.text = info?.mccName
        v.findViewById<TextView>(R.id.id_fragment_enter_one_link_man)?.text = info?.linkMan
        v.findViewById<TextView>(R.id.id_fragment_enter_one_link_phone)?.text = info?.linkPhone
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the category picker replaces mcc; a cancelled pick keeps the
        // previous choice.
        if (requestCode == REQUEST_MCC_CODE && resultCode == Activity.RESULT_OK) {
            mcc = data?.getSerializableExtra("mccData") as LifeMccDetailBean?
            requireView().findViewById<TextView>(R.id.id_fragment_enter_one_mcc)?.text = mcc?.mccName
        }
    }
}
