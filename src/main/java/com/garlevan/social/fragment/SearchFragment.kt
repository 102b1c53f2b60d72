/*
 * Builds the search screen: a text box whose queries are kept as a newest-first history, stored as
 * JSON in shared preferences and shown as tappable chips in a flow layout, plus a four-column grid
 * of saved movie sites loaded through MainVM. Submitting a query, tapping a chip or tapping a site
 * each starts another activity with the chosen text or URL. Long-pressing a site puts every row
 * into delete mode, tracked by isInDeleteStatus, and a tap on the background or the grid turns it
 * off again. The history list and the chip views are kept in the same order, so any index-based
 * removal from one must be repeated on the other, as the flow layout's overflow callback does.
 */
package com.garlevan.social.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.reflect.TypeToken
import com.garlevan.comp_base.BaseFragment
import com.garlevan.comp_base.asToast
import com.garlevan.comp_base.constants.SPConstant
import com.garlevan.comp_base.util.Utility
import com.garlevan.social.LifeCircleCall
import com.garlevan.social.R
import com.garlevan.social.activity.EXTRA_WEB_URL
import com.garlevan.social.activity.NormalWebActivity
import com.garlevan.social.activity.SearchResultActivity
import com.garlevan.social.adapter.MovieStationAdapter
import com.garlevan.social.databinding.FragmentSearchBinding
import com.garlevan.social.dialog.AddWebSiteDialog
import com.garlevan.social.vm.MainVM
import com.pince.json.JsonUtil
import com.pince.ut.SpUtil
import com.scwang.smartrefresh.layout.header.ClassicsHeader

class SearchFragment : BaseFragment<FragmentSearchBinding, MainVM>() {

    /**
     * True only while delete mode is on; the two tap handlers below check it, so a tap resets the
     * rows only when the mode is set.
     */
    var isInDeleteStatus = false
    /**
     * Last query submitted from the keyboard; it is both the history entry and the extra passed to
     * SearchResultActivity.
     */
    var searchContent = ""


    private val movieStationAdapter by lazy { MovieStationAdapter() }


    /**
     * Saved queries, newest at index 0; entry i matches the i-th child of flowLayoutViewGroup, and
     * the overflow callback relies on that to remove the last chip.
     */
    var historySearchList = arrayListOf<String>()

    override fun initViewInViewCreate() {
        initGuideView()

        // An empty stored string, whether never saved or cleared by imgClearHistory, skips
        // parsing; otherwise the JSON array is parsed back into strings and one chip is appended
        // per entry, in stored order.
        SpUtil.get(SPConstant.Config.spName).readString(SPConstant.History.KEY_SP, "")
            .apply {
                if (isNotEmpty()) {
                    val type =
                        object : TypeToken<ArrayList<String>>() {}.type
                    historySearchList.addAll(JsonUtil.fromJson(this, type))
                    historySearchList.forEach {
                        binding.flowLayoutViewGroup.addView(newAItemView(it))
                    }
                }
            }

        binding.tvCancel.setOnClickListener {
            binding.edSearch.setText("")
        }

        binding.edSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchContent = binding.edSearch.text.toString().trim()
                // A query already in the history is neither re-added nor moved to the front, but
                // the search still launches below; a new query goes to index 0 in both the list
                // and the flow layout, and the whole list is rewritten to preferences.
                if (!historySearchList.contains(searchContent)) {
                    historySearchList.add(0, searchContent)
                    binding.flowLayoutViewGroup.addView(newAItemView(searchContent), 0)
                    SpUtil.get(SPConstant.Config.spName).saveData(
                        SPConstant.History.KEY_SP,
                        JsonUtil.toJson(historySearchList)
                    )
                }
                val intent = Intent(requireContext(), SearchResultActivity::class.java)
                intent.putExtra("searchcontent", searchContent)
                // The box is cleared before the activity starts, so it is empty when the user
                // returns to this screen.
                binding.edSearch.setText("")
                startActivity(intent)
                // Returning true consumes the search action; any other IME action returns false
                // and keeps its default handling.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }


        // Clears the list, the chips and the stored value together; the empty string saved here
        // makes the restore at startup skip parsing.
        binding.imgClearHistory.setOnClickListener {
            historySearchList.clear()
            binding.flowLayoutViewGroup.removeAllViews()
            SpUtil.get(SPConstant.Config.spName)
                .saveData(SPConstant.History.KEY_SP, "")

        }

        // When the flow layout is full, drop the oldest history entry
        binding.flowLayoutViewGroup
            .canNotAddNewView = {
                historySearchList.removeAt(historySearchList.size - 1)
                binding.flowLayoutViewGroup.removeViewAt(historySearchList.size)
            }

        // Leaves delete mode by resetting every row's flag and redrawing the whole grid; it does
        // nothing while the mode is off.
        binding.imgBg.setOnClickListener {
            if (isInDeleteStatus) {
                movieStationAdapter.data.forEach { it->
                    it.deleteStatus = false
                }
                isInDeleteStatus = false
                movieStationAdapter.notifyDataSetChanged()
            }
        }

        // Same reset for taps on the grid itself rather than on one of its items.
        binding.recyclerView.setOnClickListener {
            if (isInDeleteStatus) {
                movieStationAdapter.data.forEach { it->
                    it.deleteStatus = false
                }
                isInDeleteStatus = false
                movieStationAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Builds one history chip; tapping it starts the same result activity as a keyboard search but
     * leaves the history order unchanged.
     */
    fun newAItemView(text: String): View {
        val textView =
            LayoutInflater.from(requireContext()).inflate(R.layout.item_search_span, null) as TextView
        textView.text = text
        textView.setOnClickListener {
            val intent = Intent(requireContext(), SearchResultActivity::class.java)
            intent.putExtra("searchcontent", text)
            binding.edSearch.setText("")
            startActivity(intent)
        }
        return textView
    }

    private fun initGuideView() {
        binding.recyclerView.apply {
            // Four site tiles per row.
            layoutManager = GridLayoutManager(context, 4)
            adapter = movieStationAdapter
        }

        binding.refreshLayout.apply {
            setRefreshHeader(ClassicsHeader(requireContext()))
        }

        // Opens the tapped site's url in NormalWebActivity only if Utility.isValid accepts it;
        // otherwise a toast is shown and nothing is launched.
        movieStationAdapter.setOnItemClickListener { adapter, view, i ->
            if (Utility.isValid(movieStationAdapter.data[i].url)) {
                val activity = requireActivity()
                val intent = Intent(context, NormalWebActivity::class.java)
                intent.putExtra(EXTRA_WEB_URL, movieStationAdapter.data[i].url)
                activity.startActivity(intent)
            } else
                "无效的网址~".asToast()
        }
        movieStationAdapter.setOnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                // Opens a dialog to add a site; its callback passes a LifeCircleCall tied to the
                // dialog's activity that calls getUserNetList, whose result reaches the grid
                // through observable().
                R.id.ivAdd -> {
                    val addWebSiteDialog = AddWebSiteDialog()
                    addWebSiteDialog.addWebCallback = { webName, webSite ->
                        viewModel.addMovieWebSite(
                            webSite, webName,
                            LifeCircleCall(addWebSiteDialog.requireActivity()) {
                                viewModel.getUserNetList()
                            })
                    }

                    addWebSiteDialog.show(childFragmentManager, "")

                }
                // Asks the view model to delete the site by id and removes row i from the adapter
                // at once, without waiting for a reload.
                R.id.ivClose -> {
                    val id = movieStationAdapter.data[i].id
                    viewModel.deleteMovieWebSite(id)
                    movieStationAdapter.remove(i)
                }
            }
        }

        // A long press on any position turns on delete mode for all rows and returns true to
        // consume the event.
        movieStationAdapter.setOnItemLongClickListener { adapter, view, position ->
            movieStationAdapter.data.forEach { it->
                it.deleteStatus = true
            }
            isInDeleteStatus = true
            movieStationAdapter.notifyDataSetChanged()
            return@setOnItemLongClickListener true
        }
        // First load of the site list; results arrive through movieWebSiteListBean in
        // observable().
        viewModel.getUserNetList()
    }

    override fun observable() {
        viewModel.movieWebSiteListBean.observe(this) {
            // Each emitted list replaces the adapter's data wholesale.
            movieStationAdapter.setNewData(it)
        }
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_search
    }
}
