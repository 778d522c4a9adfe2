/*
 * Invoking this object builds a new adapter over five experience choices coded 1 to 5, starting
 * with 不限 (any), the only entry that passes true.
 */
package uni.UNIAF9CAB0.model

import uni.UNIAF9CAB0.adapter.listDialogAdapter

object PutPullModelSeniorityAdapterClosure2 : () -> listDialogAdapter{
    override fun invoke(): listDialogAdapter {
        return listDialogAdapter( data = mutableListOf(
            dialogItemModel("不限",1,true),
            dialogItemModel("1年以下",2),
            dialogItemModel("1-3年",3),
            dialogItemModel("3-5年",4),
            dialogItemModel("5年以上",5),
        ))
    }
}
