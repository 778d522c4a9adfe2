/*
 * Builds the list adapter for the phone-type dialog that FeedbackActivityInitListenerClosure2
 * opens through activity.phoneTypeAdapter. Each dialogItemModel carries a title and an index, and
 * the index is what lands in activity.phoneTypeIndex.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.adapter.listDialogAdapter
import uni.UNIAF9CAB0.model.dialogItemModel

object FeedbackActivityPhoneTypeAdapterClosure2 : () -> listDialogAdapter {
    /**
     * Indices run 2 to 6, not from 0. Only the first item passes the third argument explicitly, as
     * false. The "其他" label must stay identical to the string the click handlers compare against.
     */
    override  fun invoke(): listDialogAdapter = listDialogAdapter(
            mutableListOf(
                    dialogItemModel(
                            "华为",
                            2,
                            false
                    ),
                    dialogItemModel(
                            "OPPO",
                            3
                            ),
                    dialogItemModel(
                            "vivo",
                            4
                            ),
                    dialogItemModel(
                            "小米",
                            5
                            ),
                    dialogItemModel("其他", 6)
            )
    )
}
