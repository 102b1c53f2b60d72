/*
 * Lets a screen pick a gallery image or take a camera photo, optionally crop it, and get the
 * result back as a File. Permission checks through PermissionHelper or RxPermissions come first,
 * then an intent is launched under REQUEST_CODE_ALBUM, REQUEST_CODE_CAMERA or REQUEST_CODE_CROP.
 * The caller must forward its own onActivityResult here, which turns the returned URI into a file
 * path, copies the content, or starts a crop. Output targets are files in the app's external
 * Pictures "capture" folder or, on Android 11 and above, new MediaStore rows. A finished crop is
 * decoded and saved again as a JPEG under Pictures/Pic.
 */
package com.garlevan.social.util

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.os.StrictMode
import android.provider.MediaStore
import android.provider.Settings
import android.widget.Toast

import androidx.core.content.PermissionChecker
import androidx.fragment.app.FragmentActivity

import com.pince.permission.PermissionCallback
import com.pince.permission.PermissionHelper
import com.pince.permission.tbruyelle.rxpermissions2.RxPermissions
import com.pince.ut.AppCache

import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Shared state across launches: isNeedCrop, takePictureUri and cropUri are set when a picker,
 * camera or crop is started and read later in onActivityResult, so only one flow can be pending at
 * a time.
 */
object PhotoUtil {

    /**
     * These request codes tell the three launched activities apart in onActivityResult; any other
     * code makes it return null.
     */
    val REQUEST_CODE_CAMERA = 501
    val REQUEST_CODE_ALBUM = 502
    val REQUEST_CODE_CROP = 503
    /**
     * setFilePath sets this before the camera starts, and the crop branch of onActivityResult
     * clears it; cropUri is never cleared.
     */
    var takePictureUri: Uri? = null
    var cropUri: Uri? = null
    /**
     * The timestamp is taken once, when the object is first initialized, so this name stays the
     * same for the whole process.
     */
    val PHOTO_FILE_NAME = "temp_photo" + System.currentTimeMillis() + ".jpg"
    private var isNeedCrop = false
    const val PERMISSION_CAMERA = 0
    const val PERMISSION_STORAGE = 1
    /**
     * Camera and storage are requested together whenever either one is missing in
     * requestPermissionCamera.
     */
    var permissionListsCamera: ArrayList<String> =  arrayListOf(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * 读写权限
     */
    fun getPhotoLib(activity: FragmentActivity, isCropNeed: Boolean = false) {
        // The flag is stored before any prompt, and checkNeedCrop reads it later to decide whether
        // the chosen image goes to the cropper.
        isNeedCrop = isCropNeed
        if (PermissionChecker.checkSelfPermission(AppCache.getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PermissionChecker.PERMISSION_GRANTED
        ) {
            val permissionList = arrayListOf<String>(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            checkPermission(
                activity,
                permissionList,
                PERMISSION_STORAGE
            ) { getSystemPhotoAlbum(activity) }
        }
        else{
            val permissionList = arrayListOf<String>(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            checkPermission(
                    activity,
                    permissionList,
                    PERMISSION_STORAGE
            ) { getSystemPhotoAlbum(activity) }
        }
    }

    /**
     * func runs only from onGranted, after PermissionHelper reports that every listed permission
     * was granted; permissionType is not read here.
     */
    private fun checkPermission(
            activity: FragmentActivity,
            permissionListsFile: ArrayList<String>,
            permissionType: Int,
            func: (() -> Unit)
    ) {
        PermissionHelper(activity).request(
                permissionListsFile.iterator(),
                object : PermissionCallback() {
                    override fun onGranted() {
                        func?.invoke()
                    }

                    override fun onDenied(permission: String?, tips: String) {
                        super.onDenied(permission, tips)
                        // Only a tips text with this settings-guidance prefix opens the app
                        // settings screen; any other denial goes no further than the base
                        // callback.
                        if (tips.startsWith("需要权限，请在「设置」-「系统设置」")) {
                          gotoPermission(activity)
                        }
                    }
                })
    }

    /**
     * The package: URI sends the system app-details screen to this app, where the user can grant
     * permissions by hand.
     */
    internal fun gotoPermission(activity: FragmentActivity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", activity.applicationContext.packageName, null)
        intent.data = uri
        activity.startActivity(intent)
    }

    /**
     * 检查权限
     */
    fun requestPermissionCamera(
        activity: FragmentActivity,
        isCropNeed: Boolean = false
    ) {
        isNeedCrop = isCropNeed
        // If both permissions are already held, CAMERA is requested again through RxPermissions
        // and the camera opens on true. Otherwise both are requested, and a grant launches
        // nothing, so the user has to call again to take the first branch.
        if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED &&
            PermissionChecker.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PermissionChecker.PERMISSION_GRANTED
        ) {
            RxPermissions(activity).request(android.Manifest.permission.CAMERA).subscribe { aBoolean ->
                if (aBoolean) getSystemCamera(activity)
            }

        } else {
            PermissionHelper(activity).request(
                permissionListsCamera.iterator(),
                object : PermissionCallback() {
                    override fun onGranted() {
                    }

                    override fun onDenied(permission: String, tips: String) {
                        gotoPermission(activity)
                    }
                })
        }
    }

    /**
     * 获得系统相机
     */
    fun getSystemCamera(activity: FragmentActivity) {
        if (Build.VERSION.SDK_INT >= 24) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
        }

        // RxPermissions emits true without prompting when the permission is already held, so this
        // step adds no dialog in that case.
        RxPermissions(activity).request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe { aBoolean ->
                if (aBoolean) {
                    // Must run before the intent is built, because it sets takePictureUri, which
                    // is both the EXTRA_OUTPUT target and the fallback in onActivityResult.
                    setFilePath(activity)

                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, takePictureUri)
                    activity.startActivityForResult(intent, REQUEST_CODE_CAMERA)
                } else {
                    Toast.makeText(activity, "开启存储权限", Toast.LENGTH_SHORT).show()
                }
            }
    }

    /**
     * The name is IMG_ followed by a yyyyMMdd_HHmmss timestamp. On Android 11 and above only the
     * name is used, and insert can return null, which leaves takePictureUri null.
     */
    private fun setFilePath(activity: Activity) {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "IMG_$timeStamp.jpg"
        val image = createImageFile(activity,imageFileName)
        takePictureUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11 及以上通过 MediaStore 生成 uri
            // MediaStore names the file itself: it refuses a _data path in the app's private folder
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName)
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        } else {
            // Only the path is built here; the file itself is written by the camera app.
            Uri.fromFile(image)
        }
    }

    /**
     * Same camera check as the other overload, but on grant it runs the caller's func instead of
     * the capture intent, and it leaves isNeedCrop as it was.
     */
    fun requestPermissionCamera(
        activity: FragmentActivity,
        func: (() -> Unit)
    ) {
        RxPermissions(activity).request(android.Manifest.permission.CAMERA).subscribe { aBoolean ->
            if (aBoolean) getSystemCamera(activity, func)
        }
    }

    /**
     * 获得系统相机
     */
    fun getSystemCamera(activity: FragmentActivity, func: (() -> Unit)) {
        if (Build.VERSION.SDK_INT >= 24) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
        }

        RxPermissions(activity).request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe { aBoolean ->
                if (aBoolean) {
                   // Nothing here sets takePictureUri, so the camera fallback in onActivityResult
                   // sees whatever an earlier flow left there.
                   func.invoke()
                } else {
                    Toast.makeText(activity, "开启存储权限", Toast.LENGTH_SHORT).show()
                }
            }
    }


    /**
     * 判断是否有SD卡
     */
    private fun hasSdcard(): Boolean {
        // Only MEDIA_MOUNTED counts; a read-only mount returns false.
        val state = Environment.getExternalStorageState()
        return state == Environment.MEDIA_MOUNTED
    }

    /**
     * 获得系统的照片库
     */
    internal fun getSystemPhotoAlbum(activity: Activity) {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*" //相片类型
        // Picked images come back under REQUEST_CODE_ALBUM, which onActivityResult routes through
        // checkNeedCrop.
        activity.startActivityForResult(intent, REQUEST_CODE_ALBUM)
    }

    /**
     * 从uri中获取文件的真实路径
     */
    private fun getRealFilePath(context: Context, uri: Uri?): String? {
        // file URIs and URIs with no scheme give their path part; content URIs give the DATA
        // column of the first row; other schemes, a null cursor, an empty cursor or a missing
        // column give null, which checkNeedCrop handles by copying the content.
        if (null == uri) return null
        val scheme = uri.scheme
        var data: String? = null
        if (scheme == null)
            data = uri.path
        else if (ContentResolver.SCHEME_FILE == scheme) {
            data = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            val cursor=context.contentResolver.query(
                uri,
                arrayOf(MediaStore.Images.ImageColumns.DATA),
                null,
                null,
                null
            )
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    val index =
                        cursor?.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    // getColumnIndex returns -1 when the provider has no DATA column.
                    if (index!! > -1) {
                        data = cursor?.getString(index)
                    }
                }
                cursor.close()
            }
        }

        return data
    }

    /**
     * onActivityResult
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, context: Context,photoId:String=""): File? {
        // Only RESULT_OK results are handled; a cancel or any other code returns null.
        if (requestCode == REQUEST_CODE_ALBUM
            && resultCode == Activity.RESULT_OK
        ) {
            if (null != data) {
                val uri = data.data
                if (null != uri) {
                    // context must be an Activity, or the cast throws ClassCastException.
                    return checkNeedCrop((context as Activity), uri)
                }
            }

        } else if (requestCode == REQUEST_CODE_CAMERA
            && resultCode == Activity.RESULT_OK) {
            // The file is taken from takePictureUri only when the result intent has no data URI;
            // if the camera returns its own URI, this branch returns null.
            if (data == null || data.data == null) {
                val uri: Uri? = takePictureUri
                uri?.let { return checkNeedCrop((context as Activity), uri) }
            }
        }
        else if (requestCode == REQUEST_CODE_CROP && resultCode == Activity.RESULT_OK) {
            takePictureUri = null
            cropUri?.let {
                //通过uri得到bitmap并保存
                val bitmap = getBitmapFromUri(context, it)
                // If external storage is unavailable, baseDir is null and interpolates as
                // "null/Pic", a relative path.
                val baseDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath
                // 图片的存储路径
                val dirPath = "$baseDir/Pic"
                val dirFile = File(dirPath)
                if (!dirFile.exists()) {
                    dirFile.mkdirs()
                }
                // Named by epoch milliseconds, so each crop writes a new file.
                val picFile = File("$dirFile/${System.currentTimeMillis()}.jpg")
                val fileOutputStream = FileOutputStream(picFile.path)
                // JPEG quality 50. If the bitmap is null or compress fails, the stream is closed
                // and null is returned, but the empty file stays on disk; exceptions from opening
                // the stream propagate to the caller.
                if (bitmap?.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream) == true) {
                    fileOutputStream.close()
                    return picFile
                } else {
                    fileOutputStream.close()
                }
            }
        }
        return null
    }

    /**
     * The full image is decoded with no sampling, so a large picture takes its full size in
     * memory.
     */
    fun getBitmapFromUri(context: Context, uri: Uri?): Bitmap? {
        return try {
            // Any failure, such as a null URI or no descriptor, is caught and yields null; an image
            // that cannot be decoded yields null after the descriptor is closed.
            val parcelFileDescriptor: ParcelFileDescriptor = context.contentResolver.openFileDescriptor(uri!!, "r")!!
            val fileDescriptor: FileDescriptor = parcelFileDescriptor.fileDescriptor
            val image: Bitmap? = BitmapFactory.decodeFileDescriptor(fileDescriptor)
            parcelFileDescriptor.close()
            image
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Without cropping, returns a File the caller can use right away.
     */
    private fun checkNeedCrop(context: Activity, uri: Uri): File? {
       // With cropping, the result arrives later under REQUEST_CODE_CROP, so nothing is returned
       // now.
       if (isNeedCrop){
           crop(uri, context)
           return null
       }
        // A provider that gives no file path has its content copied into the capture folder.
        val realPath = getRealFilePath(context, uri) ?: return createImageFile(context, "IMG_${System.currentTimeMillis()}.jpg")
            ?.also { file -> context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } }
        // The path from the provider is wrapped without checking that the file exists or can be
        // read.
        return File(realPath)
    }

    /**
     * 开始裁剪
     */
    fun crop(uri: Uri, activity: Activity) {
        // The crop target is named IMG_<timestamp>_CROP.jpg; if createImageFile returns null, no
        // crop is started.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "IMG_$timeStamp" + "_CROP" + ".jpg"
        val image = createImageFile(activity, imageFileName) ?: return

        // 调用系统裁剪
        val intent = Intent("com.android.camera.action.CROP")
        // If no installed activity handles this action, startActivityForResult throws
        // ActivityNotFoundException.
        intent.setDataAndType(uri, "image/*")
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION // 授予读取权限
        intent.putExtra("crop", "true") // 发送裁剪信号
        intent.putExtra("aspectX", 1) // X方向上的比例
        intent.putExtra("aspectY", 1) // Y方向上的比例
        intent.putExtra("outputX", 500) // 裁剪区的宽
        intent.putExtra("outputY", 500) // 裁剪区的高
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("noFaceDetection", true)
        // Stored on the object so the REQUEST_CODE_CROP branch can read the cropped image back.
        cropUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11 及以上通过 MediaStore 生成 uri
            // as in setFilePath: MediaStore names the file itself and refuses a private _data path
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName)
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        } else {
            Uri.fromFile(image)
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri)
        // The flags above reach only the picture; the crop app needs its own grant to write the
        // app-owned output (a file URI takes none).
        cropUri?.let { out -> activity.packageManager.queryIntentActivities(intent, 0).forEach { activity.grantUriPermission(it.activityInfo.packageName, out, Intent.FLAG_GRANT_WRITE_URI_PERMISSION) } }
        // The result comes back under REQUEST_CODE_CROP, which decodes cropUri and saves a copy.
        activity.startActivityForResult(intent, REQUEST_CODE_CROP)
    }

    /**
     * 创建图片文件
     */
    fun createImageFile(context: Context, fileName: String): File? {
        // Only the capture directory is created, not the file; the result is null only if an
        // exception is thrown, and a null baseDir gives a relative "null/capture" path.
        var image: File? = null
        try {
            val baseDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absoluteFile
            val dir = File("$baseDir${File.separator}" + "capture")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            image = File(dir.absolutePath + File.separator + fileName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return image
    }
}
