package com.ixvaza.fastxagent.businessmanager.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.widget.EditText
import android.widget.TextView

import com.ixvaza.fastxagent.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.fastxagent.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.TypeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.CardOCRResult
import com.ixvaza.fastxagent.businessmanager.view.MerchantBaseInteractiveFragment
import com.ixvaza.fastxagent.common.api.CommonApi
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.Constant
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.FileUtil
import com.ixvaza.fastxagent.component.util.PhotoUtils
import com.ixvaza.fastxagent.component.util.PictureUtils
import com.ixvaza.fastxagent.kernel.network.LoadListener
import com.ixvaza.fastxagent.uikit.widget.BottomDialog
import com.ixvaza.fastxagent.uikit.widget.ToastUtils

import java.io.File
import java.io.FileOutputStream

/**
 * Base of the sign-up screens: fills the current photo slot from the camera or album, and for an
 * ID card or bank card scan sends the picture to /basics/idCardOcr.do (type "1" ID card, "2" bank
 * card) and writes what was read into the fields given by setIDcardEt / setBankcardEt.
 * A scan is read only after both initXOCR() (screen) and initXOCRCallBack() (screen or fragment).
 */
abstract class OCRandPhotoActivity : BaseActivity(), MerchantBaseInteractiveFragment, BottomDialog.BottomDialogDialogListener {

    /** The screen's own photo slots, for screens that pass only the slot (setUploadPhotoData). */
    var mAdapter: UploadMerchantUserPhotoAdapter? = null

    private var uploadAdapter: UploadMerchantUserPhotoAdapter? = null
    private var promptlyItem: UploadMerchantUserPhoto? = null
    private var idcardName: EditText? = null
    private var idcardNumber: EditText? = null
    /** The field the bank-card scan fills; a plain field, as setBankcardEt is the interface setter. */
    @JvmField var bankcardEt: EditText? = null
    private var idCardOCR = false
    private var idCardOCRCallBack = false
    private var bankCardOCR = false
    private var bankCardOCRCallBack = false
    /** "1" or "2" while a scan is under way, null for a plain photo. */
    private var ocrType: String? = null
    private var photoPath: String? = null

    override fun setPhotoDataAdapter(uploadAdapter: UploadMerchantUserPhotoAdapter?, promptlyItem: UploadMerchantUserPhoto?) {
        this.uploadAdapter = uploadAdapter
        this.promptlyItem = promptlyItem
    }

    fun setUploadPhotoData(promptlyItem: UploadMerchantUserPhoto?) {
        this.promptlyItem = promptlyItem
    }

    override fun setIDcardEt(idcardName: EditText, idcardNumber: EditText) {
        this.idcardName = idcardName
        this.idcardNumber = idcardNumber
    }

    override fun setBankcardEt(bankcardNumber: EditText) {
        this.bankcardEt = bankcardNumber
    }

    override fun setIDValidityEt(startTimeTv: TextView, endTimeTv: TextView) {
        // The OCR reply carries no validity dates, so these fields stay as typed.
    }

    fun initIDCardOCR() {
        idCardOCR = true
    }

    fun initBankCardOCR() {
        bankCardOCR = true
    }

    override fun initIDCardOCRCallBack() {
        idCardOCRCallBack = true
    }

    override fun initBankCardOCRCallBack() {
        bankCardOCRCallBack = true
    }

    override fun onPhotoItemClick() {
        if (requestAuthPermission()) {
            ocrType = null
            val dialog = BottomDialog()
            dialog.setBottomDialogListener(this)
            dialog.show(supportFragmentManager, "photo")
        }
    }

    override fun goIDCardOCR() {
        takeScan("1")
    }

    override fun goBankCardOCR() {
        takeScan("2")
    }

    private fun takeScan(type: String) {
        if (requestAuthPermission()) {
            ocrType = type
            onClickShoot()
        }
    }

    override fun onClickShoot() {
        val name = photoName()
        photoPath = File(Constant.EXTERNAL_STORAGE_PATH, name).path
        PhotoUtils.openCamera(this, Constant.EXTERNAL_STORAGE_PATH, name, CAMERA_CODE)
    }

    override fun onClickPhotoAlbum() {
        PhotoUtils.openPic(this, ALBUM_CODE)
    }

    /** One file per slot, named by its alias, so a new picture replaces the slot's old one. */
    private fun photoName(): String = "${promptlyItem?.alias ?: "photo"}.jpg"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK || (requestCode != CAMERA_CODE && requestCode != ALBUM_CODE)) return
        try {
            val source = if (requestCode == CAMERA_CODE) photoPath else FileUtil.getFilePathByUri(this, data?.data)
            photoPath = File(Constant.EXTERNAL_STORAGE_PATH, photoName()).path
            showPhoto(PhotoUtils.compressImage(PictureUtils.getSmallBitmap(source, 640, 960)))
        } catch (e: Exception) {
            ToastUtils.longToast(AppContext.get(), "图片加载失败")
        }
    }

    private fun showPhoto(bitmap: Bitmap) {
        val file = File(photoPath)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        promptlyItem?.bitmap = bitmap
        promptlyItem?.path = file.path
        (uploadAdapter ?: mAdapter)?.notifyDataSetChanged()
        val type = ocrType ?: return
        if (if (type == "1") idCardOCR && idCardOCRCallBack else bankCardOCR && bankCardOCRCallBack) {
            CommonApi.cardOCR(this, TypeRequest(type), listOf(file), object : LoadListener {
                override fun onLoadFinish(obj: Any?) {
                    val result = obj as? CardOCRResult ?: return
                    if (type == "1") {
                        idcardName?.setText(result.name)
                        idcardNumber?.setText(result.idnumber)
                    } else {
                        bankcardEt?.setText(result.cardNum)
                    }
                }
            })
        }
    }

    companion object {
        private const val CAMERA_CODE = 0x2101
        private const val ALBUM_CODE = 0x2102
    }
}
