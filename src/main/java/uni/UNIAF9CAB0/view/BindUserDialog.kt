/*
 * Bottom dialog with two toggle images whose combined state is encoded as a role code string and
 * passed to onSave. Each image flips its own flag and switches between a checked icon and the
 * drawable it had when the dialog was built. Confirming maps the flags to a code and shows a toast
 * instead when neither flag is set; onSave does not dismiss.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import com.blankj.utilcode.util.ConvertUtils
import com.zensatra.base.ext.showToast
import kotlinx.android.synthetic.main.bind_user_dialog.*
import uni.UNIAF9CAB0.R

class BindUserDialog(
    context: Context,
    themeResId: Int = R.style.bottom_dialog_style,
    onSave: ((js: String) -> Unit),
) : Dialog(context, themeResId) {
    private var isqz = false
    private var iszp = false
    private var userJs = "0"

    init {
        val window: Window? = window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp =
            window?.attributes

        //  窗口的宽度
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Fixed height of 390 dp, converted to pixels for the current screen.
        lp?.height = ConvertUtils.dp2px(390f)
        setCanceledOnTouchOutside(false)
//设置Dialog从窗体底部弹出

        lp?.gravity = Gravity.BOTTOM
        window?.setAttributes(lp)
        setContentView(
            LayoutInflater.from(context).inflate(
                R.layout.bind_user_dialog,
                null
            )
        )
        // The layout's initial drawable is captured before any toggle so it can be restored when
        // the flag turns off.
        val ygOff = yg_img.drawable
        yg_img.setOnClickListener {
            isqz = !isqz
            if (isqz) yg_img.setImageResource(R.mipmap.yg_gx_icon) else yg_img.setImageDrawable(ygOff)
        }
        val lbOff = lb_img.drawable
        lb_img.setOnClickListener {
            iszp = !iszp
            if (iszp) lb_img.setImageResource(R.mipmap.lb_gx_icon) else lb_img.setImageDrawable(lbOff)
        }
        // The checks run in order and later ones overwrite earlier ones: with both flags set the
        // code goes 1, then 2, then 3; only the first gives 1, only the second gives 2, and
        // neither gives 0.
        ok_on.setOnClickListener {
            if (isqz) {
                userJs = "1"
            }
            if (iszp) {
                userJs = "2"
            }
            if (isqz && iszp) {
                userJs = "3"
            }
            if (!isqz && !iszp) {
                userJs = "0"
            }
            if (userJs == "0") {
                showToast("请选择用户注册角色")
                return@setOnClickListener
            }
            onSave.invoke(userJs)
        }

    }

    fun dismissDialog() {
        dismiss()
    }
}
