/*
 * Collects business details for a personal merchant: name, area, category, address and optional
 * shop photos. They are submitted for the merchant number in the host activity's intent. Photo
 * slots come from the presenter through onPhotoConifg, and photo capture is passed to the host
 * when it implements MerchantBaseInteractiveFragment. Area and category live in fields set by the
 * city picker and by LifeMccTypeActivity. The presenter reports success through onBaseSuccess,
 * which closes the host.
 */
package com.ixvaza.fastxagent.businessmanager.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.fastxagent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.LifeMccDetailBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.EnterPriseRepulsePlaintextResult
import com.ixvaza.fastxagent.businessmanager.ui.activity.LifeMccTypeActivity
import com.ixvaza.fastxagent.businessmanager.view.MerchantBaseIView
import com.ixvaza.fastxagent.businessmanager.view.MerchantBaseInteractiveFragment
import com.ixvaza.fastxagent.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.fastxagent.common.api.CommonApi
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.SettingPreference
import com.ixvaza.fastxagent.component.common.base.BaseFragment
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.kernel.network.LoadListener
import com.ixvaza.fastxagent.uikit.widget.CityOptionDialog
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.uikit.widget.bean.CityBean

import java.io.File
import java.lang.ref.WeakReference

/**
 * 个人商户经营信息：商户名称、经营类目、经营地址与店铺照片（照片选填）
 */
class AddMerchantPersonalOneFragment : BaseFragment(), MerchantBaseIView, UploadPhotoConfigIView, OnRecycleItemClickListener<UploadMerchantUserPhoto> {

    /**
     * Matched in onActivityResult against the category picker's result.
     */
    val REQUEST_MCC_CODE = 101

    var mPresenter: BusinessManagerPresenter? = null
    var mAdapter: UploadMerchantUserPhotoAdapter? = null
    /**
     * Comma-joined names and codes of the picked region levels; merCode must be set to submit.
     */
    var merArea: String? = null
    var merCode: String? = null
    var mcc: LifeMccDetailBean? = null
    /**
     * Set only while attached to a host that implements the interface; photo taps do nothing
     * otherwise.
     */
    private var merchantBaseInterface: MerchantBaseInteractiveFragment? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is MerchantBaseInteractiveFragment) merchantBaseInterface = context
    }

    override fun onDetach() {
        super.onDetach()
        merchantBaseInterface = null
    }

    override fun layoutID(): Int = R.layout.fragment_add_merchant_personal_one

    private fun text(id: Int): String = requireView().findViewById<TextView>(id)?.text.toString()

    override fun init(view: View) {
        mAdapter = UploadMerchantUserPhotoAdapter(this, mActivity)
        view.findViewById<RecyclerView>(R.id.id_merchant_personal_one_recycler_view)?.layoutManager = GridLayoutManager(mActivity, 3)
        view.findViewById<RecyclerView>(R.id.id_merchant_personal_one_recycler_view)?.adapter = mAdapter
        mPresenter = BusinessManagerPresenter(this, WeakReference<MerchantBaseIView>(this), WeakReference<UploadPhotoConfigIView>(this))
        lifecycle.addObserver(mPresenter!!)
        // The grid stays empty until the presenter answers through onPhotoConifg.
        mPresenter?.getAddMerchantPersonalOne()

        view.findViewById<View>(R.id.id_merchant_personal_one_area)?.setOnClickListener { openChoiceCity() }
        view.findViewById<View>(R.id.id_merchant_personal_one_mcc)?.setOnClickListener {
            openActivity(Intent(mActivity, LifeMccTypeActivity::class.java), REQUEST_MCC_CODE)
        }
        view.findViewById<View>(R.id.id_merchant_personal_one_button)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                submit()
            }
        })
    }

    private fun openChoiceCity() {
        // With no cached city list, downloads it and calls this method again once loading
        // finishes.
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
                        // Codes and names are comma-joined for the server; the label shows the
                        // names without separators.
                        merArea = "${options1?.name},${options2?.name},${options3?.name}"
                        merCode = "${options1?.code},${options2?.code},${options3?.code}"
                        requireView().findViewById<TextView>(R.id.id_merchant_personal_one_area)?.text = "${options1?.name}${options2?.name}${options3?.name}"
                    }
                }).setPicker(SettingPreference.getCityList()).show()
    }

    /**
     * Checks the name, then area and category together, then the address, and stops at the first
     * gap.
     */
    private fun submit() {
        val merName = text(R.id.id_merchant_personal_one_mer_name)
        val merAddress = text(R.id.id_merchant_personal_one_address)
        if (VerifyUtils.isNullOrEmpty(merName)) {
            ToastUtils.longToast(AppContext.get(), "请输入商户名称")
            return
        }
        // One prompt covers both area and category, so it does not say which one is missing.
        if (VerifyUtils.isNullOrEmpty(merCode) || mcc == null) {
            ToastUtils.longToast(AppContext.get(), "请选择经营地区和经营类目")
            return
        }
        if (VerifyUtils.isNullOrEmpty(merAddress)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_business_address)
            return
        }
        val files = ArrayList<File>()
        // No slot is required here: only slots with both a path and a bitmap are sent, and empty
        // ones are skipped silently.
        for (it in mAdapter!!.getList()) {
            if (!VerifyUtils.isNullOrEmpty(it.path) && it.bitmap != null) files.add(File(it.path))
        }
        // Argument order here is mcc code before mcc name, unlike the enterprise submit.
        mPresenter?.addMerchantPersonalOne(mActivity.intent.getStringExtra("merNo"), merName, mcc?.mcc, mcc?.mccName, merArea, merCode, merAddress, mcc?.mccNum, files)
    }

    override fun onItemClick(view: View?, position: Int, data: UploadMerchantUserPhoto?) {
        // No OCR fields are wired here; every slot goes straight to the host's photo flow.
        merchantBaseInterface?.setPhotoDataAdapter(mAdapter, data)
        merchantBaseInterface?.onPhotoItemClick()
    }

    override fun onPhotoConifg(list: MutableList<UploadMerchantUserPhoto>) {
        mAdapter?.replace(list)
    }

    /**
     * Left empty, so no saved data is ever written into this form.
     */
    override fun onGetEnterpriseInfo(enterpriseInfo: EnterPriseRepulsePlaintextResult) {}

    /**
     * Finishes the host activity without opening a further step.
     */
    override fun onBaseSuccess() {
        mActivity.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the category picker replaces mcc and its label; a cancelled pick
        // keeps the previous choice.
        if (requestCode == REQUEST_MCC_CODE && resultCode == Activity.RESULT_OK) {
            mcc = data?.getSerializableExtra("mccData") as LifeMccDetailBean?
            requireView().findViewById<TextView>(R.id.id_merchant_personal_one_mcc)?.text = mcc?.mccName
        }
    }
}
