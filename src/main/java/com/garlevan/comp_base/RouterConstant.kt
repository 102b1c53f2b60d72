/*
 * Groups route paths by feature, and each nested object builds them from a private root. Main.Main
 * becomes "/main/main" and Login.LOGIN becomes "/login/login".
 */
package com.garlevan.comp_base

object RouterConstant {
    object Main{
        private const val rootPath = "/main"

        const val Main = rootPath.plus("/main")
    }

    object Login{
        private const val rootPath = "/login"
        const val LOGIN = rootPath.plus("/login")

    }

    object Web{
        private const val rootPath = "/web"

        const val KEY_WEB_MODEL = "web_url_model"
        const val KEY_WEB_USER_INFO = "key_web_userinfo"
        const val KEY_WEB_LOGIN_MODEL = "key_web_login_model"

    }
}
