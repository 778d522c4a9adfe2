// 替身（stand-in）：XUI 未在 Maven Central 提供，此为按调用方写的最小实现
package com.xuexiang.xui.widget.progress.ratingbar

import android.content.Context
import android.util.AttributeSet

/** 星级评分条（rating / setRating 沿用系统 RatingBar） */
open class RatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    android.widget.RatingBar(context, attrs)
