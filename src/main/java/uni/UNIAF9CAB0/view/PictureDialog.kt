/*
 * Bottom sheet offering camera, gallery or cancel, with the choice reported through callbacks. The
 * window is set to full width and 133 dp high, and its attributes are written back before the
 * layout is inflated. Each option closes the dialog before calling back: onSuccess gets true for
 * camera and false for gallery, and cancel calls onCancer.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ConvertUtils
import uni.UNIAF9CAB0.R

class PictureDialog(context: Context,
                    themeResId: Int = R.style.bottom_dialog_style,
                    onSuccess: (Boolean) -> Unit,
                    onCancer: () -> Unit
) : Dialog(context, themeResId) {
    private var camera : RelativeLayout?= null
    private var gallery : RelativeLayout?= null
    private var cancel : RelativeLayout?= null

    init {
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ConvertUtils.dp2px(133f)
        }
        // Back presses and outside touches are disabled, so only the three buttons close the
        // dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp
        setContentView(LayoutInflater.from(context).inflate(R.layout.picture_dialog, null, false))
        camera = findViewById<RelativeLayout> (R.id.camera)
        gallery = findViewById<RelativeLayout> (R.id.gallery)
        cancel = findViewById<RelativeLayout> (R.id.cancel)
        camera?.setOnClickListener{
            dismiss()
            onSuccess.invoke(true)
        }
        gallery?.setOnClickListener{
            dismiss()
            onSuccess.invoke(false)
        }
        cancel?.setOnClickListener {
            dismiss()
            onCancer.invoke()
        }
    }
    /**
     * Public wrapper that lets callers close the dialog without calling dismiss directly.
     */
    fun dismissDialog(){
        dismiss()
    }
}
