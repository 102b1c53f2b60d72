/*
 * Renders a chat message list in which each message uses a left or right layout according to its
 * item type. Type 1 maps to item_chatleft and type 2 to item_chatright, as registered in init.
 * convert picks the view ids that match the holder's type and loads the avatar as a circle through
 * Glide, with a placeholder on error. It then fills the name and content text. Any other type
 * leaves the row unfilled.
 */
package com.garlevan.social.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garlevan.comp_base.bean.ChatMultableBean
import com.garlevan.social.R

class ChatMultableAdapter(data: ArrayList<ChatMultableBean>) :
    BaseMultiItemQuickAdapter<ChatMultableBean, BaseViewHolder>(data) {
    // Getter renamed so it does not clash with the inherited getData()
    @get:JvmName("getData_2")
    var data: ArrayList<ChatMultableBean> = data
    /**
     * These numbers must match the item type each bean reports. The base adapter uses that type to
     * choose the layout.
     */
    init {
        addItemType(1, R.layout.item_chatleft)
        addItemType(2, R.layout.item_chatright)
    }
    protected override fun convert(helper: BaseViewHolder?, item: ChatMultableBean?) {
        if (helper != null) {
            // The row's view type is the registered type. Left rows use imgHead, tvName and
            // tvContent, while right rows use imgHead2, tvName2 and content2.
            when (helper.getItemViewType()) {
                1 -> {
                    Glide.with(mContext).load(item!!.headImg)
                        .error(R.drawable.moments_loading_img_picture_hor).transform(CircleCrop())
                        .into(helper.itemView.findViewById<ImageView>(R.id.imgHead))
                    helper.itemView.findViewById<TextView>(R.id.tvName).setText(item.headName)
                    helper.itemView.findViewById<TextView>(R.id.tvContent).setText(item.content)
                }
                2 -> {
                    Glide.with(mContext).load(item!!.headImg)
                        .error(R.drawable.moments_loading_img_picture_hor).transform(CircleCrop())
                        .into(helper.itemView.findViewById<ImageView>(R.id.imgHead2))
                    helper.itemView.findViewById<TextView>(R.id.tvName2).setText(item.headName)
                    helper.itemView.findViewById<TextView>(R.id.content2).setText(item.content)
                }
            }
        }
    }
}
