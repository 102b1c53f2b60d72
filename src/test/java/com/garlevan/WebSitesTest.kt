/*
 * Covers the search tab's grid of sites, the dialog that adds one, Utility.isValid and the in-app
 * browser. searchTab signs in as the second seed account and returns the SearchFragment once it
 * has a view. cell and openAddDialog wait for layout or for the dialog to resume before returning
 * views. serverSites asks the test server directly, so its checks see what the server stores
 * rather than what the grid shows.
 */
package com.garlevan

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import com.garlevan.comp_base.util.Utility
import com.garlevan.social.R
import com.garlevan.social.activity.NormalWebActivity
import com.garlevan.social.adapter.MovieStationAdapter
import com.garlevan.social.dialog.AddWebSiteDialog
import com.garlevan.social.fragment.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

class WebSitesTest : AppTest() {
    private fun searchTab(): SearchFragment {
        val main = loginFromLauncher("13800000002", "pass456")
        waitUntil { main.supportFragmentManager.fragments.any { it is SearchFragment && it.view != null } }
        return main.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
    }

    private fun SearchFragment.cell(i: Int): View {
        // A holder alone is not enough: a pending layout may still rebind or move rows, so the
        // layout must also be settled.
        waitUntil { binding.recyclerView.findViewHolderForAdapterPosition(i) != null && !binding.recyclerView.isLayoutRequested }
        return binding.recyclerView.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun SearchFragment.openAddDialog(): AddWebSiteDialog {
        val grid = binding.recyclerView.adapter as MovieStationAdapter
        // The last item, with an empty name, is the add cell, so more than one item means the
        // sites have loaded alongside it.
        waitUntil { grid.data.size > 1 }
        cell(grid.data.size - 1).findViewById<View>(R.id.ivAdd).performClick()
        waitUntil { childFragmentManager.fragments.any { it is AddWebSiteDialog && it.isResumed } }
        return childFragmentManager.fragments.filterIsInstance<AddWebSiteDialog>().single()
    }

    /** The names of the second seed account's sites, as the replacement keeps them. */
    private fun serverSites(): String {
        val c = URL(server.baseUrl() + "/smallPackage/getWebSite").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        // The account id goes as a form body, and the whole answer is read as UTF-8 text so that
        // names can be found by substring.
        c.outputStream.use { it.write("uid=10002".toByteArray()) }
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    @Test
    fun gridListsAddsOpensAndDeletesSites() {
        val search = searchTab()
        val grid = search.binding.recyclerView.adapter as MovieStationAdapter
        // Two seed sites plus the add cell, which is the only row that shows the add icon.
        waitUntil { grid.data.size == 3 }
        assertEquals(listOf("搜看看", "小草搜索", ""), grid.data.map { it.name })
        assertEquals(View.VISIBLE, search.cell(2).findViewById<View>(R.id.ivAdd).visibility)
        assertEquals(View.GONE, search.cell(0).findViewById<View>(R.id.ivAdd).visibility)

        val dialog = search.openAddDialog()
        dialog.binding.etWebSiteName.setText("海边影院")
        dialog.binding.etWebSite.setText("http://haibian.example.com/")
        dialog.binding.tvSure.performClick()
        // The new site is inserted before the add cell, at index 2, so the add cell stays last and
        // the size becomes 4.
        waitUntil { grid.data.size == 4 }
        assertEquals("海边影院", grid.data[2].name)
        assertEquals("添加成功！", latestToast())

        search.cell(2).performClick()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(NormalWebActivity::class.java.name, web.component?.className)
        assertEquals("http://haibian.example.com/", web.getStringExtra("EXTRA_WEB_URL"))
        // Row 3 is now the add cell. A tap on the row itself, not on its add icon, is refused as
        // an invalid address.
        search.cell(3).performClick()
        assertEquals("无效的网址~", latestToast())

        search.cell(0).performLongClick()
        // A long press puts delete icons on every site row but not on the add cell.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE), (0..3).map { search.cell(it).findViewById<View>(R.id.ivClose).visibility })
        search.cell(2).findViewById<View>(R.id.ivClose).performClick()
        assertEquals(listOf("搜看看", "小草搜索", ""), grid.data.map { it.name })
        // The grid changes at once, but the server copy is polled because the deletion reaches it
        // later. The seed-site check then shows that the other sites survive.
        waitUntil { !serverSites().contains("海边影院") }
        assertTrue(serverSites().contains("搜看看"))
    }

    @Test
    fun addDialogRefusesEmptyFieldsAndBadUrl() {
        val search = searchTab()
        val dialog = search.openAddDialog()
        dialog.binding.etWebSiteName.setText("")
        // An empty name is reported first. With a name but the address field left empty, the
        // format check refuses the entry.
        dialog.binding.tvSure.performClick()
        assertEquals("请输入内容", latestToast())
        dialog.binding.etWebSiteName.setText("坏网址")
        dialog.binding.tvSure.performClick()
        assertEquals("请输入正确网址格式", latestToast())
        // A refused entry keeps the dialog open and sends nothing to the server.
        assertTrue(dialog.isResumed)
        assertFalse(serverSites().contains("坏网址"))
    }

    @Test
    fun utilityIsValidTakesOnlyWebUrlsWithAHost() {
        // Accepted: http or https with a host. Refused: empty text, no host, another scheme, no
        // scheme, and a space in the host.
        assertEquals(listOf(true, true, true), listOf("http://a.com/x", "https://www.example.org", "http://sokankan.search.test/").map { Utility.isValid(it) })
        assertEquals(listOf(false, false, false, false, false), listOf("", "http://", "ftp://a.com", "a.com", "http://a b.com").map { Utility.isValid(it) })
    }

    @Test
    fun browserShowsLoadingUntilDoneAndGoesBackInHistory() {
        searchTab().cell(0).performClick()
        val web = next(NormalWebActivity::class.java)
        val view = web.binding.webViewContainer.getChildAt(0) as WebView
        val shadow = shadowOf(view)
        assertEquals("http://sokankan.search.test/", shadow.lastLoadedUrl)
        // a link or redirect in the page is left to the WebView, not loaded a second time
        assertFalse(shadow.webViewClient.shouldOverrideUrlLoading(view, "http://sokankan.search.test/next"))
        assertEquals("http://sokankan.search.test/", shadow.lastLoadedUrl)
        assertEquals(View.VISIBLE, web.binding.llLoading.visibility)
        // The loading view stays at 60 percent progress and goes away only at 100.
        shadow.webChromeClient.onProgressChanged(view, 60)
        assertEquals(View.VISIBLE, web.binding.llLoading.visibility)
        shadow.webChromeClient.onProgressChanged(view, 100)
        assertEquals(View.GONE, web.binding.llLoading.visibility)

        // setCanGoBack fakes a history. With one, the back key calls goBack once and keeps the
        // activity; without one, the activity finishes.
        shadow.setCanGoBack(true)
        web.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(1, shadow.goBackInvocations)
        assertFalse(web.isFinishing)
        shadow.setCanGoBack(false)
        web.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(web.isFinishing)
    }
}
