/*
 * Shows the given jdProgressModel items in a full-width dialog that is 500dp tall and anchored to
 * the bottom of the screen, with jdProgressAadpter2 drawing each row. All window setup runs in
 * init before the content view is inflated. Because touches outside the dialog and the back key
 * are both disabled, the mclose button is the only way to close it.
 */
package uni.UNIAF9CAB0.view.bm

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.view.bm.adapter.jdProgressAadpter2
import uni.UNIAF9CAB0.view.jd.model.jdProgressModel

class jdProgressDialog2(context: Context, var mList: MutableList<jdProgressModel>, themeResId: Int = R.style.bottom_dialog_style) : Dialog(context, themeResId) {

    /**
     * Built lazily on first use in init, over the same mList the caller passed in.
     */
    private val orderadapter  by lazy { jdProgressAadpter2(mList) }

    var mContext:Context = context
    init {
        val win: Window? = window
        win?.decorView?.setPadding(0, 0, 0, 0)
        val lp: WindowManager.LayoutParams? = win?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = ConvertUtils.dp2px(500f)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        lp?.gravity = Gravity.BOTTOM
        // Writing the attributes back applies the width, height and gravity to the window.
        win?.attributes = lp
        setContentView(LayoutInflater.from(context).inflate(R.layout.jd_progress_dialog, null))
        val v = findViewById<RecyclerView>(R.id.jd_list)
        v.adapter =  orderadapter
        orderadapter.notifyDataSetChanged()

        val close= findViewById<ImageView>(R.id.mclose)

        close.setOnClickListener {
            dismiss()
        }

    }
}
