/*
 * Loads the seeding rules from the rule.json asset into a shared in-memory list.
 */
package com.garlevan.social.util

import android.content.Context

import com.google.gson.reflect.TypeToken
import com.garlevan.comp_base.bean.SeedBankBean

import java.io.IOException
import java.io.InputStream

// 播种规则数据
object SeedBank {
    var seedBackList = ArrayList<SeedBankBean>()

    fun initBankData(context: Context) {
        val inputStream: InputStream? = try {
            context.assets.open("rule.json")
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
        // If the asset cannot be opened, GsonUtil receives a null stream; the list is then
        // refilled in place, so existing references see the new rules.
        val list: List<SeedBankBean> = GsonUtil.fromJson<List<SeedBankBean>>(inputStream, object : TypeToken<List<SeedBankBean>>() {})
        seedBackList.clear()
        seedBackList.addAll(list)
    }
}
