/*
 * Fills a settlement card form step by step. Leaving the card field looks up its BIN bank; the
 * area picker loads that area's head banks; the head bank opens a branch picker screen; and each
 * photo slot takes an image from the gallery. Choosing an area clears the head bank and branch,
 * and choosing a head bank clears the branch. addBefore checks each step in order and sends
 * everything through UserPresenter, finishing the screen on success.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.fastxagent.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.SelectDataActivity
import com.ixvaza.fastxagent.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.kernel.network.LoadListener
import com.ixvaza.fastxagent.mine.presenter.AuthPresenter
import com.ixvaza.fastxagent.mine.presenter.UserPresenter
import com.ixvaza.fastxagent.mine.repository.bean.BankInfoBean
import com.ixvaza.fastxagent.mine.repository.bean.CardBin
import com.ixvaza.fastxagent.mine.repository.bean.response.BankAreaListResult
import com.ixvaza.fastxagent.mine.repository.bean.response.BankHeadListResult
import com.ixvaza.fastxagent.mine.repository.bean.response.BankInfoListResult
import com.ixvaza.fastxagent.mine.view.CardBanksInfoIView
import com.ixvaza.fastxagent.mine.view.CardBinIView
import com.ixvaza.fastxagent.uikit.widget.OptionPickerDialog
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.uikit.widget.bean.ClassA
import kotlinx.android.synthetic.main.activity_add_settlement_card.*

import java.io.File
import java.lang.ref.WeakReference

/**
 * 添加结算卡: card number (bank from its BIN), reserved phone, bank area, head bank, branch and
 * the card photo picked from the gallery.
 */
class AddSettlementCardActivity : BaseActivity(), CardBanksInfoIView, UploadPhotoConfigIView, CardBinIView,
        OnRecycleItemClickListener<UploadMerchantUserPhoto> {

    /**
     * These request codes tell onActivityResult which screen answered: 3 is the branch picker and
     * 4 is the gallery.
     */
    private val REQUEST_SELECT_DATA_CODE = 3
    private val REQUEST_PICK_PHOTO_CODE = 4
    private var mUserPresenter: UserPresenter? = null
    private var mAuthPresenter: AuthPresenter? = null
    private var mAdapter: UploadMerchantUserPhotoAdapter? = null
    private var areaPickerDialog: OptionPickerDialog? = null
    private var bankHeadPickerDialog: OptionPickerDialog? = null
    /**
     * province and city come from the area picker, bankHeadname from the head picker, and bankName
     * and bankNum from the branch screen's BankInfoBean. null means not chosen yet.
     */
    private var province: String? = null
    private var city: String? = null
    private var bankHeadname: String? = null
    private var bankName: String? = null
    /**
     * bankNum is the branch id, and it is what addBefore checks for a branch; a new area or head
     * bank clears it.
     */
    private var bankNum: String? = null
    /**
     * The photo slot whose gallery pick is pending; onActivityResult fills in its path and bitmap.
     */
    private var pickingPhoto: UploadMerchantUserPhoto? = null

    override fun initView() {
        setCenterTitle("添加结算卡")
        setLeftImageView(R.drawable.icon_nav_back)
        mAdapter = UploadMerchantUserPhotoAdapter(this, this)
        id_activity_add_settlement_card_rv?.layoutManager = LinearLayoutManager(this)
        id_activity_add_settlement_card_rv?.adapter = mAdapter
        areaPickerDialog = OptionPickerDialog(this, "选择地区")
        bankHeadPickerDialog = OptionPickerDialog(this, "选择总行")
    }

    override fun initData() {
        mUserPresenter = UserPresenter(this)
        lifecycle.addObserver(mUserPresenter!!)
        mAuthPresenter = AuthPresenter(this, WeakReference<CardBanksInfoIView>(this),
                WeakReference<UploadPhotoConfigIView>(this), WeakReference<CardBinIView>(this))
        lifecycle.addObserver(mAuthPresenter!!)
        // The photo slot config and the area list load at start; the head bank list waits for an
        // area.
        mAuthPresenter?.getAddSettlementCardPhoto()
        mAuthPresenter?.getBankAddress()
    }

    override fun initListener() {
        id_activity_add_settlement_card_num?.setOnFocusChangeListener { _, hasFocus ->
            val num = id_activity_add_settlement_card_num?.text.toString()
            // The lookup runs when the field loses focus holding at least 6 characters. For
            // example, "123456" triggers it and "12345" does not.
            if (!hasFocus && num.length >= 6) mAuthPresenter?.getBankBin(num)
        }
        id_activity_add_settlement_card_area?.setOnClickListener { areaPickerDialog?.show() }
        id_activity_add_settlement_card_head?.setOnClickListener {
            // The head bank list belongs to an area, so the picker opens only after an area is
            // chosen.
            if (province != null) bankHeadPickerDialog?.show()
        }
        id_activity_add_settlement_card_branch?.setOnClickListener {
            // The branch screen needs province, city and head bank, so nothing happens before a
            // head bank is picked.
            if (bankHeadname == null) return@setOnClickListener
            val intent = Intent(this, SelectDataActivity::class.java)
            intent.putExtra("province", province)
            intent.putExtra("city", city)
            intent.putExtra("bankName", bankHeadname)
            startActivityForResult(intent, REQUEST_SELECT_DATA_CODE)
        }
        areaPickerDialog?.setOnSelectListener(object : OptionPickerDialog.OnSelectListener {
            override fun onTimeSelect(a: String?, b: String?, c: String?) {
                province = a
                city = b
                // A new area invalidates the earlier head bank and branch, so both are cleared and
                // the new area's head banks are requested.
                bankHeadname = null
                bankNum = null
                id_activity_add_settlement_card_area?.text = "$province,$city"
                id_activity_add_settlement_card_head?.text = ""
                id_activity_add_settlement_card_branch?.text = ""
                mAuthPresenter?.getBankHead(a, b)
            }
        })
        bankHeadPickerDialog?.setOnSelectListener(object : OptionPickerDialog.OnSelectListener {
            override fun onTimeSelect(a: String?, b: String?, c: String?) {
                bankHeadname = a
                // The branch belongs to the head bank, so a new head bank clears it.
                bankNum = null
                id_activity_add_settlement_card_head?.text = a
                id_activity_add_settlement_card_branch?.text = ""
            }
        })
        id_activity_add_settlement_card_button?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                addBefore()
            }
        })
    }

    /**
     * Validates in screen order and stops at the first problem with that step's toast: card
     * number, phone, area, head bank, branch, then photos.
     */
    private fun addBefore() {
        val screenNum = id_activity_add_settlement_card_num?.text.toString()
        val phone = id_activity_add_settlement_card_phone?.text.toString()
        if (VerifyUtils.isNullOrEmpty(screenNum)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_merchant_settlement_card)
            return
        }
        if (!VerifyUtils.validatePhone(phone)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_card_reserve_phone)
            return
        }
        if (province == null) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_select_bank_region)
            return
        }
        if (bankHeadname == null) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_switch_subordinate_banks)
            return
        }
        if (bankNum == null) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_switch_sub_bank)
            return
        }
        val files = ArrayList<File>()
        // Slots with a picked photo become upload files, and optional empty slots are skipped. The
        // first required slot without a photo shows its label, and its return leaves addBefore
        // itself, not just the lambda, so nothing is sent.
        mAdapter?.list?.forEach {
            if (it.path != null) files.add(File(it.path))
            else if (it.required) {
                ToastUtils.longToast(AppContext.get(), it.label ?: "")
                return
            }
        }
        // The area goes out as "province,city", the same text the area field shows. The listener
        // shows the success toast and closes the screen.
        mUserPresenter?.addSettlementaCard(screenNum, phone, "$province,$city", bankHeadname, bankName, bankNum, files, object : LoadListener {
            override fun onLoadFinish(obj: Any?) {
                ToastUtils.longToast(AppContext.get(), R.string.text_add_success)
                finish()
            }
        })
    }

    override fun onCardBin(cardBin: CardBin?) {
        // A null reply or a missing bank name clears the bank text.
        id_activity_add_settlement_card_bank?.text = cardBin?.bankname ?: ""
    }

    override fun onPhotoConifg(list: MutableList<UploadMerchantUserPhoto>) {
        mAdapter?.replace(list)
    }

    override fun onItemClick(view: View?, position: Int, data: UploadMerchantUserPhoto?) {
        pickingPhoto = data
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_PHOTO_CODE)
    }

    override fun onGetBankAddress(bankAreaListResult: BankAreaListResult?) {
        val provinces = arrayListOf<ClassA>()
        // Both lists are built in step, so cities[i] belongs to provinces[i]. A province without
        // cities gets an empty list, which keeps the indexes aligned.
        val cities: MutableList<ArrayList<String>> = arrayListOf()
        bankAreaListResult?.getDataList?.forEach { area ->
            val classA = ClassA()
            classA.name = area.name
            provinces.add(classA)
            cities.add(ArrayList(area.list?.mapNotNull { it.name } ?: emptyList()))
        }
        areaPickerDialog?.setPicker(provinces, cities)
    }

    override fun onBankHeadSuccess(result: BankHeadListResult?) {
        val heads = arrayListOf<ClassA>()
        result?.getDataList?.forEach {
            val classA = ClassA()
            classA.name = it.bankName
            heads.add(classA)
        }
        bankHeadPickerDialog?.setPicker(heads)
    }

    override fun onBankInfoSuccess(result: BankInfoListResult?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled branch or gallery pick leaves the earlier choice in place.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == REQUEST_SELECT_DATA_CODE) {
            // The branch screen returns a BankInfoBean in the extra "data". A missing extra or one
            // of another type sets bankNum to null, so addBefore asks for a branch again.
            val bankBean = data?.getSerializableExtra("data") as? BankInfoBean
            bankName = bankBean?.subbranchName
            bankNum = bankBean?.subbranchId
            id_activity_add_settlement_card_branch?.text = bankName
        } else if (requestCode == REQUEST_PICK_PHOTO_CODE && data?.data != null) {
            // The picked image is copied into the cache dir as the slot's alias plus .jpg, or
            // photo.jpg without one, so the upload has a real file. Picking again for the same
            // slot overwrites it.
            val file = File(cacheDir, (pickingPhoto?.alias ?: "photo") + ".jpg")
            contentResolver.openInputStream(data.data!!)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            pickingPhoto?.path = file.path
            // path feeds the upload in addBefore, and the bitmap is set on the same slot before
            // the list redraws.
            pickingPhoto?.bitmap = BitmapFactory.decodeFile(file.path)
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun layoutID(): Int = R.layout.activity_add_settlement_card
}
