/*
 * Drives the login screen, offering phone-and-password, guest and WeChat login, each gated on the
 * agreement checkbox being ticked. Click handlers call into LoginVM. The WeChat path chains two
 * UShare callbacks: oauthLogin stores its result in loginData, then getOauthUserInfo copies
 * profile fields onto it and hands it to the view model. Results come back through
 * observeLiveData, which saves the login model, opens the main screen and closes this one. The two
 * text links open the privacy and agreement pages in WebActivity, picking the URL by locale.
 */
package com.garlevan.comp_login

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.garlevan.comp_base.BaseActivity
import com.garlevan.comp_base.BaseViewModel
import com.garlevan.comp_base.RouterConstant
import com.garlevan.comp_base.WebActivity
import com.garlevan.comp_base.WebUrlConfig
import com.garlevan.comp_base.bean.UserInfoManager
import com.garlevan.comp_base.bean.WebTransportModel
import com.garlevan.comp_login.databinding.ActivityLoginBinding
import com.garlevan.comp_login.vm.LoginVM
import com.pince.share.Platform
import com.pince.share.UAuthListener
import com.pince.share.ULoginBean
import com.pince.share.UShare
import com.pince.toast.ToastUtil

/**
 * Registers this screen with ARouter under RouterConstant.Login.LOGIN, so other modules open it by
 * that path.
 */
@Route(path = RouterConstant.Login.LOGIN)
class LoginActivity : BaseActivity<ActivityLoginBinding, LoginVM>() {
    override fun initLayoutXml(): Int {
        return R.layout.activity_login
    }

    override fun initInOnCreate() {
        binding.imgBack.setOnClickListener {
            finish()
        }
        // Both input fields share one watcher, so an edit in either one runs checkEditText.
        binding.edInputNum.addTextChangedListener(mTextWatcher)
        binding.edInputPassword.addTextChangedListener(mTextWatcher)
        binding.btnLogin.setOnClickListener {
            checkGetProtocolDialog {
                // Phone and password are trimmed before sending, and the third argument is passed
                // as an empty string.
                viewModel.loginByPhone(binding.edInputNum.text.toString().trim(), binding.edInputPassword.text.toString().trim(), "")
            }
        }
        binding.tvYouKe.setOnClickListener {
            checkGetProtocolDialog {
                viewModel.touristLogin()
            }
        }

        binding.tvWeChat.setOnClickListener {
            checkGetProtocolDialog {
                // The stored WeChat authorization is deleted first, with both callbacks ignored;
                // oauthLogin is called straight after without waiting for them.
                UShare.deleteOauth(this, Platform.Wechat, object : UAuthListener {
                    override fun onSuccess(resultBean: ULoginBean?) {
                    }

                    override fun onError(errorcode: Int, msg: String?) {
                    }
                })
                UShare.oauthLogin(this, Platform.Wechat, object : UAuthListener {
                    override fun onSuccess(resultBean: ULoginBean?) {
                        if (resultBean != null) {
                            // The OAuth result is kept in loginData so getOauthUserInfo can add
                            // profile fields to the same object; type 0 is passed through to
                            // openClientLogin.
                            loginData = resultBean
                            getOauthUserInfo(this@LoginActivity, Platform.Wechat, 0)
                        }
                    }

                    override fun onError(errorcode: Int, msg: String?) {
                        // A message of exactly "canceled" shows no toast; any other message, or
                        // null turned into an empty string, goes through getErrMsg.
                        if (msg != "canceled") {
                            ToastUtil.show(this@LoginActivity, getErrMsg(msg ?: ""))
                        }
                    }
                })
            }
        }
        // The agreement hint stays visible whenever the box is unticked and is hidden when it is
        // ticked.
        binding.cbAgree.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.ivTipAgree.visibility = View.GONE
            } else {
                binding.ivTipAgree.visibility = View.VISIBLE
            }
        }

        binding.tvUserPrivate.setOnClickListener {
            val transportModel = WebTransportModel()
            transportModel.title = "隐私政策"
            // A locale country of "CN" picks the Ch URL, and every other country, including an
            // empty one, picks the Hk URL; isReadProtocol carries the checkbox state at click
            // time.
            if (resources.configuration.locale.country == "CN") {
                transportModel.url = WebUrlConfig.privacyscCh
            } else {
                transportModel.url = WebUrlConfig.privacyscHk
            }
            transportModel.isReadProtocol = binding.cbAgree.isChecked
            WebActivity.start(this, transportModel)
        }
        binding.tvUserAgreement.setOnClickListener {
            val transportModel = WebTransportModel()
            transportModel.title = "用户协议"
            if (resources.configuration.locale.country == "CN") {
                transportModel.url = WebUrlConfig.lanprotocolscCh
            } else {
                transportModel.url = WebUrlConfig.lanprotocolscHk
            }
            transportModel.isReadProtocol = binding.cbAgree.isChecked
            WebActivity.start(this, transportModel)
        }
    }


    /**
     * The first matching substring wins, so order matters: a message containing both "error" and
     * "Unable to resolve host" gets the generic "error" text. A message matching nothing,
     * including an empty one, is returned unchanged.
     */
    fun getErrMsg(msg: String): String {
        return when {
            msg.contains("failed to connect") -> {
                "网络不可用，请检查你的网络设置"
            }
            msg.contains("502 Bad") -> {
                "服务器无响应"
            }
            msg.contains("error") -> {
                "网络异常"
            }
            msg.contains("Unable to resolve host") -> {
                "网络不可用，请检查你的网络设置"
            }
            else -> {
                msg
            }
        }
    }

    private val mTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            checkEditText()
        }
    }

    private fun checkEditText() {
    }

    /**
     * Null until a WeChat oauthLogin succeeds; it is overwritten by each later success.
     */
    var loginData: ULoginBean? = null
    /**
     * Merges the fetched name, avatar and sex into loginData and then calls openClientLogin. If
     * either resultBean or loginData is null, nothing happens and no toast is shown.
     */
    fun getOauthUserInfo(context: Activity, platform: Platform, type: Int) {
        UShare.getUserInfo(context, platform, object : UAuthListener {
            override fun onSuccess(resultBean: ULoginBean?) {
                if (resultBean != null) {
                    loginData?.let {
                        it.name = resultBean.name
                        it.headimgurl = resultBean.headimgurl
                        it.sex = resultBean.sex

                        // An empty or null sex is replaced with a fixed default before the data is
                        // sent.
                        if (TextUtils.isEmpty(it.sex)) {
                            it.sex = "男"
                        }
                        viewModel.openClientLogin(it, platform, type)

                    }
                }
            }

            override fun onError(errorcode: Int, msg: String?) {
                // A null message becomes an empty string, which getErrMsg returns unchanged.
                ToastUtil.show(this@LoginActivity, getErrMsg(msg ?: ""))
            }
        })
    }

    // Runs the action only once the agreement box is ticked; otherwise pulses the agreement hint.
    private fun checkGetProtocolDialog(call: () -> Unit) {
        // The checkbox is read at the moment of the click, so ticking it later does not replay the
        // action that was blocked.
        if (checkProtocol()) {
            call()
        } else {
            binding.ivTipAgree.visibility = View.VISIBLE
            // Both axes shrink from 1 to 0.8 and back to 1 together over 500 ms, giving one pulse
            // per blocked click.
            val scaleYAnimator = ObjectAnimator.ofFloat(binding.ivTipAgree, "scaleY", 1f, 0.8f, 1f)
            val scaleXAnimator = ObjectAnimator.ofFloat(binding.ivTipAgree, "scaleX", 1f, 0.8f, 1f)
            val animatorSet = AnimatorSet()
            animatorSet.play(scaleXAnimator).with(scaleYAnimator)
            animatorSet.duration = 500
            animatorSet.start()
        }
    }

    fun checkProtocol(): Boolean {
        return binding.cbAgree.isChecked
    }

    override fun observeLiveData() {
        // A non-null result saves the login model, opens the main screen through ARouter and
        // finishes this activity; a null value is ignored.
        viewModel.loginLiveData.observe(this) {
            it.let {
                if (it != null) {
                    UserInfoManager.updateLoginModel(it)
                    ARouter.getInstance().build(RouterConstant.Main.Main).navigation()
                    finish()
                }
            }
        }
        // Shows a loading dialog when a login starts and hides it on success; only these two
        // callbacks are implemented.
        viewModel.observerLogin(object : BaseViewModel.LoginResultListener {
            override fun onLoginStart() {
                showLoadDialog("")
            }

            override fun onLoginSuccess() {
                hideLoadDialog()
            }
        })
    }
}
