/*
 * Fetches rate data through AgentInfoManagerPresenter, which replies in onRateInfo, and builds the
 * form from RateRangeBean by reflection. Each non-null String field becomes a label and an
 * EditText held in rows, so rows is the only link between the form and the save step. Saving fills
 * a fresh RateInfoBean, sets agentNum to merNo and hands the bean to saveRateInfo; onSave then
 * closes the screen with RESULT_OK.
 */
package com.ixvaza.fastxagent.mine.ui.activity.auth

import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.presenter.AgentInfoManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.RateInfoBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.RateRangeBean
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.mine.view.RateInfoView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_rate_info.*

import java.lang.ref.WeakReference

/**
 * 费率信息 of merNo: one editable row per rate the server returns, keyed by its field name;
 * saving sends each row under the RateInfoBean field of the same name.
 */
class RateInfoActivity : BaseActivity(), RateInfoView {

    private var mPresenter: AgentInfoManagerPresenter? = null
    private var merNo: String? = null
    /**
     * Maps a RateRangeBean field name to its edit box, and LinkedHashMap keeps the rows in the
     * order they were added to the layout.
     */
    private val rows = LinkedHashMap<String, EditText>()

    override fun initView() {
        setCenterTitle(R.string.text_rate_info)
        setLeftImageView(R.drawable.icon_nav_back)
        merNo = intent.getStringExtra("merNo")
    }

    override fun initData() {
        mPresenter = AgentInfoManagerPresenter(this, WeakReference<RateInfoView>(this))
        lifecycle.addObserver(mPresenter!!)
        mPresenter?.getRateInfo()
    }

    override fun initListener() {
        id_activity_rate_info_button?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val bean = RateInfoBean()
                bean.agentNum = merNo
                for ((name, edit) in rows) {
                    // Rows with no RateInfoBean field of the same name are skipped, and a matched
                    // field must accept a String because the raw text is set as it is.
                    val field = RateInfoBean::class.java.declaredFields.firstOrNull { it.name == name } ?: continue
                    field.isAccessible = true
                    field.set(bean, edit.text.toString())
                }
                mPresenter?.saveRateInfo(bean)
            }
        })
    }

    override fun onRateInfo(bean: RateRangeBean) {
        // Clearing the views and rows first means a second reply rebuilds the form instead of
        // adding duplicates.
        id_activity_rate_info_ll?.removeAllViews()
        rows.clear()
        for (field in RateRangeBean::class.java.declaredFields) {
            if (field.type != String::class.java) continue
            field.isAccessible = true
            // A null value produces no row, so that field is also left out of the save.
            val value = field.get(bean) as String? ?: continue
            val label = TextView(this)
            label.text = field.name
            label.textSize = 14f
            val edit = EditText(this)
            edit.setText(value)
            edit.textSize = 16f
            id_activity_rate_info_ll?.addView(label)
            id_activity_rate_info_ll?.addView(edit)
            rows[field.name] = edit
        }
    }

    override fun onSave() {
        ToastUtils.longToast(AppContext.get(), "保存成功")
        setResult(RESULT_OK)
        finish()
    }

    override fun layoutID(): Int = R.layout.activity_rate_info
}
