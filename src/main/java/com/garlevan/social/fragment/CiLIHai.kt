/*
 * Supplies a search-result page for BaseSearchResultFragment whose request address is rebuilt from
 * the inherited search text and page number on every read, plus a factory that stores a string and
 * a position in the fragment arguments.
 */
package com.garlevan.social.fragment

import android.os.Bundle

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "position"

/**
 * With searchContent "abc" and currentPage 2, searchUrl reads netHeadUrl +
 * "/search-abc-0-0-2.html".
 */
class CiLIHai : BaseSearchResultFragment() {
    // Always built from the current search state; assignments are ignored
    override var searchUrl: String
        get() = netHeadUrl + "/search-" + searchContent + "-0-0-" + currentPage + ".html"
        set(value) {}

    override fun initViewInViewCreate() {
        super.initViewInViewCreate()
    }

    override fun observable() {
    }

    companion object {
        fun newInstance(param1: String, position: Int) =
            CiLIHai().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putInt(ARG_PARAM2, position)
                }
            }
    }
}
