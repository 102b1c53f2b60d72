/*
 * Shows a paged list of search results scraped from an HTML page and lets the user copy or open
 * each result's link. On view creation, the arguments supply the query text and an index into
 * SeedBank.seedBackList. That index picks the site's base URL, title, selection rule and item
 * parsing for every fetch. Pull-to-refresh resets currentPage to 1 and load-more advances it, and
 * both then call getData, which reads searchUrl, a property subclasses may override.
 */
package com.garlevan.social.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garlevan.comp_base.BaseFragment
import com.garlevan.comp_base.bean.GarleVanLinkBean
import com.garlevan.social.R
import com.garlevan.social.adapter.SearchResultAdapter
import com.garlevan.social.databinding.FragmentSearchresultBinding
import com.garlevan.social.dialog.NetOperatorDialog
import com.garlevan.social.util.HtmlUtil
import com.garlevan.social.util.SeedBank
import com.garlevan.social.vm.SearchVm
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jsoup.select.Elements

abstract class BaseSearchResultFragment : BaseFragment<FragmentSearchresultBinding, SearchVm>() {
    var searchContent: String? = null
    var currentPage = 1
    /**
     * The adapter is built at construction, but its click handler reads netHeadUrl and
     * currentPosition only when tapped, so it sees the values set in initViewInViewCreate.
     */
    var adapter: SearchResultAdapter = SearchResultAdapter().apply {
        setOnItemChildClickListener { baseAdapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            val dialog = NetOperatorDialog()
            dialog.copy = {
                dialog.lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        val urlLink = baseAdapter.data[position] as GarleVanLinkBean
                        val downLoadAddressUrl = netHeadUrl + urlLink.link
                        // The item's relative link joined to the site's base URL gives the detail
                        // page, which HtmlUtil turns into a list of addresses using the same seed
                        // entry as the search.
                        val downLoadAddressList = HtmlUtil.getNetLinkAddress(downLoadAddressUrl, SeedBank.seedBackList[currentPosition])
                        withContext(Dispatchers.Main) {
                            // Only the first address is copied, and an empty list throws here; the
                            // catch below then closes the dialog with no toast.
                            val s = downLoadAddressList[0]
                            val clipboard = dialog.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                            val clip: ClipData = ClipData.newPlainText("Simple text", s)
                            clipboard!!.setPrimaryClip(clip)
                            Toast.makeText(dialog.requireContext(), "复制成功！", Toast.LENGTH_SHORT).show()
                            it.dismiss()
                        }
                    } catch (e: Exception) {
                        // Any failure, whether in the network call, the cast or the clipboard,
                        // just closes the dialog.
                        it.dismiss()
                    }
                }
            }
            // Opens the same joined URL in whatever app handles ACTION_VIEW, with no network call
            // of its own.
            dialog.more = {
                val clickUrl = Uri.parse(netHeadUrl + (baseAdapter.data[position] as GarleVanLinkBean).link)
                val intent = Intent(Intent.ACTION_VIEW, clickUrl)
                dialog.startActivity(intent)
            }
            dialog.show(childFragmentManager, "ha")
        }
    }
    var currentPosition = 0
    var netHeadUrl: String = ""

    open var searchUrl: String = ""

    override fun initViewInViewCreate() {
        arguments?.let {
            // With no arguments, searchContent stays null and currentPosition stays 0, so the
            // first seed entry is used.
            searchContent = it.getString("param1")
            currentPosition = it.getInt("position")
        }
        // This must follow the argument read, or the base URL would come from entry 0 whatever
        // position was passed.
        netHeadUrl = SeedBank.seedBackList[currentPosition].netHeadUrl
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.rv.adapter = adapter
        binding.smartRefresh.autoRefresh()
        binding.smartRefresh.setRefreshHeader(ClassicsHeader(requireContext()))
        binding.smartRefresh.setRefreshFooter(ClassicsFooter(requireContext()))
        binding.smartRefresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Going back to page 1 makes getData replace the list instead of appending to it.
                currentPage = 1
                getData()
            }
        })
        binding.smartRefresh.setOnLoadMoreListener {
            currentPage += 1
            getData()
        }
    }

    fun getData() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                println("链接： $searchUrl")
                // The seed entry's title goes with the request, and its outrule then selects the
                // result nodes, so each site needs its own rule.
                val document = HtmlUtil.getHtmlContent(searchUrl, SeedBank.seedBackList[currentPosition].title)
                val elements: Elements = document.select(SeedBank.seedBackList[currentPosition].outrule)
                withContext(Dispatchers.Main) {
                    val list = HtmlUtil.getEveryItem(elements, SeedBank.seedBackList[currentPosition])
                    // For example, after two load-mores currentPage is 3, so the new items are
                    // appended; only page 1 replaces the adapter's data.
                    if (currentPage == 1) {
                        adapter.setNewData(list)
                        binding.smartRefresh.finishRefresh(true)
                    } else {
                        binding.smartRefresh.finishLoadMore(true)
                        adapter.addData(list)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                print(Unit)
                // A failed load-more gives its page back, so the next one asks for it again.
                if (currentPage > 1) currentPage -= 1
                // Both are finished, as failed, because a failed fetch may have come from either a
                // refresh or a load-more.
                binding.smartRefresh.finishRefresh(false)
                binding.smartRefresh.finishLoadMore(false)
            }
        }
    }

    override fun observable() {

    }

    /**
     * The binding type and this layout must match, since both describe fragment_searchresult.
     */
    override fun initLayoutId(): Int {
        return R.layout.fragment_searchresult
    }

}
