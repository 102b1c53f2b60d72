/*
 * Shows a follow-up confirmation dialog with two choices: the agree tap calls clickAgree and the
 * log-out tap calls clickDisAgree on the caller's DefaultDialogCallBack, and either tap then
 * dismisses the dialog. With no callback set, a tap only dismisses it.
 */
package com.garlevan.social.dialog

import android.view.View
import com.garlevan.comp_base.BaseDialogFragment
import com.garlevan.social.R
import com.garlevan.social.databinding.DialogUsernotifactionagainBinding

class USerNoticationAgainDialog : BaseDialogFragment<DialogUsernotifactionagainBinding>() {

    override fun initViewInViewCreate() {
        binding.tvAgree.setOnClickListener(View.OnClickListener {
            if (null != defaultDialogCallBack) {
                defaultDialogCallBack?.clickAgree()
            }
            dismiss()
        })
        binding.tvLogOut.setOnClickListener(View.OnClickListener {
            if (null != defaultDialogCallBack) {
                defaultDialogCallBack?.clickDisAgree()
            }
            dismiss()
        })
    }

    override fun initLayoutId(): Int {
        return R.layout.dialog_usernotifactionagain
    }
}
