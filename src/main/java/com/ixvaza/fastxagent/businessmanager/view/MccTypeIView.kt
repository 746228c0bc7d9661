/*
 * Single callback that delivers a nullable list of LifeMccDetailBean items.
 */
package com.ixvaza.fastxagent.businessmanager.view

import com.ixvaza.fastxagent.businessmanager.repository.bean.LifeMccDetailBean

interface MccTypeIView {

    fun onMccTypeData(list: List<LifeMccDetailBean>?)

}
