package com.garlevan.social.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.InputStream
import java.io.InputStreamReader

object GsonUtil {
    private val gson = Gson()

    /**
     * Reads the whole stream as UTF-8 JSON and closes it. A null stream throws.
     */
    fun <T> fromJson(inputStream: InputStream?, typeToken: TypeToken<T>): T {
        return InputStreamReader(requireNotNull(inputStream) { "no JSON stream" }, Charsets.UTF_8).use {
            gson.fromJson(it, typeToken)
        }
    }
}
