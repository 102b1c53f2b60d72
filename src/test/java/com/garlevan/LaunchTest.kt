package com.garlevan

import androidx.fragment.app.FragmentActivity
import com.garlevan.comp_base.bean.UserInfoManager
import com.garlevan.comp_base.constants.SPConstant
import com.garlevan.comp_login.LoginActivity
import com.garlevan.social.dialog.UserNotificationDialog
import com.pince.ut.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LaunchTest : AppTest() {
    @Test
    fun consentThenLoginScreenThenMain() {
        val splash = launch() as FragmentActivity
        val dialog = splash.supportFragmentManager.fragments.filterIsInstance<UserNotificationDialog>().single()
        assertTrue(dialog.binding.tvContent.text.contains("《用户协议》"))
        dialog.binding.tvAgree.performClick()
        assertEquals("1", SpUtil.get(SPConstant.Config.AGREE).readString(SPConstant.Config.AGREE, "0"))
        val login = next(LoginActivity::class.java)
        login.binding.edInputNum.setText(PHONE)
        login.binding.edInputPassword.setText(PASSWORD)
        login.binding.cbAgree.isChecked = true
        login.binding.btnLogin.performClick()
        next(com.garlevan.social.MainActivity::class.java)
        assertEquals("林小舟", UserInfoManager.getUserInfo()?.nickname)
    }
}
