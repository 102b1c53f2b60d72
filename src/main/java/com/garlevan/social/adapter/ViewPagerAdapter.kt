/*
 * Feeds ViewPager2 with prebuilt fragments, one page per tab entry.
 */
package com.garlevan.social.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdapter<T>(fa: FragmentActivity, private val tabs: Array<T>, private val fragmentList: Array<out Fragment>) : FragmentStateAdapter(fa) {

    /**
     * The page count comes from tabs, so fragmentList needs at least as many entries.
     */
    override fun getItemCount() = tabs.size

    override fun createFragment(position: Int) = fragmentList[position]
}
