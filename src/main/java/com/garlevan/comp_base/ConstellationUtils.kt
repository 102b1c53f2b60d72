/*
 * Maps a month and day to a sign name from constellationList by joining them into one number and
 * matching it against fixed inclusive ranges.
 */
package com.garlevan.comp_base

/**
 * 星座列表
 */
val constellationList = listOf(
    "水瓶座","双鱼座","白羊座","金牛座","双子座","巨蟹座","狮子座","处女座","天秤座","天蝎座","射手座","摩羯座")

/**
 * 根据月日，计算星座
 * @param month 月
 * @param day 日
 */
fun getConstellationStr(month:String,day:String) : String {
    // The month is parsed first to drop any leading zero, then the day text is appended as is:
    // "03" and "21" give 321. The day needs two digits for the ranges to line up.
    val d = (month.toInt().toString() + day).toInt()

    if ((d >= 120 && d <= 218)) {
        return constellationList.get(0)
    } else if ((d >= 219 && d <= 320)) {
        return constellationList.get(1)
    } else if ((d >= 321 && d <= 420)) {
        return constellationList.get(2)
    } else if ((d >= 421 && d <= 520)) {
        return constellationList.get(3)
    } else if ((d >= 521 && d <= 621)) {
        return constellationList.get(4)
    } else if ((d >= 622 && d <= 722)) {
        return constellationList.get(5)
    } else if ((d >= 723 && d <= 822)) {
        return constellationList.get(6)
    } else if ((d >= 823 && d <= 922)) {
        return constellationList.get(7)
    } else if ((d >= 923 && d <= 1022)) {
        return constellationList.get(8)
    } else if ((d >= 1023 && d <= 1121)) {
        return constellationList.get(9)
    } else if ((d >= 1122 && d <= 1221)) {
        return constellationList.get(10)
    } else {
        // Anything unmatched lands here: 1222 to 1231, 101 to 119, and any number outside the
        // listed ranges.
        return constellationList.get(11)
    }

}
