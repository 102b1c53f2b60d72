/*
 * Holds the uid and token; Serializable so Java serialization can carry both.
 */
package com.garlevan.comp_base.bean

import java.io.Serializable

/**
 * 登录结果
 */
class LoginModel : Serializable {
    var uid: Int = 0
    var token: String = ""
}
