package com.garlevan.comp_base.bean

/**
 * 编辑资料：age 是生日 yyyy-MM-dd，sex 是性别
 */
class EditInfoBean {
    var age: String? = null
    var sex: String? = null
}
