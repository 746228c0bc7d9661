/*
 * Holds a name and ID number; both default to empty strings, but the constructor accepts and
 * stores null.
 */
package com.ixvaza.fastxagent.mine.repository.bean.request

import java.io.Serializable

class AuthRealRequest :Serializable{
    constructor(fullName:String?,idnumber:String?){
        this.fullName=fullName
        this.idnumber=idnumber
    }
   var fullName:String?=""
    var idnumber:String?=""
}
