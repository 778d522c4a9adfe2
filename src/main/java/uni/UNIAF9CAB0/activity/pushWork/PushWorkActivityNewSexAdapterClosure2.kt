package uni.UNIAF9CAB0.activity.pushWork

import uni.UNIAF9CAB0.adapter.listDialogAdapter
import uni.UNIAF9CAB0.model.dialogItemModel

//性别要求
internal object PushWorkActivityNewSexAdapterClosure2 : () -> listDialogAdapter {
    override fun invoke(): listDialogAdapter {
        return listDialogAdapter(
            mutableListOf(
                dialogItemModel("不限", 1, true),
                dialogItemModel("男", 2),
                dialogItemModel("女", 3)
            )
        )
    }
}
