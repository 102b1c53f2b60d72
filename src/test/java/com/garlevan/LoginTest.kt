/*
 * Exercises the login screen reached after consent is stored: the agreement checkbox gate, a wrong
 * password, guest sign-in and the third-party login button. Each path ends one of two ways. Either
 * the server's message is toasted and the screen stays, or Main starts and a profile is stored in
 * UserInfoManager.
 */
package com.garlevan

import android.view.View
import com.garlevan.comp_base.bean.UserInfoManager
import com.garlevan.comp_base.dialog.LoadDialog
import com.garlevan.comp_login.LoginActivity
import com.garlevan.social.MainActivity
import com.pince.share.UShare
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class LoginTest : AppTest() {
    private fun loginScreen(): LoginActivity {
        storeConsent()
        launch()
        return next(LoginActivity::class.java)
    }

    /** Signs in as a guest from the login screen and returns the guest's uid once Main has stored the profile. */
    private fun guestLogin(): Int {
        val login = loginScreen()
        login.binding.cbAgree.isChecked = true
        login.binding.tvYouKe.performClick()
        next(MainActivity::class.java)
        waitUntil { UserInfoManager.getUserInfo() != null }
        // is_tourist 1 marks a guest profile.
        assertEquals(1, UserInfoManager.getUserInfo()!!.is_tourist)
        // The uid is taken from the stored login model rather than from the profile.
        return UserInfoManager.getLoginModel()!!.uid
    }

    @Test
    fun uncheckedAgreementBoxStopsLoginAndShowsTip() {
        val login = loginScreen()
        login.binding.edInputNum.setText("13800000002")
        login.binding.edInputPassword.setText("pass456")
        login.binding.btnLogin.performClick()
        login.binding.tvYouKe.performClick()
        // Tapping either login button with the box unchecked shows the tip.
        assertEquals(View.VISIBLE, login.binding.ivTipAgree.visibility)
        assertFalse(ShadowDialog.getLatestDialog() is LoadDialog) // a started login shows it at once
        login.binding.cbAgree.isChecked = true
        // Checking the box hides the tip again.
        assertEquals(View.GONE, login.binding.ivTipAgree.visibility)
    }

    @Test
    fun wrongPasswordShowsServerMessageAndStays() {
        val login = loginScreen()
        login.binding.edInputNum.setText("13800000002")
        login.binding.edInputPassword.setText("wrong-pass")
        login.binding.cbAgree.isChecked = true
        login.binding.btnLogin.performClick()
        // The toast shows the server's message.
        waitUntil { ShadowToast.showedToast("密码错误，请重新输入") }
        assertFalse(login.isFinishing)
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun guestLoginWithSameDeviceIdIsSameGuest() {
        val first = guestLogin()
        // Logging out keeps the device id, so the second guest login sends the same id and must
        // get the same uid.
        UserInfoManager.onLogout()
        assertEquals(first, guestLogin())
    }

    @Test
    fun weChatLoginSignsInStandInAccount() {
        val login = loginScreen()
        login.binding.cbAgree.isChecked = true
        login.binding.tvWeChat.performClick()
        next(MainActivity::class.java)
        waitUntil { UserInfoManager.getUserInfo() != null }
        // The signed-in nickname must equal UShare.STANDIN_NAME.
        assertEquals(UShare.STANDIN_NAME, UserInfoManager.getUserInfo()?.nickname)
    }
}
