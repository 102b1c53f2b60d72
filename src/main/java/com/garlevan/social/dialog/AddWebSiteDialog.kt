/*
 * Collects a site name and an address, checks both, and passes them to addWebCallback before
 * closing. The only state it keeps is that callback.
 */
package com.garlevan.social.dialog

import com.garlevan.comp_base.BaseDialogFragment
import com.garlevan.comp_base.asToast
import com.garlevan.comp_base.util.Utility
import com.garlevan.social.R
import com.garlevan.social.databinding.DialogAddWebsiteBinding

class AddWebSiteDialog : BaseDialogFragment<DialogAddWebsiteBinding>() {
    var addWebCallback: ((String, String) -> Unit)? = null


    override fun initLayoutId(): Int = R.layout.dialog_add_website

    override fun initViewInViewCreate() {
        // Prefills the scheme and moves the cursor past it, so typing continues after it. Because
        // the prefill already makes the address non-empty, the empty-input toast appears only for
        // a blank name or a cleared address.
        binding.etWebSite.setText("http://")
        binding.etWebSite.setSelection(binding.etWebSite.text?.length ?: 0)
        binding.tvSure.setOnClickListener {
            val web = binding.etWebSite.text.toString().trim()
            val webName = binding.etWebSiteName.text.toString().trim()
            if (web.isNotEmpty() && webName.isNotEmpty()) {
                if (!Utility.isValid(web)) {
                    asToast("请输入正确网址格式")
                    return@setOnClickListener
                }
                // The name is passed first, then the address.
                addWebCallback?.invoke(webName, web)
                dismiss()
            } else {
                asToast("请输入内容")
            }
        }

        binding.tvCancel.setOnClickListener {
            dismiss()
        }

    }
}
