/*
 * Draws thin divider lines between RecyclerView items in the R.color.device color. The layout
 * manager picks the pattern: lines to the right of items in a horizontal list, below items in a
 * vertical list, and both in a grid. init builds the drawable and picks the mode on the first call
 * from onDraw or getItemOffsets. getItemOffsets reserves a gap of the drawable's intrinsic size
 * and onDraw paints into it.
 */
package com.zensatra.base.ui

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.zensatra.base.R

@Suppress("unused")
class MyDividerItemDecoration(
    content: Activity,
    helght: Double? = 0.5,
    divider: Float? = 16f
) : RecyclerView.ItemDecoration() {
    /**
     * Pixel inset trimmed from line ends; both constructor arguments must be non-null, as the !!
     * throws on an explicit null.
     */
    private val padding = ConvertUtils.dp2px(divider!!)
    private var divider: Drawable? = null //分隔线图片
    private var orientation = -1
    /**
     * Line thickness; the drawable is sized size × size, so its intrinsic width and height both
     * equal it.
     */
    private var size: Int = ConvertUtils.dp2px(helght!!.toFloat())  // 分割线的大小
    private var color_2: Int = content.resources.getColor(R.color.device)
    private val rectF = Rect()

    override fun onDraw(c: Canvas, parent: RecyclerView) {
        init(parent)
        c.save()
        val childCount: Int
        when (orientation) {
            ORIENTATION_LEFT -> {
                val top = parent.paddingTop + padding
                childCount = parent.childCount
                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)
                    // These bounds include the decoration offsets, so the line fills the
                    // right-hand gap reserved by getItemOffsets, following horizontal translation.
                    parent.layoutManager!!.getDecoratedBoundsWithMargins(child, rectF)
                    val right = rectF.right + Math.round(child.translationX)
                    val left = right.minus(divider!!.intrinsicWidth)
                    // The line runs from the parent's top padding plus the inset down to the
                    // child's height minus the inset.
                    divider!!.setBounds(left, top, right, child.height - padding)
                    divider!!.draw(c)
                }
            }
            HORIZONTAL -> {
                val left = parent.paddingLeft + padding
                val right = parent.width - parent.paddingRight - padding
                // With a single visible child no lines are drawn.
                if (parent.childCount == 1) {
                    return
                }
                childCount = parent.childCount
                for (i in 0 until childCount) {
                    val child: View = parent.getChildAt(i)
                    val layoutParams = child.layoutParams as RecyclerView.LayoutParams
                    // The line starts at the child's bottom margin edge, following vertical
                    // translation, and fills the bottom gap from getItemOffsets.
                    val top: Int =
                        (child.bottom + layoutParams.bottomMargin + ViewCompat.getTranslationY(child))
                            .toInt()
                    val bottom = top + divider!!.intrinsicHeight
                    divider!!.setBounds(left, top, right, bottom)
                    divider!!.draw(c)
                }
            }
            GRID_DIVIDER -> {
                childCount = parent.childCount
                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    val right = child.right + params.rightMargin
                    // Despite its name, left is the right edge of the vertical line, one
                    // line-width past the child's right margin.
                    val left = right + divider!!.intrinsicWidth
                    val top = child.top + padding + params.topMargin
                    val bottom = child.bottom - params.bottomMargin
                    val right2 = bottom + divider!!.intrinsicHeight - padding
                    // Children whose visible index plus one is a multiple of spanCount get no
                    // vertical line; with three spans these are indices 2, 5 and 8.
                    if ((i + 1).rem((parent.layoutManager as GridLayoutManager).spanCount) != 0) {
                        divider!!.setBounds(right, top, left, right2)
                        divider!!.draw(c)
                    }
                    val left2 = child.left + params.leftMargin + padding
                    val top2 = child.bottom + params.bottomMargin
                    // Lengthened by one line-width so the horizontal line also covers the crossing
                    // under the vertical gap.
                    divider!!.setBounds(left2, top2,
                        child.right - params.rightMargin + divider!!.intrinsicWidth - padding,
                        top2 + divider!!.intrinsicHeight)
                    divider!!.draw(c)
                }
            }
        }
        c.restore()
    }

    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        init(parent)
        when (orientation) {
            ORIENTATION_LEFT -> {
                // Kotlin's indexed assignment calls Rect.set(left, top, right, bottom), so only a
                // right-hand gap is reserved.
                outRect[0, 0, divider!!.intrinsicWidth] = 0
            }
            HORIZONTAL -> {
                outRect[0, 0, 0] = divider!!.intrinsicHeight
            }
            GRID_DIVIDER -> {
                outRect[0, 0, divider!!.intrinsicWidth] = divider!!.intrinsicHeight
            }
        }
    }

    private fun init(parent: RecyclerView) {
        if (orientation == -1) {
            // Runs only while orientation is -1; with a manager of neither kind the mode stays -1,
            // the drawable is rebuilt on each call and nothing is drawn or reserved.
            divider = GradientDrawable()
            (divider as GradientDrawable).setSize(size, size)
            if (color_2 != -1) {
                (divider as GradientDrawable).setColor(color_2)
            }
            (divider as GradientDrawable).cornerRadius = ConvertUtils.dp2px(0f).toFloat()
            val manager = parent.layoutManager
            // GridLayoutManager extends LinearLayoutManager, so it must be tested first.
            if (manager is GridLayoutManager) {
                orientation = GRID_DIVIDER
            } else if (manager is LinearLayoutManager) {
                orientation = when {
                    (manager as LinearLayoutManager).orientation == RecyclerView.VERTICAL -> {
                        HORIZONTAL
                    }
                    (manager as LinearLayoutManager).orientation == RecyclerView.HORIZONTAL -> {
                        ORIENTATION_LEFT
                    }
                    else -> {
                        -1
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Used for horizontally scrolling lists, whose lines are vertical; HORIZONTAL below serves
         * vertical lists.
         */
        const val ORIENTATION_LEFT = 0 // 水平的
        const val HORIZONTAL = 1 // 垂直的
        const val GRID_DIVIDER = 3 // 网格布局的
    }

}
