/*
 * Binds one conversation row per ChatConversactionBean, showing a circular avatar, a title, the
 * content and a formatted time. It also registers conOut as a child click target for the adapter's
 * click listener. One formatter and one Date are shared by all rows, and the Date is reset from
 * item.time before each format.
 */
package com.garlevan.social.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garlevan.comp_base.bean.ChatConversactionBean
import com.garlevan.social.R
import java.text.SimpleDateFormat
import java.util.Date

class ConversactionListAdapter() :
    BaseQuickAdapter<ChatConversactionBean, BaseViewHolder>(R.layout.item_conversaction) {
    @SuppressLint("SimpleDateFormat")
    var formatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    var date = Date()
    override fun convert(helper: BaseViewHolder?, item: ChatConversactionBean?) {
        if (helper != null) {
            Glide.with(mContext).load(item!!.imgHead)
                .error(R.drawable.moments_loading_img_picture_hor)
                .transform(CircleCrop()).into(helper.itemView.findViewById<ImageView>(R.id.imgHead))
            helper.itemView.findViewById<TextView>(R.id.tvTitle).setText(item.titleName)
            helper.itemView.findViewById<TextView>(R.id.tvContent).setText(item.content)
            // item.time is read as epoch milliseconds in the device's default zone. For example, 0
            // shows as 1970-01-01 00:00:00 when that zone is UTC.
            date.setTime(item.time)
            helper.itemView.findViewById<TextView>(R.id.tvDate).setText(formatter.format(date))
            helper.addOnClickListener(R.id.conOut)
        }
    }
}
