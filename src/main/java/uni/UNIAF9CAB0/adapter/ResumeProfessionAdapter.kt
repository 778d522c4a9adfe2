/*
 * Binds resume education entries into profession_item rows. The numeric education code is turned
 * into a label through a fixed seven-entry table, and that label is joined with the major.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.EducationalModel
import uni.UNIAF9CAB0.model.dialogItemModel

class ResumeProfessionAdapter(data: MutableList<EducationalModel>) : BaseQuickAdapter<EducationalModel, BaseViewHolder>(R.layout.profession_item, data) {
    /**
     * Maps index 1 to 7 to education labels; only the first entry passes true as its third
     * argument.
     */
    private val mlist = mutableListOf<dialogItemModel>(
        dialogItemModel("初中及以下", 1, true),
        dialogItemModel("中专/中技", 2),
        dialogItemModel("高中", 3),
        dialogItemModel("大专", 4),
        dialogItemModel("本科", 5),
        dialogItemModel("硕士", 6),
        dialogItemModel("博士", 7)
    )
    override fun convert(holder: BaseViewHolder, item: EducationalModel) {
        holder.setText(R.id.name, item.school_name)
        holder.setText(R.id.content, "${item.start_time} -- ${item.end_time}")
        var s = ""
        mlist.forEach {
            // education is parsed to Int and compared with every index. A null or unmatched code
            // leaves s empty, so the row reads " | major".
            if (item.education != null&& item.education!!.toInt() == it.index){
                s = it.title
            }
        }
        holder.setText(R.id.d_content, "${s} | ${item.major}")
    }
}
