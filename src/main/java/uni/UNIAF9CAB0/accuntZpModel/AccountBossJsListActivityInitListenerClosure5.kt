/*
 * Click handler that, only while the activity's canAccount flag is set, opens a confirmation
 * dialog whose callback batch-settles the selected entries.
 */
package uni.UNIAF9CAB0.accuntZpModel

class AccountBossJsListActivityInitListenerClosure5(activity: AccountBossJsListActivity):(android.view.View)->Unit {
    val activity = activity
    override fun invoke(it: android.view.View) {
        if (activity.canAccount) {
            CheckBossAccountPayDialog(activity.mContext) {
                // Collect the ids of all selected entries as a comma separated list
                var ids = ""
                activity.mCalendarDataList.forEach {
                    if (it.isSelect) {
                       ids += it.id.toString() + ","
                    }
                }
                if(ids!="")
                {
                    // Drops the trailing comma, so ids 3 and 7 give "3,7"; with nothing selected
                    // the empty string is still passed to bossBatchCollection.
                    ids = ids.substring(0,ids.length-1)
                }
                activity.viewModel.bossBatchCollection(ids)
            }.show()
        }
    }

}
