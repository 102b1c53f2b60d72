package com.garlevan.comp_base.bean

/**
 * 影视网址。Not a data class: the list finds its last (add) cell by identity.
 */
class MovieWebSiteBean {
    var id: String = ""
    var url: String = ""
    var name: String = ""
    var icon: String = ""

    /**
     * Local only: true while the grid is in delete mode.
     */
    var deleteStatus: Boolean = false

    val isDeleteStatus: Boolean
        get() = deleteStatus
}
