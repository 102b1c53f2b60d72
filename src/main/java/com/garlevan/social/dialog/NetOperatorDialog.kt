/*
 * Offers copy, report, more and cancel actions in a full-screen, title-less dialog. Copy and more
 * are lambdas supplied by the caller, and both default to doing nothing.
 */
package com.garlevan.social.dialog

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.garlevan.comp_base.BaseDialogFragment
import com.garlevan.social.R
import com.garlevan.social.databinding.DialogNetoperatorBinding

class NetOperatorDialog : BaseDialogFragment<DialogNetoperatorBinding>() {

    var copy: (DialogFragment) -> Unit = {}
    var more: () -> Unit = {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun initViewInViewCreate() {
        // Copy receives the dialog itself and does not dismiss it, so closing is left to the
        // caller.
        binding.tvCopy.setOnClickListener { copy(this) }
        // Report only shows a toast and leaves the dialog open.
        binding.tvReport.setOnClickListener { Toast.makeText(requireContext(), "感谢你的反馈！", Toast.LENGTH_SHORT).show() }
        // More runs before the dialog is dismissed.
        binding.tvMore.setOnClickListener { more(); dismiss() }
        binding.tvCancel.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }


    override fun initLayoutId(): Int = R.layout.dialog_netoperator

}
