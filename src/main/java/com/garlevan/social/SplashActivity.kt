/*
 * Launch screen that holds back third-party setup until the user agrees to the terms, then routes
 * to the main or login screen. On create it reads a stored flag: if the flag is set it runs
 * initEnvironment, otherwise it shows a dialog. Agreeing runs initEnvironment and stores the flag,
 * while declining finishes the activity. initEnvironment ends by requesting host config.
 * observeLiveData then auto-logs in when stored user info exists, and the login result picks the
 * destination after a one-second delay. Separately, onStart requests a device identifier and
 * stores it.
 */
package com.garlevan.social

import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.facebook.drawee.backends.pipeline.Fresco
import com.tortenex.deviceunique.OAIDHelper
import com.tortenex.deviceunique.interfaces.IgetUUIDListener
import com.garlevan.comp_base.BaseActivity
import com.garlevan.comp_base.RouterConstant
import com.garlevan.comp_base.bean.UserInfoManager
import com.garlevan.comp_base.config.EnvironmentConfig
import com.garlevan.comp_base.constants.SPConstant
import com.garlevan.comp_base.dao.DefaultDialogCallBack
import com.garlevan.comp_base.net.NetUtil
import com.garlevan.comp_base.util.ChannelUtil
import com.garlevan.social.databinding.ActivitySplashBinding
import com.garlevan.social.dialog.UserNotificationDialog
import com.garlevan.social.vm.SplashVm
import com.pince.ut.AppCache
import com.pince.ut.AppUtil
import com.pince.ut.SpUtil
import com.pince.ut.constans.FileConstants

import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<ActivitySplashBinding, SplashVm>() {
    override fun initInOnCreate() {
        //判断是否同意了用户协议和隐私政策
        val mSpUtil = SpUtil.get(SPConstant.Config.AGREE)
        // The flag is stored as a string, so any value other than "1", including the default "0",
        // shows the dialog.
        val mAgree = mSpUtil.readString(SPConstant.Config.AGREE, "0")
        if (mAgree == "1") {
            //初始化第三方需要配置APPID的东西
            initEnvironment()
        } else {
            val userNotificationDialog = UserNotificationDialog()
            userNotificationDialog.defaultDialogCallBack = object : DefaultDialogCallBack {
                override fun clickAgree() {
                    //初始化第三方需要配置APPID的东西
                    initEnvironment()
                    val spUtil = SpUtil.get(SPConstant.Config.AGREE)
                    // The flag is saved only after initEnvironment has run, so the next launch
                    // skips the dialog.
                    spUtil.saveData(SPConstant.Config.AGREE, "1")
                    userNotificationDialog.dismiss()
                }

                override fun clickDisAgree() {
                    finish()
                }
            }
            userNotificationDialog.show(this.supportFragmentManager, "")
        }

    }

    /**
     * Fresco, networking, file config and sharing are set up here, and getHostConfig comes last so
     * that its result, observed in observeLiveData, drives the navigation.
     */
    fun initEnvironment() {
        Fresco.initialize(application)
        NetUtil.Companion.init()
        FileConstants.initFileConfig(AppCache.getContext())
        MyApplication.initUShare(application)
        viewModel.getHostConfig()
    }

    override fun onStart() {
        super.onStart()

        val channel = ChannelUtil.getChannel(AppCache.getContext())
        val versionCode = AppUtil.getVersionCode(AppCache.getContext())
        // The third argument joins the channel, the version code and the app id into one string,
        // and the returned id is saved under SPConstant.Config.UUID in the spName preferences.
        OAIDHelper.init(applicationContext,
                object : IgetUUIDListener {
                    override fun returnUUID(uuid: String) {
                        val spUtil = SpUtil.get(SPConstant.Config.spName)
                        spUtil.saveData(SPConstant.Config.UUID, uuid)
                    }
                },
                channel + versionCode + EnvironmentConfig.appId)
    }

    override fun observeLiveData() {
        viewModel.hostGetLiveData.observe(this) {
            // A false result means host config failed, and the user stays on this screen with only
            // a toast.
            if (it) {
                if (UserInfoManager.getUserInfo() != null) {
                    //去自动登录
                    viewModel.autoLogin()
                } else {
                    //直接去登录页
                    checkIsLoginSuccess(false)
                }
            } else {
                Toast.makeText(this, "初始化网络失败", Toast.LENGTH_SHORT).show()
            }
        }

        viewModel.loginModelLiveData.observe(this) {
            checkIsLoginSuccess(it)
        }
    }

    /**
     * 检查是否登陆成功
     */
    private fun checkIsLoginSuccess(isLoginSuccess: Boolean) {
        // Running in lifecycleScope cancels the delayed navigation if the activity is destroyed
        // first, and finish removes the splash screen from the back stack.
        lifecycleScope.launch {
            delay(1000)
            if (isLoginSuccess) {
                ARouter.getInstance().build(RouterConstant.Main.Main).navigation()
            } else {
                ARouter.getInstance().build(RouterConstant.Login.LOGIN).navigation()
            }
            finish()
        }
    }

    override fun initLayoutXml(): Int {
      return R.layout.activity_splash
    }
}
