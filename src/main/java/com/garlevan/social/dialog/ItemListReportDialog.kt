/*
 * Shows a full-screen, title-less list of string options. newInstance stores the strings in the
 * arguments, and initViewInViewCreate copies them into items, which feeds MyAdapter. Tapping any
 * row or cancel closes the dialog; a row tap first calls clickAgree on defaultDialogCallBack. The
 * class is open, so subclasses can reuse this flow.
 */
package com.garlevan.social.dialog

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garlevan.comp_base.BaseDialogFragment
import com.garlevan.social.R
import com.garlevan.social.databinding.DialogReportListBinding

/**
 * 列表 选项 弹窗
 */
open class ItemListReportDialog : BaseDialogFragment<DialogReportListBinding>() {

    lateinit var adapter: MyAdapter
    val items = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the no-title style applies
        // to it.
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so stretching it to fill the screen here overrides the
        // default wrapped size.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun initLayoutId(): Int = R.layout.dialog_report_list

    override fun initViewInViewCreate() {
        arguments?.also {
            val strings = it.getStringArrayList("items")
            if (strings != null) {
                items.addAll(strings)
            }
        }

        adapter = MyAdapter()
        binding.dialogList.layoutManager = LinearLayoutManager(context)
        binding.dialogList.adapter = adapter
        adapter.setNewData(items)

        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        adapter.setOnItemClickListener { _, _, _ ->
            defaultDialogCallBack!!.clickAgree()
            dismiss()
        }
    }

    inner class MyAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.items_report_dialog, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: String) {
            // Each row shows its string in the strItem view of the items_report_dialog layout.
            helper.itemView.findViewById<TextView>(R.id.strItem).text = item
        }
    }

    companion object {
        fun newInstance(items: ArrayList<String>): ItemListReportDialog {
            val args = Bundle()
            args.putStringArrayList("items", items)
            val fragment = ItemListReportDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
