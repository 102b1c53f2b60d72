/*
 * Extension helpers for unwrapping a response model, turning objects into JSON with JsonUtil,
 * showing toasts and rounding doubles. Every toast overload ends in String.asToast(context), which
 * defaults to AppCache's context. It also prints and swallows any exception from ToastUtil.
 */
package com.garlevan.comp_base

import android.content.Context
import com.garlevan.comp_base.bean.CommonParseModel
import com.garlevan.comp_base.error.RenovaceException
import com.pince.json.JsonUtil
import com.pince.toast.ToastUtil
import com.pince.ut.AppCache
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 解开网络请求CommonParserModel
 */
fun <T> CommonParseModel<T>.fliterHttpCode() : T {
    if(this.code != 200){
        // Any code other than 200 is thrown as a RenovaceException carrying that code and the
        // model's message.
        throw RenovaceException(this.code,message)
    }
    return this.data ?: (Any() as T)
}

/**
 * 对象转成Json格式
 */
fun Any.toJson() : String{
    val json = JsonUtil.toJson(this)
    return json
}


/**
 * 对象转成Json格式  然后执行代码块
 */
fun Any.toJson(block : (String) -> Unit){
    val json = JsonUtil.toJson(this)
    block.invoke(json)
}

/**
 * 显示toast
 */
fun String.asToast(){
    // Passes the app-wide context from AppCache to the overload that takes a context.
    asToast(AppCache.getContext())
}


/**
 * 显示toast
 */
@JvmName("asToastText")
fun asToast(text: String, context: Context = AppCache.getContext()) = text.asToast(context)


/**
 * 显示toast
 */
fun String.asToast(context: Context){
    try {
        ToastUtil.show(context,this)
    }catch (e : Exception){
        e.printStackTrace()
    }
}


/**
 * 精度处理
 */
fun Double.floatFormat(newScale : Int) : Double {
    // Uses the Double's decimal text (0.1 stays 0.1) and rounds away from zero: 1.231 with
    // scale 2 gives 1.24, -1.231 gives -1.24.
    return BigDecimal.valueOf(this).setScale(newScale, RoundingMode.UP).toDouble()
}
