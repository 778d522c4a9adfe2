package uni.UNIAF9CAB0.accuntZpModel

import android.view.View

//结算：选中的记录批量收款
internal class AccountBossIncomeFragmentInitListenerClosure6(private val owner: AccountBossIncomeFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        if (owner.canAccount) {
            CheckBossAccountPayDialog(owner.mContext) {
                var ids = ""
                owner.mCalendarDataList.forEach {
                    if (it.isSelect) {
                        ids += it.id.toString() + ","
                    }
                }
                if (ids != "")
                    ids = ids.substring(0, ids.length - 1)
                owner.viewModel.bossBatchCollection(ids)
            }.show()
        }
    }
}
