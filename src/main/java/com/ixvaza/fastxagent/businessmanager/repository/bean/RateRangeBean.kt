/*
 * Holds a flat set of values as nullable strings, in properties whose names combine the dPos,
 * dqPos, dqHPos and mPos prefixes with an optional Hd marker and the D, T, Fd or Fj endings. It
 * has no methods, so data moves in and out only through the default getter and setter of each var.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean

/**
 * Every property starts as null, and the class never parses, trims or checks a value, so a caller
 * must handle null and convert the text itself.
 */
class RateRangeBean {

    var dPosEwmT: String? = null
    var dPosYJD: String? = null
    var dqPosJjT: String? = null
    var dqPosEwmD: String? = null
    var mPosYDT: String? = null
    var mPosEwmD: String? = null
    var mPosEwmT: String? = null
    var mPosJjFd: String? = null

    /**
     * In the mPos group, Jj entries have both Fd and Fj variants while Dj entries have only Fj, so
     * not every base name has the same set of endings.
     */
    var mPosJjFj: String? = null
    var mPosDjFj: String? = null
    var mPosHdDjFj: String? = null
    var mPosHdEwmD: String? = null
    var mPosHdYDD: String? = null
    var mPosHdEwmT: String? = null

    var mPosYJD: String? = null
    var mPosZfbD: String? = null
    var mPosZfbT: String? = null
    var mPosWxD: String? = null
    var mPosWxT: String? = null
    var mPosYDD: String? = null
    var mPosYJT: String? = null

    var mPosDjD: String? = null

    var mPosDjT: String? = null

    var mPosJjD: String? = null

    var mPosJjT: String? = null

    var mPosHdDjD: String? = null

    var mPosHdJjD: String? = null

    var mPosHdJjFd: String? = null
    var mPosHdJjFj: String? = null
    var mPosHdYJD: String? = null
    var mPosHdDjT: String? = null

    var mPosHdJjT: String? = null
    var mPosHdYDT: String? = null
    var mPosHdYJT: String? = null
    var mPosHdZfbD: String? = null
    var mPosHdZfbT: String? = null
    var mPosHdWxD: String? = null
    var mPosHdWxT: String? = null

    var dPosYDD: String? = null
    var dPosWxT: String? = null

    var dPosYDT: String? = null

    var dPosDjD: String? = null

    var dPosDjT: String? = null

    var dPosJjD: String? = null

    var dPosJjT: String? = null

    var dPosEwmD: String? = null

    var dPosYJT: String? = null
    var dPosZfbD: String? = null
    var dPosZfbT: String? = null

    var dPosWxD: String? = null
    var dPosHdDjD: String? = null

    var dPosJjFd: String? = null
    var dPosHdJjFd: String? = null

    var dPosHdDjT: String? = null

    var dPosHdJjT: String? = null
    var dPosHdJjD: String? = null
    var dPosHdYDD: String? = null

    var dPosHdEwmD: String? = null

    var dPosHdYDT: String? = null
    var dPosHdYJD: String? = null
    var dPosHdYJT: String? = null
    var dPosHdZfbD: String? = null
    var dPosHdZfbT: String? = null
    var dPosHdWxD: String? = null
    var dPosHdWxT: String? = null

    var dPosHdEwmT: String? = null


    var dqPosEwmT: String? = null

    var dqPosDjFj: String? = null


    var dqPosDjD: String? = null


    var dqPosDjT: String? = null


    var dqPosJjD: String? = null
    var dqPosJjFd: String? = null



    var dqPosJjFj: String? = null

    var dqPosYJD: String? = null
    var dqPosYJT: String? = null
    var dqPosYDD: String? = null
    var dqPosYDT: String? = null
    var dqPosZfbD: String? = null
    var dqPosZfbT: String? = null
    var dqPosWxD: String? = null
    var dqPosWxT: String? = null

    /**
     * The dqHPos group covers only Dj and Jj entries, so any other ending under this prefix has no
     * matching property.
     */
    var dqHPosDjD: String? = null

    var dqHPosDjFj: String? = null

    var dqHPosDjT: String? = null

    var dqHPosJjD: String? = null

    var dqHPosJjFj: String? = null

    var dqHPosJjT: String? = null
    var dqHPosJjFd: String? = null

}
