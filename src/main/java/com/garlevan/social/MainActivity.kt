/*
 * Main screen that hosts four fragments in a ViewPager2 linked to a TabLayout with custom tab
 * views. initInOnCreate asks the view model for user info and builds the pager adapter. It then
 * attaches a mediator that inflates each tab and adds a listener that swaps the text color and
 * icon between the normal and selected states. The arrays tabs, tabsS and fragmentList are read in
 * parallel by tab position. Seed bank data is initialized last.
 */
package com.garlevan.social

import android.widget.ImageView
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.garlevan.comp_base.BaseActivity
import com.garlevan.comp_base.BaseFragment
import com.garlevan.comp_base.BaseViewModel
import com.garlevan.comp_base.RouterConstant
import com.garlevan.social.adapter.ViewPagerAdapter
import com.garlevan.social.databinding.ActivityMainBinding
import com.garlevan.social.databinding.ItemTabMainBinding
import com.garlevan.social.fragment.CommunityFragment
import com.garlevan.social.fragment.ConversactionListFragment
import com.garlevan.social.fragment.MeFragment
import com.garlevan.social.fragment.SearchFragment
import com.garlevan.social.util.SeedBank
import com.garlevan.social.vm.MainVM

@Route(path = RouterConstant.Main.Main)
class MainActivity : BaseActivity<ActivityMainBinding, MainVM>() {
    /**
     * Each pair holds a tab title and its unselected icon, at the same index as tabsS and
     * fragmentList, so all three arrays must keep the same order and length.
     */
    private val tabs = arrayOf(Pair("搜索", com.zenrovex.app.R.drawable.tab1_n), Pair("社区", com.zenrovex.app.R.drawable.tab2_n), Pair("私信", com.zenrovex.app.R.drawable.tab3_n), Pair("我的", com.zenrovex.app.R.drawable.tab4_n))
    /**
     * These are the selected-state icons, looked up by tab position in onTabSelected.
     */
    private val tabsS = arrayOf(com.zenrovex.app.R.drawable.tab1_s, com.zenrovex.app.R.drawable.tab2_s, com.zenrovex.app.R.drawable.tan3_s, com.zenrovex.app.R.drawable.tab4_s)
    private val fragmentList = arrayOf<BaseFragment<out ViewBinding, out BaseViewModel>>(
        SearchFragment(),
        CommunityFragment(),
        ConversactionListFragment(),
        MeFragment()
    )

    override fun initInOnCreate() {
        viewModel.getUserInfo()

        binding.viewPager2.adapter = ViewPagerAdapter(this, tabs, fragmentList)
        //这里使用自定义View，实现初始化的时候选中的效果
        TabLayoutMediator(binding.tabLayout, binding.viewPager2, true, true) { tab, position ->
            val _binding = ItemTabMainBinding.inflate(layoutInflater)
            _binding.tvTitle.text = tabs[position].first
            _binding.imgBg.setBackgroundResource(tabs[position].second)
            tab.customView = _binding.root

            // The mediator builds the tab views before the selection listener below is added, so
            // the first tab gets its selected color and icon here by hand.
            if (position == 0) {
                _binding.tvTitle.setTextColor(resources.getColor(R.color.color_263238))
                _binding.imgBg.setBackgroundResource(tabsS[0])
            }
        }.attach()
        // With four pages and a limit of 4, every fragment stays alive once it has been created.
        binding.viewPager2.offscreenPageLimit = 4

        binding.viewPager2.currentItem = 0

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tvTitle)?.apply {
                    setTextColor(this@MainActivity.resources.getColor(R.color.color_263238))
                }
                tab?.customView?.findViewById<ImageView>(R.id.imgBg)
                    ?.setBackgroundResource(tabsS[tab!!.position])
            }

            // This reverts to the unselected color and the normal icon from tabs, mirroring
            // onTabSelected.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tvTitle)?.apply {
                    setTextColor(this@MainActivity.resources.getColor(R.color.color_8A8A8E))//未选中也需设置一下
                }
                tab?.customView?.findViewById<ImageView>(R.id.imgBg)
                    ?.setBackgroundResource(tabs[tab!!.position].second)


            }

            // Reselecting only resets the text color, because the icon is already in its selected
            // state.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tvTitle)?.apply {
                    setTextColor(this@MainActivity.resources.getColor(R.color.color_263238))

                }
            }

        })

        SeedBank.initBankData(this)


    }

    override fun initLayoutXml(): Int {
        return R.layout.activity_main
    }

    override fun observeLiveData() {
    }
}
