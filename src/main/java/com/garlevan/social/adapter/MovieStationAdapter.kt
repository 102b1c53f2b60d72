/*
 * Binds the movie website tiles. The last entry in data is always drawn as an add tile; every
 * other entry shows its icon and name, and shows a close badge only in delete mode. Taps on
 * ivClose and ivAdd are reported through the base adapter's item-child-click listener.
 */
package com.garlevan.social.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garlevan.comp_base.bean.MovieWebSiteBean
import com.garlevan.comp_base.transform.GlideRoundTransform
import com.garlevan.social.R

import java.util.ArrayList

class MovieStationAdapter : BaseQuickAdapter<MovieWebSiteBean, BaseViewHolder>(R.layout.item_movie_website, ArrayList()) {
    override fun convert(viewHolder: BaseViewHolder?, item: MovieWebSiteBean) {
        if (viewHolder != null) {
            // The position is found by looking the item up in data. The last entry's own fields
            // are never displayed; its row only shows ivAdd.
            if (data.indexOf(item) == (data.size - 1)) {
                viewHolder.itemView.findViewById<ImageView>(R.id.ivClose).visibility = View.GONE
                viewHolder.itemView.findViewById<ImageView>(R.id.ivMoviePic).visibility = View.GONE
                viewHolder.itemView.findViewById<TextView>(R.id.tvWebSite).visibility = View.GONE
                viewHolder.itemView.findViewById<ImageView>(R.id.ivAdd).visibility = View.VISIBLE

            } else {

                // All four visibilities are reset, because a recycled row may have been the add
                // tile before.
                viewHolder.itemView.findViewById<ImageView>(R.id.ivClose).visibility = View.VISIBLE
                viewHolder.itemView.findViewById<ImageView>(R.id.ivMoviePic).visibility = View.VISIBLE
                viewHolder.itemView.findViewById<TextView>(R.id.tvWebSite).visibility = View.VISIBLE
                viewHolder.itemView.findViewById<ImageView>(R.id.ivAdd).visibility = View.GONE
                Glide.with(mContext).load(item.icon).error(R.drawable.icon_default_movie).transform(CenterCrop(), GlideRoundTransform(mContext, 8)).into(viewHolder.itemView.findViewById<ImageView>(R.id.ivMoviePic))
                viewHolder.itemView.findViewById<TextView>(R.id.tvWebSite).text = item.name

                // Overrides the VISIBLE set above, so ivClose shows only while isDeleteStatus is
                // true.
                if (item.isDeleteStatus) {
                    viewHolder.itemView.findViewById<ImageView>(R.id.ivClose).visibility = View.VISIBLE
                } else {
                    viewHolder.itemView.findViewById<ImageView>(R.id.ivClose).visibility = View.GONE
                }


            }

            // Registered on every row, including the views hidden in this branch; a GONE view
            // receives no taps.
            viewHolder.addOnClickListener(R.id.ivClose)
            viewHolder.addOnClickListener(R.id.ivAdd)

        }
    }


}
