/*
 * Recharge entry points, each with a short code string in type, and Unkwon carries an empty code.
 */
package com.garlevan.comp_base.bean

/**
 * 充值入口Type
 */
enum class RechargeType (var type : String){
    Unkwon(""),
    MainPageIcon("sc"),
    Gift("lwl"),
    GiftCoinLack("lwlyebz"),
    Game("yx"),
    MePage("grzx"),
    NobleUpgrade("gzsj"),
    Page("ym"),
    AnchorProtect("sh"),
    BeautyAccount("lh"),
    LackCoin("yebz"),
    SANGUO("sg")


}
