/*
 * Three nullable Doubles, set via the constructor; null stays distinct from 0.0, and the class is
 * Serializable.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean

import java.io.Serializable

class RateInfo(var jjk: Double?, var jjkfd: Double?, var djk: Double?) : Serializable
