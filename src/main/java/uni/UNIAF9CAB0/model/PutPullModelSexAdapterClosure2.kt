/*
 * This works like PutPullModelSexAdapter2Closure2 but adds a leading 不限 (any) option, which shifts
 * the codes so that 男 becomes 2 and 女 becomes 3.
 */
package uni.UNIAF9CAB0.model

import uni.UNIAF9CAB0.adapter.listDialogAdapter

object PutPullModelSexAdapterClosure2 : () -> listDialogAdapter{
    override fun invoke(): listDialogAdapter {
        return listDialogAdapter( data = mutableListOf(
            dialogItemModel("不限",1,true),
            dialogItemModel("男",2),
            dialogItemModel("女",3),
        ))
    }
}
