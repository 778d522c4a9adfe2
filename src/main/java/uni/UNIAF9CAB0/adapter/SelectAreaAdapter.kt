/*
 * Binds area choices into rows showing the district name. The row whose districtCode equals
 * mAreaCode is highlighted with red text and a red background, and every other row is shown in the
 * normal style.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import android.util.Log
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.AllAreaModel

class SelectAreaAdapter(dates: MutableList<AllAreaModel.Area>) :
    BaseQuickAdapter<AllAreaModel.Area, BaseViewHolder>(R.layout.sort_full_select_item, dates) {

    /**
     * Every row whose districtCode equals this value is highlighted; after changing it, the rows
     * only update once they are bound again.
     */
    var mAreaCode: String = ""
    override fun convert(holder: BaseViewHolder, item: AllAreaModel.Area) {
        try {
            val title = holder.getView<TextView>(R.id.title)
            val item_view = holder.getView<RelativeLayout>(R.id.item_view)
            title.setText(item.district)
            // Both branches set the text colour and the background, so a recycled row never keeps
            // the highlight from its previous item.
            if (item.districtCode == mAreaCode){
                title.setTextColor(Color.parseColor("#FF4734"))
                item_view.setBackgroundResource(R.drawable.sor_red_shape)
            }else{
                item_view.setBackgroundResource(R.drawable.sor_jz_shape)
                title.setTextColor(Color.parseColor("#FF272727"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure is only logged, so the row may keep its previous styling.
            Log.e("syy", "syy====${Unit}")
            e.printStackTrace()
        }
    }
}
