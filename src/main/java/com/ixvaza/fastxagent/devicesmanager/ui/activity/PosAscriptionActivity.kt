/*
 * Lets the user find out which owner a POS serial number belongs to, entering it by typing or by
 * scanning a code. Three triggers (the search icon, the text button and the keyboard search
 * action) each read the edit box, stop with a toast on empty input, and pass a
 * PosAscriptionRequest to DevicesPresenter. The scan icon opens ScanningActivity, and
 * onActivityResult sends a decoded value down the same query path. The presenter answers through
 * onGetPosAscription, which shows exactly one of three result panels.
 */
package com.ixvaza.fastxagent.devicesmanager.ui.activity

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.PosAscriptionRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.PosAscriptionResult
import com.ixvaza.fastxagent.devicesmanager.view.PosAscriptionIView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils

import java.lang.ref.WeakReference

/**
 * POS机归属查询
 */

class PosAscriptionActivity : BaseActivity(), PosAscriptionIView {
    override fun initView() {
        setCenterTitle(R.string.text_pos_ascription)
        setLeftImageView(R.drawable.icon_nav_back)

        val text = findViewById<EditText>(R.id.id_sn_search_edit)

    }

    private var mPresenter: DevicesPresenter? = null

    /**
     * Matched in onActivityResult to recognise replies coming back from ScanningActivity.
     */
    val REQUEST_CODE = 100 //扫一扫界面跳转的请求码

    override fun initListener() {

        //搜索图标查询
        findViewById<ImageView>(R.id.id_sn_search_img)?.setOnClickListener {
            val text = findViewById<EditText>(R.id.id_sn_search_edit)
            val s = text?.text.toString()
            // Empty input shows a prompt and returns early, so no request reaches the presenter.
            if (VerifyUtils.isNullOrEmpty(s)) {
                showToast(R.string.text_please_input_sn)
                return@setOnClickListener
            }
            // The safe call means nothing is sent while mPresenter is still null.
            mPresenter?.getPosAscription(PosAscriptionRequest(s))
        }

        //textview查询
        findViewById<TextView>(R.id.id_sn_scan_btn)?.setOnClickListener {
            val text = findViewById<EditText>(R.id.id_sn_search_edit)
            val s = text?.text.toString()
            if (VerifyUtils.isNullOrEmpty(s)) {
                showToast(R.string.text_please_input_sn)
                return@setOnClickListener
            }
            mPresenter?.getPosAscription(PosAscriptionRequest(s))
        }

        //输入查询
        findViewById<EditText>(R.id.id_sn_search_edit)?.setOnEditorActionListener { tv, i, keyEvent ->
            run {
                // Only the IME search action runs a query. Returning true at the end consumes the
                // event, while empty input returns false so the editor keeps its default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    val text = findViewById<EditText>(R.id.id_sn_search_edit)
                    val s = text?.text.toString()
                    if (VerifyUtils.isNullOrEmpty(s)) {
                        showToast(R.string.text_please_input_sn)
                        return@setOnEditorActionListener false
                    }
                    mPresenter?.getPosAscription(PosAscriptionRequest(s))
                }
            }
            true

        }

        //扫一扫
        findViewById<ImageView>(R.id.id_sn_scan_img)?.setOnClickListener {

            // When requestAuthPermission reports true, the scanner opens with album picking
            // enabled. Otherwise only a long toast asks for camera access.
            if (requestAuthPermission()) {
                //已经获取到相机权限
                val intent = Intent(this, ScanningActivity::class.java)
                intent.putExtra("albumAvailable", true)
                // The reply is handled in onActivityResult under REQUEST_CODE.
                startActivityForResult(intent, REQUEST_CODE)
            } else {
                ToastUtils.longToast(AppContext.get(), getString(R.string.text_please_open_camera_power))
            }
        }

    }

    override fun initData() {
        // The presenter holds this view only through a WeakReference, so it keeps no strong
        // reference to the activity.
        mPresenter = DevicesPresenter(this, WeakReference<PosAscriptionIView>(this))
        // Registering the presenter as a lifecycle observer lets it follow this activity's
        // lifecycle. The !! relies on the assignment on the line above.
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onGetPosAscription(result: PosAscriptionResult?) {
        // A null result hides both the success and failure panels and shows only the empty panel.
        if (result == null) {
            findViewById<LinearLayout>(R.id.id_sn_search_result_success)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.id_sn_search_result_failure)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.id_sn_search_result_empty)?.visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.id_sn_search_result_empty)?.visibility = View.GONE

            // Builds two-coloured text from the concatenation. For example, text "ABC" and text2
            // "XY" give "ABCXY", with color on 0..3 and color2 on 3..5. The color fields carry hex
            // digits without '#', which is prefixed here; a value Color.parseColor rejects throws
            // IllegalArgumentException.
            val s = result.text + result.text2
            val spanString = SpannableString(s)
            val mSnanableStringBuilder = SpannableStringBuilder()
            mSnanableStringBuilder.append(spanString)
            val foregroundColorSpan1 = ForegroundColorSpan(Color.parseColor("#${result.color}"))
            mSnanableStringBuilder.setSpan(foregroundColorSpan1, 0, result.text!!.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            val foregroundColorSpan2 = ForegroundColorSpan(Color.parseColor("#${result.color2}"))
            mSnanableStringBuilder.setSpan(foregroundColorSpan2, result.text!!.length, s.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            // Only the exact string "false" counts as failure. Any other value, null included,
            // shows the success panel.
            if (result.success == "false") {
                //失败
                findViewById<LinearLayout>(R.id.id_sn_search_result_success)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.id_sn_search_result_failure)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.id_sn_search_result_failure_txt)?.setText(mSnanableStringBuilder)
            } else {
                //成功
                findViewById<LinearLayout>(R.id.id_sn_search_result_success)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.id_sn_search_result_failure)?.visibility = View.GONE
                findViewById<TextView>(R.id.id_sn_search_result_success_txt)?.setText(mSnanableStringBuilder)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so only the request code and a non-null intent decide whether
        // the reply is read.
        if (requestCode == REQUEST_CODE && data != null) {
            val bundle = data.extras
            if (bundle != null) {
                // result_type 1 carries decoded text in result_string and 2 means decoding failed,
                // matching what ScanningActivity's analyzeCallback writes.
                if (bundle.getInt("result_type") == 1) {
                    val result = bundle.getString("result_string")
                    // The decoded text is always copied into the edit box, but a query is sent
                    // only when it is non-empty.
                    findViewById<EditText>(R.id.id_sn_search_edit)?.setText(result)
                    if (!VerifyUtils.isNullOrEmpty(result)) {
                        mPresenter?.getPosAscription(PosAscriptionRequest(result))
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    ToastUtils.makeText(AppContext.get(), getString(R.string.text_analytic_qr_code_fail), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun layoutID(): Int = R.layout.activity_pos_ascription
}
