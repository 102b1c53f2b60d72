package com.garlevan.comp_base.bean

/**
 * 联系人列表Bean
 */
data class ChatConversactionBean(
    var titleName : String,
    var imgHead : String,
    var content : String,
    var time : Long,
)
