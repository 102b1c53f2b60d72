package com.garlevan

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.garlevan.comp_base.config.EnvironmentConfig
import com.garlevan.comp_base.constants.SPConstant
import com.garlevan.comp_login.LoginActivity
import com.garlevan.social.MainActivity
import com.pince.ut.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration

/**
 * Runs the app as its users do: from the launcher that the manifest names, against the server replacement,
 * which one test sandbox shares (the app keeps its web base once read), so tests use data of their own.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        val server: StubServer by lazy { StubServer.start(0) }
        const val PHONE = "13800000001"
        const val PASSWORD = "abc123"
    }

    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointAppAtServer() {
        EnvironmentConfig.HOST_CONFIG = server.baseUrl() + "/ikj654813/master"
        EnvironmentConfig.HOST_WEB_URL = server.baseUrl()
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", server.port().toString())
        // ARouter keeps the first Application of the sandbox; each test has a new one
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
    }

    /** Lets the main looper run (its clock moving on) until the condition holds. */
    fun waitUntil(timeoutMs: Long = 20000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        val looper = shadowOf(Looper.getMainLooper())
        while (true) {
            looper.idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Starts the launcher activity that the manifest names. */
    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
    }

    /** Creates the activity that the app started next (by ARouter or startActivity). */
    fun <T : Activity> next(type: Class<T>): T {
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun storeConsent() = SpUtil.get(SPConstant.Config.AGREE).saveData(SPConstant.Config.AGREE, "1")

    /** Launches with consent given, signs in on the login screen and returns the main screen. */
    fun loginFromLauncher(phone: String = PHONE, password: String = PASSWORD): MainActivity {
        storeConsent()
        launch()
        val login = next(LoginActivity::class.java)
        login.binding.edInputNum.setText(phone)
        login.binding.edInputPassword.setText(password)
        login.binding.cbAgree.isChecked = true
        login.binding.btnLogin.performClick()
        return next(MainActivity::class.java)
    }

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

    /** Selects the community tab of the main screen and waits until its feed shows its first row. */
    fun communityTab(main: MainActivity): com.garlevan.social.fragment.CommunityFragment {
        main.binding.tabLayout.getTabAt(1)!!.view.performClick()
        val feed = main.supportFragmentManager.fragments.filterIsInstance<com.garlevan.social.fragment.CommunityFragment>().single()
        waitUntil { feed.momentAdapter.data.isNotEmpty() && feed.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        return feed
    }
}
