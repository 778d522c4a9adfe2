/*
 * Full-screen share prompt drawn behind a transparent status bar, which can only be closed through
 * its own views. The two share areas run onSuccess and then dismiss, while the dim area only
 * dismisses.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R

class shareInfoDialog (context: Context,
                       onSuccess:(()->Unit),
                       themeResId:Int = R.style.bottom_dialog_style): Dialog(context, themeResId) {

    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val layoutParams = window?.attributes
        // Reads the systemUiVisibility property below, so the layout extends under the status bar
        // while keeping stable insets.
        window?.decorView?.setSystemUiVisibility(systemUiVisibility)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = Color.TRANSPARENT
        // window.attributes hands back the window's own attributes object, so fullParams and
        // layoutParams are the same object. The match-parent width and height therefore go out
        // with the assignment below.
        val fullParams = window!!.getAttributes()
        fullParams.width = -1 //手机屏幕宽度
        fullParams.height = -1
        //点击外部无法取消
        setCanceledOnTouchOutside(false)
        //点击返回键无法取消
        setCancelable(false)
        layoutParams?.gravity = Gravity.TOP
        window?.attributes = layoutParams

        //setContentView : 加载布局的方法
        var shareView = LayoutInflater.from(context).inflate(R.layout.share_info_layout, null)
        setContentView(shareView)
        findViewById<XUIRelativeLayout>(R.id.rr_go_share).setOnClickListener(View.OnClickListener {
            onSuccess.invoke()
           dismiss()
        })
        findViewById<RelativeLayout>(R.id.rr_top_share).setOnClickListener(View.OnClickListener {
            onSuccess.invoke()
            dismiss()
        })
        findViewById<RelativeLayout>(R.id.rr_dim).setOnClickListener(View.OnClickListener {
            dismiss()
        })
    }

    /**
     * Restarts the dialog if it is already on screen.
     */
    fun showDialog(){
        if(this.isShowing){
            dismiss()
        }
        show()

    }

    /**
     * The getter computes the value on each read and has no backing field, so init can read it
     * even though it is declared later.
     */
    protected val systemUiVisibility: Int
        protected get() = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
}
