/*
 * Drives the me tab: profile display, cache clearing, the privacy page, changing the password and
 * sending feedback. MeScreenTest is shared with other me-tab test classes. It adds the tab switch,
 * access to Robolectric's private activity controller, the web view of WebActivity, and a form
 * post straight to the server so tests can check what was stored. The password test changes a seed
 * account on the shared server, so it restores the old password in finally.
 */
package com.garlevan

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Process
import android.view.ViewGroup
import android.webkit.WebView
import com.garlevan.comp_base.WebActivity
import com.garlevan.comp_base.bean.WebTransportModel
import com.garlevan.social.MainActivity
import com.garlevan.social.SplashActivity
import com.garlevan.social.activity.FeedbackActivity
import com.garlevan.social.activity.RevisePasswordActivity
import com.garlevan.social.fragment.MeFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pince.ut.constans.FileConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowProcess
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class MeTest : MeScreenTest() {
    @Test
    fun meTabShowsUserClearsCacheAndOpensPrivacy() {
        val me = meTab(loginFromLauncher())
        // the avatar is the picture from the server, cropped square, not the error drawable (a 16:9 placeholder)
        waitUntil { me.binding.tvNikename.text.toString() == "林小舟" && me.binding.imgHead.drawable.let { it is BitmapDrawable && it.bitmap.width == it.bitmap.height } }
        assertEquals("id：10001", me.binding.tvID.text.toString())
        // Puts one file in the cache dir and one in each of FileConstants' image and network cache
        // dirs.
        val junk = listOf(File(app.cacheDir, "a.tmp"), File(FileConstants.CACHE_IMAGE_DIR, "b.jpg"), File(FileConstants.CACHE_NETWORK_DIR, "c"))
        junk.forEach { it.writeText("x") }
        me.binding.llClear.performClick()
        assertEquals("清除成功!", latestToast())
        // Clearing deletes the files but keeps their folders.
        junk.forEach { assertTrue(!it.exists() && it.parentFile!!.exists()) }
        me.binding.llPrivacy.performClick()
        val model = shadowOf(app).peekNextStartedActivity().getSerializableExtra("web_url_model") as WebTransportModel
        // The privacy page is served from the server base; only the part before the query is
        // compared.
        assertEquals(server.baseUrl() + "/privacysc", model.url.substringBefore('?'))
        val web = next(WebActivity::class.java)
        // The WebView loads the model's address, possibly with more appended.
        assertTrue(shadowOf(webViewOf(web)).lastLoadedUrl.startsWith(model.url))
    }

    @Test
    fun passwordChangeRestartsAtLauncher() {
        val me = meTab(loginFromLauncher("13800000002", "pass456"))
        me.binding.llEditPassword.performClick()
        val revise = next(RevisePasswordActivity::class.java)
        revise.binding.edOriginPassword.setText("pass456")
        revise.binding.edSurePassword.setText("pass789")
        try {
            // On success the app toasts, starts the splash and kills its own process, which
            // ShadowProcess records.
            revise.binding.tvSure.performClick()
            waitUntil { latestToast() == "修改成功" }
            next(SplashActivity::class.java)
            assertTrue(ShadowProcess.wasKilled(Process.myPid()))
            // The server now accepts the new password and rejects the old one with code 400.
            assertEquals(200, post("live/login", "account" to "13800000002", "password" to "pass789")["code"].asInt)
            assertEquals(400, post("live/login", "account" to "13800000002", "password" to "pass456")["code"].asInt)
        } finally {
            // Restores the old password whatever happened, because other tests log in as 10002
            // with pass456.
            post("live/findpasswd", "uid" to "10002", "oldpasswd" to "pass789", "newpasswd" to "pass456")
        }
    }

    @Test
    fun wrongOldPasswordShowsServerMessage() {
        loginFromLauncher()
        // Built directly, relying only on the login made above.
        val revise = Robolectric.buildActivity(RevisePasswordActivity::class.java).setup().get()
        revise.binding.edOriginPassword.setText("wrong1")
        revise.binding.edSurePassword.setText("abc1234")
        revise.binding.tvSure.performClick()
        waitUntil { latestToast() == "原密码错误" }
        assertFalse(revise.isFinishing)
        // The failed attempt leaves the account's password unchanged.
        assertEquals(200, post("live/login", "account" to PHONE, "password" to PASSWORD)["code"].asInt)
    }

    @Test
    fun feedbackIsSentAndCloses() {
        val me = meTab(loginFromLauncher())
        me.binding.llFeedback.performClick()
        val feedback = next(FeedbackActivity::class.java)
        // Send stays disabled until both fields have text.
        assertFalse(feedback.binding.btnOk.isEnabled)
        feedback.binding.etLinkWay.setText("qq 10001")
        feedback.binding.etFeedBackContent.setText("希望增加夜间模式")
        assertTrue(feedback.binding.btnOk.isEnabled)
        feedback.binding.btnOk.performClick()
        // The screen finishes only after the server replies.
        waitUntil { feedback.isFinishing }
        assertEquals("反馈成功", latestToast())
        // Reads the server's private feedback list by reflection; uid is compared as an Int.
        @Suppress("UNCHECKED_CAST")
        val stored = server.javaClass.getDeclaredField("feedback").apply { isAccessible = true }.get(server) as List<Map<String, Any>>
        assertTrue(stored.any { it["uid"] == 10001 && it["contact"] == "qq 10001" && it["content"] == "希望增加夜间模式" })
    }

    @Test
    fun feedbackButtonNeedsBothFields() {
        loginFromLauncher()
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get().binding
        feedback.etLinkWay.setText("qq 1")
        // The button is re-evaluated on every change and is enabled only while both fields are
        // non-empty.
        assertFalse(feedback.btnOk.isEnabled)
        feedback.etLinkWay.setText("")
        feedback.etFeedBackContent.setText("内容")
        assertFalse(feedback.btnOk.isEnabled)
        feedback.etLinkWay.setText("qq 1")
        assertTrue(feedback.btnOk.isEnabled)
        feedback.etFeedBackContent.setText("")
        assertFalse(feedback.btnOk.isEnabled)
    }
}

/** Helpers of the me tab's tests (MeTest, ProfileTest, WebPageTest). */
abstract class MeScreenTest : AppTest() {
    /** Selects the me tab (我的) of the main screen and returns its fragment. */
    fun meTab(main: MainActivity): MeFragment {
        // Tab 3 is the me tab.
        main.binding.tabLayout.getTabAt(3)!!.view.performClick()
        // The pager may add the MeFragment later, so this waits until it is resumed.
        waitUntil { main.supportFragmentManager.fragments.any { it is MeFragment && it.isResumed } }
        return main.supportFragmentManager.fragments.filterIsInstance<MeFragment>().single()
    }

    /** The lifecycle controller Robolectric keeps for an activity it built (to pause and resume it). */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> controllerOf(activity: T) =
        ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }.get(shadowOf(activity)) as ActivityController<T>

    /**
     * The web view is taken as the first child of llRoot.
     */
    fun webViewOf(web: WebActivity) = web.findViewById<ViewGroup>(com.garlevan.comp_base.R.id.llRoot).getChildAt(0) as WebView

    /** Posts a form to the server replacement directly, to see what it stored. */
    fun post(path: String, vararg form: Pair<String, String>): JsonObject {
        // Uses a plain HttpURLConnection, outside the app's own client.
        val c = URL(server.baseUrl() + "/" + path).openConnection() as HttpURLConnection
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        // Values are URL-encoded and keys are sent as they are.
        c.outputStream.use { o -> o.write(form.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }.toByteArray()) }
        // Parses the reply as a JSON object; callers read its code field.
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }
}
