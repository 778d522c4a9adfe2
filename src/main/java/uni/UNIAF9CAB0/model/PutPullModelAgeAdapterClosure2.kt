/*
 * Invoking this object builds a new adapter over four age options coded 0 to 3, and only the
 * first, 不限 (any), passes true.
 */
package uni.UNIAF9CAB0.model

import uni.UNIAF9CAB0.adapter.listDialogAdapter

object PutPullModelAgeAdapterClosure2 : () -> listDialogAdapter{
    override fun invoke(): listDialogAdapter {
        return listDialogAdapter( data = mutableListOf(
            dialogItemModel("不限",0,true),
            dialogItemModel("18 ~ 25",1),
            dialogItemModel("26 ~ 35",2),
            dialogItemModel("36 ~ 50",3),
        ))
    }
}
