/*
 * Holds one agent's rate details as nullable strings, each null until assigned, including an
 * expiry time and a QR code string. The nested QRCodeBean holds a name and a data string.
 */
package com.ixvaza.fastxagent.ratemould.repository.bean.response

class MyRateInfoDetailsResult {
    var agentNum: String? = null
    var mPosYJD: String? = null
    var mPosYJT: String? = null
    var mPosYDD: String? = null
    var mPosYDT: String? = null
    var mPosJjD: String? = null
    var mPosJjT: String? = null
    var expireTime: String? = null
    var mPosDjD: String? = null
    var mPosDjT: String? = null
    var mPosJjFj: String? = null
    var mPosDjFj: String? = null
    var mPosJjFd: String? = null
    var qRCode: String? = null



    class QRCodeBean {
        var name: String? = null
        var data: String? = null
    }
}
