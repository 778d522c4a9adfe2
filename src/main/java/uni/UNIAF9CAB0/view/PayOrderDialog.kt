/*
 * Bottom-sheet dialog that shows an order's fee breakdown from a payPriceModel and collects two
 * choices: a settlement mode and a payment channel. It reports both back through the constructor
 * callbacks. Construction does all the setup: it sizes the window, fills the price rows, renders
 * the discount block and wires the click handlers, so every lateinit view is bound before any
 * public method runs. The settlement buttons call onSelect with a label and onPaytype with 0 or 1,
 * the radio group keeps the channel in mClass, and the confirm button hands mClass to onPush. Msum
 * holds the total that the first settlement button restores; setMuseum replaces it and posts to
 * the "pull" bus channel, while setPierceStatus greys out the WeChat and Alipay buttons when that
 * total reads "0".
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import cody.bus.ElegantBus

import com.blankj.utilcode.util.ConvertUtils
import com.zensatra.base.ext.click
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.visible
import com.xuexiang.xui.widget.layout.XUIRelativeLayout

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.payPriceModel

/**
 * onPush receives the channel code 1, 2 or 3, onPaytype receives 0 for the first settlement button
 * and 1 for any of the three period options, and onClose fires from the close icon; themeResId
 * defaults to the bottom dialog style.
 */
class PayOrderDialog(
    context: Context,
    model: payPriceModel,
    themeResId: Int = R.style.bottom_dialog_style,
    onPush: (Int) -> Unit, onOpenMember: () -> Unit,
    onSelect: (String) -> Unit,
    onPaytype: (Int) -> Unit,
    onClose: () -> Unit
) :
    Dialog(context, themeResId) {

    /**
     * Same Context the Dialog was built with, kept for the color lookups inside the click lambdas.
     */
    val mContext = context

    /**
     * Starts as model.onLinePayAmount and can be replaced through setonLinePayAmount.
     */
    internal var mOnLinePayAmount: String? = null

    private lateinit var m_price5_view: LinearLayout

    /**
     * Bound to R.id.m_price7, the same view whose text init sets to the salary string and that
     * getPrice5 returns.
     */
    private lateinit var m_price5: TextView

    /**
     * Current payable total; init fills it from model.sum, setMuseum replaces it, and the first
     * settlement button copies it back into pull_price.
     */
    internal lateinit var Msum: String

    internal lateinit var pull_price: TextView

    private lateinit var m_price: TextView
    private lateinit var m_price_line: TextView

    private lateinit var m_price2: TextView
    private lateinit var m_price_line2: TextView


    private lateinit var m_price3: TextView
    private lateinit var m_price_line3: TextView

    private lateinit var m_price4: TextView
    private lateinit var m_price_line4: TextView

    /**
     * Toggle for the tip_view hint, flipped by open_price; it is separate from model.isOpen, which
     * is a String flag on the model.
     */
    private var isOpen = true

    private lateinit var qb_price: TextView

    /**
     * Payment channel handed to onPush: 1 for rb_qb, 2 for rb_zfb, 3 for rb_wx; init sets it to 1,
     * so confirming without touching the radio group sends 1.
     */
    private var mClass: Int = 0

    init {

        mClass = 1

        mOnLinePayAmount = model.onLinePayAmount

        val window = this.window
        // Clears the decor view's default padding so the sheet can reach the screen edges.
        window?.decorView?.setPadding(0, 0, 0, 0)

        // Neither an outside tap nor the back key closes the dialog, so the user leaves through
        // go_close or pull_ok.
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)

        val windowManger = window?.attributes
        windowManger?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // dp2px converts 630 dp to pixels for the current density, e.g. 1890 px at density 3.0.
        windowManger?.height = ConvertUtils.dp2px(630F)
        windowManger?.gravity = Gravity.BOTTOM
        window?.attributes = windowManger // 最后把属性的添加给window
        val view = LayoutInflater.from(context).inflate(R.layout.pay_order_dialog, null)
        setContentView(view)


        m_price5_view = view.findViewById(R.id.m_price5_view)
        m_price5 = view.findViewById(R.id.m_price7)


        // For type 3 the settlement selectors and the m_price6_view row are hidden, so none of
        // their handlers can be tapped; setMuseum later makes m_price6_view visible again
        // regardless of type.
        if (model.type == 3) {
            findViewById<LinearLayout>(R.id.tv_pay_type).gone()

            findViewById<RelativeLayout>(R.id.tv_pay_type_view).gone()

            findViewById<RelativeLayout>(R.id.tv_pay_type_m_view).gone()

            findViewById<LinearLayout>(R.id.m_price6_view).gone()
        }
        pull_price = view.findViewById(R.id.pull_price)

        // Dismisses first and then calls onClose, so the callback runs with the dialog already off
        // screen.
        view.findViewById<ImageView>(R.id.go_close).click {

            dismissDialog()

            onClose()
        }

        // Msum and pull_price start from the same value; pull_price text is what setPierceStatus
        // later compares against "0".
        Msum = model.sum
        setPirce(pull_price, model.sum)

        m_price = view.findViewById(R.id.m_price)
        m_price_line = view.findViewById(R.id.m_price_line)
        // Each of the four fee rows follows one rule: model.isOpen "0" shows only the plain price;
        // otherwise ismembers "0" also shows only the plain price, and any other value, "-1"
        // included, strikes through the plain price and writes the discounted price into the
        // matching line view. Example: isOpen "1", ismembers "-1", technicalString "20" and
        // technicalDiscountStringAfter "16" give a struck "20元" beside "16元".
        if (model.isOpen == "0") {
            setPirce(m_price, "${model.technicalString}元")
        } else if (model.ismembers == "-1") {
            // Assigning paintFlags replaces the view's existing flags rather than adding the
            // strike-through to them.
            m_price.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            setPirce(m_price, "${model.technicalString}元")
            setPirce(m_price_line, "${model.technicalDiscountStringAfter}元")
        } else if (model.ismembers == "0") {
            setPirce(m_price, "${model.technicalString}元")
        } else {
            m_price.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            setPirce(m_price, "${model.technicalString}元")
            setPirce(m_price_line, "${model.technicalDiscountStringAfter}元")
        }

        // The poundage, urgent and serve rows below repeat the same branch rule, each with its own
        // plain and discounted string from the model.
        m_price2 = view.findViewById(R.id.m_price2)
        m_price_line2 = view.findViewById(R.id.m_price_line2)
        if (model.isOpen == "0") {
            setPirce(m_price2, "${model.poundageString}元")
        } else if (model.ismembers == "-1") {
            m_price2.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            setPirce(m_price2, "${model.poundageString}元")
            setPirce(m_price_line2, "${model.poundageDiscountStringAfter}元")
        } else if (model.ismembers == "0") {
            setPirce(m_price2, "${model.poundageString}元")
        } else {
            m_price2.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            setPirce(m_price2, "${model.poundageString}元")
            setPirce(m_price_line2, "${model.poundageDiscountStringAfter}元")
        }


        m_price3 = view.findViewById(R.id.m_price3)
        m_price_line3 = view.findViewById(R.id.m_price_line3)
        if (model.isOpen == "0") {
            setPirce(m_price3, "${model.urgentString}元")
        } else if (model.ismembers == "-1") {
            m_price3.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            setPirce(m_price3, "${model.urgentString}元")
            setPirce(m_price_line3, "${model.urgentDiscountStringAfter}元")
        } else if (model.ismembers == "0") {
            setPirce(m_price3, "${model.urgentString}元")
        } else {
            m_price3.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            setPirce(m_price3, "${model.urgentString}元")
            setPirce(m_price_line3, "${model.urgentDiscountStringAfter}元")
        }

        m_price4 = view.findViewById(R.id.m_price4)
        m_price_line4 = view.findViewById(R.id.m_price_line4)
        if (model.isOpen == "0") {
            setPirce(m_price4, "${model.serveString}元")
        } else if (model.ismembers == "-1") {
            m_price4.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            setPirce(m_price4, "${model.serveString}元")
            setPirce(m_price_line4, "${model.serveDiscountStringAfter}元")
        } else if (model.ismembers == "0") {
            setPirce(m_price4, "${model.serveString}元")
        } else {
            m_price4.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            setPirce(m_price4, "${model.serveString}元")
            setPirce(m_price_line4, "${model.serveDiscountStringAfter}元")
        }
        // Writes the salary into R.id.m_price7, the view also held as m_price5; no member or
        // strike-through rule applies to it.
        findViewById<TextView>(R.id.m_price7).text = "${model.salaryString}元"
        val type_name = view.findViewById<TextView>(R.id.type_name)
        val tv_pay_type1_text_hint = view.findViewById<TextView>(R.id.tv_pay_type1_text_hint)
        val tv_pay_type1_text_hint1 = view.findViewById<TextView>(R.id.tv_pay_type1_text_hint1)
        val tv_pay_type1_text_hint2 = view.findViewById<TextView>(R.id.tv_pay_type1_text_hint2)
        // isOpen starts true, so the first tap sets it false and the second tap makes tip_view
        // visible.
        findViewById<TextView>(R.id.open_price).setOnClickListener {
            isOpen = !isOpen
            if (isOpen) {
                findViewById<XUIRelativeLayout>(R.id.tip_view).visible()
            } else {
                findViewById<XUIRelativeLayout>(R.id.tip_view).invalidate()
            }
        }

        // onPush receives the channel before the dialog is dismissed; onClose is not called on
        // this path.
        findViewById<XUIRelativeLayout>(R.id.pull_ok).setOnClickListener {
            onPush.invoke(mClass)
            dismissDialog()
        }

        // The open-member entry is hidden when model.isOpen is "1", but its click listener is
        // still attached, and xs can show it again.
        if (model.isOpen == "1") {
            findViewById<XUIRelativeLayout>(R.id.rr_open_hy).gone()
        }

        findViewById<XUIRelativeLayout>(R.id.rr_open_hy).setOnClickListener(PayOrderDialogClosure4(onOpenMember))

        // First settlement button: restores the total from Msum, re-renders the discount block,
        // highlights itself, and hides the three period options. It then reports "现结" with pay
        // type 0 and recomputes which channels are available.
        findViewById<LinearLayout>(R.id.tv_pay_type).setOnClickListener {

            setPirce(pull_price, Msum)

            // Only the exact string "0" counts as no discount. With discountsMone "5" and
            // sumPayAmount "35", pull_price_total shows a struck "35元" and yh_price shows "¥-5元";
            // a value such as "0.00" takes this branch.
            if (model.discountsMone != "0") {
                findViewById<TextView>(R.id.pull_price_total).text = "${model.sumPayAmount}元"
                findViewById<TextView>(R.id.yh_price).text = "¥-${model.discountsMone}元"
                findViewById<TextView>(R.id.pull_price_total).paint.flags =
                    Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG //中间横线
            } else {
                findViewById<TextView>(R.id.pull_price_total).gone()
                findViewById<TextView>(R.id.yh_price).text = "0元"
            }

            findViewById<LinearLayout>(R.id.tv_pay_type).setBackgroundResource(R.mipmap.pull_pay_bj_ok)
            findViewById<LinearLayout>(R.id.tv_pay_type2).setBackgroundResource(R.mipmap.pull_pay_bj)

            findViewById<RelativeLayout>(R.id.rj).gone()

            findViewById<RelativeLayout>(R.id.rj2).gone()

            findViewById<RelativeLayout>(R.id.rj3).gone()
            findViewById<LinearLayout>(R.id.m_price6_view).visible()

            type_name.text = "日结"
            findViewById<TextView>(R.id.tv_pay_type_text).setTextColor(mContext.resources.getColor(R.color.zpColor))
            findViewById<TextView>(R.id.tv_pay_type2_text).setTextColor(mContext.resources.getColor(R.color.bank))
            // The period options get their unselected backgrounds while hidden, so none shows as
            // selected when they reappear.
            findViewById<RelativeLayout>(R.id.rj).setBackgroundResource(R.mipmap.pull_pay_on_view)
            findViewById<RelativeLayout>(R.id.rj2).setBackgroundResource(R.mipmap.pull_pay_on_view2)
            findViewById<RelativeLayout>(R.id.rj3).setBackgroundResource(R.mipmap.pull_pay_on_view3)
            onSelect("现结")
            onPaytype(0)
            findViewById<LinearLayout>(R.id.m_price6_view).visible()

            // Runs last so it reads the pull_price text just restored from Msum at the top of this
            // handler.
            setPierceStatus(model)
        }
        // The handler gets the same three hint views and type_name that the period handlers below
        // recolor and relabel.
        findViewById<RelativeLayout>(R.id.tv_pay_type_view).setOnClickListener(
            PayOrderDialogClosure6(
                this,
                tv_pay_type1_text_hint,
                tv_pay_type1_text_hint1,
                tv_pay_type1_text_hint2,
                onSelect,
                type_name,
                onPaytype,
                model
            )
        )

        // The three period handlers share one pattern: move the highlight from tv_pay_type to
        // tv_pay_type2, and give the tapped option its selected background and white hint text.
        // The other two options return to their normal background and bank-colored text. The label
        // then goes out through onSelect and type_name.
        findViewById<RelativeLayout>(R.id.rj).setOnClickListener {

            findViewById<LinearLayout>(R.id.tv_pay_type).setBackgroundResource(R.mipmap.pull_pay_bj)
            findViewById<LinearLayout>(R.id.tv_pay_type2).setBackgroundResource(R.mipmap.pull_pay_bj_ok)

            findViewById<RelativeLayout>(R.id.rj).setBackgroundResource(R.mipmap.pull_pay_line_view)
            findViewById<RelativeLayout>(R.id.rj2).setBackgroundResource(R.mipmap.pull_pay_on_view2)
            findViewById<RelativeLayout>(R.id.rj3).setBackgroundResource(R.mipmap.pull_pay_on_view3)

            tv_pay_type1_text_hint.setTextColor(mContext.resources.getColor(R.color.white))
            tv_pay_type1_text_hint1.setTextColor(mContext.resources.getColor(R.color.bank))
            tv_pay_type1_text_hint2.setTextColor(mContext.resources.getColor(R.color.bank))

            onSelect("日结")
            type_name.text = "日结"

            // All three period options report pay type 1, so the chosen period reaches the caller
            // only through the onSelect label.
            onPaytype(1)
        }
        findViewById<RelativeLayout>(R.id.rj2).setOnClickListener {
            findViewById<LinearLayout>(R.id.tv_pay_type).setBackgroundResource(R.mipmap.pull_pay_bj)
            findViewById<LinearLayout>(R.id.tv_pay_type2).setBackgroundResource(R.mipmap.pull_pay_bj_ok)

            findViewById<RelativeLayout>(R.id.rj).setBackgroundResource(R.mipmap.pull_pay_on_view)
            findViewById<RelativeLayout>(R.id.rj2).setBackgroundResource(R.mipmap.pull_pay_on_view5)
            findViewById<RelativeLayout>(R.id.rj3).setBackgroundResource(R.mipmap.pull_pay_on_view3)

            tv_pay_type1_text_hint.setTextColor(mContext.resources.getColor(R.color.bank))
            tv_pay_type1_text_hint1.setTextColor(mContext.resources.getColor(R.color.white))
            tv_pay_type1_text_hint2.setTextColor(mContext.resources.getColor(R.color.bank))


            onSelect("周结")
            type_name.text = "周结"

            onPaytype(1)
        }
        findViewById<RelativeLayout>(R.id.rj3).setOnClickListener {
            findViewById<LinearLayout>(R.id.tv_pay_type).setBackgroundResource(R.mipmap.pull_pay_bj)
            findViewById<LinearLayout>(R.id.tv_pay_type2).setBackgroundResource(R.mipmap.pull_pay_bj_ok)

            findViewById<RelativeLayout>(R.id.rj).setBackgroundResource(R.mipmap.pull_pay_on_view)
            findViewById<RelativeLayout>(R.id.rj2).setBackgroundResource(R.mipmap.pull_pay_on_view2)
            findViewById<RelativeLayout>(R.id.rj3).setBackgroundResource(R.mipmap.pull_pay_on_view6)

            tv_pay_type1_text_hint.setTextColor(mContext.resources.getColor(R.color.bank))
            tv_pay_type1_text_hint1.setTextColor(mContext.resources.getColor(R.color.bank))
            tv_pay_type1_text_hint2.setTextColor(mContext.resources.getColor(R.color.white))

            onSelect("月结")
            type_name.text = "月结"

            onPaytype(1)
        }
        qb_price = view.findViewById(R.id.qb_price)

        val max_fj_price = view.findViewById<TextView>(R.id.pull_price_total)
        val yh_price = view.findViewById<TextView>(R.id.yh_price)

        // Initial discount rendering from the model, using the same "0" rule as the tv_pay_type
        // handler and setMuseum.
        if (model.discountsMone != "0") {

            max_fj_price.text = "${model.sumPayAmount}元"
            yh_price.text = "¥-${model.discountsMone}元"
            max_fj_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG //中间横线
        } else {
            max_fj_price.gone()
            yh_price.text = "0元"
        }

        val select_urgent = view.findViewById<RelativeRadioGroup>(R.id.select_urgent)
        // The listener reads checkedRadioButtonId from the group rather than its own arguments. An
        // id other than the three buttons leaves mClass unchanged, and ?. skips the wiring when
        // findViewById returns null.
        select_urgent?.setOnCheckedChangeListener { _, _ ->
            val selectId = select_urgent.checkedRadioButtonId

            when (selectId) {
                R.id.rb_qb -> {
                    mClass = 1
                }

                R.id.rb_zfb -> {
                    mClass = 2
                }

                R.id.rb_wx -> {
                    mClass = 3
                }
            }
        }

        // The balance is shown via userBalance.toString(); setPierceStatus writes the same text
        // again from its own model argument.
        qb_price.text = model.userBalance.toString()

    }

    /**
     * Disables the WeChat and Alipay buttons when the payable total is zero and enables them
     * otherwise. Only the exact text "0" in pull_price counts as zero, so "0.0" or "0元" leave both
     * enabled. It reads the lateinit pull_price and qb_price, so it must run after init.
     */
    internal fun setPierceStatus(model: payPriceModel) {

        if (pull_price.text.toString() == "0") {

            val qbIconDrawable =

                context.getDrawable(R.drawable.pay_wx_on)

            // setCompoundDrawables draws nothing without bounds, so each icon gets a fixed 60 by
            // 60 pixel box that is not scaled for density.
            qbIconDrawable?.setBounds(0, 0, 60, 60)

            findViewById<RadioButton>(R.id.rb_wx)?.setCompoundDrawables(qbIconDrawable, null, null, null)

            findViewById<RadioButton>(R.id.rb_wx)?.isEnabled = false

            findViewById<RadioButton>(R.id.rb_wx)?.text = "微信支付"
            // rb_wx_view and rb_zfb_view are shown while the buttons are disabled and hidden again
            // in the else branch.
            findViewById<CircleRelativeLayout>(R.id.rb_wx_view).visible()
            findViewById<RadioButton>(R.id.rb_wx)?.buttonTintList =
                ColorStateList.valueOf(context.resources.getColor(R.color.FF8a8a8a))
            findViewById<RadioButton>(R.id.rb_wx)?.setTextColor(context.resources.getColor(R.color.FF8a8a8a))


            val zfbIconDrawable =

                context.getDrawable(R.drawable.pay_zfb_on)

            zfbIconDrawable?.setBounds(0, 0, 60, 60)

            findViewById<CircleRelativeLayout>(R.id.rb_zfb_view).visible()
            findViewById<RadioButton>(R.id.rb_zfb)?.setCompoundDrawables(zfbIconDrawable, null, null, null)

            findViewById<RadioButton>(R.id.rb_zfb)?.isEnabled = false
            findViewById<RadioButton>(R.id.rb_zfb)?.text = "支付宝支付"
            findViewById<RadioButton>(R.id.rb_zfb)?.setTextColor(context.resources.getColor(R.color.FF8a8a8a))
            findViewById<RadioButton>(R.id.rb_zfb)?.buttonTintList =
                ColorStateList.valueOf(context.resources.getColor(R.color.FF8a8a8a))

            // Moves the checked state to the wallet button, since the other two can no longer be
            // chosen.
            findViewById<RadioButton>(R.id.rb_qb)?.isChecked = true

        } else {

            // Restores the active icons, the zpColor tint and the app_666 text; the checked button
            // is left as it was, so a wallet selection made in the zero case stays.
            val qbIconDrawable =

                context.getDrawable(R.drawable.pay_wx)

            qbIconDrawable?.setBounds(0, 0, 60, 60)
            findViewById<RadioButton>(R.id.rb_wx)?.setCompoundDrawables(qbIconDrawable, null, null, null)

            findViewById<RadioButton>(R.id.rb_wx)?.text = "微信支付"

            findViewById<RadioButton>(R.id.rb_wx)?.buttonTintList =
                ColorStateList.valueOf(context.resources.getColor(R.color.zpColor))
            findViewById<RadioButton>(R.id.rb_wx)?.setTextColor(context.resources.getColor(R.color.app_666))
            findViewById<CircleRelativeLayout>(R.id.rb_wx_view).gone()
            val zfbIconDrawable =

                context.getDrawable(R.drawable.pay_zf)

            zfbIconDrawable?.setBounds(0, 0, 60, 60)

            findViewById<CircleRelativeLayout>(R.id.rb_zfb_view).gone()

            findViewById<RadioButton>(R.id.rb_zfb)?.setCompoundDrawables(zfbIconDrawable, null, null, null)

            findViewById<RadioButton>(R.id.rb_zfb)?.text = "支付宝支付"
            findViewById<RadioButton>(R.id.rb_zfb)?.setTextColor(context.resources.getColor(R.color.app_666))
            findViewById<RadioButton>(R.id.rb_zfb)?.buttonTintList =
                ColorStateList.valueOf(context.resources.getColor(R.color.zpColor))

            findViewById<RadioButton>(R.id.rb_wx)?.isEnabled = true
            findViewById<RadioButton>(R.id.rb_zfb)?.isEnabled = true

        }

        // Refreshes the balance from the model passed in, which need not be the constructor's
        // model.
        qb_price.text = model.userBalance.toString()
    }

    /**
     * Plain text setter; callers add the "元" suffix themselves where it is wanted, as the fee rows
     * do.
     */
    fun setPirce(text: TextView, str: String) {
        text.text = str
    }

    /**
     * These getters return the row views so callers can rewrite prices after construction; they
     * depend on init having bound the lateinit fields.
     */
    fun getQbPrice(): TextView {
        return qb_price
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

    fun getPriceline4(): TextView {
        return m_price_line4
    }

    /**
     * Returns the view bound to R.id.m_price7.
     */
    fun getPrice5(): TextView {
        return m_price5
    }

    /**
     * yc hides and xs shows the open-member entry, overriding the model.isOpen check made in init.
     */
    fun yc() {
        findViewById<XUIRelativeLayout>(R.id.rr_open_hy).gone()
    }

    fun xs() {
        findViewById<XUIRelativeLayout>(R.id.rr_open_hy).visible()
    }

    /**
     * The isShowing guard lets both close paths call this even when the dialog is no longer on
     * screen.
     */
    fun dismissDialog() {
        if (isShowing) {
            dismiss()
        }
    }

    /**
     * Replaces the amount captured from model.onLinePayAmount in init.
     */
    fun setonLinePayAmount(onLinePayAmount: String) {
        mOnLinePayAmount = onLinePayAmount
    }

    /**
     * Refreshes the dialog for a new total: it stores s in Msum and pull_price, re-renders the
     * discount block from the given strings, and resets the UI to the first settlement button with
     * the period options hidden. It fires neither onSelect nor onPaytype and does not call
     * setPierceStatus, so channel availability keeps its last state. Example: setMuseum("0", "0",
     * "30") shows "0", hides pull_price_total and sets yh_price to "0元".
     */
    fun setMuseum(s: String, discountsMone: String, sumPayAmount: String) {

        Msum = s

        setPirce(pull_price, s)

        if (discountsMone != "0") {
            findViewById<TextView>(R.id.pull_price_total).text = "${sumPayAmount}元"
            findViewById<TextView>(R.id.yh_price).text = "¥-${discountsMone}元"
            findViewById<TextView>(R.id.pull_price_total).paint.flags =
                Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG //中间横线
        } else {

            findViewById<TextView>(R.id.pull_price_total).gone()
            findViewById<TextView>(R.id.yh_price).text = "0元"
        }

        findViewById<LinearLayout>(R.id.tv_pay_type).setBackgroundResource(R.mipmap.pull_pay_bj_ok)
        findViewById<LinearLayout>(R.id.tv_pay_type2).setBackgroundResource(R.mipmap.pull_pay_bj)

        findViewById<RelativeLayout>(R.id.rj).gone()

        findViewById<RelativeLayout>(R.id.rj2).gone()

        findViewById<RelativeLayout>(R.id.rj3).gone()
        findViewById<LinearLayout>(R.id.m_price6_view).visible()
        findViewById<TextView>(R.id.tv_pay_type_text).setTextColor(mContext.resources.getColor(R.color.zpColor))
        findViewById<TextView>(R.id.tv_pay_type2_text).setTextColor(mContext.resources.getColor(R.color.bank))
        // All three period options get the same pull_pay_on_view background here.
        findViewById<RelativeLayout>(R.id.rj).setBackgroundResource(R.mipmap.pull_pay_on_view)
        findViewById<RelativeLayout>(R.id.rj2).setBackgroundResource(R.mipmap.pull_pay_on_view)
        findViewById<RelativeLayout>(R.id.rj3).setBackgroundResource(R.mipmap.pull_pay_on_view)

        // Posts "切换价格" on the ElegantBus "pull" channel after the views have been updated.
        ElegantBus.getDefault("pull").post("切换价格")
    }
}
