/*
 * Each call returns a new adapter with the same two settlement labels as
 * PutPullModelCloseAdapterClosure2, but without codes or a true flag.
 */
package uni.UNIAF9CAB0.model

import uni.UNIAF9CAB0.adapter.listDialogAdapter

object PutPullModelPayAdapterClosure2 : () -> listDialogAdapter{
    override fun invoke(): listDialogAdapter {
        return listDialogAdapter( data = mutableListOf(
            dialogItemModel("现结"),
            dialogItemModel("月结"),
        ))
    }
}
