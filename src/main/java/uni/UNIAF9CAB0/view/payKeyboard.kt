/*
 * A numeric keypad view that inflates its own layout and passes each key press to a single
 * listener. The init block makes every leaf view a click target. onClick then sorts each press by
 * view type and text into a digit, point, confirm or delete event.
 */
package uni.UNIAF9CAB0.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import uni.UNIAF9CAB0.R

/**
 * describe:支付框所用到的键盘
 */
class payKeyboard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Only one listener is held, and setting another replaces it. While it is null, all presses
     * are dropped.
     */
    private var mListener: CustomerKeyboardClickListener? = null

    init {
        View.inflate(context, R.layout.ui_pay_keyboard, this)
        // Must run after inflation so that the layout's child views already exist.
        setChildViewOnclick(this)
    }

    /**
     * Recurses through nested groups and registers only leaf views, so a key at any depth reaches
     * onClick. The container groups themselves get no click listener.
     */
    private fun setChildViewOnclick(parent: ViewGroup) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child is ViewGroup) {
                setChildViewOnclick(child)
            } else {
                child.setOnClickListener(this)
            }
        }
    }

    override fun onClick(v: View) {
        when (v) {
            is TextView -> {
                val txt = v.text.toString()
                // A TextView with empty text produces no event.
                if (!TextUtils.isEmpty(txt) && mListener != null) {
                    // Text is matched exactly: "." and "确定" are special keys, and anything else,
                    // such as "7", is passed unchanged to onNumberClick.
                    when (txt) {
                        "." -> mListener!!.onNumberpoint(".")
                        "确定" -> mListener!!.okBtn()
                        else -> mListener!!.onNumberClick(txt)
                    }
                }
            }
            is ImageView -> if (mListener != null) {
                // Any ImageView in the layout acts as the delete key.
                mListener!!.delete()
            }
        }
    }

    fun setOnCustomerKeyboardClickListener(listener: CustomerKeyboardClickListener) {
        mListener = listener
    }

    interface CustomerKeyboardClickListener {
        fun onNumberClick(number: String)
        fun onNumberpoint(number: String)
        fun delete()
        fun okBtn()
    }

}
