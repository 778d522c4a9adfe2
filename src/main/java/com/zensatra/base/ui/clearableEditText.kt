/*
 * An edit text with no background whose cursor drawable is swapped for R.drawable.e_edittext by
 * writing TextView's private mCursorDrawableRes field through reflection. Text changes toggle
 * end-side compound drawables, and while one is set onTouchEvent routes touches to
 * onClearButtonTouched.
 */
package com.zensatra.base.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.zensatra.base.R

/**
 * 本项目使用的文本输入框
 */
class clearableEditText : AppCompatEditText {

    constructor(context: Context) : super(context) {
        try {
            // Any reflection failure is swallowed, leaving the default cursor; each constructor
            // repeats these steps.
            val f = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            f.isAccessible = true
            f.set(this, R.drawable.e_edittext)//设置自己的光标样式
        } catch (ignored: Exception) {
        }
        // Removes the theme's default edit text background.
        background = null//设置背景为空
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        try {
            val f = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            f.isAccessible = true
            f.set(this, R.drawable.e_edittext)//设置自己的光标样式
        } catch (ignored: Exception) {
        }
        background = null//设置背景为空

    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        try {
            val f = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            f.isAccessible = true
            f.set(this, R.drawable.e_edittext)//设置自己的光标样式
        } catch (ignored: Exception) {
        }
        background = null//设置背景为空

    }


    private fun showClearButton() {
    }

    private fun hideClearButton() {
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While an end drawable is set every touch is consumed here and super.onTouchEvent is
        // skipped, so the normal cursor and focus handling does not run.
        if (isClearButtonVisible) {//显示清除按钮的时候
            onClearButtonTouched(event)
            return true
        } else {//没有显示清除按钮的时候
            return super.onTouchEvent(event)
        }
    }

    private fun onClearButtonTouched(event: MotionEvent) {
    }

    /**
     * 当文字改变时
     * @param text CharSequence?
     * @param start Int
     * @param lengthBefore Int
     * @param lengthAfter Int
     */
    override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int
    ) {
        if (text != null && text.isNotEmpty()) {
            showClearButton()
        } else {
            // Clears all four compound drawables, not just the end one, whenever the text is
            // empty.
            hideClearButton()
        }
    }

    // 末尾（end）位置是否有图标
    private val isClearButtonVisible: Boolean
        get() = compoundDrawablesRelative[2] != null

    fun setData(name: String?) {
        // TextView treats null as empty text, which reaches onTextChanged and clears the compound
        // drawables.
        setText(name)
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
    }
}
