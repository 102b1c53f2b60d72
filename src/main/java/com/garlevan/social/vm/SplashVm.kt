/*
 * ViewModel for the splash screen's network calls: fetching host addresses, auto-login, changing
 * the password and sending feedback. Each method launches a coroutine in viewModelScope, calls
 * SplashService through getRepo and unwraps the reply with resolveData, except feedback, which
 * uses runCatching. Results go out through the two Boolean LiveData fields, toasts or caller
 * callbacks. getHostConfig rewrites the global hosts and rebuilds Retrofit, so requests made after
 * it completes use the new addresses.
 */
package com.garlevan.social.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garlevan.comp_base.BaseViewModel
import com.garlevan.comp_base.bean.UserInfoManager
import com.garlevan.comp_base.config.EnvironmentConfig
import com.garlevan.comp_base.net.NetUtil
import com.garlevan.social.dao.SplashService
import com.pince.toast.ToastUtil
import kotlinx.coroutines.launch

class SplashVm(application: Application) : BaseViewModel(application) {
    val hostGetLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val loginModelLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     *   获取最新的地址
     *
     */
    fun getHostConfig() {

        viewModelScope.launch {
            var model = getRepo(SplashService::class.java).getHostConfig(EnvironmentConfig.HOST_CONFIG)
            // The block passed to resolveData posts false; true is posted only when data is
            // non-null.
            var data = resolveData(model) {
                hostGetLiveData.value = false
            }
            data?.let {
                EnvironmentConfig.HOST_URL = it.main
                EnvironmentConfig.HOST_WEB_URL = it.qyweb
                // The client is rebuilt after both hosts are set, so later requests can pick up
                // the new HOST_URL.
                NetUtil.resetRetrofit()
                hostGetLiveData.value = true
            }
        }
    }

    fun autoLogin() {
        viewModelScope.launch {
            var model = getRepo(SplashService::class.java).autoLogin(UserInfoManager.getUserId())
            var data = resolveData(model) {
                loginModelLiveData.value = false
                ToastUtil.show(getApplication(),it.message)
            }
            data?.let {
                // The stored user id is copied onto the returned model before saving it.
                it.uid = UserInfoManager.getUserId()
                UserInfoManager.updateLoginModel(it)
                loginModelLiveData.value = true
            }
        }
    }

    fun modifyPwd(uid:String,oldpassword:String,newpassword:String, callBack: () -> Unit) {
        viewModelScope.launch {
            var model = getRepo(SplashService::class.java).modifyPwd(uid,oldpassword,newpassword)
            // No failure block is given here, so callBack runs only when data is non-null.
            var callBackData = resolveData(model)
            callBackData?.run {
                ToastUtil.show(getApplication(),"修改成功")
                callBack()
            }
        }
    }

    fun postFeedBack(contact: String, content: String,callbackContent:String="反馈成功", callBack: () -> Unit = {}) {
        viewModelScope.launch {
            var response = getRepo(SplashService::class.java).postFeedBack(UserInfoManager.getUserId(), contact, content)
            // Only an exception thrown while reading data counts as failure; a null data still
            // shows callbackContent and calls callBack.
            var model = kotlin.runCatching {
                response.data
            }
            model.exceptionOrNull()?.let {
                ToastUtil.show(getApplication(), it.message)
            }
            if (model.isSuccess){
                ToastUtil.show(getApplication(),callbackContent)
                callBack()
            }

        }
    }
}
