/*
 * Shows a centered, fixed-height dialog with two tabs: a hint tab that shows the passed text
 * mcontent with its companion views, and a records tab that lists mdata through txAdapter in
 * rv_list or shows data_view when the list is empty. The private type field picks the tab. The
 * tab-header clicks and setData both write it and then call upData, which swaps visibility and
 * paints the active header red and the other white. The initial tab comes from mtype, which
 * defaults to 1. Back presses and outside touches do not close the dialog; the close icon does.
 */
package uni.UNIAF9CAB0.view.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.zensatra.base.ext.color
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.visible
import com.zensatra.base.ui.MyDividerItemDecoration

import kotlinx.android.synthetic.main.activity_hint_dialog.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.txAdapter
import uni.UNIAF9CAB0.view.activity.model.exchangeRecordModelList

class activityHintDialog(context: Context, mcontent:String,mdata: MutableList<exchangeRecordModelList>,mtype:Int=1, themeResId: Int = R.style.bottom_dialog_style) : Dialog(context, themeResId){
    var mdata: MutableList<exchangeRecordModelList> = mdata
    var mtype:Int = mtype
    var mContext = context
    val tx_adapter by lazy { txAdapter(this.mdata) }
    private var type =0
    init {

        // 获取 DecorView
        type = mtype
        // The window may be null, hence the safe calls. The edited attributes only take effect
        // once they are assigned back to the window below.
        val dialogWindow = this.window

        dialogWindow?.decorView?.setPadding(40, 0, 40, 0)
        val lp = dialogWindow?.attributes
        lp?.width = -1
        lp?.height = ConvertUtils.dp2px(560f)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        lp?.gravity = Gravity.CENTER

        dialogWindow?.attributes = lp
        //填充视图 setContentView()
        val view = LayoutInflater.from(context).inflate(R.layout.activity_hint_dialog, null)
        setContentView(view)
        val rv = findViewById<RecyclerView>(R.id.rv_list)
        rv.adapter = tx_adapter
        // context must be an Activity here, otherwise the cast throws ClassCastException.
        rv.addItemDecoration(MyDividerItemDecoration(mContext as Activity))
        findViewById<TextView>(R.id.hint).text=mcontent

        // This must run after setContentView, because the synthetic view properties used in upData
        // look up views in the dialog's content.
        upData()


        findViewById<ImageView>(R.id.colce).setOnClickListener {
            dismiss()
        }
        findViewById<LinearLayout>(R.id.select_hd).setOnClickListener {
            type=1
            this.upData()
        }
        findViewById<LinearLayout>(R.id.tx_jl).setOnClickListener {
            type=2
            this.upData()
        }

    }
    /**
     * Only type 1 selects the hint tab; any other value, such as 0 or 2, selects the records tab.
     */
    private fun upData() {
        if (type==1){
            phone_view.visible()
            zx_view.visible()
            hint.visible()
            rv_list.gone()
            data_view.gone()
            hd_view.setBackgroundColor(color(mContext,R.color.red))
            tx_view.setBackgroundColor(color(mContext,R.color.white))

        }else{
            // An empty mdata shows the data_view empty state in place of the list.
            if (mdata.size>0){
                    data_view.gone()
                    rv_list.visible()
            }else{
                    data_view.visible()
                    rv_list.gone()
            }

            zx_view.gone()
            phone_view.gone()
            hint.gone()
            rv_list.visible()

            hd_view.setBackgroundColor(color(mContext,R.color.white))
            tx_view.setBackgroundColor(color(mContext,R.color.red))
        }

    }
    /**
     * Lets the caller switch tabs after construction, using the same type values as the tab
     * clicks.
     */
    fun setData(type:Int){
        this.type=type;
        upData()
    }

}
