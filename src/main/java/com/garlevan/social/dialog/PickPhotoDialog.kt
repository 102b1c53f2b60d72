/*
 * Shows dialog_pick_photo full-screen and forwards its two choice buttons to one listener. Cancel
 * dismisses directly.
 */
package com.garlevan.social.dialog

import android.os.Bundle
import android.view.ViewGroup
import com.garlevan.comp_base.BaseDialogFragment
import com.garlevan.social.R
import com.garlevan.social.databinding.DialogPickPhotoBinding

/**
 * 选择头像: take a photo or pick one from the album. The listener decides when to dismiss.
 */
class PickPhotoDialog : BaseDialogFragment<DialogPickPhotoBinding>() {
    /**
     * A plain field, so a recreated instance starts without a listener until it is set again;
     * setting it replaces the previous one.
     */
    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onTakePhoto()
        fun onPickPhoto()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onStart() {
        super.onStart()
        // The size is applied once the dialog's window exists; while there is none, the ?. chain
        // skips the call.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun initLayoutId(): Int = R.layout.dialog_pick_photo

    override fun initViewInViewCreate() {
        // While no listener is set, a click here does nothing, and it does not dismiss.
        binding.tvTakePhoto.setOnClickListener { listener?.onTakePhoto() }
        binding.tvPickPhoto.setOnClickListener { listener?.onPickPhoto() }
        binding.tvCancel.setOnClickListener { dismiss() }
    }
}
