/*
 * Activity that takes all its behavior from the Umeng WeChat callback activity.
 */
package com.ixvaza.fastxagent.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity()
