/*
 * Groups three parts of a returned merchant record: merchant info, a schedule of business licence
 * details, and settlement account data. Each part is a nested class held by its own nullable
 * property, so any part can be missing without affecting the others. All values, including dates
 * and flags, are kept as nullable strings and are never parsed.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.response

import java.io.Serializable

class EnterPriseRepulsePlaintextResult : Serializable {

    var merchantInfo: MerchantInfo? = null
    var merSchedule: MerSchedule? = null
    var accounts: Accounts? = null

    /**
     * The nested classes also implement Serializable. Java serialization of the outer object fails
     * with NotSerializableException on any non-null field whose type does not implement it.
     */
    class MerchantInfo : Serializable {
        var merType: String? = null     // 商户类型
        var indCategory: String? = null //	所属行业
        var merStatus: String? = null   // 商户状态
        var merCode: String? = null
        var indMcc: String? = null      //	mcc值
        var mccNum: String? = null      // mcc编号
        var mccName: String? = null     // mcc名称
        var merName: String? = null     // 商户名称
        var merArea: String? = null     // 商户所在区
        var merAddress: String? = null  // 商户所在地址
        var legalName: String? = null   // 法人姓名
        var legalDate: String? = null   // 法人有效期
        var legalCerno: String? = null  // 法人证件号
        var merBusinessType: String? = null// 商户经营类型
        var linkPhone: String? = null   // 商户联系方式
        var linkMan: String? = null     // 联系人姓名
        var merNature: String? = null   // 商户性质
    }

    class MerSchedule : Serializable {
        var agreementNo: String? = null         // 协议编号
        var registeredCapital: String? = null   // 注册资本
        var establishDate: String? = null       // 营业执照有效期
        var socialReditCode: String? = null     // 统一社会信用代码
        var shopAddress: String? = null         // 经营地址
        var businessScope: String? = null       // 经营范围
        var srcEndDate: String? = null          // 有效期结束时间
        var mainBusiness: String? = null        // 主营业务
        var srcStartDate: String? = null        // 有效期开始时间
        /**
         * This is a string, not a Boolean, so it holds whatever text the payload sends.
         */
        var islongtime: String? = null          // 是否长期有效
    }

    /**
     * Holds the account's card number, the holder's identity and the branch details.
     */
    class Accounts : Serializable {
        var bankNum: String? = null            // 银行卡号
        var bankName: String? = null             //银行名称
        var areaName: String? = null              //省名称
        var nature: String? = null                 //账户性质
        var screenName: String? = null            //开户姓名
        var screenIdnum: String? = null           //开户身份证号码
        var resphone: String? = null              //开户预留手机号码
        var screenNum: String? = null             //开户银行代码
        var bankHeadname: String? = null          //	开户行所在支行名称
        var bankAddress: String? = null            //开户行所在支行地址
    }

}
