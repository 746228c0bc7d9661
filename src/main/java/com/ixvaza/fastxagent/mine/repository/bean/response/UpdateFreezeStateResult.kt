/*
 * Holds a single nullable freeze-state string, null until assigned.
 */
package com.ixvaza.fastxagent.mine.repository.bean.response

class UpdateFreezeStateResult {

    var cashFrozenStatus : String ? = null      //冻结状态
}
