/*
 * Lays out its children left to right in lines that wrap, up to maxNumOfLine lines. onMeasure goes
 * through the children in order, measures each one and stores its left, top, width and height as
 * an Item in list. It stops at the first child that would start a line past the limit and calls
 * canNotAddNewView. onLayout then places the first list.size children from those Items, so it
 * depends on the list built by the most recent measure pass.
 */
package com.garlevan.social.cusomview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.pince.ut.ViewUtil

class FlowLayoutViewGroup constructor(context: Context, attributeSet: AttributeSet, defStyleAttr:Int) : ViewGroup(context, attributeSet, 0) {


    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0) {

    }



    /**
     * Upper limit on lines. With a value below 1, no child is recorded and the measured height is
     * only the first child's height.
     */
    var maxNumOfLine: Int = 3
    var currentNumOfLine: Int = 1
    var childMarginTopValue = ViewUtil.dip2px(12f)
    var childMarginRightValue = ViewUtil.dip2px(13f)


    /**
     * Called from onMeasure when a child would need a line past maxNumOfLine, so it can run on
     * every measure pass. By default it does nothing.
     */
    var canNotAddNewView : (() -> Unit) ={}

    /**
     * measureChildWithMargins casts each child's params to MarginLayoutParams, so both this and
     * the default LinearLayout.LayoutParams, which is a subclass, must provide margins.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    /**
     * position is the child index. itemStartX and childItemMarginTop are the left and top edges
     * inside this view, and onLayout uses them as they are.
     */
    data class Item(val position:Int, val view:View, val huanhang:Boolean, val childItemMarginTop:Int, val itemStartX:Int, val itemWidth:Int, val itemHeight:Int)

    var list = ArrayList<Item>()


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        list.clear()
        currentNumOfLine = 1

        //获取自身宽高
        val selfWidth: Int
        var selfHeight = 0

        //当前行在顶部的位置
        var childMarginTop = 0

        val mWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var width = widthSize

        /**
         * AT_MOST gets a fixed width of ViewUtil.dip2px(100f) instead of the offered size. EXACTLY
         * and UNSPECIFIED both keep widthSize.
         */
        when (mWidthMode) {

            MeasureSpec.AT_MOST-> width = ViewUtil.dip2px(100f)
            MeasureSpec.EXACTLY-> width = widthSize

        }

        selfWidth = width

        //remaining width of the current line
        var flagLeftSurplusWidth: Int = width
        //測量子视图
        val childCount = childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {

                val childView = getChildAt(i)
                measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, 0)

                //获取子视图的边界
                val childWidth = childView.measuredWidth
                val childHeight = childView.measuredHeight

                // Height starts as the first child's height and grows to the bottom of the tallest
                // child laid out. Each new line opens below it, plus childMarginTopValue.
                if (selfHeight == 0)selfHeight = childHeight

                //计算剩余空间，若宽度超出就换行
                if (this.currentNumOfLine <= this.maxNumOfLine) {

                        if (childWidth + childMarginRightValue <= flagLeftSurplusWidth) {// If there are enough space, move the left.
                            flagLeftSurplusWidth -= (childWidth + childMarginRightValue)
                            // The left edge lands where the previous child's right gap ended. With
                            // width 300 and gap 13, children 100 and 80 leave 187 and then 94,
                            // with left edges 0 and 113.
                            list.add(Item(i, childView, false, childMarginTop, width - flagLeftSurplusWidth - childMarginRightValue - childWidth, childWidth, childHeight))

                        } else if (childWidth < flagLeftSurplusWidth) {
                            // The child still fits on this line without its right margin.

                            flagLeftSurplusWidth -= (childWidth)
                            // Continuing the example, a child 90 wide with 94 left leaves 4 and
                            // starts at 300 - 4 - 90 = 206, right after the previous gap.
                            list.add(Item(i, childView, false, childMarginTop, width - flagLeftSurplusWidth - childWidth, childWidth, childHeight))

                        }else {

                            // The line is counted before the check below, so a child that would
                            // open line maxNumOfLine + 1 is rejected.
                            this.currentNumOfLine += 1

                            if (currentNumOfLine<=maxNumOfLine) {
                                // A new line starts at x 0, just below the lowest child bottom so
                                // far plus childMarginTopValue. The remaining width already
                                // excludes this child and its gap.
                                flagLeftSurplusWidth = width /*自身的宽度*/ - (childWidth + childMarginRightValue)
                                //space not enough
                                childMarginTop = selfHeight + childMarginTopValue//记录当前child在顶部的位置
                                list.add(Item(i, childView, false, childMarginTop, width - flagLeftSurplusWidth - childMarginRightValue - childWidth, childWidth, childHeight))
                            } else {
                                //可以显示有多少item

                                canNotAddNewView()

                                break
                            }

                        }
                        // The lowest child bottom becomes both the measured height and the base
                        // for the next line's top.
                        selfHeight = maxOf(selfHeight, childMarginTop + childHeight)


                } else {

                    //超出最大高度
                    break
                }
            }
        }



        setMeasuredDimension(selfWidth, selfHeight)


    }

    override fun generateDefaultLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

        val itemCount = list.size

        if (itemCount>0){
            for (i in 0 until itemCount) {
                val childView = getChildAt(i)
                // Child i matches list[i] because items are added in child order with no gaps,
                // ending at the first rejected child.
                childView.layout(list[i].itemStartX, list[i].childItemMarginTop, list[i].itemStartX+list[i].itemWidth, list[i].childItemMarginTop+list[i].itemHeight)
            }
        }
    }

}
