/*
 * Builds a fresh education option adapter on each call; the preselected unlimited option comes
 * first with 8, while the specific levels carry 1 to 7 in ascending order.
 */
package uni.UNIAF9CAB0.activity.pushWork

import uni.UNIAF9CAB0.adapter.listDialogAdapter
import uni.UNIAF9CAB0.model.dialogItemModel

internal object PushWorkActivityEducationAdapterClosure2 : () -> listDialogAdapter {
    override fun invoke(): listDialogAdapter = listDialogAdapter(
        mutableListOf(
            dialogItemModel("不限", 8, true),
            dialogItemModel("初中及以下", 1),
            dialogItemModel("中专/中技", 2),
            dialogItemModel("高中", 3),
            dialogItemModel("大专", 4),
            dialogItemModel("本科", 5),
            dialogItemModel("硕士", 6),
            dialogItemModel("博士", 7),
        )
    )
}
