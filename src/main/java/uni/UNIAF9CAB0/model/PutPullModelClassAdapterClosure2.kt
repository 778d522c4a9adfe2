/*
 * Invoking this object builds a new adapter over two benefit options whose codes descend, 2 then
 * 1, and only the first passes true.
 */
package uni.UNIAF9CAB0.model

import uni.UNIAF9CAB0.adapter.listDialogAdapter

object PutPullModelClassAdapterClosure2 : () -> listDialogAdapter{
    override fun invoke(): listDialogAdapter {
        return listDialogAdapter( data = mutableListOf(
            dialogItemModel("五险一金",2,true),
            dialogItemModel("社保",1),
        ))
    }
}
