/*
 * Sets up process-wide state at startup: the channel in EnvironmentConfig, the global context, the
 * router, the user info manager and the crash handler. Share setup sits in the companion and is
 * not run here; SplashActivity calls initUShare once the user has agreed.
 */
package com.garlevan.social

import android.app.Application

import com.alibaba.android.arouter.launcher.ARouter
import com.garlevan.comp_base.bean.UserInfoManager
import com.garlevan.comp_base.config.EnvironmentConfig
import com.garlevan.comp_channel.ChannelUtil
import com.pince.share.ShareConfig
import com.pince.share.UShare
import com.pince.ut.AppCache

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // 初始化通道
        EnvironmentConfig.chanic = ChannelUtil.getChannel(this)
        AppCache.setContext(this)
        ARouter.init(this)
        UserInfoManager.init()
        // 全局异常捕捉
        CrashHandler.getInstance().init(this)

    }

    companion object {
        fun initUShare(app: Application) {
            UShare.init(app, newShareConfig().setChannel(EnvironmentConfig.chanic), true)
        }

        /**
         * Builds the share config from the app key, the WeChat credentials and the channel, so
         * onCreate must already have set EnvironmentConfig.chanic.
         */
        fun newShareConfig(): ShareConfig {
            return ShareConfig("YOUR_SHARE_APP_KEY")
                .setWechatKv("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
                .setChannel(EnvironmentConfig.chanic)
        }
    }
}
