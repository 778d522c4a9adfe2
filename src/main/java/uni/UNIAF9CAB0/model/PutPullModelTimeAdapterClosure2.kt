/*
 * Each call returns a new adapter over two labels: 时薪 (hourly) is coded 1 and passes true, and 兼职
 * (part-time) is coded 2.
 */
package uni.UNIAF9CAB0.model

import uni.UNIAF9CAB0.adapter.listDialogAdapter

object PutPullModelTimeAdapterClosure2 : () -> listDialogAdapter{
    override fun invoke(): listDialogAdapter {
        return listDialogAdapter( data = mutableListOf(
            dialogItemModel("时薪",1,true),
            dialogItemModel("兼职",2),
        ))
    }
}
