/*
 * Builds the agreement and privacy page URLs, simplified and traditional, from
 * EnvironmentConfig.HOST_WEB_URL. Each is lazy, so the host is read on first access and kept
 * afterwards.
 */
package com.garlevan.comp_base

import com.garlevan.comp_base.config.EnvironmentConfig

/**
 * WEB地址配置表
 */
object WebUrlConfig {

    /**
     * 协议（简体）
     */
    val lanprotocolscCh by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/lanprotocolsc"

    }

    /**
     * 协议（繁体）
     */
    val lanprotocolscHk by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/lanprotocolsc?lang=tc"

    }

    /**
     * 隐私(简体)
     */
    val privacyscCh by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/privacysc?lang=sc"
    }

    /**
     * 隐私(繁体)
     */
    val privacyscHk by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/privacysc?lang=tc"
    }

}
