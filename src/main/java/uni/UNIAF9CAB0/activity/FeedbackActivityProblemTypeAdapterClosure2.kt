/*
 * Builds the list adapter for the problem-type dialog that FeedbackActivityInitListenerClosure3
 * opens through activity.problemTypeAdapter. A picked item's title fills problem_type and its
 * index fills activity.problemTypeIndex.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.adapter.listDialogAdapter
import uni.UNIAF9CAB0.model.dialogItemModel

object FeedbackActivityProblemTypeAdapterClosure2 : () -> listDialogAdapter {
    /**
     * Indices run 1 to 5 in list order, ending with "其他" at 5. Only the first item passes the
     * third argument, as false, while the rest rely on the constructor's default.
     */
    override  fun invoke(): listDialogAdapter = listDialogAdapter(
            mutableListOf(
                    dialogItemModel(
                            "卡顿",
                            1,
                            false
                    ),
                    dialogItemModel(
                            "闪退",
                            2
                            ),
                    dialogItemModel(
                            "网络异常",
                            3
                            ),
                    dialogItemModel(
                            "死机",
                            4
                            ),
                    dialogItemModel("其他", 5)
            )
    )
}
