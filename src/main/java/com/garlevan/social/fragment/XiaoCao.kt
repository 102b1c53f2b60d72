/*
 * Search-result fragment whose result pages use the path /search/kw-<query>-<page>.html under
 * netHeadUrl; newInstance stores param1 and position in its arguments.
 */
package com.garlevan.social.fragment

import android.os.Bundle

class XiaoCao : BaseSearchResultFragment() {


    override var searchUrl: String
        set(value) {

    }

        get() {
        // For example, query abc on page 3 gives .../search/kw-abc-3.html; the empty setter
        // discards any assigned value.
        return "$netHeadUrl/search/kw-$searchContent-$currentPage.html"
    }

    override fun initViewInViewCreate() {
        super.initViewInViewCreate()
    }

    companion object {
        fun newInstance(param1: String, position: Int) =
            XiaoCao().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putInt("position", position)
                }
            }
    }
}
