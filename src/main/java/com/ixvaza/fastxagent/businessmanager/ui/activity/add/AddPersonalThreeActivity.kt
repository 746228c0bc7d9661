/*
 * Drives the third step of personal authentication: a three-column grid of photo slots is filled
 * from the presenter, each tapped slot is handed to the inherited photo flow, and the button
 * submits one file per slot for the merchant number received from step two. The presenter is built
 * in initData with weak references back to this activity, both as operation view and as
 * photo-config view. It answers through onPhotoConifg, which fills the grid, and onSuccess, which
 * forwards the merchant number to step four and closes this screen.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.add

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.fastxagent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.fastxagent.businessmanager.ui.activity.OCRandPhotoActivity
import com.ixvaza.fastxagent.businessmanager.view.OperationIView
import com.ixvaza.fastxagent.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils

import java.io.File
import java.lang.ref.WeakReference

/**
 * 个人认证第三步：上传身份证与银行卡照片
 */
class AddPersonalThreeActivity : OCRandPhotoActivity(), OperationIView, UploadPhotoConfigIView, OnRecycleItemClickListener<UploadMerchantUserPhoto> {

    var mPresenter: BusinessManagerPresenter? = null
    /**
     * Set in initView and dereferenced with !! by the submit handler, so initView must run before
     * any click.
     */
    var photoAdapter: UploadMerchantUserPhotoAdapter? = null

    override fun layoutID(): Int = R.layout.activity_add_personal_three

    override fun initView() {
        setCenterTitle(R.string.text_add_personal_title)
        setLeftImageView(R.drawable.icon_nav_back)
        photoAdapter = UploadMerchantUserPhotoAdapter(this, this)
        findViewById<RecyclerView>(R.id.id_personal_three_recycler_view)?.layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.id_personal_three_recycler_view)?.adapter = photoAdapter
    }

    override fun initListener() {
        findViewById<View>(R.id.id_personal_three_button)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val files = ArrayList<File>()
                // Every slot counts as required here: the first one lacking a path or a bitmap
                // stops the submit and shows its label as the prompt.
                for (it in photoAdapter!!.getList()) {
                    if (VerifyUtils.isNullOrEmpty(it.path) || it.bitmap == null) {
                        // A null label falls back to an empty toast text.
                        showToast(it.label ?: "")
                        return
                    }
                    files.add(File(it.path))
                }
                // merNo is the extra put by AddPersonalTwoActivity.onSuccess; the trailing false
                // goes to the presenter unchanged.
                mPresenter?.addPersonalThree(intent.getStringExtra("merNo"), files, false)
            }
        })
    }

    override fun initData() {
        mPresenter = BusinessManagerPresenter(this, WeakReference<OperationIView>(this), WeakReference<UploadPhotoConfigIView>(this))
        lifecycle.addObserver(mPresenter!!)
        // Until onPhotoConifg replaces the adapter list the grid is empty, and a submit would then
        // send an empty file list.
        mPresenter?.getAddMerchantPersonalTwo()
    }

    override fun onItemClick(view: View?, position: Int, data: UploadMerchantUserPhoto?) {
        // Records the adapter and the tapped slot in the base class before the photo action
        // starts, so the picture lands in that slot.
        setPhotoDataAdapter(photoAdapter, data)
        onPhotoItemClick()
    }

    override fun onPhotoConifg(list: MutableList<UploadMerchantUserPhoto>) {
        photoAdapter?.replace(list)
    }

    override fun onSuccess(merNo: String?) {
        // Finishing stops Back from returning to a step whose data has already been submitted.
        startActivity(Intent(this, AddPersonalFourActivity::class.java).putExtra("merNo", merNo))
        finish()
    }
}
