package com.garlevan

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import com.garlevan.comp_base.bean.UserInfoManager
import com.garlevan.comp_base.getConstellationStr
import com.garlevan.comp_login.LoginActivity
import com.garlevan.social.MainActivity
import com.garlevan.social.activity.EditUserInforActivity
import com.garlevan.social.dialog.PickPhotoDialog
import com.garlevan.social.util.PhotoUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

class ProfileTest : MeScreenTest() {
    private fun guestFromLauncher(): MainActivity {
        storeConsent()
        launch()
        val login = next(LoginActivity::class.java)
        login.binding.cbAgree.isChecked = true
        login.binding.tvYouKe.performClick()
        return next(MainActivity::class.java)
    }

    private fun openEdit(main: MainActivity): EditUserInforActivity {
        meTab(main).binding.llEdit.performClick()
        val edit = next(EditUserInforActivity::class.java)
        val loaded = EditUserInforActivity::class.java.getDeclaredField("userEditInfoBean").apply { isAccessible = true }
        waitUntil { loaded.get(edit) != null }
        return edit
    }

    @Test
    fun saveSendsNicknameAndConstellation() {
        val main = guestFromLauncher()
        val me = meTab(main)
        val uid = UserInfoManager.getUserId().toString()
        val edit = openEdit(main)
        assertEquals(UserInfoManager.getUserName(), edit.binding.edName.text.toString())
        controllerOf(main).pause()
        edit.binding.edName.setText(" 新名字$uid ")
        edit.binding.tvSure.performClick()
        waitUntil { latestToast() == "修改成功" }
        val stored = post("q102/settingcenter", "uid" to uid)["data"].asJsonObject
        assertEquals("新名字$uid", stored["nickname"].asString)
        assertEquals("摩羯座" /* a new user's birth date is 2000-01-01 */, stored["constellation"].asString)
        edit.binding.back.performClick()
        controllerOf(main).resume()
        waitUntil { me.binding.tvNikename.text.toString() == "新名字$uid" }
    }

    @Test
    fun refusedNicknameShowsServerMessage() {
        val edit = openEdit(loginFromLauncher())
        edit.binding.edName.setText("苏晚晴")
        edit.binding.tvSure.performClick()
        waitUntil { latestToast() == "该昵称已被使用，换一个吧" }
        assertEquals("林小舟", UserInfoManager.getUserName())
    }

    @Test
    fun constellationAtSignBoundaries() {
        val starts = listOf("01" to "20", "02" to "19", "03" to "21", "04" to "21", "05" to "21", "06" to "22",
            "07" to "23", "08" to "23", "09" to "23", "10" to "23", "11" to "22", "12" to "22")
        val signs = listOf("水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座")
        starts.forEachIndexed { i, (month, day) ->
            assertEquals(month + day, signs[i], getConstellationStr(month, day))
            val before = signs[(i + 11) % 12]
            assertEquals(month + day, before, getConstellationStr(month, "%02d".format(day.toInt() - 1)))
        }
    }

    @Test
    fun avatarFromAlbumAndCameraIsUploadedAndShown() {
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val edit = openEdit(guestFromLauncher())
        val uid = UserInfoManager.getUserId().toString()
        for (camera in listOf(false, true)) {
            edit.binding.imgHead.performClick()
            waitUntil { edit.supportFragmentManager.fragments.any { it is PickPhotoDialog && it.isResumed } }
            val dialog = edit.supportFragmentManager.fragments.filterIsInstance<PickPhotoDialog>().single()
            (if (camera) dialog.binding.tvTakePhoto else dialog.binding.tvPickPhoto).performClick()
            val request = shadowOf(edit).nextStartedActivityForResult
            val picture = File(app.cacheDir, "pic$camera.png").apply { writeBytes(URL(server.baseUrl() + "/img/pick-$camera.png").readBytes()) }
            val shown = edit.binding.imgHead.drawable
            if (camera) {
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
                copy(Uri.fromFile(picture), request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)
                shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK, null)
            } else {
                assertEquals(Intent.ACTION_PICK, request.intent.action)
                val row = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())!!
                copy(Uri.fromFile(picture), row)
                shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(row))
            }
            val crop = shadowOf(edit).nextStartedActivityForResult.intent
            assertEquals("com.android.camera.action.CROP", crop.action)
            copy(crop.data!!, crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)
            val before = UserInfoManager.getUserInfo()!!.avatar
            shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null)
            waitUntil { UserInfoManager.getUserInfo()!!.avatar != before }
            val avatar = post("q102/settingcenter", "uid" to uid)["data"].asJsonObject["avatar"].asString
            assertTrue(avatar.contains("/files/"))
            assertEquals(avatar, UserInfoManager.getUserInfo()!!.avatar)
            // the new picture, cropped square, not the error drawable (a 16:9 placeholder)
            waitUntil { edit.binding.imgHead.drawable.let { it is BitmapDrawable && it !== shown && it.bitmap.width == it.bitmap.height } }
        }
    }

    @Test
    fun albumPictureWithNoFilePathIsCopied() {
        Robolectric.setupContentProvider(NoPathStandIn::class.java, "pictures.test")
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val edit = openEdit(guestFromLauncher())
        PhotoUtil.getPhotoLib(edit, false)
        val request = shadowOf(edit).nextStartedActivityForResult
        val row = app.contentResolver.insert(Uri.parse("content://pictures.test/images"), ContentValues())!!
        app.contentResolver.openOutputStream(row)!!.use { it.write(byteArrayOf(1, 2, 3)) }
        val file = PhotoUtil.onActivityResult(request.requestCode, Activity.RESULT_OK, Intent().setData(row), edit)
        assertEquals(listOf<Byte>(1, 2, 3), file!!.readBytes().toList())
    }

    private fun copy(from: Uri, to: Uri) {
        app.contentResolver.openOutputStream(to)!!.use { o -> app.contentResolver.openInputStream(from)!!.use { it.copyTo(o) } }
    }
}

/** The device's media store: it names each new row's file itself (refusing a _data path) and reads and writes it. */
open class MediaStoreStandIn : ContentProvider() {
    private var rows = 0
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        require(values?.containsKey(MediaStore.MediaColumns.DATA) != true) { "MediaStore refuses a _data path" }
        return ContentUris.withAppendedId(uri, (++rows).toLong())
    }
    private fun file(uri: Uri) = File(context!!.getDir("media", 0), "${ContentUris.parseId(uri)}.jpg")
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(file(uri).path)) }
    override fun getType(uri: Uri) = "image/jpeg"
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

/** A documents provider: it serves its pictures but gives no file path. */
class NoPathStandIn : MediaStoreStandIn() {
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf<Any?>(null)) }
}
