/*
 * Returns a new list dialog adapter of five work-experience choices coded 1 to 5. Only the first,
 * 不限, gets the extra true flag, and each call builds a fresh list.
 */
package uni.UNIAF9CAB0.activity.pushWork

import uni.UNIAF9CAB0.adapter.listDialogAdapter
import uni.UNIAF9CAB0.model.dialogItemModel

object PushWorkActivitySeniorityAdapterClosure2 : () -> listDialogAdapter {
    override fun invoke(): listDialogAdapter {
        return listDialogAdapter(
            mutableListOf(
                dialogItemModel("不限",1,true),
                dialogItemModel("1年以下",2),
                dialogItemModel("1-3年",3),
                dialogItemModel("3-5年",4),
                dialogItemModel("5年以上",5),
            )
        )
    }
}
