/*
 * Wraps one nullable Int posType, and the class is not Serializable.
 */
package com.ixvaza.fastxagent.devicesmanager.repository.bean.request

class PosTypeRequest(var posType : Int?)
