/*
 * Builds the profile screen: each row tap opens an editing, password, feedback or web privacy
 * screen, clears the cache, or logs out. The screen also shows the user's avatar, nickname and id.
 * onResume asks the view model to reload user info every time the screen comes back, and
 * observable() draws whatever userInfoLiveData emits. Binding and viewModel come from
 * BaseFragment.
 */
package com.garlevan.social.fragment

import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.garlevan.comp_base.BaseFragment
import com.garlevan.comp_base.RouterConstant
import com.garlevan.comp_base.WebActivity
import com.garlevan.comp_base.WebUrlConfig
import com.garlevan.comp_base.bean.UserInfoManager
import com.garlevan.comp_base.bean.WebTransportModel
import com.garlevan.social.R
import com.garlevan.social.activity.EditUserInforActivity
import com.garlevan.social.activity.FeedbackActivity
import com.garlevan.social.activity.RevisePasswordActivity
import com.garlevan.social.databinding.FragmentMeBinding
import com.garlevan.social.util.CacheUtils
import com.garlevan.social.vm.MeVM
import com.pince.toast.ToastUtil

class MeFragment : BaseFragment<FragmentMeBinding, MeVM>() {


    override fun initLayoutId(): Int {
        return R.layout.fragment_me
    }

    override fun initViewInViewCreate() {

        binding.llEdit.setOnClickListener {
            //打开编辑
            startActivity(Intent(requireActivity(), EditUserInforActivity::class.java))
        }

        binding.llEditPassword.setOnClickListener {
            startActivity(Intent(requireActivity(), RevisePasswordActivity::class.java))
        }

        binding.llClear.setOnClickListener {
            CacheUtils().clearCache()
            ToastUtil.show(requireContext(), "清除成功!")
        }

        binding.llPrivacy.setOnClickListener {
            val model = WebTransportModel()
            model.title = "隐私政策"
            // Only the locale country code "CN" gets the privacyscCh page; any other code, such as
            // "HK" or "US", falls through to privacyscHk.
            if (resources.configuration.locale.country == "CN") {
                model.url = WebUrlConfig.privacyscCh
            } else {
                model.url = WebUrlConfig.privacyscHk
            }
            WebActivity.start(requireContext(), model)

        }
        binding.llFeedback.setOnClickListener {
            startActivity(Intent(requireActivity(), FeedbackActivity::class.java))
        }

        binding.tvLogOut.setOnClickListener {
            // The login screen is opened and the stored user is cleared before the logout call.
            // This activity is finished only inside the logOut callback, so it stays open until
            // that callback runs.
            ARouter.getInstance().build(RouterConstant.Login.LOGIN).navigation()
            UserInfoManager.onLogout()
            viewModel.logOut {
                requireActivity().finish()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume means changes made in EditUserInforActivity show up when the
        // user comes back to this screen.
        viewModel.getUserInfo()
    }

    override fun observable() {
        viewModel.userInfoLiveData.observe(this,{
            // A null emission is ignored, so the avatar and texts from the last non-null user stay
            // on screen.
            it?.let {
                // Glide is bound to this fragment, so the load follows its lifecycle; a failed
                // avatar load shows the placeholder drawable, and both are cropped to a circle.
                Glide.with(this)
                    .load(it.avatar)
                    .error(R.drawable.moments_loading_img_picture_hor)
                    .transform(CircleCrop())
                    .into(binding.imgHead)
                binding.tvNikename.setText(it.nickname)
                // The uid is appended after a prefix, so uid 1024 shows as "id：1024".
                binding.tvID.setText("id："+it.uid)
            }
        })
    }

}
