/*
 * Wraps one AnswerModel with a type that the multi-item adapter reads as itemType to pick the row
 * layout.
 */
package uni.UNIAF9CAB0.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import uni.UNIAF9CAB0.model.AnswerModel

class AnswerMultipleItem(var type: Int = 0,var answer: AnswerModel) : MultiItemEntity{
    override val itemType: Int
        get() {
            return type
        }
}
