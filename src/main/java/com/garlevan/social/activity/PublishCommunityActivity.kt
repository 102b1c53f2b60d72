/*
 * Builds a community post from typed text plus picked or photographed images, then hands it to
 * UploadBlindHelper for upload. Images from the album picker or the camera become PublishPicBean
 * items in NewPushPicAdapter, which both fills the three-column grid and supplies the paths the
 * publish button sends. Publishing joins those paths with commas, shows a loading dialog and
 * registers the activity as the upload callback. onError or onSuccess then dismiss the dialog and
 * re-enable sending, and success also clears the form and closes the screen. The shared canSend
 * flag blocks repeated publishing while an upload is pending.
 */
package com.garlevan.social.activity

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.Toast

import androidx.core.content.PermissionChecker
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hapi.mediapicker.PickCallback
import com.garlevan.comp_base.BaseActivity
import com.garlevan.comp_base.asToast
import com.garlevan.comp_base.bean.PublishPicBean
import com.garlevan.comp_base.dao.DefaultDialogCallBack
import com.garlevan.comp_base.dialog.LoadDialog
import com.garlevan.comp_base.util.upload.UploadBlindHelper
import com.garlevan.social.R
import com.garlevan.social.adapter.NewPushPicAdapter
import com.garlevan.social.databinding.ActivityPublishcommunityBinding
import com.garlevan.social.dialog.CommonTipDialog
import com.garlevan.social.util.PhotoUtil
import com.garlevan.social.vm.CommunityVm
import com.pince.matisse.KdMatisse
import com.pince.matisse.MimeType
import com.pince.permission.PermissionCallback
import com.pince.permission.PermissionHelper
import com.pince.permission.tbruyelle.rxpermissions2.RxPermissions
import com.pince.toast.ToastUtil
import com.pince.ut.AppCache
import com.pince.ut.ScreenUtil
import com.pince.ut.ViewUtil

import java.util.EnumSet

class PublishCommunityActivity:BaseActivity<ActivityPublishcommunityBinding,CommunityVm>(),UploadBlindHelper.UploadListenerWrap {

    private val pushAdapter by lazy { NewPushPicAdapter() }

    private val loadingDialog by lazy { LoadDialog(this) }
    /**
     * Set to false when a publish starts and set back to true only in onError or onSuccess, so
     * taps during an upload are ignored.
     */
    var canSend=true


    override fun initInOnCreate() {
        binding.tvPublish.setOnClickListener {
            if (!canSend)return@setOnClickListener
            if (!isInputContent()) {
                "请输入您要发送的动态".asToast()
                return@setOnClickListener
            }
            // Cleared before the upload starts, so a fast second tap returns at the guard above
            // instead of publishing twice.
            canSend=false
            val stringBuilder = StringBuilder()
            var index = 0
            // Joins picture paths with commas and leaves the last one bare; paths a, b and c give
            // "a,b,c". The list is never empty here, because isInputContent requires at least one
            // image.
            pushAdapter.data.forEach { data ->
                if (index != pushAdapter.data.size - 1) {
                    stringBuilder.append(pushAdapter.data[index].picPath + ",")
                } else {
                    stringBuilder.append(pushAdapter.data[index].picPath)
                }
                index++
            }
            loadingDialog.showOnce("上传中")
            // The activity receives the outcome through its UploadListenerWrap overrides below,
            // which also undo the loading dialog and the canSend flag.
            UploadBlindHelper.publish(binding.edContent.text.toString(), stringBuilder.toString())
            UploadBlindHelper.callBack = this
        }


        binding.rvChoosePic.adapter=pushAdapter
        binding.rvChoosePic.layoutManager=GridLayoutManager(this,3)
        binding.rvChoosePic.addItemDecoration(ChoosePicItemDecoration())
        // Only a tap on a tile's close icon removes that image; other child clicks are ignored.
        pushAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id==R.id.ivClose)pushAdapter.remove(position)
        }


        // The camera buttons and the album buttons share the same guard, refusing to open a source
        // once the grid holds exactly nine images.
        binding?.imgTakePicture?.setOnClickListener {
           if (pushAdapter.data.size==9){
               ToastUtil.show(this,"最多只能上传9张")
               return@setOnClickListener
           }
            getPicFromTakePhoto()
        }
        binding?.tvTp?.setOnClickListener {
            if (pushAdapter.data.size==9){
                ToastUtil.show(this,"最多只能上传9张")
                return@setOnClickListener
            }
            getPicFromTakePhoto()
        }

        binding?.imgChoosePicture?.setOnClickListener {
            if (pushAdapter.data.size==9){
                ToastUtil.show(this,"最多只能上传9张")
                return@setOnClickListener
            }
            checkPermission()
        }
        binding?.tvCP?.setOnClickListener {
            if (pushAdapter.data.size==9){
                ToastUtil.show(this,"最多只能上传9张")
                return@setOnClickListener
            }
            checkPermission()
        }


        binding.tvCancel.setOnClickListener { finish() }



    }


    /**
     * Requires both non-empty text and at least one image; text with no picture still shows the
     * "enter content" toast.
     */
    private fun isInputContent():Boolean{
        if (getContentSize()>0&&pushAdapter.data.isNotEmpty()) {
            return true
        }
        return false
    }

    private fun getContentSize():Int{
       return binding?.edContent?.text.toString().length
    }
    //**图片选择**资源管理**
    private fun checkPermission() {
        // If storage access is already granted, the album opens directly; otherwise an explanatory
        // dialog comes first, and only its agree button goes on to the runtime request, while
        // declining does nothing.
        if (PermissionChecker.checkSelfPermission(AppCache.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) {
            getSystemAlbum()
        } else {
            val writePermissionDialog = CommonTipDialog.newInstance("", "图片选择需要获取您手机的文件夹读取权限", true, "确定")
            writePermissionDialog.defaultDialogCallBack = object : DefaultDialogCallBack {
                override fun clickAgree() {
                    getSystemAlbum()
                }

                override fun clickDisAgree() {

                }
            }
            writePermissionDialog.show(supportFragmentManager, "")
        }
    }

    private fun getSystemAlbum() {
        // On grant, the picker's limit is nine minus the images already chosen; four existing
        // images allow five more. The size-zero branch yields the same nine as the formula.
        PermissionHelper(this).request(
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).iterator(), object : PermissionCallback() {
                override fun onGranted() {
                    if (pushAdapter.data.size==0){
                        showPhotoPickDialog(9)
                    }else{
                        showPhotoPickDialog(9 - pushAdapter.data.size)
                    }

                }

                override fun onDenied(permission: String, tips: String) {
                    // Only denial tips beginning with this settings prompt get a dialog that opens
                    // the app's system details page; any other denial just shows a short toast.
                    if (tips.startsWith("需要权限，请在「设置」-「系统设置」")) {
                        val commonTipDialog =
                            CommonTipDialog.newInstance("", tips, true, "去授权")
                        commonTipDialog.defaultDialogCallBack = object :
                            DefaultDialogCallBack {
                            override fun clickAgree() {
                                val localIntent = Intent(
                                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                                    Uri.fromParts(
                                        "package",
                                        commonTipDialog.requireActivity().applicationContext.packageName,
                                        null
                                    )
                                )
                                commonTipDialog.startActivity(localIntent)
                            }

                            override fun clickDisAgree() {
                            }

                        }
                        commonTipDialog.show(supportFragmentManager, "")

                    } else {
                        Toast.makeText(this@PublishCommunityActivity, "开启存储权限", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            })
    }
    /**
     * Limits the picker to four still-image types. Each returned path becomes a non-video bean
     * appended straight to the adapter's list, and one notifyDataSetChanged then redraws the grid.
     */
    private fun showPhotoPickDialog(maxSelect: Int) {
        val types: EnumSet<MimeType> =
            EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF, MimeType.BMP)
        val kdMatisse = KdMatisse(this)
        kdMatisse.choose(types, true)
            .theme(com.zenrovex.app.R.style.Matisse_Zhihu)
            .maxSelectable(maxSelect)
            .showSingleMediaType(true)
            .thumbnailScale(0.85f)
            .execute(object : PickCallback {
                override fun onSuccess(result: MutableList<String>) {
                    result.forEach {
                        val bean = PublishPicBean()
                        bean.picPath = it
                        bean.isVideo =false
                        pushAdapter.data.add(bean)
                    }
                    pushAdapter.notifyDataSetChanged()

                }

                override fun onCancel() {

                }

                override fun onPermissonNotGet(msg: String) {
                }


            })
    }


    private fun getPicFromTakePhoto() {
        requestPermissionCamera(this, false)
    }

    /**
     * Camera capture needs both camera and storage access, so both are requested together.
     */
    var permissionListsCamera: ArrayList<String> =
        arrayListOf<String>(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun requestPermissionCamera(
        activity: FragmentActivity,
        isCropNeed: Boolean = false
    ) {
        // When either permission is missing, this only requests them. onGranted does nothing, so
        // the user must tap again to take the photo, and any denial sends the user straight to the
        // app's settings page.
        if (!(PermissionChecker.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
            ) == PermissionChecker.PERMISSION_GRANTED
                    &&
                    PermissionChecker.checkSelfPermission(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PermissionChecker.PERMISSION_GRANTED)
        ) {
            PermissionHelper(activity).request(
                permissionListsCamera.iterator(),
                object : PermissionCallback() {
                    override fun onGranted() {


                    }

                    override fun onDenied(permission: String, tips: String) {
                        val localIntent = Intent(
                            "android.settings.APPLICATION_DETAILS_SETTINGS",
                            Uri.fromParts("package", activity.applicationContext.packageName, null)
                        )
                        activity.startActivity(localIntent)
                    }
                })
        } else {
            //可以拍照
            RxPermissions(activity).request("android.permission.CAMERA")
                .subscribe {
                    // Reached only when both permissions were already granted; CAMERA is confirmed
                    // once more through RxPermissions before PhotoUtil starts the capture.
                    if (it!!) {
                        //处理照片 (PhotoUtil keeps one crop flag: set it for this picture)
                        PhotoUtil.requestPermissionCamera(activity, isCropNeed)
                    }
                }
        }
    }

    /**
     * PhotoUtil turns the returned result into a file. Only a non-null file is added, and addData
     * both appends it and refreshes the grid.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val file = PhotoUtil.onActivityResult(
            requestCode,
            resultCode,
            data,
            this@PublishCommunityActivity,
            ""
        )
        file?.let {
            val bean = PublishPicBean()
            bean.picPath = file.path
            bean.isVideo =false
            pushAdapter.addData(bean)
        }
    }

    /**
     * Re-enables the publish button so the user can retry with the same text and images.
     */
    override fun onError(errorCode: Int, msg: String) {
        super.onError(errorCode, msg)
        canSend=true
        if (loadingDialog.isShowing){
            loadingDialog.dismiss()
        }
        ToastUtil.show(this,msg)
    }
    override fun onProgress(progress: Long, max: Long, isOk: Boolean, requestUrl: String) {
        super.onProgress(progress, max, isOk, requestUrl)

    }
    /**
     * Resets the sending state, clears the text and images, confirms that the post was submitted
     * for review, and closes the screen.
     */
    override fun onSuccess() {
        canSend=true
        if (loadingDialog.isShowing){
            loadingDialog.dismiss()
        }
        pushAdapter.data.clear()
        binding.edContent.setText("")
        pushAdapter.notifyDataSetChanged()
        ToastUtil.show(this,"动态上传已提交，请等待审核..")
        finish()
    }

    /**
     * Spaces the three-column picture grid evenly using a gap computed once from the screen width.
     */
    class ChoosePicItemDecoration:RecyclerView.ItemDecoration(){
        /**
         * Space left after a 50dp margin and three 85dp tiles, split into six gaps (left and right
         * of each column). If the screen is 1080px wide, 50dp is 150px and 85dp is 255px, then
         * (1080 - 150 - 765) / 6 gives 27 with integer division.
         */
        val delta=(ScreenUtil.getScreenWidth() - ViewUtil.dip2px(50f) - ViewUtil.dip2px(85f) * 3) / 6

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // No bottom offset is set, so the space between rows comes only from each item's top
            // offset.
            outRect.top=delta
            outRect.left=delta
            outRect.right=delta
        }

    }


    /**
     * Layout that provides the views used through binding above.
     */
    override fun initLayoutXml(): Int {
       return R.layout.activity_publishcommunity
    }

    override fun observeLiveData() {

    }


}
