package com.garlevan.comp_base.bean

import com.google.gson.Gson
import java.io.Serializable

/**
 * 用户资料
 */
class UserInfo : Serializable {
    var uid: String = ""
    var nickname: String = ""
    var avatar: String = ""
    var sign: String = ""

    /**
     * 1 for a guest account.
     */
    @get:JvmName("getIs_tourist")
    var is_tourist: Int = 0

    /**
     * 1 for a member.
     */
    var is_member: Int = 0
    var vip: VipInfo? = null
    var startCardInfo: StarCardInfo? = null

    fun isMember(): Boolean = is_member == 1

    /**
     * JSON, so the profile can be handed to a page's script as an object.
     */
    override fun toString(): String = Gson().toJson(this)

    class VipInfo : Serializable {
        var level: String? = null
    }

    class StarCardInfo : Serializable {
        var cardType: String? = null
    }
}
