/*
 * Collects the name, ID number and both ID card photos and sends them to AuthPresenter.onAuthReal.
 * Each photo button starts a gallery pick with its own request code. onActivityResult copies the
 * image through PhotoPick and previews it, and for the front side it also requests ID OCR, whose
 * reply fills the name and ID number in the Map-based onSuccess. Both AuthPresenter and
 * AgentManagerPresenter are created and bound to the activity lifecycle, and success returns
 * RESULT_OK.
 */
package com.ixvaza.fastxagent.mine.ui.activity.auth

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.agentmanager.presenter.AgentManagerPresenter
import com.ixvaza.fastxagent.agentmanager.view.AddAgentIView
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.mine.presenter.AuthPresenter
import com.ixvaza.fastxagent.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.fastxagent.mine.view.AuthIView
import com.ixvaza.fastxagent.mine.view.OcrIView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_real_authentication.*

import java.io.File
import java.lang.ref.WeakReference

/**
 * 实名认证 of the partner merNo: name, ID number (read from the ID front by OCR) and both ID photos.
 */
class RealAuthentication : BaseActivity(), AuthIView, OcrIView, AddAgentIView {

    /**
     * Two request codes tell the front and back picks apart in onActivityResult.
     */
    private val PICK_FRONT = 1
    private val PICK_BACK = 2
    private var mAuthPresenter: AuthPresenter? = null
    private var mAgentPresenter: AgentManagerPresenter? = null
    private var merNo: String? = null
    /**
     * Only a successful pick sets either file, and the submit will not go on while either one is
     * null.
     */
    private var frontFile: File? = null
    private var backFile: File? = null

    override fun initView() {
        setCenterTitle("实名认证")
        setLeftImageView(R.drawable.icon_nav_back)
        merNo = intent.getStringExtra("merNo")
    }

    override fun initData() {
        mAuthPresenter = AuthPresenter(this, WeakReference<AuthIView>(this), WeakReference<OcrIView>(this))
        lifecycle.addObserver(mAuthPresenter!!)
        mAgentPresenter = AgentManagerPresenter(this, WeakReference<AddAgentIView>(this))
        lifecycle.addObserver(mAgentPresenter!!)
    }

    override fun initListener() {
        id_activity_real_auth_front?.setOnClickListener { PhotoPick.start(this, PICK_FRONT) }
        id_activity_real_auth_back?.setOnClickListener { PhotoPick.start(this, PICK_BACK) }
        id_activity_real_auth_button?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val name = id_activity_real_auth_name?.text.toString()
                val idcard = id_activity_real_auth_idcard?.text.toString()
                if (VerifyUtils.isNullOrEmpty(name)) {
                    ToastUtils.longToast(AppContext.get(), R.string.text_please_input_real_name)
                    return
                }
                // A non-zero result from verifyIDCard counts as invalid; only 0 lets the submit
                // continue.
                if (VerifyUtils.verifyIDCard(idcard) != 0) {
                    ToastUtils.longToast(AppContext.get(), R.string.text_please_input_correct_idcard)
                    return
                }
                if (frontFile == null || backFile == null) {
                    ToastUtils.longToast(AppContext.get(), "请上传身份证正反面照片")
                    return
                }
                // The files are passed front first, then back.
                mAuthPresenter?.onAuthReal(name, idcard, listOf(frontFile!!, backFile!!))
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick returns here and leaves any earlier photo in place.
        if (resultCode != RESULT_OK) return
        // Any request code other than PICK_FRONT is treated as the back side, and a null file
        // stops here without changing any state.
        val file = PhotoPick.toFile(this, data, if (requestCode == PICK_FRONT) "idcard_front" else "idcard_back") ?: return
        if (requestCode == PICK_FRONT) {
            frontFile = file
            id_activity_real_auth_front?.setImageBitmap(BitmapFactory.decodeFile(file.path))
            // Only the front side is sent to OCR, and its reply may overwrite what the user has
            // already typed.
            mAuthPresenter?.onIdCardOcr(file)
        } else {
            backFile = file
            id_activity_real_auth_back?.setImageBitmap(BitmapFactory.decodeFile(file.path))
        }
    }

    /** OCR of the ID front: fills name and ID number when the reply carries them. */
    override fun onSuccess(result: Map<*, *>?) {
        result?.get("name")?.let { id_activity_real_auth_name?.setText(it.toString()) }
        result?.get("idnumber")?.let { id_activity_real_auth_idcard?.setText(it.toString()) }
    }

    override fun onAuthSuccess() {
        ToastUtils.longToast(AppContext.get(), "认证成功")
        setResult(RESULT_OK)
        finish()
    }

    override fun validation(status: String?, isCommit: Boolean) {
    }

    override fun onSuccess(bean: RealAuthenticationBean?) {
    }

    override fun layoutID(): Int = R.layout.activity_real_authentication
}
