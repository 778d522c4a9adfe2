/*
 * Invoking this object builds a new adapter of 18 salary entries: 17 low-high ranges from 0-1000
 * to 80000-100000, then 面议.
 */
package uni.UNIAF9CAB0.model

import uni.UNIAF9CAB0.adapter.listDialogAdapter

object PutPullModelMinAdapterClosure2 : () -> listDialogAdapter {
    override fun invoke(): listDialogAdapter {
        // Each range starts where the previous one ends, so neighbouring ranges share a bound; for
        // example, 1000 appears in both 0-1000 and 1000-2000. The entries carry labels only, with
        // no codes.
        return listDialogAdapter( data = mutableListOf(
            dialogItemModel("0-1000"),
            dialogItemModel("1000-2000"),
            dialogItemModel("2000-5000"),
            dialogItemModel("5000-8000"),
            dialogItemModel("8000-10000"),
            dialogItemModel("10000-12000"),
            dialogItemModel("12000-15000"),
            dialogItemModel("15000-20000"),
            dialogItemModel("20000-25000"),
            dialogItemModel("25000-30000"),
            dialogItemModel("30000-35000"),
            dialogItemModel("35000-40000"),
            dialogItemModel("40000-50000"),
            dialogItemModel("50000-60000"),
            dialogItemModel("60000-70000"),
            dialogItemModel("70000-80000"),
            dialogItemModel("80000-100000"),
            dialogItemModel("面议"),
        ))
    }
}
