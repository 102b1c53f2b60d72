/*
 * Drives the search feature under Robolectric. Each UI test logs in through loginFromLauncher,
 * finds the SearchFragment, types a term and fires the keyboard's search action, then reads the
 * SearchResultActivity start back from the shadow application. History is checked in three places
 * at once: the chips in FlowLayoutViewGroup, the fragment's historySearchList and the JSON string
 * in shared preferences. The result tests wait for the three site tabs to fill, then page, refresh
 * and fail loads by dragging the refresh layout with synthetic touch events, switching the HTTP
 * proxy port away from server.port() and back. The last two tests call the site URL builders and
 * HtmlUtil directly, without the UI.
 */
package com.garlevan

import android.content.ClipboardManager
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlevan.comp_base.bean.GarleVanLinkBean
import com.garlevan.comp_base.constants.SPConstant
import com.garlevan.social.MainActivity
import com.garlevan.social.activity.SearchResultActivity
import com.garlevan.social.cusomview.FlowLayoutViewGroup
import com.garlevan.social.dialog.NetOperatorDialog
import com.garlevan.social.fragment.BaseSearchResultFragment
import com.garlevan.social.fragment.NingMeng
import com.garlevan.social.fragment.SearchFragment
import com.garlevan.social.fragment.SoKanKan
import com.garlevan.social.fragment.XiaoCao
import com.garlevan.social.util.HtmlUtil
import com.garlevan.social.util.SeedBank
import com.pince.ut.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

class SearchTest : AppTest() {
    private fun searchTab(main: MainActivity): SearchFragment {
        // The view must exist before this returns, because callers use the binding at once;
        // single() then fails the test if no SearchFragment, or more than one, is attached.
        waitUntil { main.supportFragmentManager.fragments.any { it is SearchFragment && it.view != null } }
        return main.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
    }

    private fun imeSearch(search: SearchFragment, term: String) {
        // onEditorAction runs the field's editor action listener as the keyboard's search key
        // would, so the fragment handles it like a real submit.
        search.binding.edSearch.setText(term)
        search.binding.edSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** The term of the SearchResultActivity that the app started last. */
    private fun startedTerm(): String {
        // nextStartedActivity consumes the recorded start, so each search must be read once before
        // the next one is checked; with none recorded it gives null and the next line fails.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, intent.component?.className)
        // The term travels in the "searchcontent" extra; !! fails the test if the extra is
        // missing.
        return intent.getStringExtra("searchcontent")!!
    }

    /**
     * The cast fails the test if the flow layout holds a child that is not a TextView; the order
     * follows child index.
     */
    private fun chips(search: SearchFragment) = search.binding.flowLayoutViewGroup.let { f -> (0 until f.childCount).map { (f.getChildAt(it) as TextView).text.toString() } }

    /**
     * Gives "" when nothing is stored, otherwise the JSON array of terms the first test expects.
     */
    private fun savedHistory() = SpUtil.get(SPConstant.Config.spName).readString(SPConstant.History.KEY_SP, "")

    @Test
    fun imeSearchKeepsHistoryOnceChipSearchesAgainClearEmpties() {
        // Trace: "星空" gives [星空]; " 海洋 " is trimmed and put in front, giving [海洋, 星空]; repeating
        // "星空" still starts a search but neither duplicates nor moves it, so the list stays [海洋,
        // 星空].
        val search = searchTab(loginFromLauncher("13800000002", "pass456"))
        imeSearch(search, "星空")
        assertEquals("星空", startedTerm())
        imeSearch(search, " 海洋 ")
        assertEquals("海洋", startedTerm())
        imeSearch(search, "星空")
        assertEquals("星空", startedTerm())
        assertEquals(listOf("海洋", "星空"), chips(search))
        assertEquals("[\"海洋\",\"星空\"]", savedHistory())

        // Child 1 is the 星空 chip; clicking it searches its text again.
        search.binding.flowLayoutViewGroup.getChildAt(1).performClick()
        assertEquals("星空", startedTerm())

        search.binding.imgClearHistory.performClick()
        assertEquals(0, search.binding.flowLayoutViewGroup.childCount)
        // savedHistory gives "" whether the key was removed or set to "", so either passes.
        assertEquals("", savedHistory())
    }

    @Test
    fun historyKeepsThreeLinesDroppingTheOldestTerms() {
        val search = searchTab(loginFromLauncher("13800000002", "pass456"))
        val flow = search.binding.flowLayoutViewGroup
        var n = 0
        // Before each add the history holds exactly n terms, so the loop stops on the first add
        // that leaves the size below n, when the oldest term was dropped, or after 60 terms.
        // Example: with room for 7, the 8th add leaves the size at 7 while n is 8. Each add waits
        // for layout, since the line count depends on it.
        while (search.historySearchList.size == n && n < 60) {
            imeSearch(search, "片名$n")
            n++
            waitUntil { !flow.isLayoutRequested }
        }
        assertTrue("no overflow after $n terms", n < 60)
        assertEquals(search.historySearchList, chips(search))
        assertEquals("片名${n - 1}", chips(search).first())
        assertFalse(chips(search).contains("片名0"))
        assertEquals(flow.childCount, flow.list.size)
        // Three distinct top margins means the chips sit on exactly three lines.
        assertEquals(3, flow.list.map { it.childItemMarginTop }.distinct().size)
    }

    @Test
    fun historyLineOpensBelowTheTallestChipOfTheLineAbove() {
        // The children are 200 wide with heights 40, 100 and 60; the width is exactly 500 and the
        // height unspecified, so the layout picks its own height.
        val flow = FlowLayoutViewGroup(app, Robolectric.buildAttributeSet().build())
        listOf(40, 100, 60).forEach { flow.addView(View(app), ViewGroup.MarginLayoutParams(200, it)) }
        flow.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        flow.layout(0, 0, 500, flow.measuredHeight)
        // Trace: 200 + 200 = 400 fits in 500, so the first two children share line one at top 0; a
        // third makes 600, so it wraps. Line two opens below the tallest child of line one, 100,
        // plus childMarginTopValue, not below the 40 of the child before it.
        val second = 100 + flow.childMarginTopValue
        assertEquals(listOf(0, 0, second), (0..2).map { flow.getChildAt(it).top })
        // The height ends at the bottom of the 60-tall child on line two.
        assertEquals(second + 60, flow.measuredHeight)
    }

    @Test
    fun resultTabsReadTheirSitesPageByPageAndRowDialogCopiesOpensThanks() {
        val search = searchTab(loginFromLauncher("13800000002", "pass456"))
        imeSearch(search, "海洋")
        val result = next(SearchResultActivity::class.java)
        assertEquals("海洋", result.binding.searchContent.text.toString())
        val tabs = result.binding.tabLayout
        assertEquals(listOf("小草", "柠檬", "SOKANKAN"), (0..2).map { (tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(com.garlevan.social.R.id.tv)).text.toString() })
        // All three tabs must finish page one, 5 rows each, before any is inspected.
        waitUntil { result.supportFragmentManager.fragments.filterIsInstance<BaseSearchResultFragment>().count { it.adapter.data.size == 5 } == 3 }
        // Sorting by currentPosition puts the pages in tab order, so pages[0] is the 小草 tab
        // whatever order the fragment manager lists them in.
        val pages = result.supportFragmentManager.fragments.filterIsInstance<BaseSearchResultFragment>().sortedBy { it.currentPosition }
        val first = listOf("深海探秘 第一集 海洋之心.mp4", "深海探秘 第二集 海洋珊瑚.mp4", "深海探秘 第三集 海洋巨鲸.mp4", "海洋星球 蓝色家园 高清版.rmvb", "海洋星球 冰封之海.avi")
        pages.forEach { assertEquals(first, it.adapter.data.map { b -> b.title }) }

        val xiaoCao = pages[0]
        val rv = xiaoCao.binding.rv
        // Row 4 is the last of five, so the list is at its end and an upward drag loads more; page
        // two adds two rows, 5 to 7.
        drag(xiaoCao, 4, -200f)
        waitUntil { xiaoCao.adapter.data.size == 7 }
        assertEquals("海洋之歌 动画电影.mp4", xiaoCao.adapter.data[6].title)
        // A downward drag at the top refreshes: page one replaces the list, back to 5 rows.
        drag(xiaoCao, 0, 200f)
        waitUntil { xiaoCao.adapter.data.size == 5 }
        // a load-more that fails (the sites out of reach) asks for the same page next time
        System.setProperty("http.proxyPort", "1")
        drag(xiaoCao, 4, -200f)
        // The failed load must end and hide its footer before the port is restored.
        waitUntil { settled(xiaoCao) }
        System.setProperty("http.proxyPort", server.port().toString())
        drag(xiaoCao, 4, -200f)
        waitUntil { xiaoCao.adapter.data.size == 7 }

        // Always clicks row 0, so each call opens the dialog for the same row; it returns the last
        // resumed dialog in case an earlier one is still listed.
        fun openRow(): NetOperatorDialog {
            rv.scrollToPosition(0)
            waitUntil { rv.findViewHolderForAdapterPosition(0) != null }
            rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            waitUntil { xiaoCao.childFragmentManager.fragments.any { it is NetOperatorDialog && it.isResumed } }
            return xiaoCao.childFragmentManager.fragments.filterIsInstance<NetOperatorDialog>().last { it.isResumed }
        }
        val dialog = openRow()
        dialog.binding.tvReport.performClick()
        // The thanks toast is read at once, while the copy toast is waited for.
        assertEquals("感谢你的反馈！", latestToast())
        dialog.binding.tvCopy.performClick()
        waitUntil { latestToast() == "复制成功！" }
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("magnet:?xt=urn:btih:1a2b3c4d5e6f708192a3b4c5d6e7f80912a3b4c5", clip.getItemAt(0).text.toString())

        // The more action views row 0's detail page on the xiaocao host.
        openRow().binding.tvMore.performClick()
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("http://xiaocao.search.test/detail/1.html", view.dataString)
    }

    /** Whether the page shows no refresh header or load-more footer: its refresh or load-more has ended. */
    private fun settled(page: BaseSearchResultFragment) =
        page.binding.smartRefresh.let { l -> (0 until l.childCount).all { l.getChildAt(it) is RecyclerView || l.getChildAt(it).visibility == View.GONE } }

    /** Scrolls the list to the row, then drags the refresh layout by dy (up loads more, down refreshes). */
    private fun drag(page: BaseSearchResultFragment, row: Int, dy: Float) {
        // Waiting for layout makes sure the list really sits at the row before the drag starts.
        page.binding.rv.scrollToPosition(row)
        waitUntil { !page.binding.rv.isLayoutRequested }
        // All four events share one down time and x of 100; y starts at 300 and moves by dy in two
        // steps. Example: dy -200 gives y 300, 200, 100, 100 for down, move, move, up.
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dy / 2, MotionEvent.ACTION_MOVE to dy, MotionEvent.ACTION_UP to dy).forEach { (a, y) ->
            page.binding.smartRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t, a, 100f, 300f + y, 0))
        }
    }

    @Test
    fun failedSitePageEndsTheRefreshWithoutCrashing() {
        val search = searchTab(loginFromLauncher("13800000002", "pass456"))
        imeSearch(search, "哪里?")
        val result = next(SearchResultActivity::class.java)
        waitUntil {
            val pages = result.supportFragmentManager.fragments.filterIsInstance<BaseSearchResultFragment>()
            pages.size == 3 && pages.all { settled(it) }
        }
        // The pause gives late work time to crash before the file check.
        Thread.sleep(300)
        // list() gives null when the crash folder does not exist, and firstOrNull gives null when
        // it is empty; both pass, and any file name fails.
        assertEquals(null, File(app.filesDir, "crash").list()?.firstOrNull())
    }

    @Test
    fun searchTabsBuildTheirSitesUrlForms() {
        val tabs = listOf(XiaoCao.newInstance("", 0), NingMeng.newInstance("", 1), SoKanKan.newInstance("", 2))
        tabs.forEach { it.netHeadUrl = "http://h.test"; it.searchContent = "ab"; it.currentPage = 3 }
        assertEquals(listOf("http://h.test/search/kw-ab-3.html", "http://h.test/s/ab_rel_3.html", "http://h.test/search/ab/page-3.html"), tabs.map { it.searchUrl })
    }

    @Test
    fun htmlUtilReadsResultDetailAndEmptyPagesOfEachSite() {
        SeedBank.initBankData(app)
        val tabs = listOf(XiaoCao.newInstance("", 0), NingMeng.newInstance("", 1), SoKanKan.newInstance("", 2))
        val detail = listOf("/detail/", "/d/", "/file/")
        for ((i, tab) in tabs.withIndex()) {
            // SeedBank rules are indexed in the same order as the tabs, 0 to 2.
            val rule = SeedBank.seedBackList[i]
            tab.netHeadUrl = rule.netHeadUrl
            tab.searchContent = "星空"
            // Fetches the tab's page-1 URL, selects the result rows with the rule's outrule and
            // turns each row into a GarleVanLinkBean.
            val items = HtmlUtil.getEveryItem(HtmlUtil.getHtmlContent(tab.searchUrl, rule.title).select(rule.outrule), rule)
            assertEquals(listOf(
                GarleVanLinkBean("视频", "星空之下 天文纪录片.mp4", "${detail[i]}8.html", "mp4", "1.5 GB", "2026-02-14"),
                GarleVanLinkBean("视频", "星空漫游 银河系.rmvb", "${detail[i]}9.html", "rmvb", "640 MB", "2026-02-16"),
                GarleVanLinkBean("视频", "星空漫游 黑洞之谜.avi", "${detail[i]}10.html", "avi", "690 MB", "2026-02-18")), items)
            // The first row's detail page, reached by prefixing netHeadUrl to its relative link,
            // yields the magnet link and then the direct file URL.
            assertEquals(listOf("magnet:?xt=urn:btih:708192a3b4c5d6e7f80912a3b4c5d6e7f8091a2b", "http://files.search.test/stars/under.mp4"),
                HtmlUtil.getNetLinkAddress(rule.netHeadUrl + items[0].link, rule))
            tab.currentPage = 2
            // Page 2 of this term is an empty result page, so it gives no rows.
            assertEquals(0, HtmlUtil.getEveryItem(HtmlUtil.getHtmlContent(tab.searchUrl, rule.title).select(rule.outrule), rule).size)
        }
    }
}
