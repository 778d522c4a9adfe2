/*
 * Centered 296 by 480 dp dialog offering two actions. The reward row closes it and runs onBack,
 * while the share row opens a codeDialog built with the given url on top of it. isShare only swaps
 * the title text, and proportion is spliced into the reward line.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R

class pullDialog(context: Context,
                 url:String,
                 isShare:Boolean = false,
                 proportion:String? = "",
                 themeResId:Int = R.style.bottom_dialog_style,
                 onBack:(()->Unit)): Dialog(context, themeResId) {

    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val layoutParams = window?.attributes
        layoutParams?.width = ConvertUtils.dp2px(296f)
        layoutParams?.height = ConvertUtils.dp2px(480f)
        //点击外部无法取消
        setCanceledOnTouchOutside(false)
        layoutParams?.gravity = Gravity.CENTER
        window?.attributes = layoutParams

        //setContentView : 加载布局的方法
        //绑定内部控件
        var  view = LayoutInflater.from(context).inflate(R.layout.pull_dialog, null)
        setContentView(view)

        var jlLayout = view.findViewById<XUIRelativeLayout>(R.id.on_jl)
        var fxLayout = view.findViewById<XUIRelativeLayout>(R.id.on_fx)
        var colseB = view.findViewById<ImageView>(R.id.colce)
        var title = view.findViewById<TextView>(R.id.title)
        var jlText = view.findViewById<TextView>(R.id.jlj)
        // String concatenation turns a null proportion into the text null, and the default empty
        // string simply drops out of the sentence.
        jlText.setText("团员激活会员，团长获取"+proportion+"会员奖励金")
        if(isShare){
            title.setText("分享团队功能")
        }
        colseB.setOnClickListener(View.OnClickListener {
            dismiss()
        })
        jlLayout.setOnClickListener(View.OnClickListener {
            // Dismisses before calling onBack, so the callback runs with this dialog already
            // closing.
            dismiss()
            onBack.invoke()
        })

        // Each tap builds a new codeDialog, and this dialog is not dismissed, so it stays
        // underneath.
        fxLayout.setOnClickListener(View.OnClickListener {
            var codeDialog = codeDialog(context,url)
            codeDialog.show()
        })

    }

    /**
     * Dismisses first if already showing, then shows again.
     */
    fun showDialog(){
        if(this.isShowing){
            dismiss()
        }
        show()

    }

}
