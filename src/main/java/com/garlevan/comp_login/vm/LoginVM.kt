/*
 * Runs the login requests on viewModelScope and publishes the resulting LoginModel through
 * loginLiveData. Each launched request calls onLoginStart on the optional listener first and
 * onLoginSuccess once the response returns. The UI learns of progress from the listener and gets
 * the user data from the LiveData. The service comes from getRepo in BaseViewModel on every call.
 */
package com.garlevan.comp_login.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tortenex.deviceunique.OAIDHelper
import com.garlevan.comp_base.BaseViewModel
import com.garlevan.comp_base.bean.LoginModel
import com.garlevan.comp_base.bean.UserInfoManager
import com.garlevan.comp_base.config.EnvironmentConfig
import com.garlevan.comp_base.constants.SPConstant
import com.garlevan.comp_base.util.ChannelUtil
import com.garlevan.comp_login.dao.LoginService
import com.pince.share.Platform
import com.pince.share.ULoginBean
import com.pince.ut.AppCache
import com.pince.ut.AppUtil
import com.pince.ut.SpUtil
import kotlinx.coroutines.launch

class LoginVM(application: Application
) : BaseViewModel(application){

    /**
     * Created on first access. Values are set from viewModelScope, which runs on the main thread.
     */
    val loginLiveData: MutableLiveData<LoginModel> by lazy {
        MutableLiveData<LoginModel>()
    }

    fun loginByPhone(account: String,password:String,hostAccount: String){
        viewModelScope.launch {
            mLoginResultListener?.onLoginStart()
            val model = getRepo(LoginService::class.java).login(account, password,hostAccount)
            // The listener is told before resolveData turns the wrapper into the posted value.
            mLoginResultListener?.onLoginSuccess()
        loginLiveData.value = resolveData(model)
        }
    }

    fun touristLogin(){
        val channel= ChannelUtil.getChannel(AppCache.getContext())
        val versionCode = AppUtil.getVersionCode(AppCache.getContext())
        // The identifier is the UUID kept in preferences. An OAIDHelper value, seeded from
        // channel, version code and appId joined together, is passed as the fallback.
        val imei = SpUtil.get(SPConstant.Config.spName).readString(SPConstant.Config.UUID,
            OAIDHelper.getUUID(AppCache.getContext(), "${channel}${versionCode}${EnvironmentConfig.appId}"))

        viewModelScope.launch {
            mLoginResultListener?.onLoginStart()
            val model = getRepo(LoginService::class.java).touristLogin(
                "${EnvironmentConfig.appId}",
                imei, ChannelUtil.getChannel(AppCache.getContext())
            )
            mLoginResultListener?.onLoginSuccess()
            loginLiveData.value = resolveData(model)
        }
    }

    /**
     * Picks the token by platform: unionid for Wechat, openid for QQ and uid for Facebook. Any
     * other platform, or a missing id, leaves it empty.
     */
    fun openClientLogin(loginData: ULoginBean,platform: Platform,type:Int){
        var token:String=""
        when(platform){
            Platform.Wechat->{
                if(loginData.unionid!=null){
                    token=loginData.unionid!!
                }
            }
            Platform.QQ->{
                if(loginData.openid!=null){
                    token=loginData.openid!!
                }
            }
            Platform.Facebook->{
                token=loginData.uid!!
            }
            else->{}
        }
        // With no token nothing is sent and the listener is not called. For example, a QQ login
        // whose openid is null ends here.
        if(token.isEmpty()){
            return
        }
        var host=""
        // Type 1 sends the current user's uid as hostAccount. Any other type sends an empty
        // string.
        if(type==1){
            host=UserInfoManager.getUserInfo()!!.uid
        }
        viewModelScope.launch {
            mLoginResultListener?.onLoginStart()
            val response = getRepo(LoginService::class.java).openclientlogin(
                platform="weixin",
                token=token,
                nickname=loginData.name,
                headimgurl=loginData.headimgurl,
                sex=loginData.sex,
                watch=0,
                hostAccount = host,
                openid = loginData.openid,
            )
            // Reading data inside runCatching turns an exception from its getter into a failure
            // result.
            val result = runCatching {
                response.data
            }

            if(result.isFailure){
                mLoginResultListener?.onLoginSuccess()
            }
            // On success the value is posted before the listener is notified. On failure only the
            // listener is called.
            if(result.isSuccess){
                loginLiveData.value = result.getOrThrow()
                mLoginResultListener?.onLoginSuccess()
            }
        }
    }

}
