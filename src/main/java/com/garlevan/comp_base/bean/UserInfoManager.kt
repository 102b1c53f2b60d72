/*
 * Keeps the user state in UserInfoBean and mirrors the profile and login model into the user
 * SpUtil store as JSON. init reloads both from that store, so it must run before the getters can
 * return saved values. The update methods write to memory first and then persist. The uid comes
 * from the login model or the profile, and getUserId prefers it. Logout and switch clear the store
 * and reset the fields to -1 and null.
 */
package com.garlevan.comp_base.bean

import android.text.TextUtils
import com.garlevan.comp_base.constants.SPConstant
import com.garlevan.comp_base.toJson
import com.pince.json.JsonUtil
import com.pince.ut.SpUtil

/**
 * 用户信息管理类
 */
object UserInfoManager {
    fun setUid(uid: Int) {
        UserInfoBean.uid = uid
    }

    /**
     * 初始化用户信息
     */
    fun init() {
        UserInfoBean.mUserInfo = JsonUtil.fromJson(
            SpUtil.get(SPConstant.User.spName).readString(SPConstant.User.KEY_USER_INFO),
            UserInfo::class.java
        )
        UserInfoBean.mLoginModel = JsonUtil.fromJson(
            SpUtil.get(SPConstant.User.spName).readString(SPConstant.User.KEY_USER_LOGIN_MODEL),
            LoginModel::class.java
        )
        // The uid is restored only when a saved login model was read back; otherwise it keeps its
        // current value.
        UserInfoBean.mLoginModel?.apply {
            UserInfoBean.uid = this.uid
        }
    }

    /**
     * 更新用户信息
     */
    fun updateUserInfo(userInfo: UserInfo) {
        UserInfoBean.mUserInfo = userInfo
        // A null profile uid leaves the previous uid in place.
        userInfo.uid?.let {
            UserInfoBean.uid = it.toInt()
        }
        saveUserInfoToSp()
    }

    /**
     * 获取用户资料
     */
    fun getUserInfo(): UserInfo? {
        return UserInfoBean.mUserInfo
    }

    /**
     * 判断是否贵族
     */
    fun isVipGuiZu(): Boolean {
        val level = getUserInfo()?.vip?.level
        // True only for a non-empty level above zero, e.g. "2" gives true and "0" gives false.
        if (!TextUtils.isEmpty(level) && level!!.toDouble() > 0) {
            return true
        }
        return false
    }

    /**
     * 判断vip
     */
    fun isVip(): Boolean {
        val userInfo = getUserInfo() ?: return false
        return userInfo.isMember()
    }

    /**
     * 明星卡
     */
    fun isStarCard(): Boolean {
        // A missing card info or card type falls back to "0", so it reads as false.
        val cardType = getUserInfo()?.startCardInfo?.cardType ?: "0"
        return cardType != "0"
    }

    fun getLoginModel(): LoginModel? {
        return UserInfoBean.mLoginModel
    }

    /**
     * 获取用户Id
     */
    fun getUserId(): Int {
        // A positive cached uid wins; otherwise the profile uid is used, or -1 when there is no
        // profile.
        if (UserInfoBean.uid > 0) {
            return UserInfoBean.uid
        }
        val userInfo = getUserInfo()
        return userInfo?.uid?.toInt() ?: -1
    }

    /**
     * 获取用户名称
     */
    fun getUserName(): String {
        val userInfo = getUserInfo()
        return userInfo?.nickname ?: ""
    }

    /**
     * 获取用户token
     */
    fun getUserToken(): String {
        val loginModel = getLoginModel()
        return loginModel?.token ?: ""
    }

    /**
     * 保存用户信息
     */
    private fun saveUserInfoToSp() {
        UserInfoBean.mUserInfo?.let {
            SpUtil.get(SPConstant.User.spName).saveData(SPConstant.User.KEY_USER_INFO, JsonUtil.toJson(it))
        }
    }

    /**
     * 保存用户登录数据
     */
    private fun saveUserLoginModelToSp() {
        // When no model is held, null is passed to saveData.
        SpUtil.get(SPConstant.User.spName)
            .saveData(SPConstant.User.KEY_USER_LOGIN_MODEL, UserInfoBean.mLoginModel?.toJson())

    }

    /**
     * 判断是否登陆
     */
    fun hasLogin(): Boolean {
        // Both a positive id and a non-empty token are needed, e.g. uid 0 with a token gives
        // false.
        return getUserId() > 0 && !TextUtils.isEmpty(getUserToken())
    }

    /**
     * 更新用户登陆数据
     */
    fun updateLoginModel(loginModel: LoginModel) {
        UserInfoBean.mLoginModel = loginModel
        // The login model's uid overrides any uid set earlier from the profile.
        UserInfoBean.uid = loginModel.uid
        saveUserLoginModelToSp()
    }

    /**
     * 退出登录
     */
    fun onLogout() {
        // Clears the whole user store, so the saved profile and login model are both removed.
        SpUtil.get(SPConstant.User.spName).clear()
        UserInfoBean.uid = -1
        UserInfoBean.mUserInfo = null
        UserInfoBean.mLoginModel = null
    }

    /**
     * 切换用户
     */
    fun onLogSwitch(loginData: LoginModel) {
        // Performs the same reset as onLogout.
        SpUtil.get(SPConstant.User.spName).clear()
        UserInfoBean.uid = -1
        UserInfoBean.mUserInfo = null
        UserInfoBean.mLoginModel = null

    }
}
