/*
 * Binds worker rows: the background reflects the item's isSelect flag, and the title joins name
 * and phone with two spaces. Exceptions are printed rather than thrown.
 */
package uni.UNIAF9CAB0.accuntZpModel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.BossWorkerModel

class BossWorkerAdapter(dates: MutableList<BossWorkerModel>) :
    BaseQuickAdapter<BossWorkerModel, BaseViewHolder>(R.layout.boss_worker_item, dates) {

    override fun convert(holder: BaseViewHolder, item: BossWorkerModel) {
        //这里就可以直接写数据绑定了，一目了然
        try {
            // Both branches set a background, so a recycled row never keeps the previous item's
            // selection look.
            if (item.isSelect) {
                holder.setBackgroundResource(R.id.rr_all, R.drawable.account_worker_selected_shape)
            } else {
                holder.setBackgroundResource(R.id.rr_all, R.drawable.account_worker_unselect_shape)
            }
            holder.setText(R.id.tv_account_title, item.name + "  " + item.phone)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
