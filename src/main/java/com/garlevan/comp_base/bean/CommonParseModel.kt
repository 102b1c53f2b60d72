package com.garlevan.comp_base.bean

import com.garlevan.comp_base.error.RenovaceException
import com.google.gson.annotations.SerializedName

/**
 * 网络请求返回的总结果（code、message、data）
 */
class CommonParseModel<T> {
    var code: Int = 0
    var message: String = ""

    @SerializedName("data")
    private var mData: T? = null

    /**
     * Reading data throws RenovaceException with the code and message when code is not 200.
     */
    val data: T
        get() {
            if (code != 200) {
                throw RenovaceException(code, message)
            }
            return mData as T
        }
}
