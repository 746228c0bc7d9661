/*
 * Single callback that delivers a nullable list of LifeMccList items.
 */
package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.LifeMccList

interface MccListIView {

    fun onMccListData(list: List<LifeMccList>?)

}
