/*
 * Covers startup from the manifest's launcher activity. This includes the consent dialog, its
 * follow-up prompt on refusal, the links in its text, the host config request, the stored device
 * id, the crash handler and the declared wxapi callback activity. Consent is kept in
 * SharedPreferences under SPConstant.Config.AGREE as "1" once given and "0" by default. The stored
 * value decides whether the splash shows the dialog or goes straight on to login. Results are read
 * from the app's own stores and from Robolectric's queue of started activities.
 */
package com.garlevan

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.fragment.app.FragmentActivity
import com.garlevan.comp_base.WebActivity
import com.garlevan.comp_base.bean.UserInfoManager
import com.garlevan.comp_base.bean.WebTransportModel
import com.garlevan.comp_base.config.EnvironmentConfig
import com.garlevan.comp_base.constants.SPConstant
import com.garlevan.comp_login.LoginActivity
import com.garlevan.social.CrashHandler
import com.garlevan.social.dialog.USerNoticationAgainDialog
import com.garlevan.social.dialog.UserNotificationDialog
import com.pince.ut.SpUtil
import com.tortenex.deviceunique.OAIDHelper
import com.zenrovex.app.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

class LaunchTest : AppTest() {
    private fun consentDialog(splash: FragmentActivity) =
        splash.supportFragmentManager.fragments.filterIsInstance<UserNotificationDialog>().single()

    /**
     * Read with default "0", so a missing value counts as no consent.
     */
    private fun consent() = SpUtil.get(SPConstant.Config.AGREE).readString(SPConstant.Config.AGREE, "0")

    /** Clicks Disagree on the consent dialog and returns the follow-up prompt. */
    private fun disagree(splash: FragmentActivity): USerNoticationAgainDialog {
        val dialog = consentDialog(splash)
        dialog.binding.tvDissAgree.performClick()
        // The follow-up prompt is a child fragment of the consent dialog and appears only after a
        // looper pass.
        waitUntil { dialog.childFragmentManager.fragments.isNotEmpty() }
        return dialog.childFragmentManager.fragments.filterIsInstance<USerNoticationAgainDialog>().single()
    }

    @Test
    fun consentThenLoginScreenThenMain() {
        val splash = launch() as FragmentActivity
        val dialog = consentDialog(splash)
        // The text must contain the agreement title, which is where the clickable links sit.
        assertTrue(dialog.binding.tvContent.text.contains("《用户协议》"))
        dialog.binding.tvAgree.performClick()
        // Agreeing stores consent at once, before login opens.
        assertEquals("1", consent())
        val login = next(LoginActivity::class.java)
        login.binding.edInputNum.setText(PHONE)
        login.binding.edInputPassword.setText(PASSWORD)
        login.binding.cbAgree.isChecked = true
        login.binding.btnLogin.performClick()
        next(com.garlevan.social.MainActivity::class.java)
        // After login, the stored profile is that of the seed account for PHONE.
        assertEquals("林小舟", UserInfoManager.getUserInfo()?.nickname)
    }

    @Test
    fun protocolSpansOpenAgreementAndPrivacyPages() {
        val content = consentDialog(launch() as FragmentActivity).binding.tvContent
        // Each offset must fall inside exactly one ClickableSpan, or single() throws; the first
        // opens the agreement page and the second the privacy page.
        listOf(34 to "/lanprotocolsc", 41 to "/privacysc").forEach { (at, page) ->
            (content.text as Spanned).getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(content)
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(WebActivity::class.java.name, intent.component?.className)
            // WebActivity receives its address in a serialized WebTransportModel; startsWith
            // allows query parameters after the page path.
            val url = (intent.getSerializableExtra("web_url_model") as WebTransportModel).url
            assertTrue(url, url.startsWith(server.baseUrl() + page))
        }
    }

    @Test
    fun disagreeThenExitFinishesSplashWithoutConsent() {
        val splash = launch() as FragmentActivity
        disagree(splash).binding.tvLogOut.performClick()
        // Exiting from the prompt finishes the splash, leaves consent at "0" and starts nothing.
        assertTrue(splash.isFinishing)
        assertEquals("0", consent())
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun disagreeThenAgreeStoresConsentAndNextLaunchSkipsDialog() {
        disagree(launch() as FragmentActivity).binding.tvAgree.performClick()
        assertEquals("1", consent())
        next(LoginActivity::class.java)
        // A second launch in the same sandbox sees the stored "1", shows no dialog and goes
        // straight to login.
        val again = launch() as FragmentActivity
        assertTrue(again.supportFragmentManager.fragments.none { it is UserNotificationDialog })
        next(LoginActivity::class.java)
    }

    @Test
    fun failedHostConfigToastsAndSplashStays() {
        // A path the server does not serve makes the config request fail.
        EnvironmentConfig.HOST_CONFIG = server.baseUrl() + "/no/such/config"
        storeConsent()
        val splash = launch()
        waitUntil { ShadowToast.showedToast("初始化网络失败") }
        // Two more seconds of looper time check that the splash neither closes nor moves on later.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertFalse(splash.isFinishing)
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun deviceIdIsStoredOnceAndKept() {
        launch()
        // The first launch must store a non-empty device id in preferences under
        // SPConstant.Config.UUID.
        val id = SpUtil.get(SPConstant.Config.spName).readString(SPConstant.Config.UUID)
        assertTrue(id.isNotEmpty())
        // With the in-memory id cleared, the second launch must reuse the stored id rather than
        // make a new one.
        OAIDHelper.oaid = "" // relaunched as a new process, with no id in memory
        launch()
        assertEquals(id, SpUtil.get(SPConstant.Config.spName).readString(SPConstant.Config.UUID))
        // the device's own id arriving after the fallback id was handed out changes nothing
        OAIDHelper.OnSupport(true) { "5e2a9c71d04b" }
        assertEquals(id, OAIDHelper.getUUID(app, ""))
    }

    @Test
    fun uncaughtExceptionReachesCrashHandler() {
        // Startup installs the CrashHandler singleton as the default uncaught exception handler.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler())
        // The exception escapes a plain thread, so only the default handler sees it; join waits
        // until the handler has run.
        Thread { throw IllegalStateException("crash-probe") }.apply { start(); join() }
        val logs = File(app.filesDir, "crash").listFiles().orEmpty()
        // Some file under filesDir/crash must contain the exception's message.
        assertTrue(logs.any { it.readText().contains("crash-probe") })
    }

    @Test
    fun weChatCallbackActivityIsDeclaredAndStarts() {
        val intent = Intent().setClassName(app.packageName, "${app.packageName}.wxapi.WXEntryActivity")
        // resolveActivity checks the manifest for an activity under the package's wxapi name.
        assertNotNull(app.packageManager.resolveActivity(intent, 0))
        // The activity must start and stay open.
        assertFalse(Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get().isFinishing)
    }
}
