/*
 * Lets the user edit their nickname and avatar. On create it asks the view model for extra profile
 * data, which arrives through remainNumLiveData and supplies the age and sex sent back with the
 * name on confirm. A new avatar comes from the camera or gallery through PhotoUtil and returns in
 * onActivityResult. It is then uploaded with updateUserInfo, after which publishPicBeanLiveData
 * updates the cached avatar and redraws it.
 */
package com.garlevan.social.activity

import android.content.Intent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.garlevan.comp_base.BaseActivity
import com.garlevan.comp_base.bean.EditInfoBean
import com.garlevan.comp_base.bean.UserInfoManager
import com.garlevan.comp_base.getConstellationStr
import com.garlevan.social.R
import com.garlevan.social.databinding.ActivityEdituserBinding
import com.garlevan.social.dialog.PickPhotoDialog
import com.garlevan.social.util.PhotoUtil
import com.garlevan.social.vm.MainVM

class EditUserInforActivity : BaseActivity<ActivityEdituserBinding, MainVM>() {

    /**
     * Null until getMultInfo's result arrives; until then confirm sends age "20", sex "0" and an
     * empty constellation string.
     */
    private var userEditInfoBean:EditInfoBean?=null

    override fun initInOnCreate() {
        viewModel.getMultInfo()
        binding.back.setOnClickListener {
            finish()
        }

        binding.tvSure.setOnClickListener {
            viewModel.updateNikeName(binding.edName.text.toString().trim(),userEditInfoBean?.age?:"20",
                userEditInfoBean?.sex?:"0",
                getConstellationStr(),0)

        }

        binding.imgHead.setOnClickListener {
            val pickPhotoDialog= PickPhotoDialog()
            pickPhotoDialog.setOnItemClickListener(object : PickPhotoDialog.OnItemClickListener{
                override fun onTakePhoto() {
                    PhotoUtil.requestPermissionCamera(
                        this@EditUserInforActivity,
                        true
                    )
                    pickPhotoDialog.dismiss()
                }

                override fun onPickPhoto() {
                    PhotoUtil.getPhotoLib(
                        this@EditUserInforActivity,
                        true
                    )
                    pickPhotoDialog.dismiss()
                }

            })
            pickPhotoDialog.show(supportFragmentManager,"")
        }
        // Requires a logged-in user, since getUserInfo must be non-null here.
        Glide.with(this).load(UserInfoManager.getUserInfo()!!.avatar).error(R.drawable.moments_loading_img_picture_hor).transform(CircleCrop()).into(binding.imgHead)
        binding.edName.setText(UserInfoManager.getUserInfo()!!.nickname)
    }

    override fun observeLiveData() {

        viewModel.publishPicBeanLiveData.observe(this){
            UserInfoManager.getUserInfo()?.avatar=it.avatar
            Glide.with(this).load(UserInfoManager.getUserInfo()!!.avatar).error(R.drawable.moments_loading_img_picture_hor).transform(CircleCrop()).into(binding.imgHead)
        }

        viewModel.remainNumLiveData.observe(this){
            userEditInfoBean=it
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a non-null result from PhotoUtil is passed on to updateUserInfo.
        PhotoUtil.onActivityResult(requestCode,resultCode,data,this,"")?.run {
            viewModel.updateUserInfo(this)

        }
    }

    /**
     * Expects age as three dash-separated parts and passes the second and third to the
     * two-argument getConstellationStr; for example "1999-05-20" passes "05" and "20". Any other
     * shape, or a null age, gives an empty string.
     */
    private fun getConstellationStr() : String{

       val mList= userEditInfoBean?.age?.split("-")
        if (mList?.size==3)
          return getConstellationStr(mList[1],mList[2])
        return ""
    }

    override fun initLayoutXml() = R.layout.activity_edituser
}
