package com.garlevan.social.fragment

import android.os.Bundle

 class NingMeng: BaseSearchResultFragment(){

    companion object {
        fun newInstance(param1: String, position: Int): NingMeng =
            NingMeng().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putInt("position", position)
                }
            }
    }

    override var searchUrl: String
        get() {
        // With searchContent "abc" and currentPage 2, this yields netHeadUrl +
        // "/s/abc_rel_2.html".
        return  netHeadUrl + "/s/" + searchContent +"_rel_" + currentPage + ".html"
    }

    /**
     * The URL is always built by the getter, so the value passed here is dropped.
     */
        set(value) {
    }

    override fun initViewInViewCreate() {
        super.initViewInViewCreate() }
}
