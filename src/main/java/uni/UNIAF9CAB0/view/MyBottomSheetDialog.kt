/*
 * Shows a bottom-anchored, full-width dialog 580dp tall, built from the coupon_dialog layout, and
 * reports a confirmed choice through the onSuccess callback. The caller passes a model in with
 * set, and tapping ok closes the dialog and hands that model to onSuccess. Because of this, set
 * must be called before the user taps ok. If data is still null at that point, the dialog just
 * closes and the callback never runs. Cancel only dismisses.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.dialogItemModel

class MyBottomSheetDialog(context: Context, themeResId: Int = R.style.bottom_dialog_style, onSuccess:(data: dialogItemModel)->Unit) : Dialog(context, themeResId) {

    var recyclerView : RecyclerView? = null
    private  var titleText:TextView? = null
    private  var cancel:TextView? = null
    private  var ok:TextView? = null
    private var data: dialogItemModel? = null
    init {
        //    去掉Dialog的内边距
        window?.decorView?.setPadding(0, 0, 0, 0)
        //获得窗体属性
        val lp: WindowManager.LayoutParams? = window?.attributes
        //设置窗体宽度为充满全屏
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        //设置窗体高度
        lp?.height = ConvertUtils.dp2px(580f)
        //使触摸dialog外的地方能够使dialog隐藏
        setCanceledOnTouchOutside(true)
        //设置窗体在底部
        lp?.gravity = Gravity.BOTTOM

        //将属性设置给窗体
        window?.attributes = lp

        //从xml文件中加载View
        val view = LayoutInflater.from(context).inflate(R.layout.coupon_dialog, null)
        setContentView(view)//将布局设置给Dialog

        //获取控件
        recyclerView = view.findViewById(R.id.coupon_rv)
        titleText = view.findViewById(R.id.title)
        cancel = view.findViewById(R.id.cancel)
        ok = view.findViewById(R.id.ok)
        // The dialog is dismissed before onSuccess runs, so the callback sees it already closing
        // and may safely open another dialog.
        ok?.setOnClickListener {
            dismiss()
            // The let skips onSuccess when no model has been set, or when set(null) was the last
            // call.
            data?.let { onSuccess(it) }
        }
        cancel?.setOnClickListener {
            dismiss()
        }



    }

    /**
     * The value read by the ok handler; call this after building the dialog and before it is shown
     * or tapped.
     */
    fun set(data:dialogItemModel?){
        this.data=data
    }

    //关闭当前对话框
    fun dismissDialog(){
        dismiss()
    }
}
