/*
 * Lets the signed-in user change their password and then relaunches the app. The confirm button
 * passes the current user id, the trimmed original password and the untrimmed confirm-field text
 * to the view model's modifyPwd. The callback handed to modifyPwd waits 200 ms on the main thread,
 * starts the launch intent through restart and then kills the current process.
 */
package com.garlevan.social.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Process
import com.garlevan.comp_base.BaseActivity
import com.garlevan.comp_base.bean.UserInfoManager
import com.garlevan.social.R
import com.garlevan.social.databinding.ActivityRevisepasswordBinding
import com.garlevan.social.vm.SplashVm
import com.pince.ut.AppCache

class RevisePasswordActivity : BaseActivity<ActivityRevisepasswordBinding,SplashVm>() {

    override fun initInOnCreate() {
        binding.tvSure.setOnClickListener {
            viewModel.modifyPwd(UserInfoManager.getUserId().toString(),binding.edOriginPassword.text.toString().trim(),binding.edSurePassword.text.toString()){
                Handler(Looper.getMainLooper()).postDelayed({
                    // restart has to run before killProcess so that the launch request goes out
                    // before this process ends.
                    this.restart()
                    Process.killProcess(Process.myPid())
                }, 200)
            }
        }
        binding.back.setOnClickListener { this.finish() }
    }
    fun restart(){
        val intent = AppCache.getContext().getPackageManager()
            .getLaunchIntentForPackage(AppCache.getContext().getPackageName())!!
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        AppCache.getContext().startActivity(intent)
    }


    override fun observeLiveData() {
    }

    override fun initLayoutXml(): Int {
        return R.layout.activity_revisepassword
    }

}
