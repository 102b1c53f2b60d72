/*
 * Declares Retrofit suspend endpoints, so each call must run in a coroutine and either returns the
 * parsed body or throws. Most of them post form-encoded fields named in their @Field annotations.
 * getHostConfig is a GET to a path the caller supplies, and uploadPic sends two multipart parts;
 * either part may be null, in which case it is left out. uploadPic and updateNikeName share the
 * q100/updateUserInfo path, one as multipart and one as a form. logout's path starts with a slash,
 * so it resolves from the host root, while the other paths resolve against the base URL's own
 * path. Responses use CommonParseModel, except CommonModel for updateNikeName and CommonListResult
 * for getMovieWebSite.
 */
package com.garlevan.social.dao

import com.garlevan.comp_base.bean.CommonListResult
import com.garlevan.comp_base.bean.CommonModel
import com.garlevan.comp_base.bean.CommonParseModel
import com.garlevan.comp_base.bean.EditInfoBean
import com.garlevan.comp_base.bean.HostConfig
import com.garlevan.comp_base.bean.LoginModel
import com.garlevan.comp_base.bean.MovieWebSiteBean
import com.garlevan.comp_base.bean.PublishAvatarBean
import com.garlevan.comp_base.bean.UserInfo
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface SplashService {
    /**
     * With encoded = true, url goes into the path without escaping, so a caller can pass several
     * segments joined by slashes.
     */
    @GET("{url}")
    suspend fun getHostConfig(@Path("url", encoded = true)url:String):CommonParseModel<HostConfig>

    /**
     * encoded = true marks uid as already form-encoded. Since uid is an Int, its digits need no
     * escaping either way.
     */
    @FormUrlEncoded
    @POST("live/autoLogin")
    suspend fun autoLogin(@Field("uid", encoded = true)uid:Int): CommonParseModel<LoginModel>


    /**个人信息接口**/
    @FormUrlEncoded
    @POST("q102/settingcenter")
    suspend fun getUserInfo(@Field("uid", encoded = true)uid:Int): CommonParseModel<UserInfo>

    /**修改头像**/
    @Multipart
    @POST("q100/updateUserInfo")
    suspend fun uploadPic(@Part avatar: MultipartBody.Part?, @Part uid: MultipartBody.Part?): CommonParseModel<PublishAvatarBean>


    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("live/findpasswd")
    suspend fun modifyPwd(@Field("uid") uid: String, @Field("oldpasswd") oldpassword: String, @Field("newpasswd") newpassword: String): CommonParseModel<Any>

    /**
     * 用户反馈
     */
    @FormUrlEncoded
    @POST("q101/feedBack")
    suspend fun postFeedBack(@Field("uid") uid : Int, @Field("contact") contact : String, @Field("content") content : String) : CommonParseModel<Any>


    /**
     * 退出登录
     */
    @POST("/live/logout")
    @FormUrlEncoded
    suspend fun logout(@Field("type") type : Int) : CommonParseModel<Any>

    /**
     * 编辑个人信息：
     */
    @POST("q100/getMultInfo")
    @FormUrlEncoded
    suspend fun getMultInfo(@Field("uid") uid : Int) : CommonParseModel<EditInfoBean>


    /**
     * 修改單獨個人信息
     */

    @POST("q100/updateUserInfo")
    @FormUrlEncoded
    suspend fun updateNikeName(@Field("uid") uid : Int, @Field("nickname") nickname : String
                                , @Field("age") age : String, @Field("sign") sign : String, @Field("sex") sex : String
                                , @Field("constellation") constellation : String, @Field("nickname_confirm") nickname_confirm : Int
                                ) : CommonModel


    /**
    添加網站
     */

    @POST("smallPackage/addWebSite")
    @FormUrlEncoded
    suspend fun addMovieWebSite(@Field("uid") uid : String, @Field("url") url : String, @Field("name") name : String) : CommonParseModel<Any>


    /**
     * 刪除網站
     */

    @POST("smallPackage/delWebSite")
    @FormUrlEncoded
    suspend fun deleteMovieWebSite(@Field("uid") uid : String, @Field("id")id : String) : CommonParseModel<Any>


    /**
     * 获得視頻網站
     */
    @POST("smallPackage/getWebSite")
    @FormUrlEncoded
    suspend fun getMovieWebSite(@Field("uid") uid : String) : CommonListResult<MovieWebSiteBean>

}
