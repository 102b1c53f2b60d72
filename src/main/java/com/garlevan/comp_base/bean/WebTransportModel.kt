/*
 * Serializable, so it can travel to the web page; the @JvmField fields are plain public Java
 * fields, while the rest use getters and setters.
 */
package com.garlevan.comp_base.bean

import java.io.Serializable

/**
 * 打开网页时传递的参数
 */
class WebTransportModel : Serializable {
    @JvmField
    var url: String = ""

    @JvmField
    var title: String? = null

    @JvmField
    var diamond: String? = null

    @JvmField
    var auid: String = ""

    @JvmField
    var burType: Int = 0

    /**
     * Transparent page background.
     */
    var isTrans: Boolean = false
    var inviteLogid: String = ""
    var liveRoomType: Int = 0
    var isReadProtocol: Boolean = false
}
