package com.tortenex.deviceunique.utils

import android.content.Context
import java.io.File

/**
 * Keeps the device id in a file in the app's files folder, so it lasts as long as the install.
 */
object FileUtil {
    private const val FILE_NAME = "device_uuid"

    /**
     * The stored id, or "" when none is stored yet.
     */
    fun getUUID(context: Context, salt: String): String {
        val file = File(context.filesDir, FILE_NAME)
        return if (file.exists()) file.readText().trim() else ""
    }

    /**
     * Stores a non-empty uuid, then returns the id now stored ("" when none); an empty uuid only
     * reads. Without a context nothing is stored and uuid is returned.
     */
    fun saveUUID(context: Context?, uuid: String): String {
        context ?: return uuid
        if (uuid.isNotEmpty()) {
            File(context.filesDir, FILE_NAME).writeText(uuid)
        }
        return getUUID(context, "")
    }
}
