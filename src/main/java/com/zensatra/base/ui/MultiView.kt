/*
 * Shows a list of image URLs as a three-column grid of square cells separated by divideSpace, with
 * at most nine placed. setImages rebuilds the children, onMeasure sizes the cells from the
 * available width and the height from the child count, and onLayout places each child by its
 * index. Tapping an image opens a preview of the whole list at that index.
 */
package com.zensatra.base.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import cc.shinichi.library.ImagePreview
import com.loper7.tab_expand.ext.dip2px
import com.zensatra.base.R
import com.zensatra.base.ext.click
import com.zensatra.base.ext.loadImg

class MultiView(context: Context, attributeSet: AttributeSet?) :
    ViewGroup(context, attributeSet) {

    private val divideSpace: Int // 间隔
    private val placeholder: Int // 占位图

    private var childWidth = 0
    private var childHeight = 0
    private var mildCount = 0

    init {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.MultiView)
        // Gap between cells and around the grid's outer edge; defaults to 10 dp.
        divideSpace = array.getDimension(
            R.styleable.MultiView_divideSpace,
            context.dip2px(10f).toFloat()
        ).toInt()
        placeholder = array.getResourceId(
            R.styleable.MultiView_placeholder,
            -1
        )
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        mildCount = childCount
        var measureWidth = MeasureSpec.getSize(widthMeasureSpec)//拿到宽度
        var measureHeight = 0
        // Three cells and four gaps fill the width: at 1080 px with a 30 px gap each cell is (1080
        // - 120) / 3 = 320 px.
        childWidth = (measureWidth - divideSpace * 4).div(3)
        if (childCount == 0) {//没有内容,我就显示个什么都没有
            measureWidth = 0
            measureHeight = 0
        } else if (childCount < 9) {//一行三个
            // Both branches give rows × cell + (rows + 1) × gap, rounding a partial row up; four
            // children make two rows, 2 × 320 + 3 × 30 = 730. The height spec is never consulted.
            measureHeight = if (childCount % 3 == 0) {//三的倍数
                (childWidth * childCount.div(3)).plus(divideSpace * (childCount.div(3) + 1))
            } else {//不是三的倍数
                (childWidth * (childCount.div(3) + 1)).plus(divideSpace * (childCount.div(3) + 2))
            }
        } else {//九个及以上,高度与宽度相同
            // Nine cells need 3 × 320 + 4 × 30 = 1080, the width itself; children past the ninth
            // are measured but never laid out.
            measureHeight = measureWidth
        }

        childHeight = childWidth
        val childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY)
        val childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
        measureChildren(childWidthSpec, childHeightSpec)//把宽高设置给子View
        setMeasuredDimension(measureWidth, measureHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount > 0) {
            for (i in 0 until minOf(childCount, 9)) {
                getChildAt(i).apply {
                    // Column is i % 3 and row is i / 3, each edge pushed one more gap per
                    // preceding cell; child 4 spans 380 to 700 on both axes.
                    layout(
                        i.rem(3) * childWidth + divideSpace * (i.rem(3) + 1),
                        (i.div(3)) * childWidth + divideSpace * (i.div(3) + 1),
                        (i.rem(3) + 1) * childWidth + divideSpace * (i.rem(3) + 1),
                        (i.div(3) + 1) * childWidth + divideSpace * (i.div(3) + 1)
                    )
                }
            }
        }
    }

    fun setImages(data: List<String>?) {
        // Old children go first, so a null or empty list leaves the grid empty.
        removeAllViews()
        data ?: return
        if (data.isEmpty()) return
        data.size.apply {
            for (i in 0 until this) {
                addView(getImageView(data[i], i, data), i)
            }
        }
    }

    private fun getImageView(url: String, position: Int, data: List<String>): ImageView {
        return ImageView(context).apply {
            // MATCH_PARENT lets measureChildren resolve each child to the exact cell size.
            layoutParams = ViewGroup.LayoutParams(-1, -1)
            scaleType = ImageView.ScaleType.CENTER_CROP
            loadImg(url)
            click {
                ImagePreview.getInstance()
                    .setContext(this@MultiView.context)
                    .setIndex(position)
                    .setImageList(data)
                    .start()
            }
        }
    }
}
