/*
 * Checks the community feed against moments the test posts itself to the server with OkHttp, as
 * seed account 10002. Contents carry a nanoTime suffix, so each test can find its own rows among
 * moments left by other tests on the shared server. The tests cover row layout by picture count,
 * like toggling that survives a rebind, the report dialog and greet, and paging where page zero
 * replaces the list and later pages append. A failed refresh must keep the list and toast the
 * server's message.
 */
package com.garlevan

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlevan.comp_base.bean.UserInfoManager
import com.garlevan.social.R
import com.garlevan.social.activity.ChatDanJiActivity
import com.garlevan.social.dialog.DialogDynamicReport
import com.garlevan.social.fragment.CommunityFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class CommunityTest : AppTest() {
    /** A moment of the second seed account, posted straight to the server (newest first in the feed). */
    private fun postMoment(content: String, pics: Int = 0) {
        // Builds a multipart form; pics adds that many small PNG parts under photo[], each 16
        // bytes of value 1.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("uid", "10002").addFormDataPart("content", content)
        repeat(pics) { body.addFormDataPart("photo[]", "p$it.png", ByteArray(16) { 1 }.toRequestBody("image/png".toMediaType())) }
        // execute() is synchronous, so the moment is stored before the feed loads; close releases
        // the response.
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "/SmallPackage/putBlindBox").post(body.build()).build()).execute().close()
    }

    private fun row(feed: CommunityFragment, position: Int): View = feed.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun feedRowsLikeReportGreet() {
        val content = "feed-" + System.nanoTime()
        // Posted first, so it lands at row 1, below the two-picture moment posted next.
        postMoment("single-" + System.nanoTime(), pics = 1)
        postMoment(content, pics = 2)
        val feed = communityTab(loginFromLauncher())
        val row = row(feed, 0)
        assertEquals(content, row.findViewById<TextView>(R.id.tvMomentContent).text.toString())
        assertEquals("苏晚晴", row.findViewById<TextView>(R.id.tvNickName).text.toString())
        // With two pictures, the large single-image view is hidden and the grid shows both
        // pictures.
        assertEquals(View.GONE, row.findViewById<View>(R.id.ivMomentView).visibility)
        assertEquals(2, row.findViewById<RecyclerView>(R.id.rvPicList).adapter!!.itemCount)
        // The time text must start with today's date.
        assertTrue(row.findViewById<TextView>(R.id.tvTIme).text.startsWith(SimpleDateFormat("yyyy-MM-dd").format(Date())))
        assertEquals(View.VISIBLE, row(feed, 1).findViewById<View>(R.id.ivMomentView).visibility) // one picture: large
        assertEquals(View.GONE, row(feed, 1).findViewById<View>(R.id.rvPicList).visibility)
        val times = feed.momentAdapter.data.map { it.init_time }
        // The feed must be ordered newest first by init_time.
        assertEquals(times.sortedDescending(), times)
        // like flips icon and count, and back
        val like = row.findViewById<View>(R.id.imgLike)
        val zan = row.findViewById<TextView>(R.id.tvZan)
        assertEquals("0", zan.text.toString())
        like.performClick()
        assertEquals("1", zan.text.toString())
        // The background's drawable resource id tells which icon is showing.
        assertEquals(R.drawable.iv_thumbs_select, shadowOf(like.background).createdFromResId)
        // the row bound again keeps the count; the next tap takes it back
        feed.momentAdapter.notifyItemChanged(0)
        // Waits for the change animation and relayout to end, so the holder at position 0 is the
        // rebound one.
        waitUntil { !feed.binding.recyclerView.isAnimating && !feed.binding.recyclerView.isLayoutRequested }
        val bound = row(feed, 0)
        assertEquals("1", bound.findViewById<TextView>(R.id.tvZan).text.toString())
        bound.findViewById<View>(R.id.imgLike).performClick()
        assertEquals("0", bound.findViewById<TextView>(R.id.tvZan).text.toString())
        assertEquals(R.drawable.iv_thumbs_normal, shadowOf(bound.findViewById<View>(R.id.imgLike).background).createdFromResId)
        // report
        row.findViewById<View>(R.id.tvReport).performClick()
        // The report dialog lives in the fragment's child manager, not the activity's.
        waitUntil { feed.childFragmentManager.fragments.any { it is DialogDynamicReport } }
        val report = feed.childFragmentManager.fragments.filterIsInstance<DialogDynamicReport>().single()
        report.binding.tvReport1.performClick()
        assertEquals("举报成功", latestToast())
        // greet
        row.findViewById<View>(R.id.tvGreet).performClick()
        // Greet opens a chat titled with the author's nickname.
        val chat = next(ChatDanJiActivity::class.java)
        assertEquals("苏晚晴", chat.binding.tvTitle.text.toString())
    }

    @Test
    fun pageZeroReplacesLaterPagesAppend() {
        // Eleven moments, one more than the ten rows the first page is expected to hold, so the
        // oldest only arrives with the next page.
        val mine = (1..11).map { "page-$it-" + System.nanoTime() }
        mine.forEach { postMoment(it) }
        val feed = communityTab(loginFromLauncher())
        val newest = mine.reversed()
        // Newest first, the first page holds the last ten posted.
        assertEquals(newest.take(10), feed.momentAdapter.data.map { it.content })
        // Scrolling to row 9, the last row of the first page, must trigger loading the next page.
        feed.binding.recyclerView.scrollToPosition(9)
        waitUntil { feed.momentAdapter.data.size > 10 }
        // The appended page must begin with the eleventh moment; the rows after it may be other
        // tests' moments.
        assertEquals(newest, feed.momentAdapter.data.take(11).map { it.content })
        val contents = feed.momentAdapter.data.map { it.content }
        // No moment may repeat across pages.
        assertEquals(contents.distinct(), contents)
        feed.binding.recyclerView.scrollToPosition(0)
        // A pull refresh asks for page zero again, which must replace the list with ten rows.
        feed.binding.refreshLayout.autoRefresh()
        waitUntil { feed.momentAdapter.data.size == 10 }
        assertEquals(newest.take(10), feed.momentAdapter.data.map { it.content })
    }

    @Test
    fun failedFeedRequestKeepsListWithToast() {
        val feed = communityTab(loginFromLauncher())
        val shown = feed.momentAdapter.data.map { it.content }
        // The server does not know uid 99999, so it answers with an error whose message the app
        // toasts.
        UserInfoManager.setUid(99999) // an account the server does not know
        feed.binding.refreshLayout.autoRefresh()
        waitUntil { latestToast() == "用户不存在，请重新登录" }
        // Restored before the remaining checks so the account is valid again.
        UserInfoManager.setUid(10001)
        // The failed request leaves the shown rows unchanged.
        assertEquals(shown, feed.momentAdapter.data.map { it.content })
        // the app's CrashHandler keeps a record of every uncaught exception
        assertTrue(File(app.filesDir, "crash").listFiles().isNullOrEmpty())
    }
}
