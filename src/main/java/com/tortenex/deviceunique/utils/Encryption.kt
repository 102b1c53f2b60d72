package com.tortenex.deviceunique.utils

import com.garlevan.comp_base.util.Md5

object Encryption {
    /**
     * The app's one MD5, com.garlevan.comp_base.util.Md5: 32 lower-case hex digits.
     */
    fun md5(text: String): String = Md5.md5(text)
}
