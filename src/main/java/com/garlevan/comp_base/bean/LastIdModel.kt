package com.garlevan.comp_base.bean

/**
 * 按 last_id 分页的列表
 */
class LastIdModel<T> {
    var last_id: String = "0"
    var list: MutableList<T> = ArrayList()
}
