/*
 * Fetches the current user's profile and logs out through SplashService, each in viewModelScope. A
 * fetched profile is stored in UserInfoManager before it is posted to userInfoLiveData, while a
 * failure only shows a toast.
 */
package com.garlevan.social.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.garlevan.comp_base.BaseViewModel
import com.garlevan.comp_base.bean.UserInfo
import com.garlevan.comp_base.bean.UserInfoManager
import com.garlevan.social.dao.SplashService
import com.pince.toast.ToastUtil
import com.pince.ut.AppCache

import kotlinx.coroutines.launch

class MeVM(application: Application) : BaseViewModel(application) {
    val userInfoLiveData by lazy { MutableLiveData<UserInfo>() }
    fun getUserInfo() {
        viewModelScope.launch {
            val service=getRepo(SplashService::class.java)
            val response=service.getUserInfo(UserInfoManager.getUserId())
            val result=kotlin.runCatching {
                response.data
            }
            result.exceptionOrNull()?.let {
                ToastUtil.show(AppCache.getContext(),it.message)
            }
            result.onSuccess {
                // The shared UserInfoManager is updated before observers are notified.
                UserInfoManager.updateUserInfo(it)
                userInfoLiveData.value=it
            }


        }
    }
    /**
     * call runs exactly once after the logout request returns, whether reading its data fails or
     * succeeds. An exception thrown by service.logout itself skips it.
     */
    fun logOut(call:() ->Unit) {
        viewModelScope.launch {
            val service=getRepo(SplashService::class.java)
            val result=service.logout(1)
            val value = runCatching { result.data }
            value.exceptionOrNull()?.let {
                call.invoke()
            }
            if (value.isSuccess ){

                call.invoke()
            }

        }
    }
}
