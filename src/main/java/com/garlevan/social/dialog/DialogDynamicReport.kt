/*
 * Shows a report sheet for one MomentModel, which arrives in the arguments set by newInstance.
 * Each of the four report options answers with the same toast and then closes the dialog.
 */
package com.garlevan.social.dialog

import android.os.Bundle
import android.widget.TextView
import com.garlevan.comp_base.BaseDialogFragment
import com.garlevan.comp_base.asToast
import com.garlevan.comp_base.bean.MomentModel
import com.garlevan.social.R
import com.garlevan.social.databinding.DialogDynamicReportBinding

class DialogDynamicReport : BaseDialogFragment<DialogDynamicReportBinding>() {
    private var momentModel: MomentModel? = null

    override fun initLayoutId(): Int = R.layout.dialog_dynamic_report

    override fun initViewInViewCreate() {
        arguments?.run {
            // If arguments exist but lack the model, the non-null assertion throws during view
            // setup.
            momentModel = getParcelable("momentModel")!!
        }

        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        // The TextView parameter does not change the result, so every option behaves the same.
        val click: (TextView) -> Unit = {
            asToast("举报成功")
            dismiss()
        }
        binding.tvReport1.setOnClickListener { click(binding.tvReport1) }
        binding.tvReport2.setOnClickListener { click(binding.tvReport2) }
        binding.tvReport3.setOnClickListener { click(binding.tvReport3) }
        binding.tvReport4.setOnClickListener { click(binding.tvReport4) }
    }

    companion object {
        fun newInstance(momentModel: MomentModel): DialogDynamicReport {
            return DialogDynamicReport().also {
                it.arguments = Bundle().apply {
                    // This key must match the one read in initViewInViewCreate.
                    putParcelable("momentModel", momentModel)
                }
            }
        }
    }
}
