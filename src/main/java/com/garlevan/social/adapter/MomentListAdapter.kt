/*
 * Binds each moment to a feed row. It shows no picture view, one large rounded image, or a nested
 * three-column grid, depending on how many picture paths the moment has. It also loads a round
 * avatar, formats the post time, and wires the like, report and greet taps. A like tap fires
 * zanCallback, then flips isIs_like and moves like_num by one on the model itself. A report tap
 * passes the model to reportCallback. Each recycled grid gets one ImgAdapter, one layout manager
 * and one GridThreeItemDecoration, created on the first bind that needs them.
 */
package com.garlevan.social.adapter

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garlevan.comp_base.bean.MomentModel
import com.garlevan.comp_base.transform.GlideRoundTransform
import com.garlevan.comp_base.util.TCUtils
import com.garlevan.social.R
import com.garlevan.social.activity.ChatDanJiActivity
import com.pince.ut.ViewUtil

import kotlinx.android.synthetic.main.item_moment_list.view.*
import kotlinx.android.synthetic.main.item_dynamic_imgs.view.ivSqu

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class MomentListAdapter : BaseQuickAdapter<MomentModel, BaseViewHolder>(R.layout.item_moment_list, ArrayList()) {

    /**
     * Built without a locale or time zone, so it uses the device defaults, and the same timestamp
     * can print differently on different devices.
     */
    var formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * Called with no argument before the toggle, so a listener cannot tell which moment was tapped
     * or in which direction.
     */
    var zanCallback: (() -> Unit)? = null
    var reportCallback: ((MomentModel) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: MomentModel) {
        // Every branch sets both visibilities, because a recycled row may still show the layout of
        // the previous item.
        if (item.pic_path.size == 0) {
            helper.itemView.ivMomentView.visibility = View.GONE
            helper.itemView.rvPicList.visibility = View.GONE
        } else if (item.pic_path.size == 1) {
            helper.itemView.ivMomentView.visibility = View.VISIBLE
            helper.itemView.rvPicList.visibility = View.GONE
            // CenterCrop runs before GlideRoundTransform, so the corners are rounded on the
            // already cropped image.
            Glide.with(mContext).load(item.pic_path[0]).error(R.drawable.moments_loading_img_picture_hor)
                    .transform(CenterCrop(), GlideRoundTransform(mContext, 8)).into(helper.itemView.ivMomentView)


        } else {
            //多张图片，用三列网格展示
            helper.itemView.ivMomentView.visibility = View.GONE
            helper.itemView.rvPicList.visibility = View.VISIBLE

            // Attached once per grid view. Adding the decoration on each bind would stack another
            // set of offsets every time the row is reused.
            if (helper.itemView.rvPicList.adapter == null) {
                helper.itemView.rvPicList.adapter = ImgAdapter()

                helper.itemView.rvPicList.layoutManager = GridLayoutManager(mContext, 3)

                helper.itemView.rvPicList.addItemDecoration(GridThreeItemDecoration())
            }

            (helper.itemView.rvPicList.adapter as ImgAdapter).model = item
            (helper.itemView.rvPicList.adapter as ImgAdapter).setNewData(item.pic_path)
        }

        Glide.with(mContext).load(item.avatar).error(R.drawable.default_circle_small).transform(CircleCrop()).into(helper.itemView.ivAvatar)

        helper.itemView.tvNickName.text = item.nickname
        helper.itemView.tvMomentContent.text = item.content
        // init_time is read as seconds and multiplied to milliseconds for Date, e.g. 1600000000
        // becomes 1600000000000.
        helper.itemView.tvTIme.text = formatter.format(Date(item.init_time.toLong() * 1000))

        // Set in both branches so a reused row does not keep the previous item's like icon.
        if (item.isIs_like) {
            helper.itemView.imgLike.setBackgroundResource(R.drawable.iv_thumbs_select)
        } else {
            helper.itemView.imgLike.setBackgroundResource(R.drawable.iv_thumbs_normal)
        }

        helper.itemView.tvZan.text = item.like_num.toString()


        // Both like listeners share this local copy of the count, so taps on the icon and on the
        // number stay in step; each tap writes it back to like_num, so a rebind shows it.
        var likeNum = item.like_num

        // Toggle example: like_num 5 and not liked; a tap shows 6 with the selected icon, and a
        // second tap shows 5 with the normal icon. Only the model and this row change; no notify
        // call is made.
        helper.itemView.imgLike.setOnClickListener {

            zanCallback?.invoke()

            item.apply {
                if (isIs_like) {
                    likeNum--
                    helper.itemView.imgLike.setBackgroundResource(R.drawable.iv_thumbs_normal)
                } else {
                    helper.itemView.imgLike.setBackgroundResource(R.drawable.iv_thumbs_select)

                    likeNum++
                }
                like_num = likeNum
                helper.itemView.tvZan.text = likeNum.toString()

                // Flipped last, because the branch above reads the old value to choose between
                // decrement and increment.
                isIs_like = !isIs_like
            }
        }


        //点赞
        helper.itemView.tvZan.setOnClickListener {
            // Repeats the icon listener step for step. Both update the shared likeNum, so the
            // count stays right whichever view is tapped.
            zanCallback?.invoke()
            item.apply {
                if (isIs_like) {
                    likeNum--
                    helper.itemView.imgLike.setBackgroundResource(R.drawable.iv_thumbs_normal)

                } else {

                    helper.itemView.imgLike.setBackgroundResource(R.drawable.iv_thumbs_select)
                    likeNum++
                }
                like_num = likeNum
                helper.itemView.tvZan.text = likeNum.toString()
                isIs_like = !isIs_like
            }
        }

        //举报
        helper.itemView.tvReport.setOnClickListener {
            // Passes the whole model, unlike zanCallback, so the receiver knows which moment to
            // report.
            reportCallback?.invoke(item)
        }
        //打招呼
        helper.itemView.tvGreet.setOnClickListener {
            // Hands the chat screen the nickname and avatar under the keys "title" and "imgHead",
            // plus an empty "content". The receiving screen can only read them under these exact
            // keys.
            val intent=Intent(mContext,ChatDanJiActivity::class.java)
            intent.putExtra("title",item.nickname)
            intent.putExtra("imgHead",item.avatar)
            intent.putExtra("content","")
            mContext.startActivity(intent)
        }
    }


    inner class ImgAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dynamic_imgs, ArrayList()) {

        var model:MomentModel?=null

        override fun convert(helper: BaseViewHolder, item: String) {
            //设置为正方形
            var screenWidth = mContext.resources.displayMetrics.widthPixels - ViewUtil.dip2px(38f)
            // Integer math truncates. Example at density 3 on a 1080 px screen: 1080 - 114 = 966,
            // and 966 / 3 = 322 px per side.
            var itemWidth = (screenWidth * 1 / 3)
            val layoutParams = ViewGroup.LayoutParams(itemWidth, itemWidth)
            helper.itemView.layoutParams = layoutParams

            Glide.with(mContext).load(item).error(R.drawable.moments_loading_img_picture_sqr)
                    .transform(CenterCrop(), GlideRoundTransform(mContext, 8)).into(helper.itemView.ivSqu)

        }
    }

    inner class GridThreeItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Column is layout position modulo 3, matching the grid's three spans when every cell
         * takes one span. At density 3, dividerPixel is 18, so each cell gets 9 px on top;
         * positions 0, 1, 3, 4 get 18 px on the right, and positions 2, 5 get 0.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            val spanCount = 3
            val childLayoutPosition = layoutParams.viewLayoutPosition
            // A negative position, such as RecyclerView.NO_POSITION, gets no offsets.
            if (childLayoutPosition < 0) return
            // 间隔 6dp
            val dividerPixel = TCUtils.dp2pxConvertInt(view.context, 6f)

            // 底部不留间距
            val divide = 0

            // 横向间距，第一列和第二列右侧显示，第三列不显示
            val divideH = if (childLayoutPosition % spanCount == 0 || childLayoutPosition % spanCount == 1) {
                dividerPixel
            } else 0
            outRect.set(0, dividerPixel / 2, divideH, divide)
        }
    }
}
