package com.garlevan.comp_base.bean

/**
 * 服务器地址配置：main 是接口地址，qyweb 是网页地址
 */
class HostConfig {
    var main: String = ""
    var qyweb: String = ""
}
