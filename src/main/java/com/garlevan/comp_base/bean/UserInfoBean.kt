/*
 * Process-wide mutable user state, where uid stays -1 until UserInfoManager assigns it.
 */
package com.garlevan.comp_base.bean

/**
 * 用户信息
 */
object UserInfoBean {
    var mLoginModel: LoginModel? = null

    var mUserInfo: UserInfo? = null
    var uid = -1

    var last_referer: String = ""

    fun getUId(): Int {
        return uid
    }
}
