/*
 * Shows a full-width bottom dialog from the enroll_success_dialog layout that stays open on
 * outside touches; the close icon dismisses it, and the rr_see layout calls onSave and then
 * dismisses.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import com.xuexiang.xui.widget.layout.XUIRelativeLayout
import uni.UNIAF9CAB0.R

class EnrollSuccessDialog(context: Context, themeResId: Int = R.style.bottom_dialog_style, onSave: () -> Unit, onClose: () -> Unit) : Dialog(context, themeResId) {

    init {
        val dialogWindow = window
        // The window attributes are read, changed and written back, because the width and gravity
        // edits only apply once reassigned; if the window is null every step is skipped.
        dialogWindow?.decorView?.setPadding(0, 0, 0, 0)
        val layoutParams = dialogWindow?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        setCanceledOnTouchOutside(false)
        layoutParams?.gravity = Gravity.BOTTOM
        dialogWindow?.attributes = layoutParams
        val view = LayoutInflater.from(context).inflate(R.layout.enroll_success_dialog, null)
        setContentView(view)
        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismissDialog()
        }
        // onSave runs before the dialog is dismissed.
        findViewById<XUIRelativeLayout>(R.id.rr_see).setOnClickListener {
            onSave()
            dismissDialog()
        }
    }

    fun dismissDialog(){
        dismiss()
    }
}
