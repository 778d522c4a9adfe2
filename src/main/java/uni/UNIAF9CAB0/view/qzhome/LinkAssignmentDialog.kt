/*
 * Shows a bottom-anchored, full-width confirmation dialog for a task action. It picks its title
 * and two button labels from a type code and shows a description passed in by the caller.
 * Confirming passes the given id to onSee and then dismisses; the close icon and the second button
 * only dismiss.
 */
package uni.UNIAF9CAB0.view.qzhome

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.xuexiang.xui.widget.layout.XUILinearLayout

import uni.UNIAF9CAB0.R

class LinkAssignmentDialog(
    context: Context,
    id: String,
    type: String,
    desc: String,
    onSee: (id: String) -> Unit,
    themeResId: Int = R.style.bottom_dialog_style
    ) : Dialog(context,themeResId) {
    init {
        val window: Window? = window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val params: WindowManager.LayoutParams? = window?.attributes
        // -1 is MATCH_PARENT, so with the decor padding cleared above, the sheet spans the whole
        // screen width.
        params?.width = -1
        setCanceledOnTouchOutside(false)
        // Back presses and outside touches are both disabled, so only the three click listeners
        // below can close the dialog.
        setCancelable(false)
        //set gravity
        params?.gravity = Gravity.BOTTOM
        window?.setAttributes(params)
        setContentView(LayoutInflater.from(context).inflate(R.layout.link_assignment_dialog, null))
        findViewById<TextView>(R.id.title_desc).setText(
            desc
        )
        // Types "1" to "5" each set their own labels. Any other value matches no branch and leaves
        // whatever text the layout already holds.
        when(type){
            "1" ->{
                findViewById<TextView>(R.id.title).setText("领取任务")
                findViewById<TextView>(R.id.tv_ok).setText("确认领取")
                findViewById<TextView>(R.id.tv_see).setText("再想想")
            }
            "2" ->{
                findViewById<TextView>(R.id.title).setText("取消任务")
                findViewById<TextView>(R.id.tv_ok).setText("确认取消")
                findViewById<TextView>(R.id.tv_see).setText("再想想")
            }
            "3" ->{
                findViewById<TextView>(R.id.title).setText("接受任务")
                findViewById<TextView>(R.id.tv_ok).setText("确认接受")
                findViewById<TextView>(R.id.tv_see).setText("再想想")
            }
            "4" ->{
                findViewById<TextView>(R.id.title).setText("拒绝任务")
                findViewById<TextView>(R.id.tv_ok).setText("确认拒绝")
                findViewById<TextView>(R.id.tv_see).setText("再想想")
            }
            "5" ->{
                findViewById<TextView>(R.id.title).setText("完成任务")
                findViewById<TextView>(R.id.tv_ok).setText("确认完成")
                findViewById<TextView>(R.id.tv_see).setText("还没有")
            }
        }
        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }
        findViewById<XUILinearLayout>(R.id.ll_think).setOnClickListener {
            dismiss()
        }
        // The callback runs before dismiss, so it still sees the dialog showing. It receives the
        // id exactly as it was passed to the constructor.
        findViewById<XUILinearLayout>(R.id.ll_ok).setOnClickListener {
            onSee.invoke(id)
            dismiss()
        }
    }
}
