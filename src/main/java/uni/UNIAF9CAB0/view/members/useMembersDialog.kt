/*
 * Builds a bottom-anchored, full-width dialog that cannot be cancelled and whose look depends on
 * whether the given model reports a member. In the member case (isMember == 1) the open_yh_view
 * row is hidden, five price texts are struck through and view_yh takes a darker style. Otherwise
 * that row is shown and strike-through is cleared. The model's card-coin fields fill the texts in
 * both cases. Tapping open_yh or view_yh runs the matching callback and then closes the dialog.
 */
package uni.UNIAF9CAB0.view.members

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.zensatra.base.ext.click
import com.zensatra.base.ext.color
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.visible
import com.xuexiang.xui.widget.layout.XUILinearLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.queryCardCoinModel

/**
 * 查看是否是会员
 */
class useMembersDialog(context: Context,
    private val openYh: () -> Unit,
    private val onLink: () -> Unit,
    model: queryCardCoinModel,
    themeResId: Int = R.style.bottom_dialog_style)
    : Dialog(context, themeResId) {

    init {

        // Window attributes are edited on a copy and only take effect when written back to
        // window.attributes further down.
        window?.decorView?.setPadding(0, 0, 0, 0)
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Fixed height of 329dp, converted to pixels for the current screen density.
        params?.height = ConvertUtils.dp2px(329f)
        // With both cancel paths off, neither the back key nor an outside tap closes the dialog;
        // only the three click handlers below call dismiss().
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params
        setContentView(LayoutInflater.from(context).inflate(R.layout.use_members_dialog, null))

        findViewById<ImageView>(R.id.close).click {
            dismiss()
        }

        // Any isMember value other than 1, including 0, takes the else branch.
        if (model.isMember == 1) {
            findViewById<RelativeLayout>(R.id.open_yh_view).gone()
            // Assigning paint.flags replaces the whole bitmask, so anti-aliasing is dropped and
            // must be turned back on in the next line.
            findViewById<TextView>(R.id.xzf_hint).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中间加线
            findViewById<TextView>(R.id.xzf_hint).paint.isAntiAlias = true//抗锯齿
            findViewById<TextView>(R.id.zf_count).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中间加线
            findViewById<TextView>(R.id.zf_count).paint.isAntiAlias = true//抗锯齿
            findViewById<TextView>(R.id.zf_right_count).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中间加线
            findViewById<TextView>(R.id.zf_right_count).paint.isAntiAlias = true//抗锯齿
            findViewById<TextView>(R.id.sy_count).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中间加线
            findViewById<TextView>(R.id.sy_count).paint.isAntiAlias = true//抗锯齿
            findViewById<TextView>(R.id.sy_count_hint).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中间加线
            findViewById<TextView>(R.id.sy_count_hint).paint.isAntiAlias = true//抗锯齿

            // view_yh is restyled in both branches, so the layout's own colour never shows.
            findViewById<XUILinearLayout>(R.id.view_yh).setBackgroundColor(color(context, R.color.bank))
            findViewById<TextView>(R.id.view_yh_txt).setTextColor(color(context, R.color.FFFDC895))
        } else {
            findViewById<RelativeLayout>(R.id.open_yh_view).visible()
            findViewById<XUILinearLayout>(R.id.view_yh).setBackgroundColor(color(context, R.color.zpColor))
            findViewById<TextView>(R.id.view_yh_txt).setTextColor(color(context, R.color.white))

            // Setting flags to 0 clears every paint flag, strike-through included.
            findViewById<TextView>(R.id.xzf_hint).paint.flags = 0
            findViewById<TextView>(R.id.zf_count).paint.flags = 0
            findViewById<TextView>(R.id.zf_right_count).paint.flags = 0
            findViewById<TextView>(R.id.sy_count).paint.flags = 0
            findViewById<TextView>(R.id.sy_count_hint).paint.flags = 0
        }

        // These texts are set after the branch, so members see the same values, only struck
        // through.
        findViewById<TextView>(R.id.zf_count).text = model.payCardCoin
        findViewById<TextView>(R.id.sy_count).text = model.cardCoin
        findViewById<TextView>(R.id.hy_yh_hint).text = model.memberDiscountStr

        // The callback runs before dismiss(), so the caller acts while the dialog is still
        // showing.
        findViewById<XUILinearLayout>(R.id.open_yh).setOnClickListener {
            openYh()
            dismiss()
        }

        findViewById<XUILinearLayout>(R.id.view_yh).setOnClickListener {
            onLink()
            dismiss()
        }
    }
}
