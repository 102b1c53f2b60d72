package com.garlevan.comp_base.bean

/**
 * 只带 code 和 message 的结果
 */
class CommonModel {
    var code: Int = 0
    var message: String = ""
}
