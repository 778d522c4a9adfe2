/*
 * Returns a new three-entry salary-unit list on each call, so callers may mutate their copy
 * without affecting later calls.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.dialogItemModel

//薪资单位 小时 1 、天 2 、月 3
object SelectResumeActivitySalaryUnitListClosure2 : () -> MutableList<dialogItemModel> {
    override fun invoke(): MutableList<dialogItemModel> {
        return mutableListOf(
            dialogItemModel("小时", 1),
            dialogItemModel("天", 2),
            dialogItemModel("月", 3)
        )
    }
}
