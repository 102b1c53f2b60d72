/*
 * Declares the Retrofit endpoints for three ways of logging in: account and password, tourist by
 * device identifier, and third-party client token. Each sends a form-encoded POST and gets back
 * the same CommonParseModel wrapper around a LoginModel, which LoginVM reads.
 */
package com.garlevan.comp_login.dao

import com.garlevan.comp_base.bean.CommonParseModel
import com.garlevan.comp_base.bean.LoginModel
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginService {
    /**
     * Fields marked encoded = true are sent as given, so callers must pass them already
     * URL-encoded, while Retrofit escapes the tourist fields itself.
     */
    @FormUrlEncoded
    @POST("/live/login")
    suspend fun login(
        @Field("account", encoded = true) account: String,
        @Field("password", encoded = true) password: String,
        @Field("hostAccount", encoded = true) hostAccount: String,
    ): CommonParseModel<LoginModel>

    @FormUrlEncoded
    @POST("/live/touristlogin")
    suspend fun touristLogin(
        @Field("app") appId: String,
        @Field("imei") imei: String,
        @Field("tune") tune: String,
    ): CommonParseModel<LoginModel>

    /**
     * Retrofit leaves out any field whose value is null, so the profile fields and openid may be
     * missing from the body. The Kotlin parameter platform is sent as referer.
     */
    @FormUrlEncoded
    @POST("/live/openclientlogin")
    suspend fun openclientlogin(
        @Field("referer", encoded = true) platform: String,
        @Field("token", encoded = true) token: String,
        @Field("nickname", encoded = true) nickname: String?,
        @Field("headimgurl", encoded = true) headimgurl: String?,
        @Field("sex", encoded = true) sex: String?,
        @Field("watch", encoded = true) watch: Int?,
        @Field("hostAccount", encoded = true) hostAccount: String,
        @Field("openid", encoded = true) openid: String?,
    ): CommonParseModel<LoginModel>
}
