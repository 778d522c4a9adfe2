/*
 * Builds a fresh age-range option list for a dialog adapter on each call; the unlimited option
 * comes first, carries 0 and is the only one preselected.
 */
package uni.UNIAF9CAB0.activity.pushWork

import uni.UNIAF9CAB0.adapter.listDialogAdapter
import uni.UNIAF9CAB0.model.dialogItemModel

/**
 * PushWorkActivity 年龄选项适配器的初始化（不持有 Activity 引用）
 */
internal object PushWorkActivityAgeAdapterClosure2 : () -> listDialogAdapter {
    /**
     * Each call creates a new list and adapter, so selections made in one adapter never carry over
     * to another.
     */
    override fun invoke(): listDialogAdapter = listDialogAdapter(
        mutableListOf(
            dialogItemModel("不限", 0, true),
            dialogItemModel("18 ~ 25", 1),
            dialogItemModel("26 ~ 35", 2),
            dialogItemModel("36 ~ 50", 3),
        )
    )
}
