/*
 * Loading dialog that cannot be cancelled and shows a title before it appears; showOnce leaves a
 * visible dialog alone when its title already matches, otherwise it dismisses and shows it again.
 */
package com.garlevan.comp_base.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.garlevan.comp_base.R

class LoadDialog(context: Context?) : Dialog(context!!, R.style.TranslucentDialog) {

    init {
        setContentView(R.layout.dialog_progress)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun showOnce(title: String? = null) {
        // A null title compares as empty, so showOnce() on a visible dialog with empty text does
        // nothing.
        val equals = TextUtils.equals(title.orEmpty(),findViewById<TextView>(R.id.loadingTitle).text.toString())
        if (isShowing && equals){
            return
        }
        if (isShowing){
            dismiss()
        }

        show(title)
    }

    fun show(title: String? = null) {
        findViewById<TextView>(R.id.loadingTitle).text = title
        show()
    }

    override fun show() {
        super.show()
    }
}
