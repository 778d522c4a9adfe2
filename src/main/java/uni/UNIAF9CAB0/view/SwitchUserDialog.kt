/*
 * Shows a bottom sheet that reflects app.userType. For "1" or "2" it sets the two labels and the
 * image, and tapping rr_change marks logo_check and reports the other value as an Int through
 * onCurrentStatus: 2 for "1", 1 for "2". Any other userType keeps the layout's defaults, and the
 * tap then reports nothing. The dialog does not close after reporting; only login_no or an outside
 * touch closes it.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.viewModel.userViewModel

/**
 *切换用户
 */
class SwitchUserDialog(
    context: Context,
    viewModel: userViewModel,
    onCurrentStatus: (Int) -> Unit
) : Dialog(context, R.style.bottom_dialog_style) {
    private val mContext: Context?

    init {
        // The content is set first so that every findViewById below finds its view.
        setContentView(R.layout.dialog_switch_user)
        setCanceledOnTouchOutside(true)
        val window = window
        mContext = context
        // The !! throws if the dialog has no window.
        window!!.decorView.setPadding(0, 0, 0, 0)
        //获得window窗口的属性
        val windowManager = window.windowManager
        //获取屏幕宽度
        val display = windowManager.defaultDisplay
        // This is the default display's width in pixels, applied directly so the sheet spans the
        // screen.
        val width = display.width
        //获得窗口属性
        val lp = window.attributes
        //设置窗口宽度为充满全屏
        lp.width = width
        //将属性设置给窗口
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
        if (app.userType == "1") {
            findViewById<TextView>(R.id.tv_sf).setText("您的当前身份是“员工”")
            findViewById<TextView>(R.id.tv_switch).setText("切换为“老板”身份")
            findViewById<ImageView>(R.id.img_bg).setImageResource(R.mipmap.switch_zp_icon)
        } else if (app.userType == "2") {
            findViewById<TextView>(R.id.tv_sf).setText("您的当前身份是“老板者”")
            findViewById<TextView>(R.id.tv_switch).setText("切换为“员工”身份")
            findViewById<ImageView>(R.id.img_bg).setImageResource(R.mipmap.switch_qzz_iocn)
        }
        findViewById<ImageView>(R.id.login_no).setOnClickListener {
           dismiss()
        }

        findViewById<XUIRelativeLayout>(R.id.rr_change).setOnClickListener {
            findViewById<ImageView>(R.id.logo_check).setImageResource(R.mipmap.logo_check)
            // userType is read when the tap happens, so a change made while the dialog is open
            // affects the value reported.
            if(app.userType=="1"){
                onCurrentStatus(2)
            }else if(app.userType=="2"){
                onCurrentStatus(1)
            }
        }
    }
}
