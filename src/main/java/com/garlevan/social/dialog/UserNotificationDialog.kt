/*
 * Shows a notice dialog whose body text holds two red links that open the user agreement and the
 * privacy policy in WebActivity, with the address chosen by the device's locale country. Agreeing
 * reports clickAgree to the caller's DefaultDialogCallBack and dismisses. Disagreeing leaves this
 * dialog open and shows USerNoticationAgainDialog on top of it. That dialog's callback forwards
 * both of its answers to this dialog's callback, so the caller sees one stream of answers from
 * either dialog.
 */
package com.garlevan.social.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garlevan.comp_base.BaseDialogFragment
import com.garlevan.comp_base.WebActivity
import com.garlevan.comp_base.WebUrlConfig
import com.garlevan.comp_base.bean.WebTransportModel
import com.garlevan.comp_base.dao.DefaultDialogCallBack
import com.garlevan.social.R
import com.garlevan.social.databinding.DialogUsernotificationBinding

class UserNotificationDialog : BaseDialogFragment<DialogUsernotificationBinding>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Tapping outside the dialog does not close it, so the user has to pick one of the
        // buttons; the safe call does nothing if no dialog exists yet.
        dialog?.setCanceledOnTouchOutside(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initViewInViewCreate() {
        binding.tvAgree.setOnClickListener(View.OnClickListener {
            if (null != defaultDialogCallBack) {
                defaultDialogCallBack?.clickAgree()
            }
            dismiss()
        })
        binding.tvDissAgree.setOnClickListener(View.OnClickListener {
            // This dialog is not dismissed here; the second dialog is shown through
            // childFragmentManager, and when it dismisses itself this dialog stays open behind it.
            val userNotificaton = USerNoticationAgainDialog()
            // Forward the second dialog's choice to this dialog's callback
            userNotificaton.defaultDialogCallBack = object : DefaultDialogCallBack {
                override fun clickAgree() {
                    if (null != defaultDialogCallBack) {
                        defaultDialogCallBack?.clickAgree()
                    }
                }

                override fun clickDisAgree() {
                    if (null != defaultDialogCallBack) {
                        defaultDialogCallBack?.clickDisAgree()
                    }
                }

            }
            userNotificaton.show(childFragmentManager, "")
        })
        // setSpan throws if a range runs past the end of the text, so the offsets 34–40 and 41–47
        // depend on the exact wording of R.string.protocol in every locale; 34 to 40 marks six
        // characters, indices 34 through 39, and index 40 stays plain between the two links.
        val s = SpannableString(getString(R.string.protocol))
        // Clickable ranges inside the protocol text: user agreement, then privacy policy
        s.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Draws the link text red without an underline instead of the default link style.
                ds.color = Color.RED
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                val transportModel = WebTransportModel()
                transportModel.title = "用户协议"
                // Only the country code "CN" selects the Ch address; any other country, including
                // an empty one, gets the Hk address.
                if (resources.configuration.locale.country == "CN") {
                    transportModel.url = WebUrlConfig.lanprotocolscCh
                } else {
                    transportModel.url = WebUrlConfig.lanprotocolscHk
                }
                transportModel.isReadProtocol = false
                WebActivity.start(activity, transportModel)
            }
        }, 34, 40, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        s.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.RED
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                val transportModel = WebTransportModel()
                transportModel.title = "隐私政策"
                if (resources.configuration.locale.country == "CN") {
                    transportModel.url = WebUrlConfig.privacyscCh
                } else {
                    transportModel.url = WebUrlConfig.privacyscHk
                }
                transportModel.isReadProtocol = false
                WebActivity.start(activity, transportModel)
            }
        }, 41, 47, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // The spans take taps only because LinkMovementMethod is installed; the transparent
        // highlight hides the tint shown while a link is pressed.
        binding.tvContent.text = s
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContent.highlightColor = Color.TRANSPARENT
    }

    override fun initLayoutId(): Int {
        return R.layout.dialog_usernotification
    }
}
