/*
 * One picked item: its local path and whether it is a video.
 */
package com.garlevan.comp_base.bean

/**
 * 发布动态时选中的图片
 */
class PublishPicBean {
    var picPath: String = ""
    var isVideo: Boolean = false
}
