/*
 * Singleton factory returning a new listDialogAdapter over three fixed items on each call.
 */
package uni.UNIAF9CAB0.base

import uni.UNIAF9CAB0.adapter.listDialogAdapter
import uni.UNIAF9CAB0.model.dialogItemModel

internal object MyBaseActivityTypeAdapterClosure2:()-> listDialogAdapter {
    override fun invoke(): listDialogAdapter {
        val list = mutableListOf<dialogItemModel>()
        // Only the first item passes a third argument, set to true.
        list.add(dialogItemModel("灵活用工",1,true))
        list.add(dialogItemModel("外包",2))
        list.add(dialogItemModel("全职",3))
        return listDialogAdapter(list)
    }

}
