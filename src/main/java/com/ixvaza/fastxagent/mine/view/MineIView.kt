/*
 * Callbacks that hand the implementing view its nullable navigation entries and the user info held
 * in a login result.
 */
package com.ixvaza.fastxagent.mine.view

import com.ixvaza.fastxagent.main.repository.bean.HomeNav
import com.ixvaza.fastxagent.mine.repository.bean.response.LoginResult

interface MineIView {
    fun setUserNavData(navData: List<HomeNav>?)
    fun onUserInfo(result: LoginResult)
}
