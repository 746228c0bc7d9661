/*
 * Holds the HomeNav list from getFeaturesData; it is not Serializable.
 */
package com.ixvaza.fastxagent.main.repository.bean.response

import com.ixvaza.fastxagent.main.repository.bean.HomeNav

import java.util.ArrayList

class FeaturesResult{
    var getDataList:ArrayList<HomeNav>? = null
}
