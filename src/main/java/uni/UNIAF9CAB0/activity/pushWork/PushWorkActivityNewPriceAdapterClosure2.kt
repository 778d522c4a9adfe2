package uni.UNIAF9CAB0.activity.pushWork

import uni.UNIAF9CAB0.adapter.listDialogAdapter
import uni.UNIAF9CAB0.model.dialogItemModel

//计价类型
internal object PushWorkActivityNewPriceAdapterClosure2 : () -> listDialogAdapter {
    override fun invoke(): listDialogAdapter {
        return listDialogAdapter(
            mutableListOf(
                dialogItemModel("按时计价", 1, true),
                dialogItemModel("按件计价", 2)
            )
        )
    }
}
