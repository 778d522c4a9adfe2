/*
 * Each call returns a new adapter with two choices: 男 (male) is coded 1 and passes true, and 女
 * (female) is coded 2.
 */
package uni.UNIAF9CAB0.model

import uni.UNIAF9CAB0.adapter.listDialogAdapter

object PutPullModelSexAdapter2Closure2 : () -> listDialogAdapter{
    override fun invoke(): listDialogAdapter {
        return listDialogAdapter( data = mutableListOf(
            dialogItemModel("男",1,true),
            dialogItemModel("女",2),
        ))
    }
}
