package uni.UNIAF9CAB0.activity.pushWork

import uni.UNIAF9CAB0.adapter.listDialogAdapter
import uni.UNIAF9CAB0.model.dialogItemModel

//计价单位
internal object PushWorkActivityNewUnitAdapterClosure2 : () -> listDialogAdapter {
    override fun invoke(): listDialogAdapter {
        return listDialogAdapter(
            mutableListOf(
                dialogItemModel("小时", 1),
                dialogItemModel("日", 2, true),
                dialogItemModel("月", 3)
            )
        )
    }
}
