/*
 * Shows order groups as rows, each with a work-time header and a nested list of that group's
 * orders in its own orderAloneAdapter. The public adapter, built lazily over an initially empty
 * list, only carries click setup: each bind copies its child click ids and listener into the
 * nested adapter, so callers must configure it before rows are bound.
 */
package uni.UNIAF9CAB0.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.order.adapter.orderAloneAdapter
import uni.UNIAF9CAB0.model.TorderModel
import uni.UNIAF9CAB0.model.orderChineModel

class orderListactAdapter(data:MutableList<orderChineModel>):
    BaseQuickAdapter<orderChineModel, BaseViewHolder>(R.layout.apply_top_list_item,data){

    private val mlist: MutableList<TorderModel> = mutableListOf()
    val adapter:orderAloneAdapter by lazy {
        orderAloneAdapter(mlist)
    }

    override fun convert(holder: BaseViewHolder, item: orderChineModel) {
        // A null appointmentTime shows as "长期".
        holder.setText(R.id.time,"工作时间："+(item.appointmentTime?:"长期"))
        holder.getView<RecyclerView>(R.id.rv).adapter=orderAloneAdapter(item.torders.toMutableList()).apply {
            addChildClickViewIds(*this@orderListactAdapter.adapter.getChildClickViewIds().toIntArray())
            setOnItemChildClickListener(this@orderListactAdapter.adapter.getOnItemChildClickListener())
        }
    }

}
