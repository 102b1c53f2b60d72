/*
 * Declares a Retrofit endpoint that posts form-encoded fields and returns a page of moments as
 * CommonParseModel wrapping LastIdModel. Because it is a suspend function, it runs in a coroutine,
 * and each parameter becomes the form field named in its annotation. All fields are strings except
 * mine_type, which is an Int.
 */
package com.garlevan.social.dao

import com.garlevan.comp_base.bean.CommonParseModel
import com.garlevan.comp_base.bean.LastIdModel
import com.garlevan.comp_base.bean.MomentModel
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CommunityService {
    /**
     * The leading slash makes this path resolve from the root of the base URL's host, dropping any
     * path the base URL has.
     */
    @POST("/app/momentList")
    @FormUrlEncoded
    suspend fun smallMomentList(@Field("topic_name") topic_name : String
                                ,@Field("last_id") last_id : String
                                ,@Field("uid") uid : String
                                ,@Field("muid") muid : String
                                ,@Field("singleid") singleid : String
                                ,@Field("from_type") from_type : String
                                ,@Field("topic_sort") topic_sort : String
                                ,@Field("topic_id") topic_id : String
                                ,@Field("mine_type") mine_type : Int
                                ,@Field("list_num") list_num : String
                                ,@Field("is_fine") is_fine : String):CommonParseModel<LastIdModel<MomentModel>>
}
