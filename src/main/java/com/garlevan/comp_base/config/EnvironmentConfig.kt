/*
 * Holds host addresses and app identifiers, with HOST_CONFIG starting as the master host; like the
 * other vars, it can be reassigned at runtime.
 */
package com.garlevan.comp_base.config

object EnvironmentConfig {
    const val HOST_URL_M = "https://config-master.example/ikj654813/master"
    const val HOST_URL_T = "https://config-test.example/iqy/develop"
    var HOST_WEB_URL = "https://web.example"

    var HOST_CONFIG: String = HOST_URL_M
    var HOST_URL: String = "https://api.example"

    val appId = 209
    var chanic: String = "ASO000"
}
