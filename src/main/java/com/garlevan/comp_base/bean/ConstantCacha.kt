package com.garlevan.comp_base.bean

/**
 * 常量
 */
object ConstantCacha {
    /**
     * 接口版本，放在请求头和签名参数里
     */
    const val apiv = "1"

    /**
     * 私信举报理由
     */
    val chatRepost = arrayListOf("色情低俗", "广告骚扰", "诈骗信息", "人身攻击", "其他")
}
