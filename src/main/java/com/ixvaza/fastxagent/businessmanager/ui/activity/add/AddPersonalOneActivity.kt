/*
 * Runs the first personal step: merchant, legal person and business details plus a grid of store
 * photos. The presenter sends the photo configuration through onPhotoConifg. A tapped photo is
 * passed to OCRandPhotoActivity, and an ID scan comes back through ocrSuccess to fill the name and
 * ID number. The region comes from a three-level city dialog and the category from
 * LifeMccTypeActivity's result. submit checks the form and the photos, then sends them; onSuccess
 * starts step two with the new merchant number and closes this screen.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.add

import android.app.Activity
import android.content.Intent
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
import com.ixvaza.fastxagent.businessmanager.ui.activity.LifeMccTypeActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.OCRandPhotoActivity
import com.ixvaza.fastxagent.businessmanager.view.AddPersonalOneIView
import com.ixvaza.fastxagent.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.fastxagent.common.api.CommonApi
import com.ixvaza.fastxagent.common.bean.response.CommonDetailedResult
import com.ixvaza.fastxagent.common.view.CommonDetailedIView
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.SettingPreference
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.kernel.network.LoadListener
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.OCRBean
import com.ixvaza.fastxagent.uikit.widget.CityOptionDialog
import com.ixvaza.fastxagent.uikit.widget.bean.CityBean

import java.io.File
import java.lang.ref.WeakReference

/**
 * 个人认证第一步：商户、法人与经营信息及店铺照片
 */
class AddPersonalOneActivity : OCRandPhotoActivity(), AddPersonalOneIView, UploadPhotoConfigIView, CommonDetailedIView, OnRecycleItemClickListener<UploadMerchantUserPhoto> {

    val REQUEST_MCC_CODE = 101

    /**
     * Created with three weak views, so the presenter can answer as the step view, the
     * photo-config view and the common-detail view.
     */
    var mPresenter: BusinessManagerPresenter? = null
    var photoAdapter: UploadMerchantUserPhotoAdapter? = null
    /**
     * Region names and codes joined with commas. Levels A, B and C give "A,B,C" for each, and
     * "ABC" is shown in the field.
     */
    var merArea: String? = null
    var merCode: String? = null
    var mcc: LifeMccDetailBean? = null

    override fun layoutID(): Int = R.layout.activity_add_personal_one

    /**
     * Returns a view's current text as a String for validation and submit.
     */
    private fun text(id: Int): String = findViewById<TextView>(id)?.text.toString()

    override fun initView() {
        setCenterTitle(R.string.text_add_personal_title)
        setLeftImageView(R.drawable.icon_nav_back)
        photoAdapter = UploadMerchantUserPhotoAdapter(this, this)
        findViewById<RecyclerView>(R.id.id_personal_one_recycler_view)?.layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.id_personal_one_recycler_view)?.adapter = photoAdapter
    }

    override fun initListener() {
        findViewById<View>(R.id.id_personal_one_area)?.setOnClickListener { openChoiceCity() }
        findViewById<View>(R.id.id_personal_one_mcc)?.setOnClickListener {
            openActivity(Intent(this, LifeMccTypeActivity::class.java), REQUEST_MCC_CODE)
        }
        findViewById<View>(R.id.id_personal_one_button)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                submit()
            }
        })
    }

    override fun initData() {
        // Registered as a lifecycle observer, then asked for the photo configuration that
        // onPhotoConifg will load into the grid.
        mPresenter = BusinessManagerPresenter(this, WeakReference<AddPersonalOneIView>(this), WeakReference<UploadPhotoConfigIView>(this), WeakReference<CommonDetailedIView>(this))
        lifecycle.addObserver(mPresenter!!)
        mPresenter?.getAddMerchantPersonalOne()
    }

    private fun openChoiceCity() {
        // When the cached city tree is empty it is fetched first, and this method runs again once
        // loading finishes.
        if (VerifyUtils.isNullOrEmpty(SettingPreference.getCityList())) {
            CommonApi.getCityDatas(this, object : LoadListener {
                override fun onLoadFinish(data: Any?) {
                    openChoiceCity()
                }
            })
            return
        }
        CityOptionDialog(this, resources.getString(R.string.text_choice_region))
                .setOnSelectListener(object : CityOptionDialog.OnSelectListener {
                    override fun onTimeSelect(options1: CityBean?, options2: CityBean?, options3: CityBean?) {
                        merArea = "${options1?.name},${options2?.name},${options3?.name}"
                        merCode = "${options1?.code},${options2?.code},${options3?.code}"
                        findViewById<TextView>(R.id.id_personal_one_area)?.text = "${options1?.name}${options2?.name}${options3?.name}"
                    }
                }).setPicker(SettingPreference.getCityList()).show()
    }

    private fun submit() {
        // Checks six fields in order and reports the first empty one. The ID start date is not
        // checked but is still sent.
        for ((id, hint) in arrayOf(R.id.id_personal_one_mer_name to "请输入商户名称", R.id.id_personal_one_legal_name to "请输入姓名",
                R.id.id_personal_one_legal_cerno to "请输入身份证号", R.id.id_personal_one_end to "请输入身份证有效期",
                R.id.id_personal_one_address to "请输入经营详细地址", R.id.id_personal_one_phone to "请输入联系电话")) {
            if (VerifyUtils.isNullOrEmpty(text(id))) {
                showToast(hint)
                return
            }
        }
        // The region and category come from pickers, so they are checked against the stored
        // selections instead of the fields.
        if (VerifyUtils.isNullOrEmpty(merCode) || mcc == null) {
            showToast("请选择经营地区和经营类目")
            return
        }
        val files = ArrayList<File>()
        for (it in photoAdapter!!.getList()) {
            // A photo is uploaded only when it has both a path and a bitmap. A required photo
            // without them stops submit with its label, and an optional one is skipped.
            if (!VerifyUtils.isNullOrEmpty(it.path) && it.bitmap != null) files.add(File(it.path))
            else if (it.required) {
                showToast(it.label ?: "")
                return
            }
        }
        // Arguments are positional and must keep the presenter's order. merType comes from
        // NetConfig and merNo from the incoming intent.
        mPresenter?.addPersonalOne(NetConfig.merType, intent.getStringExtra("merNo"), text(R.id.id_personal_one_mer_name), mcc?.mcc,
                text(R.id.id_personal_one_legal_name), text(R.id.id_personal_one_legal_cerno), merArea, merCode, text(R.id.id_personal_one_address),
                text(R.id.id_personal_one_phone), false, text(R.id.id_personal_one_start), text(R.id.id_personal_one_end), mcc?.mccNum, files)
    }

    override fun onItemClick(view: View?, position: Int, data: UploadMerchantUserPhoto?) {
        // The tapped photo and its adapter are handed to the base class before it handles the tap.
        setPhotoDataAdapter(photoAdapter, data)
        onPhotoItemClick()
    }

    override fun onPhotoConifg(list: MutableList<UploadMerchantUserPhoto>) {
        photoAdapter?.replace(list)
    }

    override fun ocrSuccess(bean: OCRBean) {
        // Only the name and ID number are filled from the scan; the user can still edit both.
        findViewById<EditText>(R.id.id_personal_one_legal_name)?.setText(bean.legalName)
        findViewById<EditText>(R.id.id_personal_one_legal_cerno)?.setText(bean.legalCerno)
    }

    override fun onSuccess(merchantNum: String?, name: String?, idNumber: String?) {
        val intent = Intent(this, AddPersonalTwoActivity::class.java)
        intent.putExtra("merNo", merchantNum)
        intent.putExtra("name", name)
        intent.putExtra("idNumber", idNumber)
        startActivity(intent)
        // Finishing removes this step from the back stack once the merchant number exists.
        finish()
    }

    /**
     * Required by CommonDetailedIView; the result is ignored here.
     */
    override fun onCommonDetailed(result: CommonDetailedResult) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_MCC_CODE && resultCode == Activity.RESULT_OK) {
            // The category picker returns its choice under mccData. Other request codes and
            // cancelled results leave mcc unchanged.
            mcc = data?.getSerializableExtra("mccData") as LifeMccDetailBean?
            findViewById<TextView>(R.id.id_personal_one_mcc)?.text = mcc?.mccName
        }
    }
}
