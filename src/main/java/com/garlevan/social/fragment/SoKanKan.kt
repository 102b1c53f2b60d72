/*
 * Search-result fragment whose result pages use the path /search/<query>/page-<n>.html under
 * netHeadUrl; newInstance stores param1 and position in its arguments bundle.
 */
package com.garlevan.social.fragment

import android.os.Bundle

class SoKanKan : BaseSearchResultFragment() {



    override var searchUrl: String
        set(value) {

    }



        get() {
        // For example, query abc on page 2 gives .../search/abc/page-2.html; the empty setter
        // discards any assigned value.
        return "$netHeadUrl/search/$searchContent/page-$currentPage.html"
    }

    override fun initViewInViewCreate() {
        super.initViewInViewCreate()

    }

    companion object {
        fun newInstance(param1: String, position: Int) =
            SoKanKan().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putInt("position", position)
                }
            }
    }
}
