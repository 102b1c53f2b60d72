package com.garlevan.comp_base.bean

import com.garlevan.comp_base.error.RenovaceException
import com.google.gson.annotations.SerializedName

/**
 * 列表结果：data 是一个可修改的列表
 */
class CommonListResult<T> {
    var code: Int = 0
    var message: String = ""

    @SerializedName("data")
    private var mData: MutableList<T>? = null

    /**
     * Reading data throws RenovaceException with the code and message when code is not 200; a
     * missing list reads as an empty one.
     */
    val data: MutableList<T>
        get() {
            if (code != 200) {
                throw RenovaceException(code, message)
            }
            return mData ?: ArrayList<T>().also { mData = it }
        }
}
