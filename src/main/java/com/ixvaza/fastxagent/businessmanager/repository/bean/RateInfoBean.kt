/*
 * Holds an agent's rate settings as a plain mutable bean: six settings fields plus six parallel
 * groups of rate fields, all nullable Strings that start as null. The class has no methods,
 * constructor parameters or checks, so callers set and read the fields directly, and an unset
 * field stays null.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean

class RateInfoBean {

    /**
     * 代理商账号
     */
    var agentNum:String?=null

    /**
     * 返尾款所归位的对象标识
     */
    var returnObject:String?=null
    /**
     * 是否返尾款
     */
    var returnMoney:String?=null
    /**
     * 差额分润方式
     */
    var rateType:String?=null
    /**
     * 业务经理分给代理商尾款百分比
     */
    var agentTailMoneyPro:String?=null
    /**
     * 业务经理的分润方式
     */
    var distributionRatio:String?=null

    //服务商 盟POS 银联 直日 秒到
    var mPosYDT:String?=null
    /**
     * The mPos group has seventeen fields, and the mPosHd, dPos, dPosHd and dqPos groups repeat
     * the same seventeen suffixes in the same order, so each suffix here has a matching field in
     * each of those groups.
     */
    var mPosYDD:String?=null
    var mPosYJT:String?=null
    var mPosYJD:String?=null
    var mPosZfbT:String?=null
    var mPosZfbD:String?=null
    var mPosWxT:String?=null
    var mPosWxD:String?=null
    var mPosJjT:String?=null
    var mPosJjD:String?=null
    var mPosJjFd:String?=null
    var mPosJjFj:String?=null
    var mPosEwmT:String?=null
    var mPosEwmD:String?=null
    var mPosDjT:String?=null
    var mPosDjD:String?=null
    var mPosDjFj:String?=null

    //直日
    var mPosHdYDT:String?=null
    /**
     * Each mPosHd field is separate from its mPos counterpart, so setting one leaves the other
     * unchanged.
     */
    var mPosHdYDD:String?=null
    var mPosHdYJT:String?=null
    var mPosHdYJD:String?=null
    var mPosHdZfbT:String?=null
    var mPosHdZfbD:String?=null
    var mPosHdWxT:String?=null
    var mPosHdWxD:String?=null
    var mPosHdJjT:String?=null
    var mPosHdJjD:String?=null
    var mPosHdJjFd:String?=null
    var mPosHdJjFj:String?=null
    var mPosHdEwmT:String?=null
    var mPosHdEwmD:String?=null
    var mPosHdDjT:String?=null
    var mPosHdDjD:String?=null
    var mPosHdDjFj:String?=null

    //代理商  盟POS 银联 直日 秒到
    var dPosYDT:String?=null
    /**
     * The dPos fields mirror the mPos names under a different prefix, and nothing in this class
     * copies values between the two sets.
     */
    var dPosYDD:String?=null
    var dPosYJT:String?=null
    var dPosYJD:String?=null
    var dPosZfbT:String?=null
    var dPosZfbD:String?=null
    var dPosWxT:String?=null
    var dPosWxD:String?=null
    var dPosJjT:String?=null
    var dPosJjD:String?=null
    var dPosJjFd:String?=null
    var dPosJjFj:String?=null
    var dPosEwmT:String?=null
    var dPosEwmD:String?=null
    var dPosDjT:String?=null
    var dPosDjD:String?=null
    var dPosDjFj:String?=null

    //代理商 直日 信息
    var dPosHdYDT:String?=null
    var dPosHdYDD:String?=null
    var dPosHdYJT:String?=null
    var dPosHdYJD:String?=null
    var dPosHdZfbT:String?=null
    var dPosHdZfbD:String?=null
    var dPosHdWxT:String?=null
    var dPosHdWxD:String?=null
    var dPosHdJjT:String?=null
    var dPosHdJjD:String?=null
    var dPosHdJjFd:String?=null
    var dPosHdJjFj:String?=null
    var dPosHdEwmT:String?=null
    var dPosHdEwmD:String?=null
    var dPosHdDjT:String?=null
    var dPosHdDjD:String?=null
    var dPosHdDjFj:String?=null

    //代理商 定亮 信息
    var dqPosYDT:String?=null
    /**
     * Rates are kept as text, so the bean accepts any string, including ones that are not numbers.
     */
    var dqPosYDD:String?=null
    var dqPosYJT:String?=null
    var dqPosYJD:String?=null
    var dqPosZfbT:String?=null
    var dqPosZfbD:String?=null
    var dqPosWxT:String?=null
    var dqPosWxD:String?=null
    var dqPosJjT:String?=null
    var dqPosJjD:String?=null
    var dqPosJjFd:String?=null
    var dqPosJjFj:String?=null
    var dqPosEwmT:String?=null
    var dqPosEwmD:String?=null
    var dqPosDjT:String?=null
    var dqPosDjD:String?=null
    var dqPosDjFj:String?=null

    //代理商 定亮 直日 信息
    var dqHPosJjT:String?=null
    /**
     * Unlike the other groups, dqHPos has only seven fields, the Jj and Dj suffixes, with no YD,
     * YJ, Zfb, Wx or Ewm entries.
     */
    var dqHPosJjD:String?=null
    var dqHPosJjFd:String?=null
    var dqHPosJjFj:String?=null
    var dqHPosDjT:String?=null
    var dqHPosDjD:String?=null
    var dqHPosDjFj:String?=null

}
