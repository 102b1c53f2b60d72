package com.tortenex.deviceunique

import android.content.Context
import com.tortenex.deviceunique.utils.Encryption
import com.tortenex.deviceunique.utils.FileUtil
import java.util.UUID

object UUIDUtils {
    /**
     * The id stored for this install; the first call makes one (md5 of a random UUID and salt)
     * and stores it.
     */
    fun getUniqueID(context: Context?, salt: String): String {
        if (context != null) {
            val saved = FileUtil.getUUID(context, salt)
            if (saved.isNotEmpty()) {
                return saved
            }
        }
        return FileUtil.saveUUID(context, Encryption.md5(UUID.randomUUID().toString() + salt))
    }
}

/**
 * How often key occurs in str, without overlaps: countStr("00000000", "0000") is 2.
 */
fun countStr(str: String, key: String): Int {
    if (key.isEmpty()) return 0
    var count = 0
    var index = str.indexOf(key)
    while (index >= 0) {
        count++
        index = str.indexOf(key, index + key.length)
    }
    return count
}
