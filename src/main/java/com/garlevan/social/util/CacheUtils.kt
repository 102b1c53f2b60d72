package com.garlevan.social.util

import com.pince.ut.AppCache
import com.pince.ut.constans.FileConstants
import java.io.File

/**
 * 清除缓存: empties the app's cache folder and the image and network cache folders of
 * FileConstants. The folders themselves stay, so later writes into them still work.
 */
class CacheUtils {
    fun clearCache() {
        listOfNotNull<String>(AppCache.getContext().cacheDir.path, FileConstants.CACHE_IMAGE_DIR, FileConstants.CACHE_NETWORK_DIR)
            .forEach { dir -> File(dir).listFiles()?.forEach { it.deleteRecursively() } }
    }
}
