/*
 * Holds the code and message returned for a moment upload.
 */
package com.garlevan.comp_base.bean

/**
 * 动态上传结果
 */
class MomentUploadBean {
    var code: Int = 0
    var message: String = ""
}
