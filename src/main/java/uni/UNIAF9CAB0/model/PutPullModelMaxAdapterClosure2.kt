/*
 * Invoking this object builds a new adapter of 27 salary figures written as text, rising from 1000
 * to 75000 and ending with 面议 (negotiable).
 */
package uni.UNIAF9CAB0.model

import uni.UNIAF9CAB0.adapter.listDialogAdapter

object PutPullModelMaxAdapterClosure2 : () -> listDialogAdapter{
    override fun invoke(): listDialogAdapter {
        // Each entry passes only a label, so its code and third argument fall back to
        // dialogItemModel's defaults. The steps are uneven: 1500 jumps to 2500, 2000 never
        // appears, and the step is 1000 up to 10000 and then 5000. Any caller that turns a label
        // into a number has to handle the final non-numeric entry.
        return listDialogAdapter( data = mutableListOf(
            dialogItemModel("1000"),
            dialogItemModel("1500"),
            dialogItemModel("2500"),
            dialogItemModel("3000"),
            dialogItemModel("3500"),
            dialogItemModel("4000"),
            dialogItemModel("4500"),
            dialogItemModel("5000"),
            dialogItemModel("6000"),
            dialogItemModel("7000"),
            dialogItemModel("8000"),
            dialogItemModel("9000"),
            dialogItemModel("10000"),
            dialogItemModel("15000"),
            dialogItemModel("20000"),
            dialogItemModel("25000"),
            dialogItemModel("30000"),
            dialogItemModel("35000"),
            dialogItemModel("40000"),
            dialogItemModel("45000"),
            dialogItemModel("50000"),
            dialogItemModel("55000"),
            dialogItemModel("60000"),
            dialogItemModel("65000"),
            dialogItemModel("70000"),
            dialogItemModel("75000"),
            dialogItemModel("面议"),
        ))
    }
}
