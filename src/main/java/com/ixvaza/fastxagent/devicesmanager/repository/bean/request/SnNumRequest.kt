/*
 * Plain holder for a single nullable sn string, which is null until set.
 */
package com.ixvaza.fastxagent.devicesmanager.repository.bean.request

/**POS管理请求参数*/
class SnNumRequest {
    var sn: String? = null
}
