/*
 * Holds one shared Retrofit: init builds it with AppHttpConfig settings, and resetRetrofit
 * rebuilds it against the current EnvironmentConfig.HOST_URL.
 */
package com.garlevan.comp_base.net

import com.garlevan.comp_base.config.EnvironmentConfig
import retrofit2.Retrofit

//创建Retrofit对象，暴露方法，提供给服务使用
class NetUtil {

    companion object{

        lateinit var retrofit:Retrofit

        fun init(){
            val builder = Retrofit.Builder()
            AppHttpConfig().build(builder)
            retrofit = builder.build()
        }

        fun resetRetrofit(){
            // Calling this before init throws UninitializedPropertyAccessException, since retrofit
            // is lateinit.
            val builder = retrofit.newBuilder()
            builder.baseUrl(EnvironmentConfig.HOST_URL)
            retrofit = builder.build()
        }
    }
}
