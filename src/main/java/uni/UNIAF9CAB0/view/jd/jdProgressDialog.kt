/*
 * Presents a list of jdProgressModel entries in a bottom-anchored, full-width, 500 dp tall modal
 * sheet, using jdProgressAadpter over the list passed to the constructor. The sheet ignores
 * outside touches and back presses and closes only through the mclose icon.
 */
package uni.UNIAF9CAB0.view.jd

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.view.jd.adapter.jdProgressAadpter
import uni.UNIAF9CAB0.view.jd.model.jdProgressModel

class jdProgressDialog(context: Context, var mList: MutableList<jdProgressModel>,themeResId: Int = R.style.bottom_dialog_style) : Dialog(context, themeResId) {



    /**
     * The lazy adapter is first read in init, so it captures mList at construction. Reassigning
     * mList later does not change what the list shows.
     */
    private val orderadapter by lazy {
        jdProgressAadpter(mList)
    }
    var mContext =context
    init {
        val window = window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val attributes = window?.attributes
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ConvertUtils.dp2px(500F)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        attributes?.gravity = Gravity.BOTTOM
        window?.attributes = attributes
        setContentView(LayoutInflater.from(context).inflate(R.layout.jd_progress_dialog, null))
        findViewById<RecyclerView>(R.id.jd_list).apply {
            adapter = orderadapter
            orderadapter.notifyDataSetChanged()
        }
        findViewById<ImageView>(R.id.mclose).setOnClickListener {
            dismiss()
        }

     }

}
