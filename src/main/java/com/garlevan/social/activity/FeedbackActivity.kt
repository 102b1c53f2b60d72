/*
 * Collects a contact method and feedback text and posts them through the view model, closing the
 * screen once postFeedBack calls back. Both fields share one watcher that enables the submit
 * button only while both are non-empty. feedBack checks the same rule again, with a toast for the
 * first empty field.
 */
package com.garlevan.social.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.garlevan.comp_base.BaseActivity
import com.garlevan.comp_base.asToast
import com.garlevan.social.R
import com.garlevan.social.databinding.ActivityFeedbackBinding
import com.garlevan.social.vm.SplashVm

class FeedbackActivity : BaseActivity<ActivityFeedbackBinding, SplashVm>() {
    override fun initInOnCreate() {
        binding.back.setOnClickListener { finish() }
        binding.etLinkWay.addTextChangedListener(mTextWatcher)
        binding.etFeedBackContent.addTextChangedListener(mTextWatcher)
        binding.btnOk.setOnClickListener { feedBack() }
    }


        /**
         * Contact is checked before content, so when both are empty only the contact toast shows.
         */
        private fun feedBack() {
        val linkWay: String = binding.etLinkWay.text.toString()
        val feedBackContent: String = binding.etFeedBackContent.text.toString()
        if (TextUtils.isEmpty(linkWay)) {
            "联系方式不能为空!".asToast()
            return
        }
        if (TextUtils.isEmpty(feedBackContent)) {
            "内容不能为空!".asToast()
            return
        }
        if (!TextUtils.isEmpty(linkWay) && !TextUtils.isEmpty(feedBackContent)) {

            viewModel.postFeedBack(linkWay, feedBackContent
            ) {
                finish()
            }
        }
    }

    /**
     * 检查edittext 是否可点击
     */
    private fun checkEditText() {
        val linkWay: String = binding.etLinkWay.text.toString()
        val feedBackContent: String = binding.etFeedBackContent.text.toString()
        binding.btnOk.isEnabled=linkWay.isNotEmpty() && feedBackContent.isNotEmpty()
    }

    /**
     * Initialized during construction, before initInOnCreate registers it, even though it is
     * declared later. It only runs after an edit, so the button's state before any typing comes
     * from the layout.
     */
    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable) {
            checkEditText()
        }
    }

    override fun initLayoutXml(): Int {
        return R.layout.activity_feedback
    }

    override fun observeLiveData() {

    }
}
