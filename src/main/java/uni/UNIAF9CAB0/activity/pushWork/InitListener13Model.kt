/*
 * Applies the item picked from the sex dialog: its title maps to a code written to both
 * activity.taskSex and pullModel.taskSex, and is shown in select_sex_txt.
 */
package uni.UNIAF9CAB0.activity.pushWork

import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.model.dialogItemModel

internal class InitListener13Model(val owner: PushWorkActivityNewInitListenerClosure13) : (dialogItemModel?) -> Unit {
    override fun invoke(model: dialogItemModel?) {
        // A null model or unmatched title yields "3".
        val sex = when (model?.title) {
            "男" -> "1"
            "女" -> "2"
            else -> "3"
        }
        owner.activity.taskSex = sex
        owner.activity.pullModel.taskSex = sex
        owner.activity.findViewById<TextView>(R.id.select_sex_txt).text = model?.title
    }
}
