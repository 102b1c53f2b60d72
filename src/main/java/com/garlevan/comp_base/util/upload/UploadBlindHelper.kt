/*
 * Sends a blind-box post as a multipart upload. publish turns a comma-separated photo string into
 * an UploadBlindBean, and upload adds the user, app and content fields. On an IO coroutine, upload
 * compresses each picture into the image cache, attaches the results with a MIME type taken from
 * each file's extension, then sends the request asynchronously. Results go to the shared callBack,
 * which must be set before the response arrives to be heard.
 */
package com.garlevan.comp_base.util.upload

import android.graphics.BitmapFactory
import android.util.Log
import com.garlevan.comp_base.bean.MomentUploadBean
import com.garlevan.comp_base.bean.UploadBlindBean
import com.garlevan.comp_base.bean.UserInfoManager
import com.garlevan.comp_base.config.EnvironmentConfig
import com.garlevan.comp_base.error.RenovaceException
import com.pince.json.JsonUtil
import com.pince.renovace2.request.upload.UploadListener
import com.pince.renovace2.request.upload.UploadRequest
import com.pince.ut.BitmapUtils
import com.pince.ut.constans.FileConstants
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response

object UploadBlindHelper {

    /**
     * Only onSuccess must be implemented; onError and onProgress default to doing nothing.
     */
    interface UploadListenerWrap {
        fun onSuccess()
        fun onError(code: Int, reason: String) {}
        fun onProgress(currentLength: Long, total: Long, done: Boolean, cover: String) {}
    }

    /**
     * A single listener shared by every upload; assigning a new one redirects results of uploads
     * still in flight.
     */
    var callBack: UploadListenerWrap? = null

    fun upload(item: UploadBlindBean) {
        val request = UploadRequest(UploadHttpConfig::class.java)
        request.url(EnvironmentConfig.HOST_URL + "/SmallPackage/putBlindBox")
        request.withParams("uid", UserInfoManager.getUserId().toString())
            .withParams("app", EnvironmentConfig.appId.toString())
            .withParams("content", item.content)
        GlobalScope.launch(Dispatchers.IO) {
            // Compress each picture into the image cache before uploading
            val imgFiles = ArrayList<File?>()
            for (item in item.paths) {
                // The extension is the last dot-separated segment, so "/a/b.photo.png" gives
                // "png", and the cache copy is named "<current millis>.png".
                val suffix = item.split(".")
                val d = suffix[suffix.size - 1]
                val path = FileConstants.CACHE_IMAGE_DIR + "${System.currentTimeMillis()}.${d}"
                try {
                    val outPath = BitmapUtils.compressImage(item, path, false)
                    val file = File(outPath)
                    imgFiles.add(file)
                } catch (e: Exception) {
                    // A picture that fails to compress keeps its place in imgFiles as null and is not sent.
                    imgFiles.add(null)
                    continue
                }
            }
            // Pairs each source path with the compressed file at the same index: imgFiles holds one
            // entry per path.
            for ((index, item) in item.paths.withIndex()) {
                val file = imgFiles[index] ?: continue
                val suffix = item.split(".")
                // With exactly one dot the second segment is used, otherwise the last; both yield
                // the extension, and "jpg" maps to "image/jpeg" while "png" gives "image/png;
                // charset=utf-8".
                val type = if (suffix.size == 2) {
                    if (suffix[1] == "jpg")
                        "image/jpeg; charset=utf-8".toMediaTypeOrNull()
                    else
                        "image/${suffix[1]}; charset=utf-8".toMediaTypeOrNull()
                } else if (suffix == null) {
                    null
                } else {
                    if (suffix[suffix.size - 1] == "jpg")
                        "image/jpeg; charset=utf-8".toMediaTypeOrNull()
                    else
                        "image/${suffix[suffix.size - 1]}; charset=utf-8".toMediaTypeOrNull()
                }
                // Every picture is sent under the same form field "photo[]", in path order.
                request.addFile(UploadRequest.FileInput(file, "photo[]", type))
            }

            val options = BitmapFactory.Options()
            // inJustDecodeBounds reads only the first picture's dimensions into options without
            // decoding its pixels.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(item.paths[0], options);
            request.uploadAsync(object : UploadListener() {
                override fun onSuccess(response: Response?) {
                    // The body can be read only once, so it is kept as a string for both logging
                    // and parsing.
                    val result = response?.body?.string()
                    Log.d("uploadAsync", "onSuccess--> " + " ${result}")
                    val resultBean = JsonUtil.fromJson(result, MomentUploadBean::class.java)
                    // Success is judged by the code field of the JSON body, not the HTTP status;
                    // the success callback is switched to the main thread.
                    if (resultBean.code == 200) {
                        GlobalScope.launch {
                            withContext(Dispatchers.Main){
                                callBack?.onSuccess()
                            }
                        }
                    } else {
                        callBack?.onError(resultBean.code, resultBean.message)
                    }
                }

                override fun onProgress(currentLength: Long, total: Long, done: Boolean) {
                    super.onProgress(currentLength, total, done)
                    // Progress reports with no bytes sent yet or an unknown total are dropped; the
                    // first path is passed as the cover.
                    if (currentLength == 0L || total == 0L)
                        return
                    callBack?.onProgress(
                        currentLength, total, done, item.paths[0]
                    )
                }

                override fun onError(throwable: Throwable?) {
                    super.onError(throwable)
                    Log.d("uploadAsync", "onError---> " + throwable!!.message)
                    // A RenovaceException supplies its own error code; any other failure is
                    // reported with code 0.
                    if (throwable is RenovaceException)
                        callBack?.onError(throwable.code, throwable.message.toString())
                    else {
                        callBack?.onError(0, throwable.message.toString())
                    }
                }
            })
        }
    }

    fun publish(content: String, photo: String) {
        // An empty photo string sends nothing; "a.jpg,b.png" becomes two paths.
        if (photo.length > 0) {
            val bean = UploadBlindBean()
            bean.content = content
            bean.paths = photo.split(",")
            upload(bean)
        }
    }
}
