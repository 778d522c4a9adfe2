/*
 * Shows a bottom sheet that lets the user pick WeChat or Alipay as the withdrawal method and
 * confirm the amount. bingWx and bingZfb record which accounts are bound. Each unbound account
 * gets a visible row whose bind button runs the caller's callback, and upData refreshes those
 * flags and rows once binding has happened elsewhere. Confirming checks that the selected method
 * is bound, then closes the sheet and passes the method code to txBtn.
 */
package uni.UNIAF9CAB0.view.withdrawal

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.showToast
import com.zensatra.base.ext.visible
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R

class withdrawalPayDialog(context: Context, price: String, isBandWx: Boolean, isBandAli: Boolean, bdWx: () -> Unit, bdZfb: () -> Unit, txBtn: (payType: Int) -> Unit,
                          themeResId: Int = R.style.bottom_dialog_style
) : Dialog(context, themeResId) {
    /**
     * The selection starts on WeChat with payType 1; the two icons switch between payType 1 for
     * WeChat and 2 for Alipay.
     */
    private var isWx = true
    private var isZfb = false
    private var payType = 1
    private var bingWx = false
    private var bingZfb = false

    init {
        this.window?.decorView?.setPadding(0, 0, 0, 0)
        val lp: WindowManager.LayoutParams? = this.window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        //设置触摸屏幕不能取消
        setCanceledOnTouchOutside(false)
        //设置物理返回键不能取消
        setCancelable(false)
        lp?.gravity = Gravity.BOTTOM
        this.window?.setAttributes(lp)
        setContentView(LayoutInflater.from(context).inflate(R.layout.withdrawal_pay_dialog, null))
        bingWx = isBandWx
        bingZfb = isBandAli
        findViewById<TextView>(R.id.price_hint).text = "¥ $price"
        // A bound account hides its row, and an unbound one shows it.
        if (bingWx) {
            findViewById<LinearLayout>(R.id.wx_view).gone()
        } else {
            findViewById<LinearLayout>(R.id.wx_view).visible()
        }

        if (bingZfb) {
            findViewById<LinearLayout>(R.id.zfb_view).gone()
        } else {
            findViewById<LinearLayout>(R.id.zfb_view).visible()
        }
        findViewById<ImageView>(R.id.img_wx).setOnClickListener {
            payType = 1
            isWx = true
            isZfb = false
            findViewById<ImageView>(R.id.img_wx).setImageResource(R.mipmap.push_bt_selected)
            findViewById<ImageView>(R.id.img_ali).setImageResource(R.mipmap.push_bt_unselect)
        }

        findViewById<ImageView>(R.id.img_ali).setOnClickListener {
            payType = 2
            isWx = false
            isZfb = true
            findViewById<ImageView>(R.id.img_wx).setImageResource(R.mipmap.push_bt_unselect)
            findViewById<ImageView>(R.id.img_ali).setImageResource(R.mipmap.push_bt_selected)
        }

        // Binding happens outside the dialog and the sheet stays open; until upData is called, the
        // confirm check keeps using the old flags.
        findViewById<TextView>(R.id.bd_wx).setOnClickListener {
            bdWx()
        }
        findViewById<TextView>(R.id.bd_zfb).setOnClickListener {
            bdZfb()
        }

        findViewById<XUIRelativeLayout>(R.id.rr_pay_all).setOnClickListener {
            // With WeChat selected but not bound, a toast asks the user to bind it and the sheet
            // stays open; the Alipay check below works the same way.
            if (isWx && !bingWx) {
                showToast("请先绑定微信")
                return@setOnClickListener
            }

            if (isZfb && !bingZfb) {
                showToast("请先绑定支付宝")
                return@setOnClickListener
            }
            // Dismissal comes before txBtn, so the callback runs with the sheet already closed;
            // for example, Alipay selected and bound calls txBtn(2).
            dismiss()
            txBtn(payType)
        }

        findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }

    }

    /**
     * Leaves the selected method as it is and only replaces the bound flags and row visibility;
     * the next confirm tap checks against the new flags.
     */
    fun upData(isBandWx: Boolean, isBandAli: Boolean) {
        bingWx = isBandWx
        bingZfb = isBandAli
        if (isBandWx) {
            findViewById<LinearLayout>(R.id.wx_view).gone()
        } else {
            findViewById<LinearLayout>(R.id.wx_view).visible()
        }

        if (bingZfb) {
            findViewById<LinearLayout>(R.id.zfb_view).gone()
        } else {
            findViewById<LinearLayout>(R.id.zfb_view).visible()
        }
    }
}
