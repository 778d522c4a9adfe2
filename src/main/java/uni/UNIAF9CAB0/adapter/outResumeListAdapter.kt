/*
 * Binds each receiveResume record to one resume_item row, filling its text fields and hiding the
 * tip view on every row. The adapter keeps no state of its own.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.gone
import com.zensatra.base.ext.loadImg
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.receiveResume

class outResumeListAdapter(datas: MutableList<receiveResume>) :
    BaseQuickAdapter<receiveResume, BaseViewHolder>(R.layout.resume_item, datas) {

    override fun convert(holder: BaseViewHolder, item: receiveResume) {
        holder.setText(R.id.title, item.enterpriseName)
        gone(holder.getView(R.id.tip_view))
        // Joins positionName, recruitKnot, recruitTime and recruitCount. For example, P, K, 8 and
        // 3 give "P ｜ K | 8/3".
        holder.setText(
            R.id.tip_name,
            item.positionName + " ｜ " + item.recruitKnot + " | " + item.recruitTime + "/" + item.recruitCount
        )
        holder.setText(R.id.price, item.mPrice)
        holder.setText(R.id.company_name, item.enterpriseName)
        holder
            .getView<ImageView>(R.id.icon).loadImg("", R.mipmap.tx)
        // Name and age share one line, for example "N | 25岁".
        holder.setText(R.id.name, "${item.userName} | ${item.age}岁")
    }


}
