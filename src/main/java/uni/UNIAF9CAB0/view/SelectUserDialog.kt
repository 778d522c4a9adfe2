/*
 * Shows a full-width bottom dialog that clears app.token as soon as it is built and offers two
 * choices. Each choice swaps the two icons through changeBg, stores a code in userJs and passes
 * that code straight to onLogin. Picking a choice does not close the dialog; only the login_no
 * icon or a cancel does.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ConvertUtils
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app

class SelectUserDialog(context: Context, themeResId: Int = R.style.bottom_dialog_style,onLogin:(userType:String)->Unit) : Dialog(context, themeResId) {

    /**
     * Holds the last chosen code. It starts as "2", the same value the rr_zp row assigns, and is
     * read only right after it is set.
     */
    private var userJs = "2"

    fun dismissDialog() {
        dismiss()
    }

    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is fixed at 419 dp, converted to pixels for the device's density.
        lp?.height = ConvertUtils.dp2px(419F)
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp
        val view: View = LayoutInflater.from(context).inflate(R.layout.select_user_dialog, null)
        setContentView(view)
        // This runs on every construction, so the token is emptied before the user picks anything.
        app.token = ""
        setCancelable(true)
        findViewById<RelativeLayout>(R.id.rr_zp).setOnClickListener{
            changeBg(true)
            userJs = "2"
            onLogin(userJs)
        }

        findViewById<RelativeLayout>(R.id.rr_qz).setOnClickListener {
            changeBg(false)
            userJs = "1"
            onLogin(userJs)
        }

        findViewById<ImageView>(R.id.login_no).setOnClickListener {
            dismissDialog()
        }
    }


    /**
     * 改变背景
     */
    private fun changeBg(zp: Boolean) {
        // The two images always change together in opposite pairs: true gives yg_wgx with lb_gx,
        // and false gives yg_gx with lb_wgx.
        if (zp) {
            findViewById<ImageView>(R.id.yg_img).setImageResource(R.mipmap.yg_wgx_icon)
            findViewById<ImageView>(R.id.lb_img).setImageResource(R.mipmap.lb_gx_icon)
        } else {
            findViewById<ImageView>(R.id.yg_img).setImageResource(R.mipmap.yg_gx_icon)
            findViewById<ImageView>(R.id.lb_img).setImageResource(R.mipmap.lb_wgx_icon)
        }
    }
}
