/*
 * Third step of adding an enterprise merchant: it shows a list of photo slots, lets the host
 * activity fill them and uploads the chosen images. init reads merNo and the repulse flag from the
 * host activity's intent, attaches the adapter to the RecyclerView and asks the presenter for the
 * slot configuration. That configuration comes back through onPhotoConifg and replaces the
 * adapter's list. The submit button checks the required slots and sends the files to the
 * presenter. onBaseSuccess then opens the fourth step and finishes the current activity.
 */
package com.ixvaza.fastxagent.businessmanager.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.fastxagent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.EnterPriseRepulsePlaintextResult
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddMerchantEnterpriseFourActivity
import com.ixvaza.fastxagent.businessmanager.view.MerchantBaseIView
import com.ixvaza.fastxagent.businessmanager.view.MerchantBaseInteractiveFragment
import com.ixvaza.fastxagent.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseFragment
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.uikit.widget.ToastUtils

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList

class AddMerchantEnterpriseThreeFragment : BaseFragment(), MerchantBaseIView , OnRecycleItemClickListener<UploadMerchantUserPhoto> , UploadPhotoConfigIView {

    var mPresenter: BusinessManagerPresenter? = null

    var mAdapter: UploadMerchantUserPhotoAdapter? = null

    /**
     * Holds "2" in repulse mode and "1" otherwise. It is sent to the presenter on submit and
     * checked again in onBaseSuccess.
     */
    var isRepulse:String? = null
        set(value) {field = value}

    var merNo:String? = null

    /**
     * Set only when the attaching context implements the interface, so item clicks do nothing
     * otherwise. It is cleared in onDetach so the fragment stops referring to the activity.
     */
    private var merchantBaseInterface: MerchantBaseInteractiveFragment? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MerchantBaseInteractiveFragment) {
            merchantBaseInterface = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        merchantBaseInterface=null
    }



    override fun init(view: View) {

        merNo=mActivity.intent.getStringExtra("merNo")
        // An isRepulse extra of 3 gives "2", while a missing extra defaults to 0 and gives "1".
        // The !! throws if the fragment has no activity.
        isRepulse = if (activity?.intent?.getIntExtra("isRepulse",0)!! > 0) "2" else "1"

        this.mAdapter = UploadMerchantUserPhotoAdapter(this,mActivity)
        this.view!!.findViewById<RecyclerView>(R.id.id_activity_add_enterprise_three_recycler_view)?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL,false)
        this.view!!.findViewById<RecyclerView>(R.id.id_activity_add_enterprise_three_recycler_view)?.adapter = this.mAdapter

        // The fragment is passed once directly and twice as weak references. The presenter is then
        // registered as a lifecycle observer.
        this.mPresenter = BusinessManagerPresenter(this,WeakReference(this ), WeakReference(this ))
        // The flag is true only when the enterType extra equals "0", and a missing extra gives
        // false.
        this.mPresenter?.getAddMerchantEnterpriseThree("0" == mActivity.intent?.getStringExtra("enterType"))
        lifecycle.addObserver(this.mPresenter!!)

        initListener()
        val redAsterisk = "*申请人手持身份证/营业执照在收银台内照片；若确实无收银台，手持身份证/营业执照在店内部拍照"
        val str = SpannableString(redAsterisk)
        val red = SpannableStringBuilder()
        red.append(str)
        // Throws if the fragment is not attached to an activity.
        val red1 = activity?.resources?.getColor(R.color.color_fe0000) ?: throw NullPointerException()
        // The span runs from index 0 to 1, so only the leading asterisk turns red.
        red.setSpan(ForegroundColorSpan(red1), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        this.view!!.findViewById<TextView>(R.id.id_enterprise_tv_syt_hint)?.text = red

    }

    private fun initListener() {
        view!!.findViewById<Button>(R.id.id_activity_add_enter_three_button)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                authBefore()
            }
        })
    }


    private fun authBefore() {
        // A slot counts as filled only when it has both a bitmap and a non-empty path. Empty
        // optional slots are skipped, so files can be shorter than the list. The first empty
        // required slot shows its label as a toast and stops the submit before the presenter is
        // called.
        val fileList = this.mAdapter?.list as MutableList<UploadMerchantUserPhoto>
        val files = ArrayList<File>()
        for (i in fileList.indices) {
            if (fileList[i].bitmap != null && !VerifyUtils.isNullOrEmpty(fileList[i].path)) {
                files.add(File(fileList[i].path))
            }else{
                if(fileList[i].required) {
                    ToastUtils.longToast(AppContext.get(), fileList[i].label)
                    return
                }
            }
        }
        this.mPresenter?.addMerchantEnterpriseThree(merNo, isRepulse,files)

    }

    override fun onItemClick(view: View?, i: Int, data: UploadMerchantUserPhoto) {
        // The adapter and the tapped item are handed over before onPhotoItemClick, so the host
        // knows which slot to fill.
        merchantBaseInterface?.setPhotoDataAdapter(mAdapter,data)
        merchantBaseInterface?.onPhotoItemClick()
    }

    override fun onBaseSuccess() {

        val intent = Intent(mActivity, AddMerchantEnterpriseFourActivity::class.java)
        intent.putExtra("merNo",merNo)
        intent.putExtra("accountType", mActivity.intent?.getStringExtra("accountType"))
        intent.putExtra("merchantMerType", mActivity.intent.getStringExtra("merchantMerType"))
        // The original integer extra is forwarded only in repulse mode.
        if (this.isRepulse == "2"){
            intent.putExtra("isRepulse", mActivity.intent?.getIntExtra("isRepulse",0))
        }
        startActivity(intent)
        // Finishing removes this step from the back stack once the upload succeeds.
        mActivity.finish()
    }

    override fun layoutID() = R.layout.activity_add_merchant_enterprise_three

    /**
     * The presenter delivers the slot list here, and it replaces whatever the adapter held before.
     */
    override fun onPhotoConifg(list: MutableList<UploadMerchantUserPhoto>) {
        this.mAdapter?.replace(list)
    }

    /**
     * Enterprise info is ignored in this step.
     */
    override fun onGetEnterpriseInfo(enterpriseInfo: EnterPriseRepulsePlaintextResult) {

    }

    companion object{
        /**
         * The type is stored in the arguments bundle under the key "type".
         */
        fun newInstance(type: Int): AddMerchantEnterpriseThreeFragment {
            return AddMerchantEnterpriseThreeFragment().apply {
                val args = Bundle().apply {
                    putInt("type",type)
                }
                arguments = args
            }
        }
    }
}
