/*
 * Single-choice grid of AnswerModel.Answer texts. selectIndex holds an answer_id, not a row
 * position. The matching answer gets the qzOkColor text and the others get the bank colour; all
 * cells use the same accept_select102 background.
 */
package uni.UNIAF9CAB0.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.color

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.AnswerModel

class EnterSingleGridViewAdapter(dates: MutableList<AnswerModel.Answer>) :
    BaseQuickAdapter<AnswerModel.Answer, BaseViewHolder>(R.layout.enter_grid_rv_item, dates) {
    /**
     * A value of -1 highlights nothing, provided no answer has answer_id -1. Assigning a value
     * does not redraw the grid.
     */
    var selectIndex = -1
    override fun convert(holder: BaseViewHolder, item: AnswerModel.Answer) {
        try {
            holder.setText(R.id.title, item.answer)
            val text = holder.getView<TextView>(R.id.title)
            if (selectIndex == item.answer_id) {

                text.setTextColor(context.color(R.color.qzOkColor))
                text.setBackgroundResource(R.drawable.accept_select102)
            } else {
                text.setTextColor(context.color(R.color.bank))
                text.setBackgroundResource(R.drawable.accept_select102)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
