/*
 * Holds one category entry as nullable Strings; the sample shows fineClass arriving as null, so
 * readers must null-check it.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean

import java.io.Serializable

class LifeMccList : Serializable {


    /**
     * fineClass : null
     * mccName : 铁路
     * mccNote : 包括所有铁路机构或公司提供的所有旅游运输服务以及其他供货商提供的所有交通服务。这类商家可将旅客从一地运送到另一地。
     */

    var fineClass: String? = null
    var mccNum: String? = null
    var mccName: String? = null
    var mccNote: String? = null
}
