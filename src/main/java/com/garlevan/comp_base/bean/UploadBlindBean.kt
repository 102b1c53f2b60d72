/*
 * paths starts as an empty list, never null, until a caller assigns one.
 */
package com.garlevan.comp_base.bean

/**
 * 要上传的动态：文字和图片路径
 */
class UploadBlindBean {
    var content: String = ""
    var paths: List<String> = ArrayList()
}
