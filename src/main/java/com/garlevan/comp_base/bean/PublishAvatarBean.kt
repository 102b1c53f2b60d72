/*
 * Holds one mutable avatar string for publishing, starting empty.
 */
package com.garlevan.comp_base.bean

/**
 * 发布头像
 */
class PublishAvatarBean{

    var avatar = ""

}
