/*
 * Binds a search result row: title, a colored video-type badge, file size and creation time. The
 * con view is registered for child clicks.
 */
package com.garlevan.social.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garlevan.comp_base.bean.GarleVanLinkBean
import com.garlevan.social.R

class SearchResultAdapter : BaseQuickAdapter<GarleVanLinkBean, BaseViewHolder>(R.layout.item_searchresult) {
    /**
     * Both parameters are nullable; a null helper binds nothing.
     */
    override fun convert(helper: BaseViewHolder?, item: GarleVanLinkBean?) {
        if (helper != null) {
            helper.itemView.findViewById<TextView>(R.id.tvName).text = item?.title
            // item must be non-null here, or !! throws. Matching is case-sensitive: only
            // "MP4"/"mp4", "rmvb" and "avi" set the badge. Any other type clears img1 and tvType,
            // so a recycled row keeps no previous badge.
            when (item!!.videoType) {
                "MP4", "mp4" -> {
                    helper.itemView.findViewById<ImageView>(R.id.img1).setBackgroundResource(R.drawable.shape_mp4_r22)
                    helper.itemView.findViewById<TextView>(R.id.tvType).text = "MP4"
                }

                "rmvb" -> {
                    helper.itemView.findViewById<ImageView>(R.id.img1).setBackgroundResource(R.drawable.shape_mkv_r22)
                    helper.itemView.findViewById<TextView>(R.id.tvType).text = "RMVB"
                }

                "avi" -> {
                    helper.itemView.findViewById<ImageView>(R.id.img1).setBackgroundResource(R.drawable.shape_avi_r22)
                    helper.itemView.findViewById<TextView>(R.id.tvType).text = "AVI"
                }

                else -> {
                    helper.itemView.findViewById<ImageView>(R.id.img1).background = null
                    helper.itemView.findViewById<TextView>(R.id.tvType).text = ""
                }
            }

            // The label text before the size is fixed, and the value is appended as-is, with no
            // unit conversion.
            helper.itemView.findViewById<TextView>(R.id.tvSize).text = "文件大小：${item?.fileSize}"
            helper.itemView.findViewById<TextView>(R.id.tvDate).text = item?.crateTime.toString()

            // Taps on con reach the base adapter's item-child-click listener with con's id and the
            // row position.
            helper.addOnClickListener(R.id.con)
        }
    }
}
