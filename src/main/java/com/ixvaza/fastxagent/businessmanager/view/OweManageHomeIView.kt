/*
 * Single callback that delivers a nullable debt home result.
 */
package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.response.DebtHomeResult

interface OweManageHomeIView {

    fun onGetOwe(result: DebtHomeResult?)

}
