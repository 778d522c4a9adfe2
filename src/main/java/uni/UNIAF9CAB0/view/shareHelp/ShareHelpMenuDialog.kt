/*
 * Shows a full-width bottom sheet, 200 dp high, with three share choices. The two social choices
 * call their callback, record the share through viewModel.addShareRecord with applyId and a
 * channel code, then close; the link choice only calls its callback and closes.
 */
package uni.UNIAF9CAB0.view.shareHelp

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.LinearLayout
import com.blankj.utilcode.util.ConvertUtils
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.viewModel.userViewModel

class ShareHelpMenuDialog(
    context: Context, viewModel: userViewModel,applyId: String,type:Int=2, onWx: () -> Unit,onPyq: () -> Unit,onLj: () -> Unit,
    themeResId:Int = R.style.bottom_dialog_style
    ) : Dialog(context, themeResId) {
    init {
        val window = window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT //宽度
        lp?.height = ConvertUtils.dp2px(200f) //高度
        setCanceledOnTouchOutside(true) //外部点击取消
        setCancelable(true) //可以用“返回键”取消
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp
        setContentView(LayoutInflater.from(context).inflate(R.layout.share_help_menu_dialog,null))

        findViewById<LinearLayout>(R.id.wx_view).setOnClickListener {
            onWx.invoke()
            // Code "2" is recorded for wx_view, while pyq_view below records "1".
            viewModel.addShareRecord(applyId,"2")
            dismissDialog()
        }
        findViewById<LinearLayout>(R.id.pyq_view).setOnClickListener {
            onPyq.invoke()
            viewModel.addShareRecord(applyId,"1")
            dismissDialog()
        }
        // No share record is added for the link option.
        findViewById<LinearLayout>(R.id.lj_view).setOnClickListener {
            onLj.invoke()
            dismissDialog()
        }
    }

    fun dismissDialog(){
        dismiss()
    }

}
