/*
 * Sets up a dialog pinned to the bottom of the screen, full width and 320dp tall, that shows the
 * coupon_dialog layout. All setup happens in init, so the list, title, cancel and ok views are
 * looked up as soon as the object is built. set only stores a list of typeModel items. Both the
 * cancel view and dismissDialog close the dialog.
 */
package uni.UNIAF9CAB0.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.zensatra.base.ext.gone
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.typeModel

class myAllBottomSheetDialog  constructor(
        context: Context,
        themeResId: Int =R.style.bottom_dialog_style,
        onSuccess: (List<typeModel>) -> Unit): Dialog(context,themeResId){
    private var data:List<typeModel> = ArrayList()
    var recyclerView: RecyclerView? = null
    private var titleText: TextView? = null
    private var cancel: TextView? = null
    private var ok: TextView? = null
    init {
        val window = window
        // Zeroing the decor view's padding lets the content reach the screen edges, so the
        // MATCH_PARENT width below spans the whole screen.
        if(null!=window) {
            val decorView = window.decorView
            decorView?.setPadding(0, 0, 0, 0)
        }
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        // dp2px converts 320dp to pixels for the current screen density, for example 960px at
        // density 3.0.
        layoutParams?.height = ConvertUtils.dp2px(320f)
        this.setCanceledOnTouchOutside(true)
        layoutParams?.gravity = Gravity.BOTTOM
        window?.attributes = layoutParams
        var inflate = LayoutInflater.from(context).inflate(R.layout.coupon_dialog,null)
        setContentView(inflate)
        recyclerView = inflate!!.findViewById(com.zbhlw.zyxsg.R.id.coupon_rv)

        // The dialog's own findViewById only finds views after setContentView above. This hides
        // the button_name row in this dialog.
        findViewById<RelativeLayout>(R.id.button_name).gone()
        titleText = inflate!!.findViewById<TextView>(R.id.title)

        cancel = inflate!!.findViewById<TextView>(R.id.cancel)
        ok = inflate!!.findViewById<TextView>(com.zbhlw.zyxsg.R.id.ok)
        cancel?.setOnClickListener { dismiss() }

    }

    fun set(data1:List<typeModel>){
        this.data = data1
    }

    public fun dismissDialog(){
        this.dismiss()
    }
}
