package uni.UNIAF9CAB0.activity.pushWork

import uni.UNIAF9CAB0.adapter.listDialogAdapter
import uni.UNIAF9CAB0.model.dialogItemModel

//结算方式
internal object PushWorkActivityNewPayAdapterClosure2 : () -> listDialogAdapter {
    override fun invoke(): listDialogAdapter {
        return listDialogAdapter(
            mutableListOf(
                dialogItemModel("线上结算", 1, true),
                dialogItemModel("线下结算", 2)
            )
        )
    }
}
