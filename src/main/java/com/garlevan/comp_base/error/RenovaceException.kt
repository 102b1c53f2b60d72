package com.garlevan.comp_base.error

/**
 * 接口返回的 code 不是 200 时抛出，带着 code 和 message
 */
class RenovaceException(val code: Int, message: String?) : RuntimeException(message)
