/*
 * Shows a centered, fixed-height dialog with two record tabs: mList is shown in rv_list1 through
 * activityAdapter, and mList2 in rv_list2 through cyAdapter. Both lists are bound once in init.
 * After that, the two tab headers set the private type field and call upData, which shows the
 * matching list, hides the other and paints the active header red. A single data_view serves as
 * the empty state for both tabs, so its hint text is rewritten on every switch. The first tab is
 * shown on open, since type starts at 1. Back presses and outside touches do not close the dialog;
 * the close icon does.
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

import kotlinx.android.synthetic.main.activity_share_dialog.*

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.adapter.activityAdapter
import uni.UNIAF9CAB0.adapter.cyAdapter
import uni.UNIAF9CAB0.view.activity.model.RrewardRecordsList
import uni.UNIAF9CAB0.view.activity.model.noviceExchangeRecordList

class activityshareDialog(context: Context,mList:MutableList<noviceExchangeRecordList>,mList2:MutableList<RrewardRecordsList>, themeResId: Int = R.style.bottom_dialog_style) : Dialog(context, themeResId){
    val mList:MutableList<noviceExchangeRecordList> =mList
    val mList2:MutableList<RrewardRecordsList>  = mList2
    var mContext = context
    val activity_adapter by lazy { activityAdapter(this.mList) }
    val cy_adapter by lazy { cyAdapter(this.mList2) }
    private var type = 1
    init {

        // 获取 DecorView
        val dialogWindow = this.window

        // Pads the window 40 px on each side, and a width of -1 fills the parent. The 560 dp
        // height is converted to pixels, and reassigning the attributes below applies these edits.
        dialogWindow?.decorView?.setPadding(40, 0, 40, 0)
        val lp = dialogWindow?.attributes
        lp?.width = -1
        lp?.height = ConvertUtils.dp2px(560f)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        lp?.gravity = Gravity.CENTER

        dialogWindow?.attributes = lp
        //填充视图 setContentView()
        val view = LayoutInflater.from(context).inflate(R.layout.activity_share_dialog, null)
        setContentView(view)
        val rv1 = findViewById<RecyclerView>(R.id.rv_list1)
        rv1.adapter = activity_adapter
        // Both decorations cast context to Activity, so constructing the dialog with a
        // non-Activity context throws.
        rv1.addItemDecoration(MyDividerItemDecoration(mContext as Activity))

        val rv2 = findViewById<RecyclerView>(R.id.rv_list2)
        rv2.adapter = cy_adapter
        rv2.addItemDecoration(MyDividerItemDecoration(mContext as Activity))

        // Runs after setContentView, so the synthetic properties in upData can find their views.
        upData()

        findViewById<ImageView>(R.id.colce).setOnClickListener {
            dismiss()
        }
        findViewById<LinearLayout>(R.id.select_fx).setOnClickListener {
            type=1
            this.upData()
        }
        findViewById<LinearLayout>(R.id.select_cy).setOnClickListener {
            type=2
            this.upData()
        }

    }
    /**
     * type 1 selects the share tab, and any other value selects the participation tab. The empty
     * check only drives data_view: for example, an empty mList with type 1 shows data_view with
     * the share-records hint.
     */
    private fun upData() {
        if (type==1){
            rv_list1.visible()
            rv_list2.gone()
            if (mList.size>0){
                data_view.gone()
                rv_list1.visible()
            }else{
                data_view.visible()
                // The hint text is set here on each call because the one data_view is shared with
                // the other tab, which writes its own text.
                val  data_hint = findViewById<TextView>(R.id.data_hint)
                data_hint.text="暂无分享记录"
                rv_list1.visible()
            }
            fx_view.setBackgroundColor(color(mContext,R.color.red))
            cy_view.setBackgroundColor(color(mContext,R.color.white))

        }else{
            rv_list1.gone()
            rv_list2.visible()
            if (mList2.size>0){
                data_view.gone()
                rv_list2.visible()
            }else{
                data_view.visible()
                val  data_hint = findViewById<TextView>(R.id.data_hint)
                data_hint.text="暂无参与记录"
                rv_list2.visible()
            }

            fx_view.setBackgroundColor(color(mContext,R.color.white))
            cy_view.setBackgroundColor(color(mContext,R.color.red))
        }

    }
}
