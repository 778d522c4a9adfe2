/*
 * Each invocation returns a new adapter over seven education levels coded 1 to 7 from lowest to
 * highest, with true on the first entry only.
 */
package uni.UNIAF9CAB0.model

import uni.UNIAF9CAB0.adapter.listDialogAdapter

object PutPullModelEducationAdapterClosure2 : () -> listDialogAdapter{
    override fun invoke(): listDialogAdapter {
        // The same labels and codes appear in PutPullModelEducationAdapter2Closure2, so the two
        // lists must be edited together to stay in step.
        return listDialogAdapter( data = mutableListOf(
            dialogItemModel("初中及以下",1,true),
            dialogItemModel("中专/中技",2),
            dialogItemModel("高中",3),
            dialogItemModel("大专",4),
            dialogItemModel("本科",5),
            dialogItemModel("硕士",6),
            dialogItemModel("博士",7),
        ))
    }
}
