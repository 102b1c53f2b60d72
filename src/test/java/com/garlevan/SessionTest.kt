/*
 * Checks that a stored login survives a restart and that logging out from the profile tab ends it.
 * signedIn logs the second seed account in from the launcher, then waits for UserInfoManager to
 * hold the profile, so each test starts with a fully loaded user.
 */
package com.garlevan

import com.garlevan.comp_base.bean.UserInfoManager
import com.garlevan.comp_base.constants.SPConstant
import com.garlevan.comp_login.LoginActivity
import com.garlevan.social.MainActivity
import com.garlevan.social.fragment.MeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class SessionTest : AppTest() {
    private fun signedIn(): MainActivity {
        val main = loginFromLauncher("13800000002", "pass456")
        waitUntil { UserInfoManager.getUserInfo() != null }
        return main
    }

    @Test
    fun relaunchWithStoredUserAutoLogsInToMain() {
        signedIn()
        // The token is read before the restart, so the test can show that the relaunch reuses the
        // stored token rather than getting a new one.
        val token = UserInfoManager.getLoginModel()!!.token
        UserInfoManager.init() // what MyApplication does at a new start: the user comes from storage
        launch()
        next(MainActivity::class.java)
        assertEquals(10002, UserInfoManager.getUserId())
        assertEquals(token, UserInfoManager.getLoginModel()?.token)
    }

    @Test
    fun logoutOpensLoginScreenAndClearsStoredUser() {
        val main = signedIn()
        main.binding.tabLayout.getTabAt(3)!!.view.performClick() // 我的
        // The tab's fragment is looked up only once its view exists, because its binding is read
        // right after.
        waitUntil { main.supportFragmentManager.fragments.any { it is MeFragment && it.view != null } }
        val me = main.supportFragmentManager.fragments.filterIsInstance<MeFragment>().single()
        waitUntil { me.binding.tvNikename.text.toString() == "苏晚晴" } // the tab has shown the profile
        me.binding.tvLogOut.performClick()
        next(LoginActivity::class.java)
        assertNull(UserInfoManager.getUserInfo())
        assertFalse(UserInfoManager.isStarCard()) // no profile, so no star card
        assertEquals("", com.pince.ut.SpUtil.get(SPConstant.User.spName).readString(SPConstant.User.KEY_USER_LOGIN_MODEL))
        waitUntil { main.isFinishing } // only once /live/logout has answered
    }
}
