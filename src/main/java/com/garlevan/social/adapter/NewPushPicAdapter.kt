/*
 * Shows the pictures picked for a new post as rounded, center-cropped thumbnails. A tap on each
 * thumbnail's close button is reported as a child click. scaleToCell resizes a view to a square
 * that fits one column of a four-column row.
 */
package com.garlevan.social.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garlevan.comp_base.bean.PublishPicBean
import com.garlevan.comp_base.transform.GlideRoundTransform
import com.garlevan.social.R
import com.pince.ut.ViewUtil

import java.util.ArrayList

class NewPushPicAdapter : BaseQuickAdapter<PublishPicBean, BaseViewHolder>(R.layout.item_publish_dynamic_pic, ArrayList()) {
    override fun convert(viewHolder: BaseViewHolder, item: PublishPicBean) {
        Glide.with(mContext).load(item.picPath).error(R.drawable.moments_loading_img_picture_hor)
                .transform(CenterCrop(), GlideRoundTransform(mContext, 8)).into(viewHolder.getView<ImageView>(R.id.ivPic))

        viewHolder.addOnClickListener(R.id.ivClose)
    }


    fun scaleToCell(targetView: View, sourceWidth: Int) {
        // w is one column width (list width minus 24dp, divided by four) over 84dp. Example at
        // density 3 with a 1080 px list: (1080 - 72) / 4 = 252, and 252 / 252 = 1.0, so
        // sourceWidth is kept.
        var w = (recyclerView.width - ViewUtil.dip2px(24f)) / 4f / ViewUtil.dip2px(84f)
        val lp = targetView.layoutParams
        lp.height = (sourceWidth * w).toInt()
        lp.width = (sourceWidth * w).toInt()
        targetView.layoutParams = lp
    }
}
