/*
 * Each call builds a new mutable list that pairs the job-seeker label with 1 and the recruiter
 * label with 2.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.dialogItemModel

object SetActivityUserStatusListClosure2 : () -> MutableList<dialogItemModel> {
    override fun invoke(): MutableList<dialogItemModel> {
        return mutableListOf(dialogItemModel("求职者", 1), dialogItemModel("招聘者", 2))
    }
}
