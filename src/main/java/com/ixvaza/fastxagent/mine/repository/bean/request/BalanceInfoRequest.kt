/*
 * Plain holder of balance and card display fields, all nullable strings left null until assigned;
 * amounts are kept as text.
 */
package com.ixvaza.fastxagent.mine.repository.bean.request

class BalanceInfoRequest {
    var balance:String?=null
    var avlBal:String?=null
    var charge:String?=null
    var screennum:String?=null
    var picno:String?=null
    var bottomPic:String?=null
    var linkPhone:String?=null
    var bankHeadname:String?=null
    var maxCashWithdrawal:String?=null
    var useAmount:String?=null
}
