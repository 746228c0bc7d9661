/*
 * A pay-password menu in which two rows open PayPasswordActivity, told apart only by the Type
 * extra, and a third row opens FindPayPasswordActivity. It keeps no state of its own, and initData
 * is empty.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.os.Bundle
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import kotlinx.android.synthetic.main.activity_setting_pay_password.*

class SettingPayPasswordActivity : BaseActivity() {
    override fun layoutID(): Int {
        return R.layout.activity_setting_pay_password
    }

    override fun initView() {
        setCenterTitle(R.string.text_pay_password)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
      activity_setting_pay_password_rl?.setOnClickListener(object :View.OnClickListener{
          override fun onClick(p0: View?) {
              //设置支付密码
              val bundle = Bundle()
              // Type 0 is the set-password mode, the same value SettingActivity sends when the
              // user has no pay password; unlike there, no jump extra is added.
              bundle.putInt("Type",0)
              openActivity(PayPasswordActivity::class.java,bundle)
          }
      })
      activity_setting_modify_pay_password_rl?.setOnClickListener(object :
              View.OnClickListener {
          override fun onClick(p0: View?) {
              //修改支付密码
              val bundle = Bundle()
              // Type 1 selects the modify flow in PayPasswordActivity.
              bundle.putInt("Type",1)
              openActivity(PayPasswordActivity::class.java,bundle)
          }

      })
      activity_setting_find_pay_password_rl?.setOnClickListener(object :View.OnClickListener{
          override fun onClick(p0: View?) {
              //找回支付密码
              openActivity(FindPayPasswordActivity::class.java)
          }
      })
    }

    override fun initData() {

    }
}
