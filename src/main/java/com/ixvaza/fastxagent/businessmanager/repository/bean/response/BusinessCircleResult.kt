/*
 * Holds a business's registration details, such as capital, legal person, operating period, name
 * and address, as nullable strings.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response

import java.io.Serializable

class BusinessCircleResult : Serializable {
    var regcap: String? = null    //注册资本
    var frname: String? = null    //法人姓名
    var opfrom: String? = null  //开始时间
    var opto: String? = null    //结束时间
    var entName: String? = null  //商户名称
    var dom: String? = null    //注册地址
}
