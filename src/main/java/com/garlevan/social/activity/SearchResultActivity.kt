/*
 * Shows search results for one query across three tabs, each backed by its own fragment in a
 * ViewPager2. The query arrives as the "searchcontent" intent extra and goes, with the page index,
 * to each fragment's factory. A TabLayoutMediator builds a custom tab view for each page. A tab
 * listener then recolours tabs as the selection changes.
 */
package com.garlevan.social.activity

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.garlevan.comp_base.BaseActivity
import com.garlevan.social.R
import com.garlevan.social.adapter.ViewPagerAdapter
import com.garlevan.social.databinding.ActivitySearchresultBinding
import com.garlevan.social.databinding.ItemTabSearchresultBinding
import com.garlevan.social.fragment.NingMeng
import com.garlevan.social.fragment.SoKanKan
import com.garlevan.social.fragment.XiaoCao
import com.garlevan.social.vm.SearchVm
import android.widget.TextView

class SearchResultActivity : BaseActivity<ActivitySearchresultBinding, SearchVm>() {
    lateinit private var fragmentList: Array<Fragment>
    private val tabs = arrayOf<String?>("小草", "柠檬", "SOKANKAN")
var searchContent = ""
    override fun initInOnCreate() {
        // If the extra is missing, calling toString on null yields the text "null". That text then
        // fills the search box and is passed to every fragment.
        searchContent = intent.getStringExtra("searchcontent").toString()
        fragmentList = arrayOf(XiaoCao.newInstance(searchContent,0),NingMeng.newInstance(searchContent,1),SoKanKan.newInstance(searchContent,2))
        val viewPager2 = binding.viewPager2
        viewPager2.adapter =
            ViewPagerAdapter(this@SearchResultActivity, tabs, fragmentList)
        val tabLayout = binding.tabLayout
        // The two true arguments are autoRefresh and smoothScroll. Tabs are rebuilt when the
        // adapter's data changes, and tab clicks scroll the pager smoothly.
        val mediator = TabLayoutMediator(
            tabLayout, binding.viewPager2, true, true
        ) { tab, position ->
           val tabBinding = ItemTabSearchresultBinding.inflate(layoutInflater)
            tabBinding.tv.text = tabs[position]
            tab.customView = tabBinding.root
            // The listener below reacts only to selection changes after it is added. The first
            // tab's selected colour is therefore set here, when its view is built.
            if (position == 0){
                tabBinding.tv.setTextColor(resources.getColor(R.color.color_263238))
            }
        }
        mediator.attach()
        binding.tabLayout.setSelectedTabIndicatorColor(resources.getColor(R.color.color_FD4823))
        binding.viewPager2.setCurrentItem(0)
        // With three pages, a limit of 3 keeps every page alive once created, so switching tabs
        // does not recreate the fragments.
        binding.viewPager2.offscreenPageLimit = 3
        binding.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
               tab?.customView?.findViewById<TextView>(R.id.tv)?.setTextColor(resources.getColor(R.color.color_263238))
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tv)?.setTextColor(resources.getColor(R.color.color_C5C5C7))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tv)?.setTextColor(resources.getColor(R.color.color_263238))
            }

        })
        binding.imgBack.setOnClickListener { this.finish() }
        binding.searchContent.setText(searchContent)
    }

    override fun observeLiveData() {
    }

    override fun initLayoutXml(): Int {
       return R.layout.activity_searchresult
    }
}
