/*
 * Multiple-choice grid of AnswerModel.Answer texts. An answer is drawn in white on the red
 * background when multipleList contains its answer_id; otherwise it is grey on the white
 * background.
 */
package uni.UNIAF9CAB0.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.AnswerModel

class EnterMutileGridViewAdapter(dates: MutableList<AnswerModel.Answer>) :
    BaseQuickAdapter<AnswerModel.Answer, BaseViewHolder>(R.layout.enter_grid_rv_item, dates) {
    /**
     * Holds answer_id values, not row positions. While it is null, every cell renders as
     * unselected.
     */
    var multipleList: MutableList<Int>? = null
    override fun convert(holder: BaseViewHolder, item: AnswerModel.Answer) {
        try {
            holder.setText(R.id.title, item.answer)
            val text = holder.getView<TextView>(R.id.title)
            multipleList?.run {
                if (contains(item.answer_id)) {
                    text.setTextColor(Color.WHITE)
                    text.setBackgroundResource(R.mipmap.red_shape_bg)
                    // Returning from convert skips the unselected styling below for a matched
                    // answer.
                    return
                }
            }
            text.setTextColor(Color.parseColor("#FF666666"))
            text.setBackgroundResource(R.mipmap.white_shape_bg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
