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

    override fun getSearchUrl(): String {
        // With searchContent "abc" and currentPage 2, this yields netHeadUrl +
        // "/s/abc_rel_2.html".
        return  netHeadUrl + "/s/" + searchContent +"_rel_" + currentPage + ".html"
    }

    /**
     * The URL is always built by getSearchUrl, so the value passed here is dropped.
     */
    override fun setSearchUrl(value: String) {
    }

    override fun initViewInViewCreate() {
        super.initViewInViewCreate() }
}
