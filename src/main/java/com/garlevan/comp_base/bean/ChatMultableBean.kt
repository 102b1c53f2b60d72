/*
 * Chat item whose adapter itemType simply returns the mutable type field, defaulting to 1.
 */
package com.garlevan.comp_base.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class ChatMultableBean(
    var type : Int = 1,//类型
    var headImg : String = "",
    var headName : String = "",
    var content : String = "",
) : MultiItemEntity {
    override val itemType: Int
        get() = type
}
