/*
 * Records a repayment against an agent, with an optional receipt photo. The agent number, agent
 * name and unpaid amount come in as intent extras. The user can attach a photo from the camera or
 * the album through a BottomDialog. The photo is shrunk, compressed, saved to one fixed file and
 * shown as a preview. On submit the amount is checked and sent to the presenter with the photo
 * file, if there is one. imgLocalPath is shared between launching the camera, handling the result
 * and submitting, and initData must run before submit can reach the presenter.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.propertymanagement

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddBackMoneyRequest
import com.ixvaza.fastxagent.businessmanager.view.AddAgentBackMoneyIView
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.Constant
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.FileUtil
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.PhotoUtils
import com.ixvaza.fastxagent.component.util.PictureUtils
import com.ixvaza.fastxagent.component.util.RxBus
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.uikit.widget.BottomDialog
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_add_repayment.*

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList

class AddRepaymentActivity : BaseActivity(), BottomDialog.BottomDialogDialogListener, AddAgentBackMoneyIView {
    override fun layoutID(): Int {
        return R.layout.activity_add_repayment
    }

    /**
     * Path of the attached photo. It is set before the camera opens so the camera result can be
     * read back from it. It is set to "" when loading fails, so submit attaches nothing. Camera
     * and album both write the same "hkpz.jpg", so a new photo overwrites the last one.
     */
    var imgLocalPath: String? = null

    /**
     * Created in initData. Until then it is null, and the calls made through ?. do nothing.
     */
    var mPresenter: BusinessManagerPresenter? = null

    //拍照的请求码
    val CAMERA_CODE = 11
    //选择照片
    val RC_CHOOSE_PHOTO = 12
    /**
     * Fills the agent number, agent name and unpaid amount from the extras "xAgentNum",
     * "xAgentName" and "restMoney". The submit handler reads "xAgentNum" again from the intent.
     */
    override fun initView() {
        setCenterTitle(R.string.text_add_ack_money)
        setLeftImageView(R.drawable.icon_nav_back)
        //初始化代理商编号
        id_repayment_agent_num?.setText(intent.getStringExtra("xAgentNum"))
        //初始化代理商名称
        id_repayment_agent_name?.setText(intent.getStringExtra("xAgentName"))
        //初始化未还金额
        id_repayment_money_rest?.setText(intent.getStringExtra("restMoney"))
    }

    override fun initListener() {
        id_repayment_upload_layout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The chooser dialog opens only when requestAuthPermission returns true. Its
                // choices come back through onClickShoot and onClickPhotoAlbum.
                if (requestAuthPermission()) {
                    val dialog = BottomDialog()
                    dialog.setBottomDialogListener(this@AddRepaymentActivity)
                    dialog.show(supportFragmentManager, "DF")
                }
            }
        })
        //增加还款
        id_add_template_add_rate_bt?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                //获取输入的还款金额
                val money = id_repayment_money?.text.toString()
                if (VerifyUtils.isNullOrEmpty(money)) {
                    showToast("请输入还款金额")
                    return
                }
                try {
                    if (money.toDouble() <= 0) {
                        showToast("金额必须大于0")
                        return
                    }
                }catch (e:Exception){
                    showToast("金额格式错误")
                    return
                }

                val request = AddBackMoneyRequest()
                //被还款人代理商编号
                request.setInAgentNum(intent.getStringExtra("xAgentNum"))
                //还款金额
                request.setMentAmount(money)
                //说明
                request.setRemarks(id_repayment_explain?.text.toString())
                request.setPosType(NetConfig.merType)
                //文件
                val files = ArrayList<File>()
                // With no photo, or after a failed load set the path to "", an empty file list is
                // sent.
                if (!VerifyUtils.isNullOrEmpty(imgLocalPath)) {
                    files.add(File(imgLocalPath))
                }
                //提交数据
                mPresenter?.addAgentBackMoney(request, files)
            }
        })
        //设置输入还款金额限制
        id_repayment_money?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Rewrites the amount as it is typed: "12.345" becomes "12.34", ".5" becomes "0.5" and
            // "05" becomes "0". Each setText fires this watcher again on the new text, which then
            // passes the checks, and setSelection keeps the cursor at the end.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var input = s
                //删除“.”后面超过2位后的数据
                if (input.toString().contains(".")) {
                    // length - 1 - dot index counts the digits after the point. For "12.345" that
                    // is 6 - 1 - 2 = 3, which is more than 2, so the text is cut at index 2 + 3 =
                    // 5, giving "12.34".
                    if ((input.length - 1 - input.toString().indexOf(".")) > 2) {
                        //截断
                        input = input.toString().subSequence(0,
                                input.toString().indexOf(".") + 3)
                        id_repayment_money?.setText(input)
                        id_repayment_money?.setSelection(input.length)

                    }
                }
                //金额以"."开头时默认为0.xx
                if (input.toString().trim().startsWith(".")) {
                    input = "0" + input.toString()
                    id_repayment_money?.setText(input)
                    id_repayment_money?.setSelection(input.length)

                }
                // A leading "0" that is not followed by "." collapses to just "0". So "07" becomes
                // "0", while "0.7" is kept because index 1 is ".".
                if (input.toString().startsWith("0")
                        && input.toString().trim().length > 1) {
                    if (!input.toString().startsWith(".", 1)) {
                        id_repayment_money?.setText(input.subSequence(0, 1))
                        id_repayment_money?.setSelection(1)
                        return
                    }
                }
            }
        })
    }

    override fun initData() {
        //初始化presenter
        mPresenter = BusinessManagerPresenter(this, WeakReference(this))
        // Registers the presenter as a lifecycle observer of this activity.
        lifecycle.addObserver(mPresenter!!)
    }

    /**
     * 增加还款成功
     */
    override fun onSuccess() {
        // Posts "my_loan_refresh" on RxBus before returning RESULT_OK, so subscribers can reload.
        RxBus.get().post("my_loan_refresh", true)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Writes the bitmap to imgLocalPath. If saveBitmap returns false, the attachment is cleared.
     * Otherwise the saved file is read back and shown in place of the upload placeholder.
     */
    @Throws(IOException::class)
    private fun loadPhotoBitmapTryNoPath(photo: Bitmap) {
        val saveBitmap = PictureUtils.saveBitmap(photo, imgLocalPath)
        if (saveBitmap == false) {
            //相片加载异常
            loadPhotoBitmapError()
        } else {
            //加载正常
            val convertBitmap = PictureUtils.convertBitmap(File(imgLocalPath))
            id_repayment_upload?.visibility = View.GONE
            id_repayment_upload_img?.setImageBitmap(convertBitmap)
            id_repayment_upload_img?.visibility = View.VISIBLE
        }
    }

    /**
     * 读取相片或者拍照异常
     */
    private fun loadPhotoBitmapError() {
        // Clearing the path is what keeps submit from attaching a broken file.
        imgLocalPath = ""
        id_repayment_upload?.visibility = View.VISIBLE
        id_repayment_upload_img?.setImageBitmap(null)
        id_repayment_upload_img?.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, so any earlier photo stays attached.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                RC_CHOOSE_PHOTO -> try {
                    val uri = data?.data
                    val photoFilePath = FileUtil.getFilePathByUri(this@AddRepaymentActivity, uri)
                    // The album URI is turned into a file path, scaled with the bounds 640 and
                    // 960, compressed, and then saved as the app's own copy. Any exception on the
                    // way, including a null intent, falls to the error branch.
                    val bitmap = PhotoUtils.compressImage(PictureUtils.getSmallBitmap(photoFilePath, 640, 960))
                    imgLocalPath = Constant.EXTERNAL_STORAGE_PATH + "hkpz.jpg"
                    loadPhotoBitmapTryNoPath(bitmap)
                } catch (e: Exception) {
                    loadPhotoBitmapError()
                    Log.e("loadPhotoBitmapError", "相册返回图片加载异常")
                }

                CAMERA_CODE -> try {
                    // The camera wrote to the path set in onClickShoot. It is read back, shrunk,
                    // and written over the same file.
                    val bitmap = PhotoUtils.compressImage(PictureUtils.getSmallBitmap(imgLocalPath, 640, 960))
                    loadPhotoBitmapTryNoPath(bitmap)
                } catch (e: Exception) {
                    loadPhotoBitmapError()
                    Log.e("loadPhotoBitmapError", "拍照返回图片加载异常")
                }

            }
        }
    }

    override fun onClickShoot() {
        if (requestAuthPermission()) {
            // This path must match the directory and file name passed to openCamera on the next
            // line, or the result handler would read the wrong file.
            imgLocalPath = File(Constant.EXTERNAL_STORAGE_PATH, "hkpz" + ".jpg").path
            PhotoUtils.openCamera(this, Constant.EXTERNAL_STORAGE_PATH, "hkpz" + ".jpg", CAMERA_CODE)
        } else {
            ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_open_camera_power))
        }
    }

    override fun onClickPhotoAlbum() {
        // Unlike the camera, opening the album makes no permission check here.
        PhotoUtils.openPic(this@AddRepaymentActivity, RC_CHOOSE_PHOTO)
    }
}
