/*
 * Describes one cooperation partner's details as a mutable, Serializable tree: a top-level list of
 * Container entries plus three nested groups for business counts, policy entries and warning
 * figures. Every field is a nullable var defaulting to null, so any key missing from the source
 * stays null and each reader must null-check before use. Numeric-looking values are all held as
 * String, which leaves parsing and formatting to callers. Java serialization of the whole object
 * needs every nested type to be Serializable too, which is why each inner class implements it.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean

import com.ixvaza.fastxagent.common.bean.Container
import java.io.Serializable

class CooperationPartnerDetailsBean: Serializable{

    /**
     * Java serialization also writes this list's elements, so each Container held here must be
     * serializable at runtime or writing the bean fails.
     */
    var basic: List<Container>? = null
    var business: BusinessBean? = null
    var policy: PolicyBean? = null
    var warning: WarningBean? = null

     /**
      * The sample above shows posCount empty and values with leading zeros, so none of these
      * fields is guaranteed to be a valid number.
      */
     class BusinessBean: Serializable{
        /**
         * posCount :
         * dPosCount : 15
         * mPosCount : 700
         * qPosCount : 100
         * openCount : 3000
         * opendPosCount : 51
         * openmPosCount : 0
         * openqPosCount : 1
         * notOpenCount : 00061
         * notOpendPosCount : 0444
         * notOpenmPosCount : 7455
         * notOpenqPosCount : 7001
         * compliance : 44
         * dPosCompliance : 455
         * mPosCompliance : 1114
         * qPosCompliance : 78774
         * actCount : 4555
         * actdPosCount : 544
         * actmPosCount : 4566
         * actqPosCount : 0020
         */

        var posCount: String? = null
        var dPosCount: String? = null
        var mPosCount: String? = null
        var qPosCount: String? = null
        var openCount: String? = null
        var opendPosCount: String? = null
        var openmPosCount: String? = null
        var openqPosCount: String? = null
        /**
         * Kept as text, so the sample "00061" stays unchanged; toInt() on it gives 61, while
         * toInt() on an empty string, as posCount shows, throws.
         */
        var notOpenCount: String? = null
        var notOpendPosCount: String? = null
        var notOpenmPosCount: String? = null
        var notOpenqPosCount: String? = null
        var compliance: String? = null
        var dPosCompliance: String? = null
        var mPosCompliance: String? = null
        var qPosCompliance: String? = null
        var actCount: String? = null
        var actdPosCount: String? = null
        var actmPosCount: String? = null
        var actqPosCount: String? = null
    }

    class PolicyBean: Serializable {

        /**
         * The first four fields use the mPosFrBean shape and the last five use DPosFrBean, so the
         * two groups are not interchangeable.
         */
        var mPosFr: mPosFrBean? = null
        var mPosHdFr: mPosFrBean? = null
        var dPosFr: mPosFrBean? = null
        var dPosHdFr: mPosFrBean? = null
        var dqPosHdFr: DPosFrBean? = null
        var ctPosFr: DPosFrBean? = null
        var ctPosHd: DPosFrBean? = null
        var dqXZPosHdFr: DPosFrBean? = null
        var dqPosFl: DPosFrBean? = null

        class mPosFrBean: Serializable {
            var type: String? = null

            var bJjT: String? = null
            var bJjF: String? = null
            var bJjD: String? = null
            var bJjFj: String? = null
            var bDjT: String? = null
            var bDjD: String? = null
            var bDjF: String? = null
            var yJjT: String? = null
            var yJjD: String? = null
            var yDjT: String? = null
            var yDjD: String? = null
            var wxT: String? = null
            var wxD: String? = null
            var zfbT: String? = null
            var zfbD: String? = null
            var ewmT: String? = null
            var ewmD: String? = null
            var distributionRatio: String? = null
            var hDjD: String? = null
            var hDjF: String? = null
            var hDjT: String? = null
            var hJjD: String? = null
            var hJjF: String? = null
            var hJjFj: String? = null
            var hJjT: String? = null

        }

        /**
         * Sample values mix percent strings such as "0.12%" with bare numbers such as "9", so a
         * parser must handle the percent sign field by field.
         */
        class DPosFrBean: Serializable {
            /**
             * bjjd : 0.12%
             * bjjf : 9
             * bdjd : 0.12%
             * bdjf : 9
             * yjjd : 0.06%
             * ydjd : 0.5%
             * ewmjd : 0.12%
             * ewmjdf : 9
             * ewmdd : 9
             * fj : 3
             * dz : 60
             * wxd : 3
             * zfd : 3
             * vjjd : 0.12%
             * vjjf : 0.55
             * vdjd : 0.55
             */

            var bjjd: String? = null
            var bjjf: String? = null
            var bdjd: String? = null
            var bdjf: String? = null
            var yjjd: String? = null
            var ydjd: String? = null
            var ewmjd: String? = null
            var ewmjdf: String? = null
            var ewmdd: String? = null
            var fj: String? = null
            var dz: String? = null
            var wxd: String? = null
            var zfd: String? = null
            /**
             * This field is missing from the sample list above, and it stays null whenever the
             * source omits it.
             */
            var type: String? = null
            var vjjd: String? = null
            var vjjf: String? = null
            var vdjd: String? = null
        }
    }

    /**
     * Holds nullable String figures only; nothing here parses or validates them.
     */
    class WarningBean: Serializable {

        var merchantCount: String? = null
        var warnMerCount: String? = null
        var agentRate: String? = null
        var tradingVolumeCount: String? = null
        var yesterTrading: String? = null
        var pseudoActivationCount: String? = null
        var pseudoActivationPro: String? = null
        var warnMerCount90: String? = null
        var agentRate90: String? = null
    }

}
