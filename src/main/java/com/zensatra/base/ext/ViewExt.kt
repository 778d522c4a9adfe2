package com.zensatra.base.ext

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.security.MessageDigest

/** 点击事件 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.click(block: (T) -> Unit) = setOnClickListener { block(it as T) }

@JvmName("clickOf")
fun <T : View> click(view: T, block: (T) -> Unit) = view.click(block)

/** 长按事件，返回是否消费 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.longClick(block: (T) -> Boolean) = setOnLongClickListener { block(it as T) }

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

@JvmName("visibleOf")
fun visible(view: View) = view.visible()

@JvmName("goneOf")
fun gone(view: View) = view.gone()

@JvmName("invisibleOf")
fun invisible(view: View) = view.invisible()

/** 设置宽高（px，-1/-2 同 LayoutParams） */
fun View.widthAndHeight(width: Int, height: Int): View {
    val params = layoutParams
    if (params == null) {
        layoutParams = android.view.ViewGroup.LayoutParams(width, height)
    } else {
        params.width = width
        params.height = height
        layoutParams = params
    }
    return this
}

@JvmName("widthAndHeightOf")
fun widthAndHeight(view: View, width: Int, height: Int) = view.widthAndHeight(width, height)

/** 左侧图标 */
fun TextView.setDrawables(left: Drawable?) {
    left?.setBounds(0, 0, left.intrinsicWidth, left.intrinsicHeight)
    setCompoundDrawables(left, null, null, null)
}

/** 右侧图标 */
fun TextView.setRightDrawables(right: Drawable?) {
    right?.setBounds(0, 0, right.intrinsicWidth, right.intrinsicHeight)
    setCompoundDrawables(null, null, right, null)
}

/** 顶部图标 */
fun TextView.setTopDrawables(top: Drawable?) {
    top?.setBounds(0, 0, top.intrinsicWidth, top.intrinsicHeight)
    setCompoundDrawables(null, top, null, null)
}

/** 蓝色文字 */
fun TextView.setBlueText(value: String?) {
    text = value
    setTextColor(Color.parseColor("#FF0F76FF"))
}

fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Fragment.color(@ColorRes id: Int): Int = requireContext().color(id)

fun View.color(@ColorRes id: Int): Int = context.color(id)

@JvmName("colorOf")
fun color(context: Context, @ColorRes id: Int): Int = context.color(id)

fun drawable(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

@JvmName("dp2pxOf")
fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun Float.dp2px(): Int = dp2px(this)

fun Context.dp2px(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

@JvmName("dp2pxOf")
fun dp2px(context: Context, dp: Float): Int = context.dp2px(dp)

fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

/** 网格列表（spanCount 列） */
fun RecyclerView.vertical(spanCount: Int): RecyclerView {
    layoutManager = GridLayoutManager(context, spanCount)
    return this
}

/** 收起软键盘 */
fun hideSoftInput(activity: Activity) {
    val view = activity.currentFocus ?: activity.window.decorView
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Glide 加载图片
 * @param url 网络地址、本地路径或资源 id
 * @param errorRes 占位/失败图（key 为其旧写法）
 * @param blur 模糊（isBlue 为其旧写法）
 */
fun ImageView.loadImg(
    url: Any?,
    errorRes: Int = 0,
    isCircle: Boolean = false,
    blur: Boolean = false,
    center: Boolean = false,
    radius: Int = 0,
    key: Int = 0,
    isBlue: Boolean = false,
    isCrossFade: Boolean = false
) {
    val placeholder = if (errorRes != 0) errorRes else key
    var request = Glide.with(context).load(url)
    if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder)
    val transforms = ArrayList<Transformation<Bitmap>>()
    if (center) transforms.add(CenterCrop())
    if (blur || isBlue) transforms.add(BlurTransformation())
    if (isCircle) transforms.add(CircleCrop())
    if (radius > 0) transforms.add(RoundedCorners(dp2px(radius.toFloat())))
    if (transforms.isNotEmpty()) request = request.transform(*transforms.toTypedArray())
    if (isCrossFade) request = request.transition(DrawableTransitionOptions.withCrossFade())
    request.into(this)
}

fun loadImg(
    view: ImageView,
    url: Any?,
    errorRes: Int = 0,
    isCircle: Boolean = false
) = view.loadImg(url, errorRes, isCircle)

/** 缩小取样实现的模糊效果（显示时放大即呈模糊） */
private class BlurTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = (toTransform.width / 16).coerceAtLeast(1)
        val height = (toTransform.height / 16).coerceAtLeast(1)
        return Bitmap.createScaledBitmap(toTransform, width, height, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("com.zensatra.base.ext.BlurTransformation".toByteArray())
    }

    override fun equals(other: Any?) = other is BlurTransformation

    override fun hashCode() = BlurTransformation::class.java.name.hashCode()
}
