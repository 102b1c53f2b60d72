/*
 * Supplies a device identifier, preferring an OAID from the MdidSdkHelper SDK and otherwise a
 * locally generated id. All state sits in the companion: init stores the context, salt and
 * listener, then either reports a stored id at once or asks the SDK, which answers through
 * OnSupport. A 500 ms handler message acts as a timeout that reports a local id instead. Reporting
 * paths end in onFree, which drops the listener and context, so later results are not delivered.
 */
package com.tortenex.deviceunique

import android.content.Context
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.tortenex.deviceunique.interfaces.IgetUUIDListener
import com.tortenex.deviceunique.utils.Encryption
import com.tortenex.deviceunique.utils.FileUtil

class OAIDHelper {

    companion object : IIdentifierListener {
        /**
         * Message 10000 is the timeout queued by getDeviceIds; any other message is left
         * unhandled.
         */
        private val handler = Handler {
            // 异步获取超时后改用本地生成的ID
            if (it.what == 10000) {
                setUUIDCallBack(context)
                return@Handler true
            }
            false
        }

        /**
         * The getter creates the instance on first read, so the non-null assertion in get cannot
         * fail.
         */
        var instance: OAIDHelper? = null
            get() {
                if (field == null) {
                    field = OAIDHelper()
                }
                return field
            }

        @Synchronized
        fun get():OAIDHelper= this.instance!!

        private var callback: IgetUUIDListener? = null

        var oaid = ""

        private var context: Context? = null

        private var salt = ""

        @JvmStatic
        fun getUUID(cxt: Context, salt: String): String {
            // With nothing cached, a stored id from FileUtil is tried before generating one with
            // UUIDUtils; both use the application context and the salt.
            return if (TextUtils.isEmpty(oaid)) {
                val uuid = FileUtil.getUUID(cxt.applicationContext, salt)
                if (!TextUtils.isEmpty(uuid)) {
                    uuid
                } else
                    UUIDUtils.getUniqueID(cxt.applicationContext, salt)
            } else {
                oaid
            }
        }

        @JvmStatic
        fun init(context: Context, callback: IgetUUIDListener, salt: String) {
            OAIDHelper.salt = salt
            OAIDHelper.context = context.applicationContext
            this.callback = callback
            // A non-empty result is taken as an already known id and reported at once, skipping
            // the SDK.
            val temp = FileUtil.saveUUID(context.applicationContext, oaid)
            if (TextUtils.isEmpty(temp)) {
                getDeviceIds(context.applicationContext)
            } else {
                oaid = temp
               Log.d("device-->","init $oaid")
                callback.returnUUID(temp)
                onFree()
            }
        }

        @JvmStatic
        private fun getDeviceIds(cxt: Context): Int {

            // Below Android Q no SDK call is made; a local id is reported at once and -1 is
            // returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val errCode = MdidSdkHelper.InitSdk(cxt, true, this)
                val getDeviceIdsReturn = when (errCode) {
                    1008611 -> "不支持的设备厂商"
                    1008612 -> "不支持的设备"
                    1008613 -> "加载配置文件出错"
                    1008614 -> {
                        Log.d("getDeviceIds ", "start")
                        handler.sendEmptyMessageDelayed(10000, 500)
                        "获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程"
                    }
                    1008615 -> "反射调用出错"
                    else -> "其他错误请联系管理员！"
                }
                // Only code 1008614 leaves the answer to OnSupport; every other code reports a
                // local id now.
                if (errCode!=1008614){
                    setUUIDCallBack(cxt)
                }
                Log.e("OAIDHelper", "return value:$getDeviceIdsReturn")
                return errCode
            } else {
                setUUIDCallBack(cxt)
                return -1
            }

        }
        @JvmStatic
        private fun setUUIDCallBack(cxt: Context?) {
            oaid = UUIDUtils.getUniqueID(cxt, salt)
            callback?.let {
                Log.d("device-->","setUUIDCallBack $oaid")

                it.returnUUID(oaid)
                onFree()
            }
            handler.removeMessages(10000)
        }
        @JvmStatic

        fun onFree(){
            Log.e("TAG22","onFree")
            callback=null
            context=null

        }

        /**
         * The result may come on a worker thread, so the listener is called through the main
         * looper. If the timeout already ran onFree, context is null: the id already handed out
         * stays and the result is dropped.
         */
        override fun OnSupport(isSupport: Boolean, idSupplier: IdSupplier?) {
            idSupplier ?: return
            context ?: return

            var oaid: String = idSupplier.getOAID().toString()
            // When countStr gives more than five for "0000", or the id is empty, a local id from
            // UUIDUtils is used; otherwise the kept id is the md5 of the OAID followed by the
            // salt.
            if(countStr(oaid,"0000")>5||TextUtils.isEmpty(oaid)){
                oaid = UUIDUtils.getUniqueID(context, salt)
                this.oaid=oaid
                Log.d("device-->","getUniqueID ${this.oaid}")

            }else{
                Log.d("device-->","OnSupport $oaid")
                this.oaid =Encryption.md5(oaid +salt)

            }
            Log.d("getDeviceIds ", this.oaid)

            Log.d("device-->","oaid ${this.oaid}")
            FileUtil.saveUUID(context, this.oaid)
            context?.let {
                Handler(it.mainLooper).post {
                    callback?.returnUUID(this.oaid)
                    onFree()
                }
            }
        }

    }

}
