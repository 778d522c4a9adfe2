/*
 * Renders BossWorkerModel items into worker_list_item rows. Each row shows only the worker's name
 * and phone.
 */
package uni.UNIAF9CAB0.accuntZpModel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.BossWorkerModel

/**
 * 工人列表
 */
class WorkerListAdapter(dates: MutableList<BossWorkerModel>) :
    BaseQuickAdapter<BossWorkerModel, BaseViewHolder>(R.layout .worker_list_item, dates) {

    /**
     * The row text is the name, a space, then the phone. If setText throws, the stack trace is
     * printed and the row is left unbound.
     */
    override fun convert(holder: BaseViewHolder, item: BossWorkerModel) {

        try {
            holder.setText(R.id.tv_name_phone,item.name+" "+item.phone)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
