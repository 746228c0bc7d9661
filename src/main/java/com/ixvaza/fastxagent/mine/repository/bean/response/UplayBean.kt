/*
 * Plain holder of eight nullable strings for balances and statuses; not Serializable, and reached
 * from LoginResult through its uplay field.
 */
package com.ixvaza.fastxagent.mine.repository.bean.response

class UplayBean{

    var cash_withdrawal : String ? = null       //提现开启状态-进件版
    var cashFrozenStatus : String ? = null      //冻结状态
    var checkPass : String ? = null
    var avlBal :String ? = null
    var useAmount : String ? = null
    var status : String ? = null
    var balance :String ? = null
    var msg : String ? = null
}
