/*
 * Shared view model base offering a login listener slot, Retrofit service creation from NetUtil's
 * shared instance, and a helper that unwraps response envelopes.
 */
package com.garlevan.comp_base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.garlevan.comp_base.bean.CommonParseModel
import com.garlevan.comp_base.net.NetUtil
import com.garlevan.comp_base.util.Utility
import com.pince.toast.ToastUtil

abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    var mLoginResultListener: LoginResultListener? = null

    fun observerLogin(loginResultListener: LoginResultListener?) {
        this.mLoginResultListener = loginResultListener
    }

    interface LoginResultListener {
        fun onLoginStart()
        fun onLoginSuccess()
    }


    fun <T> getRepo(cls: Class<T>): T {//直接通过类创建retrofitService
        return NetUtil.retrofit.create(cls)
    }


    /**
     * 实现范型函数-过滤http异常
     * @param data http返回的总结果（带data，code等）
     * @param error 默认不处理错误，出错时总会弹出Toast提示
     * @return data的类型需要和传入的范型指定的实体类一致，即data参数的data类型,且可空
     */
    fun <T> resolveData(
        data: CommonParseModel<T>,
        error: (exception: Throwable) -> Unit = {}
    ): T? {
        // If fliterHttpCode throws, the caller's handler runs first, then a toast shows the
        // message and null is returned; otherwise the non-local return hands back data.data, which
        // may itself be null.
        return runCatching {
            data.fliterHttpCode()
        }.onSuccess {
            return data.data
        }.onFailure {
            error(it)//自行处理错误
            ToastUtil.show(getApplication(), Utility.getErrMsg(it.message))
        }.getOrNull()
    }


}
