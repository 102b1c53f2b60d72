package com.garlevan.social

import android.app.Application
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 全局异常捕捉: logs an uncaught exception, writes it to files/crash, then hands it on to the
 * handler that was installed before.
 */
class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {
    private var application: Application? = null
    private var previousHandler: Thread.UncaughtExceptionHandler? = null

    fun init(application: Application) {
        this.application = application
        val current = Thread.getDefaultUncaughtExceptionHandler()
        // A second init must not make this handler its own previous one.
        if (current !== this) {
            previousHandler = current
            Thread.setDefaultUncaughtExceptionHandler(this)
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        Log.e(TAG, "uncaught exception in thread ${t.name}", e)
        try {
            val dir = File(application!!.filesDir, "crash").apply { mkdirs() }
            val time = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date())
            File(dir, "crash-$time.txt").writeText("thread: ${t.name}\n" + Log.getStackTraceString(e))
        } catch (ignored: Exception) {
        }
        previousHandler?.uncaughtException(t, e)
    }

    companion object {
        private const val TAG = "CrashHandler"
        private val handler = CrashHandler()

        @JvmStatic
        fun getInstance(): CrashHandler = handler
    }
}
