/*
 * Builds a general tip dialog whose title, content, cancel-button visibility and button labels are
 * carried in the fragment arguments set by newInstance. Button taps are reported through
 * defaultDialogCallBack from the base dialog. The views are filled once in initViewInViewCreate,
 * and without arguments the layout's default texts stay.
 */
package com.garlevan.social.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.zenrovex.app.R
import com.garlevan.comp_base.BaseDialogFragment
import com.garlevan.social.databinding.DialogCommonTipBinding

/**
 * 通用提示窗
 */
class CommonTipDialog : BaseDialogFragment<DialogCommonTipBinding>() {

    override fun initLayoutId(): Int = com.garlevan.social.R.layout.dialog_common_tip

    override fun initViewInViewCreate() {
        val arguments = this.arguments
        if (arguments != null) {
            val title = arguments.getCharSequence(TITLE)
            // A missing or empty title hides the title view rather than leaving a blank line.
            if (TextUtils.isEmpty(title)) {
                binding.tvTitle.visibility = View.GONE
            } else {
                binding.tvTitle.text = title
            }
            binding.tvContent.text = arguments.getCharSequence(CONTENT)
            // A missing flag defaults to true, so the cancel button shows unless hiding it was
            // requested.
            if (!arguments.getBoolean(IS_NEED_CANCEL_BTN, true)) {
                binding.btnCancel.visibility = View.GONE
            }
            // Any stored confirm label replaces the layout text, even an empty one. The cancel
            // label below is replaced only when non-empty, so newInstance's default cancelText of
            // "" keeps the layout's cancel text.
            arguments.getString(POSITIVE_TEXT)?.let {
                binding.btnConfirm.text = it
            }
            arguments.getString(CANCEL_TEXT)?.let {
                if (!TextUtils.isEmpty(it)) binding.btnCancel.text = it
            }
        }
        binding.btnCancel.setOnClickListener {
            defaultDialogCallBack?.clickDisAgree()
            dismiss()
        }
        // Confirm dismisses first and then notifies, the reverse of the cancel order.
        binding.btnConfirm.setOnClickListener {
            dismiss()
            defaultDialogCallBack?.clickAgree()
        }
        // Needs the dialog and its window to exist. The animation style comes from the imported
        // app R, not the social module R used for the layout.
        dialog!!.window!!.apply {
            attributes.windowAnimations = R.style.comDialogAnim
        }
    }

    companion object {
        private const val TITLE = "title"
        private const val CONTENT = "content"
        private const val IS_NEED_CANCEL_BTN = "isNeedCancelBtn"
        private const val POSITIVE_TEXT = "positiveText" //确定按钮自定义文字
        private const val CANCEL_TEXT = "cancelText" //取消按钮自定义文本

        @JvmOverloads
        fun newInstance(
            title: CharSequence,
            content: CharSequence,
            isNeedCancelBtn: Boolean,
            positiveText: String,
            cancelText: String = ""
        ): CommonTipDialog {
            val args = Bundle().apply {
                putCharSequence(TITLE, title)
                putCharSequence(CONTENT, content)
                putBoolean(IS_NEED_CANCEL_BTN, isNeedCancelBtn)
                putString(POSITIVE_TEXT, positiveText)
                putString(CANCEL_TEXT, cancelText)
            }
            val fragment = CommonTipDialog()
            fragment.setArguments(args)
            return fragment
        }
    }
}
