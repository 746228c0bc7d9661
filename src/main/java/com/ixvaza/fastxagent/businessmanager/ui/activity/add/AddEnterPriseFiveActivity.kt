/*
 * Collects the enterprise's photos for the fifth step in two three-column grids: a main list and a
 * shop list. The presenter configures both from the merBusinessType extra through
 * onFivePhotoConifg. Tapping a slot records it in currentPhoto and currentAdapter and opens a
 * camera/album dialog. The result comes back in onActivityResult, which writes the image to the
 * slot's file and sets its bitmap. submit gathers one file per slot and sends them with merNo;
 * onVerifyFail clears the last chosen slot, and onSuccess closes the screen.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.add

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.adapter.UploadUserPhotoAdapter
import com.ixvaza.fastxagent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.UploadUserPhoto
import com.ixvaza.fastxagent.businessmanager.view.AddEnterPriseFiveIView
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.Constant
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.FileUtil
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.PhotoUtils
import com.ixvaza.fastxagent.component.util.PictureUtils
import com.ixvaza.fastxagent.uikit.widget.BottomDialog
import com.ixvaza.fastxagent.uikit.widget.ToastUtils

import java.io.File
import java.lang.ref.WeakReference

/**
 * 机构认证第五步：上传资质与店铺照片（每张照片按 alias 存为 alias.jpg 后一并提交）
 */
class AddEnterPriseFiveActivity : BaseActivity(), AddEnterPriseFiveIView, OnRecycleItemClickListener<UploadUserPhoto>, BottomDialog.BottomDialogDialogListener {

    /**
     * Request codes that onActivityResult uses to tell a camera shot from an album pick; it
     * ignores any other code.
     */
    val CAMERA_CODE = 11
    val RC_CHOOSE_PHOTO = 12

    var mPresenter: BusinessManagerPresenter? = null
    var mAdapter: UploadUserPhotoAdapter? = null
    var mShopAdapter: UploadUserPhotoAdapter? = null
    var merNo: String? = null
    /**
     * The slot tapped last and the adapter whose list holds it. onItemClick sets them, and
     * onActivityResult and onVerifyFail act on them later.
     */
    var currentPhoto: UploadUserPhoto? = null
    var currentAdapter: UploadUserPhotoAdapter? = null
    /**
     * Gives each agreement slot added on this screen its own alias. The first tap makes xieyi1 and
     * the second xieyi2, so their files do not overwrite each other.
     */
    var addCount = 0

    override fun layoutID(): Int = R.layout.activity_add_enterprise_five

    override fun initView() {
        setCenterTitle(R.string.text_add_enter_five_title)
        setLeftImageView(R.drawable.icon_nav_back)
        merNo = intent.getStringExtra("merNo")
        mAdapter = UploadUserPhotoAdapter(this)
        mShopAdapter = UploadUserPhotoAdapter(this)
        findViewById<RecyclerView>(R.id.id_activity_add_enter_five_recycler_view)?.layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.id_activity_add_enter_five_recycler_view)?.adapter = mAdapter
        findViewById<RecyclerView>(R.id.id_activity_add_enter_five_shop_recycler_view)?.layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.id_activity_add_enter_five_shop_recycler_view)?.adapter = mShopAdapter
    }

    override fun initListener() {
        findViewById<View>(R.id.id_activity_add_enter_five_button)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                submit()
            }
        })
    }

    override fun initData() {
        mPresenter = BusinessManagerPresenter(this, WeakReference<AddEnterPriseFiveIView>(this))
        lifecycle.addObserver(mPresenter!!)
        mPresenter?.getAddEnterPriseFive(intent.getSerializableExtra("merBusinessType") as Int?)
    }

    /**
     * The camera output, the saved copy of an album pick and submit all use this path, so a slot's
     * alias decides which file is uploaded.
     */
    private fun photoFile(photo: UploadUserPhoto) = File(Constant.EXTERNAL_STORAGE_PATH, photo.alias + ".jpg")

    private fun submit() {
        val files = ArrayList<File>()
        // Checks the main list first, then the shop list. Every slot except the add placeholder
        // needs a bitmap, and the first one without it stops submit with that slot's tips.
        for (photo in mAdapter!!.getList() + mShopAdapter!!.getList()) {
            if (photo.alias == "add") continue
            if (photo.bitmap == null) {
                ToastUtils.longToast(AppContext.get(), photo.tips)
                return
            }
            files.add(photoFile(photo))
        }
        mPresenter?.addEnterPriseFive(merNo, files, false)
    }

    override fun onItemClick(view: View?, position: Int, data: UploadUserPhoto?) {
        // The "add" slot inserts one more removable agreement photo in front of itself.
        if (data?.alias == "add") {
            addCount++
            val photo = UploadUserPhoto("xieyi$addCount", R.drawable.icon_auth_shop_leasing_agree, "上传协议照片")
            photo.isDiss = true
            // Inserting at the placeholder's index moves the placeholder back one place. Tapping
            // it at position 4 puts the new photo at 4 and the placeholder at 5.
            mAdapter?.getList()?.add(position, photo)
            mAdapter?.notifyDataSetChanged()
            return
        }
        currentPhoto = data
        // A slot found in the shop list makes later refreshes go to the shop grid; any other slot
        // counts as part of the main list.
        currentAdapter = if (mShopAdapter?.getList()?.contains(data) == true) mShopAdapter else mAdapter
        // The tapped slot is recorded either way, but the dialog opens only when
        // requestAuthPermission() returns true.
        if (requestAuthPermission()) {
            val dialog = BottomDialog()
            dialog.setBottomDialogListener(this)
            dialog.show(supportFragmentManager, "DF")
        }
    }

    override fun onClickShoot() {
        if (requestAuthPermission()) {
            PhotoUtils.openCamera(this, Constant.EXTERNAL_STORAGE_PATH, currentPhoto?.alias + ".jpg", CAMERA_CODE)
        } else {
            ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_open_camera_power))
        }
    }

    override fun onClickPhotoAlbum() {
        PhotoUtils.openPic(this, RC_CHOOSE_PHOTO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no slot selected there is nowhere to store the image, so the result is dropped.
        val photo = currentPhoto ?: return
        // Cancelled results and request codes from other screens are ignored.
        if (resultCode != RESULT_OK || (requestCode != CAMERA_CODE && requestCode != RC_CHOOSE_PHOTO)) return
        try {
            // An album pick is resolved from its URI to a file path. A camera shot was already
            // written to the slot's file by openCamera.
            val source = if (requestCode == RC_CHOOSE_PHOTO) FileUtil.getFilePathByUri(this, data?.data) else photoFile(photo).path
            // Either source is loaded through getSmallBitmap with the 640 and 960 arguments and
            // then compressed.
            val bitmap = PhotoUtils.compressImage(PictureUtils.getSmallBitmap(source, 640, 960))
            // The result is written over the slot's file. The bitmap is updated only when that
            // write reports success; otherwise it keeps its earlier value.
            if (PictureUtils.saveBitmap(bitmap, photoFile(photo).path)) {
                photo.bitmap = PictureUtils.convertBitmap(photoFile(photo))
            }
        } catch (e: Exception) {
            // Any failure clears the slot's bitmap, so submit stops at this slot until it is
            // uploaded again.
            photo.bitmap = null
            ToastUtils.longToast(AppContext.get(), "图片加载失败")
        }
        // Refreshes only the grid that holds the changed slot.
        currentAdapter?.notifyDataSetChanged()
    }

    override fun onFivePhotoConifg(list: List<UploadUserPhoto>?, optionalList: List<UploadUserPhoto>?) {
        // The first list feeds the main grid and optionalList feeds the shop grid. submit treats
        // both the same.
        mAdapter?.replace(list)
        mShopAdapter?.replace(optionalList)
    }

    override fun onVerifyFail() {
        // Clears the last chosen photo, so submit will not pass until it is picked again.
        currentPhoto?.bitmap = null
        currentAdapter?.notifyDataSetChanged()
    }

    override fun onSuccess(type: Int?) {
        ToastUtils.longToast(AppContext.get(), R.string.text_commit_success)
        finish()
    }
}
