/*
 * Binds each project item's name to the row title, the only field shown. An exception while
 * binding is printed rather than thrown.
 */
package uni.UNIAF9CAB0.accuntZpModel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.BossProjectModel

class BossProjectAdapter(dates: MutableList<BossProjectModel>) :
    BaseQuickAdapter<BossProjectModel, BaseViewHolder>(R.layout.boss_project_item, dates) {

    override fun convert(holder: BaseViewHolder, item: BossProjectModel) {
        //这里就可以直接写数据绑定了，一目了然
        try {
            holder.setText(R.id.tv_account_title, item.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
