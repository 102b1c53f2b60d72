/*
 * Wraps SplashService requests for the current user and sends their results to the UI. Each method
 * launches on viewModelScope, gets the repository, sends UserInfoManager's user id with the call
 * and passes the outcome to runCatching. A failure shows its message as a toast. A success goes to
 * one of the three lazy LiveData fields, to the UserInfoManager cache or to a caller's callback.
 * The methods do not depend on each other, and LiveData keeps its latest value, so observers may
 * subscribe before or after the matching request.
 */
package com.garlevan.social.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garlevan.comp_base.BaseViewModel
import com.garlevan.comp_base.asToast
import com.garlevan.comp_base.bean.EditInfoBean
import com.garlevan.comp_base.bean.MovieWebSiteBean
import com.garlevan.comp_base.bean.PublishAvatarBean
import com.garlevan.comp_base.bean.UserInfoManager
import com.garlevan.social.LifeCircleCall
import com.garlevan.social.dao.SplashService
import com.pince.toast.ToastUtil
import com.pince.ut.AppCache
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class MainVM(application: Application) : BaseViewModel(application) {

    //获取用户影视网址合集
    fun getUserNetList() {
        // viewModelScope cancels the request when the view model is cleared, and its main
        // dispatcher lets the success branch set LiveData values directly.
        viewModelScope.launch {
            val repo = getRepo(SplashService::class.java)
            val result = repo.getMovieWebSite(UserInfoManager.getUserId().toString())
            kotlin.runCatching { result.data }
                .onFailure {
                    ToastUtil.show(AppCache.getContext(), it.message)
                }.onSuccess {
                    // Appends one blank MovieWebSiteBean after the server entries, so a list of
                    // three sites reaches observers as four items.
                    it.add(MovieWebSiteBean())
                    movieWebSiteListBean.value = it
                }
        }
    }

    fun getUserInfo() {
        viewModelScope.launch {
            val repo = getRepo(SplashService::class.java)
            val result = repo.getUserInfo(UserInfoManager.getUserId())
            kotlin.runCatching { result.data }
                .onFailure {
                    ToastUtil.show(AppCache.getContext(), it.message)
                }.onSuccess {
                    // Stores the fetched profile in UserInfoManager, whose getUserInfo later
                    // supplies the sign that updateNikeName resends.
                    UserInfoManager.updateUserInfo(it)
                }
        }
    }


    fun addMovieWebSite(url: String, name: String, lifeCallBack: LifeCircleCall<Any>) {
        viewModelScope.launch {
            val repo = getRepo(SplashService::class.java)
            val result = repo.addMovieWebSite(UserInfoManager.getUserId().toString(), url, name)
            kotlin.runCatching { result.data }
                .onFailure {
                    ToastUtil.show(AppCache.getContext(), it.message)
                }.onSuccess {
                    // The callback gets the server data before the success toast appears.
                    lifeCallBack.onNext(it)
                    ToastUtil.show(AppCache.getContext(), "添加成功！")
                }
        }
    }

    fun deleteMovieWebSite(id: String) {
        viewModelScope.launch {
            val repo = getRepo(SplashService::class.java)
            val result = repo.deleteMovieWebSite(UserInfoManager.getUserId().toString(), id)
            kotlin.runCatching { result.data }
                .onFailure {
                    ToastUtil.show(AppCache.getContext(), it.message)
                }.onSuccess {

                }
        }
    }

    /**
     * 通过获取到的file更新头像
     */
    fun updateUserInfo(file: File) {

        // The toast is shown before the request is built, so it appears even when the upload later
        // fails.
        asToast("头像上传中",getApplication())
        val mediaType = "image/jpeg; charset=utf-8".toMediaTypeOrNull()
        // Labels the file's bytes as image/jpeg whatever the file's actual format.
        val requestBody: RequestBody = RequestBody.create(mediaType, file)
        // The picture goes in form field "avatar" under the file's own name, and the owner goes in
        // text field "uid"; both parts travel in one multipart call.
        var pagePart =
            MultipartBody.Part.createFormData("avatar", file.name, requestBody)
        val uidBody =
            MultipartBody.Part.createFormData("uid", UserInfoManager.getUserId().toString())
        viewModelScope.launch {
            val repo = getRepo(SplashService::class.java)
            val result = repo.uploadPic(pagePart, uidBody)
            kotlin.runCatching { result.data }
                .onFailure {
                    ToastUtil.show(AppCache.getContext(), it.message)
                }.onSuccess {
                    publishPicBeanLiveData.value = it
                }
        }

    }
    fun updateNikeName(
        nickname: String,
        age: String,
        sex: String,
        constellation: String,
        nickname_confirm:Int
    ) {
        viewModelScope.launch {
            val repo = getRepo(SplashService::class.java)
            // The cached sign is resent unchanged, or an empty string when no profile is cached,
            // so this call leaves the sign as it was.
            val result = repo.updateNikeName(UserInfoManager.getUserId(),nickname,age,
                UserInfoManager.getUserInfo()?.sign ?: "",
                sex,
                constellation,nickname_confirm)
            // Unlike the other methods, this wraps the whole response so that onSuccess can check
            // its code.
            kotlin.runCatching { result }
                .onFailure {
                    ToastUtil.show(AppCache.getContext(), it.message)
                }.onSuccess {
                    // Any code but 200 is a rejection and shows the server message.
                    if (it.code != 200) {
                        ToastUtil.show(AppCache.getContext(), it.message)
                    } else {
                        asToast("修改成功",getApplication())
                        // Only the cached nickname is patched; age, sex and constellation keep
                        // their cached values until getUserInfo runs again, and nothing changes
                        // when no profile is cached.
                        UserInfoManager.getUserInfo()?.nickname = nickname
                    }
                }
        }
    }

    fun getMultInfo() {
        viewModelScope.launch {
            val repo = getRepo(SplashService::class.java)
            val result = repo.getMultInfo(UserInfoManager.getUserId())
            kotlin.runCatching { result.data }
                .onFailure {
                    ToastUtil.show(AppCache.getContext(), it.message)
                }.onSuccess {
                    remainNumLiveData.value = it

                }
        }
    }

    /**
     * Each holder is created on first access, so declaring these fields after the methods that use
     * them is harmless.
     */
    val remainNumLiveData: MutableLiveData<EditInfoBean> by lazy {
        MutableLiveData<EditInfoBean>()
    }

    /**
     * Holds the site list from getUserNetList, including its trailing blank entry.
     */
    val movieWebSiteListBean: MutableLiveData<List<MovieWebSiteBean>> by lazy {
        MutableLiveData<List<MovieWebSiteBean>>()
    }

    /**
     * Receives the PublishAvatarBean returned by a successful avatar upload.
     */
    val publishPicBeanLiveData:MutableLiveData<PublishAvatarBean> by lazy {
        MutableLiveData<PublishAvatarBean>()
    }
}
