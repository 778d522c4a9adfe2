/*
 * Builds a non-cancelable payment dialog pinned to the bottom of the screen. It shows an order
 * total and four fee lines, and reports the user's choices back through the constructor callbacks.
 * The init block inflates the layout and fills each fee line according to isMoped and ismembers.
 * It also attaches click listeners for closing, confirming, opening a membership and picking a
 * settlement option. Msum is shared state: it is set at construction, replaced by setMsum, and
 * read again when the first pay-type row is tapped to restore the total shown in pull_price.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cody.bus.ElegantBus

import com.blankj.utilcode.util.ConvertUtils
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.runOnUIThread
import com.zensatra.base.ext.visible
import com.xuexiang.xui.widget.layout.XUIRelativeLayout

import uni.UNIAF9CAB0.R

/**
 * type 3 hides the settlement rows and m_price5_view. isMoped "0" shows plain fee amounts. Any
 * other isMoped with ismembers other than "0" shows the original fee struck through beside the
 * discounted one. onSelect receives the chosen settlement label, and onPaytype receives 0 for the
 * first pay-type row or 1 for any of rj, rj2 and rj3.
 */
class PayOrderDialog2(context: Context, sum: String, onLinePayAmount: String, technicalString: String, poundageString: String,
                      urgentString: String, serveString: String, salaryString: String, isMoped: String, technicalDiscountStringAfter: String, poundageDiscountStringAfter: String,
                      urgentDiscountStringAfter: String, serveDiscountStringAfter: String, type: Int = 0, ismembers: String = "-1", themeResId: Int = R.style.bottom_dialog_style, onPush: () -> Unit, onOpenMember: () -> Unit, onSelect: (String) -> Unit, onPaytype: (Int) -> Unit, onClose: () -> Unit) : Dialog(context, themeResId) {

    internal val mContext: Context
    internal var Msum: String
    internal var mOnLinePayAmount: String
    /**
     * Flipped on every tap of open_price; it starts true, so the first tap makes it false.
     */
    private var isOpen = true
    internal lateinit var pull_price: TextView
    private lateinit var m_price: TextView
    private lateinit var m_price_line: TextView
    private lateinit var m_price2: TextView
    private lateinit var m_price_line2: TextView
    private lateinit var m_price3: TextView
    private lateinit var m_price_line3: TextView
    private lateinit var m_price4: TextView
    private lateinit var m_price_line4: TextView
    internal lateinit var m_price5_view: LinearLayout
    private lateinit var m_price5: TextView

    init {
        Msum = sum
        mOnLinePayAmount = onLinePayAmount
        val win = window
        // Removing the decor padding lets the content fill the MATCH_PARENT width set below.
        win?.decorView?.setPadding(0, 0, 0, 0)
        // With both flags off, the dialog closes only through go_close or pull_ok, not through
        // outside taps or the back key.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val lp = win?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        // The fixed 470 dp height is converted to pixels for the device density, and the window is
        // anchored to the bottom edge.
        lp?.height = ConvertUtils.dp2px(470f)
        lp?.gravity = Gravity.BOTTOM
        win?.attributes = lp
        val view = LayoutInflater.from(context).inflate(R.layout.pay_order_dialog, null)
        setContentView(view)
        m_price5_view = view.findViewById(R.id.m_price5_view)
        m_price5 = view.findViewById(com.zbhlw.zyxsg.R.id.m_price7)
        // With type 3 only the total and the fee lines stay visible, because both settlement
        // choices and the m_price5 row are hidden.
        if (type == 3) {
            findViewById<LinearLayout>(R.id.tv_pay_type).gone()
            findViewById<RelativeLayout>(R.id.tv_pay_type_view).gone()
            findViewById<RelativeLayout>(R.id.tv_pay_type_m_view).gone()
            m_price5_view.gone()
        }
        // setPirce passes mContext to runOnUIThread, so this assignment has to stay above the
        // first setPirce call.
        mContext = context
        pull_price = view.findViewById(com.zbhlw.zyxsg.R.id.pull_price)
        val goClose = view.findViewById<ImageView>(R.id.go_close)
        // The dialog is dismissed before onClose runs, so the callback sees it already closed.
        goClose.click {
            dismissDialog()
            onClose()
        }
        setPirce(pull_price, sum)
        m_price = view.findViewById(com.zbhlw.zyxsg.R.id.m_price)
        m_price_line = view.findViewById(R.id.m_price_line)
        // Example: isMoped "1", ismembers "1", technicalString "100" and
        // technicalDiscountStringAfter "80" give m_price "100元" struck through and m_price_line
        // "80元". With isMoped "0" or ismembers "0", m_price_line is never written. The same rule
        // repeats for the poundage, urgent and serve pairs.
        if (isMoped == "0") {
            setPirce(m_price, "${technicalString}元")
        } else {
            if (ismembers != "0") {
                // setPaintFlags replaces the view's whole flag set with strike-through alone
                // rather than adding it to the existing flags.
                m_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
                setPirce(m_price, "${technicalString}元")
                setPirce(m_price_line, "${technicalDiscountStringAfter}元")
            } else {
                setPirce(m_price, "${technicalString}元")
            }
        }

        m_price2 = view.findViewById(R.id.m_price2)
        m_price_line2 = view.findViewById(R.id.m_price_line2)
        if (isMoped == "0") {
            setPirce(m_price2, "${poundageString}元")
        } else {
            if (ismembers != "0") {
                m_price2.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
                setPirce(m_price2, "${poundageString}元")
                setPirce(m_price_line2, "${poundageDiscountStringAfter}元")
            } else {
                setPirce(m_price2, "${poundageString}元")
            }
        }

        m_price3 = view.findViewById(R.id.m_price3)
        m_price_line3 = view.findViewById(R.id.m_price_line3)
        if (isMoped == "0") {
            setPirce(m_price3, "${urgentString}元")
        } else {
            if (ismembers != "0") {
                m_price3.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
                setPirce(m_price3, "${urgentString}元")
                setPirce(m_price_line3, "${urgentDiscountStringAfter}元")
            } else {
                setPirce(m_price3, "${urgentString}元")
            }
        }


        m_price4 = view.findViewById(R.id.m_price4)
        m_price_line4 = view.findViewById(R.id.m_price_line4)
        if (isMoped == "0") {
            setPirce(m_price4, "${serveString}元")
        } else {
            if (ismembers != "0") {
                m_price4.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
                setPirce(m_price4, "${serveString}元")
                setPirce(m_price_line4, "${serveDiscountStringAfter}元")
            } else {
                setPirce(m_price4, "${serveString}元")
            }
        }

        val m_price7 = findViewById<TextView>(R.id.m_price7)
        val typeName = view.findViewById<TextView>(com.zbhlw.zyxsg.R.id.type_name)
        val tv_pay_type1_text_hint = view.findViewById<TextView>(R.id.tv_pay_type1_text_hint)
        val tv_pay_type1_text_hint1 = view.findViewById<TextView>(R.id.tv_pay_type1_text_hint1)
        val tv_pay_type1_text_hint2 = view.findViewById<TextView>(R.id.tv_pay_type1_text_hint2)
        // The salary amount is written directly, not through setPirce like the other prices.
        m_price7.text = "${salaryString}元"
        val openPrice = findViewById<TextView>(R.id.open_price)
        openPrice.setOnClickListener {
            isOpen = !isOpen
            if (isOpen) {
                findViewById<XUIRelativeLayout>(R.id.tip_view).visible()
            } else {
                findViewById<XUIRelativeLayout>(R.id.tip_view).invalidate()
            }
        }
        val pullOk = findViewById<XUIRelativeLayout>(R.id.pull_ok)
        // onPush runs before dismissal, the reverse of the go_close order.
        pullOk.setOnClickListener {
            onPush()
            dismissDialog()
        }
        // For isMoped "1" the membership row starts hidden, but its click listener is still
        // attached below, and yc or xs can change its visibility later.
        if (isMoped == "1") {
            findViewById<XUIRelativeLayout>(R.id.rr_open_hy).gone()
        }
        val rr_open_hy = findViewById<XUIRelativeLayout>(R.id.rr_open_hy)
        rr_open_hy.setOnClickListener(PayOrderDialog2Closure4(onOpenMember))
        val tv_pay_type = findViewById<LinearLayout>(R.id.tv_pay_type)
        // Restores pull_price to the stored Msum, highlights this row, hides rj, rj2 and rj3 and
        // shows the m_price5 row, then reports "现结" with pay type 0. setMsum applies nearly the
        // same view state but calls neither callback.
        tv_pay_type.setOnClickListener {
            setPirce(pull_price, Msum)
            findViewById<LinearLayout>(R.id.tv_pay_type).setBackgroundResource(R.mipmap.pull_pay_bj_ok)
            findViewById<LinearLayout>(R.id.tv_pay_type2).setBackgroundResource(R.mipmap.pull_pay_bj)
            findViewById<RelativeLayout>(R.id.rj).gone()
            findViewById<RelativeLayout>(R.id.rj2).gone()
            findViewById<RelativeLayout>(R.id.rj3).gone()
            m_price5_view.visible()
            typeName.text = "日结"
            findViewById<TextView>(R.id.tv_pay_type_text).setTextColor(mContext.resources.getColor(R.color.zpColor))
            findViewById<TextView>(R.id.tv_pay_type2_text).setTextColor(mContext.resources.getColor(R.color.bank))
            findViewById<RelativeLayout>(R.id.rj).setBackgroundResource(R.mipmap.pull_pay_on_view)
            findViewById<RelativeLayout>(R.id.rj2).setBackgroundResource(R.mipmap.pull_pay_on_view2)
            findViewById<RelativeLayout>(R.id.rj3).setBackgroundResource(R.mipmap.pull_pay_on_view3)
            onSelect("现结")
            onPaytype(0)
        }


        val rrpayLayout = findViewById<RelativeLayout>(R.id.tv_pay_type_view)
        // This row's handler is a separate closure class. It receives the dialog, the three hint
        // labels, typeName, onSelect and onPaytype.
        rrpayLayout.setOnClickListener(PayOrderDialog2Closure6(this, tv_pay_type1_text_hint, tv_pay_type1_text_hint1, tv_pay_type1_text_hint2, onSelect, typeName, onPaytype))
        val rj = findViewById<RelativeLayout>(R.id.rj)
        // Each of rj, rj2 and rj3 gives itself its own selected background and resets the other
        // two. It turns its own hint label white and the other two the bank color. All three pass
        // 1 to onPaytype, so only the label sent to onSelect and typeName tells them apart.
        rj.setOnClickListener {
            findViewById<LinearLayout>(R.id.tv_pay_type).setBackgroundResource(R.mipmap.pull_pay_bj)
            findViewById<LinearLayout>(R.id.tv_pay_type2).setBackgroundResource(R.mipmap.pull_pay_bj_ok)
            findViewById<RelativeLayout>(R.id.rj).setBackgroundResource(R.mipmap.pull_pay_line_view)
            findViewById<RelativeLayout>(R.id.rj2).setBackgroundResource(R.mipmap.pull_pay_on_view2)
            findViewById<RelativeLayout>(R.id.rj3).setBackgroundResource(R.mipmap.pull_pay_on_view3)
            tv_pay_type1_text_hint.setTextColor(mContext.resources.getColor(R.color.white))
            tv_pay_type1_text_hint1.setTextColor(mContext.resources.getColor(R.color.bank))
            tv_pay_type1_text_hint2.setTextColor(mContext.resources.getColor(R.color.bank))
            onSelect("日结")
            typeName.text = "日结"
            onPaytype(1)
        }

        val rj2 = findViewById<RelativeLayout>(R.id.rj2)
        rj2.setOnClickListener {
            findViewById<LinearLayout>(R.id.tv_pay_type).setBackgroundResource(R.mipmap.pull_pay_bj)
            findViewById<LinearLayout>(R.id.tv_pay_type2).setBackgroundResource(R.mipmap.pull_pay_bj_ok)
            findViewById<RelativeLayout>(R.id.rj).setBackgroundResource(R.mipmap.pull_pay_on_view)
            findViewById<RelativeLayout>(R.id.rj2).setBackgroundResource(R.mipmap.pull_pay_on_view5)
            findViewById<RelativeLayout>(R.id.rj3).setBackgroundResource(R.mipmap.pull_pay_on_view3)
            tv_pay_type1_text_hint.setTextColor(mContext.resources.getColor(R.color.bank))
            tv_pay_type1_text_hint1.setTextColor(mContext.resources.getColor(R.color.white))
            tv_pay_type1_text_hint2.setTextColor(mContext.resources.getColor(R.color.bank))
            onSelect("周结")
            typeName.text = "周结"
            onPaytype(1)
        }

        val rj3 = findViewById<RelativeLayout>(R.id.rj3)
        rj3.setOnClickListener {
            findViewById<LinearLayout>(R.id.tv_pay_type).setBackgroundResource(R.mipmap.pull_pay_bj)
            findViewById<LinearLayout>(R.id.tv_pay_type2).setBackgroundResource(R.mipmap.pull_pay_bj_ok)
            findViewById<RelativeLayout>(R.id.rj).setBackgroundResource(R.mipmap.pull_pay_on_view)
            findViewById<RelativeLayout>(R.id.rj2).setBackgroundResource(R.mipmap.pull_pay_on_view2)
            findViewById<RelativeLayout>(R.id.rj3).setBackgroundResource(R.mipmap.pull_pay_on_view6)
            tv_pay_type1_text_hint.setTextColor(mContext.resources.getColor(R.color.bank))
            tv_pay_type1_text_hint1.setTextColor(mContext.resources.getColor(R.color.bank))
            tv_pay_type1_text_hint2.setTextColor(mContext.resources.getColor(R.color.white))
            onSelect("月结")
            typeName.text = "月结"
            onPaytype(1)
        }
    }

    /**
     * The text is not set here. The view and string are wrapped in a closure object and handed to
     * runOnUIThread together with mContext.
     */
    fun setPirce(text: TextView, str: String) {
        runOnUIThread(mContext, PayOrderDialog2SetPirceClosure(text, str))
    }

    /**
     * These getters expose the price views so a caller can rewrite them after the dialog is built,
     * for example through setPirce.
     */
    fun getpullPrice(): TextView {
        return pull_price
    }

    fun getmPrice(): TextView {
        return m_price
    }

    fun getmPrice2(): TextView {
        return m_price2
    }

    fun getmPrice3(): TextView {
        return m_price3
    }

    fun getmPrice4(): TextView {
        return m_price4
    }

    fun getmPriceline(): TextView {
        return m_price_line
    }

    fun getmPriceline2(): TextView {
        return m_price_line2
    }

    fun getmPriceline3(): TextView {
        return m_price_line3
    }

    fun getmPriceline4(): TextView {
        return m_price_line4
    }

    /**
     * Returns the view found by the id m_price7 in the other resource class, the one stored in
     * m_price5 during init.
     */
    fun getmPrice5(): TextView {
        return m_price5
    }

    /**
     * yc hides the membership row and xs shows it; both look the row up by id on each call.
     */
    fun yc() {
        findViewById<XUIRelativeLayout>(R.id.rr_open_hy).gone()
    }

    fun xs() {
        findViewById<XUIRelativeLayout>(R.id.rr_open_hy).visible()
    }

    fun dismissDialog() {
        dismiss()
    }

    /**
     * Only stores the value; no view is updated.
     */
    fun setonLinePayAmount(onLinePayAmount: String) {
        mOnLinePayAmount = onLinePayAmount
    }

    /**
     * Replaces the stored total and resets the dialog to the first pay-type row, giving rj, rj2
     * and rj3 the same background. Unlike a tap on that row, it does not call onSelect or
     * onPaytype.
     */
    fun setMsum(Msum: String) {
        this.Msum = Msum
        setPirce(pull_price, Msum)
        findViewById<LinearLayout>(R.id.tv_pay_type).setBackgroundResource(R.mipmap.pull_pay_bj_ok)
        findViewById<LinearLayout>(R.id.tv_pay_type2).setBackgroundResource(R.mipmap.pull_pay_bj)
        findViewById<RelativeLayout>(R.id.rj).gone()
        findViewById<RelativeLayout>(R.id.rj2).gone()
        findViewById<RelativeLayout>(R.id.rj3).gone()
        m_price5_view.visible()
        findViewById<TextView>(R.id.tv_pay_type_text).setTextColor(mContext.resources.getColor(R.color.zpColor))
        findViewById<TextView>(R.id.tv_pay_type2_text).setTextColor(mContext.resources.getColor(R.color.bank))
        findViewById<RelativeLayout>(R.id.rj).setBackgroundResource(R.mipmap.pull_pay_on_view)
        findViewById<RelativeLayout>(R.id.rj2).setBackgroundResource(R.mipmap.pull_pay_on_view)
        findViewById<RelativeLayout>(R.id.rj3).setBackgroundResource(R.mipmap.pull_pay_on_view)
        // Posts "切换价格" on the "pull" ElegantBus channel so subscribers there are notified after
        // the reset.
        ElegantBus.getDefault("pull").post("切换价格")
    }
}
