/*
 * Shows a paged list of posts in a pull-to-refresh layout and loads pages through CommunityVm. A
 * pull to refresh resets the page counter to 0 and a load-more raises it by one. Both then call
 * getSmallDynamic with that page. The observer on momentLiveData ends both loading indicators,
 * then either replaces the list or appends to it, depending on the counter. The report action
 * opens DialogDynamicReport, and the background image opens PublishCommunityActivity.
 */
package com.garlevan.social.fragment

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlevan.comp_base.BaseFragment
import com.garlevan.social.R
import com.garlevan.social.activity.PublishCommunityActivity
import com.garlevan.social.adapter.MomentListAdapter
import com.garlevan.social.databinding.FragmentCommunityListBinding
import com.garlevan.social.dialog.DialogDynamicReport
import com.garlevan.social.vm.CommunityVm
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class CommunityFragment : BaseFragment<FragmentCommunityListBinding, CommunityVm>() {
    /**
     * Page sent with the last request; the observer reads it to choose between replacing and
     * appending, so it must be updated before getSmallDynamic is called.
     */
    private var currentPage: Int = 0
    val momentAdapter by lazy {
        MomentListAdapter()
    }

    override fun initViewInViewCreate() {
        val linearLayoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(requireContext()))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(requireContext()))
        binding.recyclerView.adapter = momentAdapter
        // Starts a refresh as soon as the view is built, so the first page loads without a pull.
        binding.refreshLayout.autoRefresh()
        momentAdapter.setOnItemClickListener { adapter, view, position ->

        }
        momentAdapter.zanCallback = {
        }
        momentAdapter.reportCallback = {
            DialogDynamicReport.newInstance(it).show(childFragmentManager, "")
        }
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Resetting to 0 makes the next result replace the whole list rather than add to
                // it.
                currentPage = 0
                viewModel.getSmallDynamic(currentPage, "hot", 1, "10")
            }

        })
        binding.refreshLayout.setOnLoadMoreListener {
            currentPage++
            viewModel.getSmallDynamic(currentPage, "hot", 1, "10")
        }
        binding.imgbg.setOnClickListener {
            startActivity(Intent(requireActivity(), PublishCommunityActivity::class.java))
        }
    }

    override fun observable() {
        viewModel.momentLiveData.observe(this) {
            // Both indicators are closed on every result, since the observer cannot tell whether a
            // refresh or a load-more produced it.
            binding.refreshLayout.finishRefresh(true)
            binding.refreshLayout.finishLoadMore(true)
            // A failed request posts null after its toast; the list stays as it was.
            if (it == null) return@observe
            // For example, a refresh sets the page to 0 and its result replaces the adapter data;
            // a load-more then raises it to 1 and that result is appended.
            if (currentPage == 0) {
                momentAdapter.setNewData(it.list)
                return@observe
            }
            momentAdapter.addData(it.list)
        }
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_community_list
    }
}
