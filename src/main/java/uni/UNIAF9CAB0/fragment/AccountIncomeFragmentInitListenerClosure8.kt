package uni.UNIAF9CAB0.fragment

import android.view.View
import uni.UNIAF9CAB0.accountModel.CheckAccountPayDialog

//结算：选中的记录批量收款
internal class AccountIncomeFragmentInitListenerClosure8(private val owner: AccountIncomeFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        if (owner.canAccount) {
            CheckAccountPayDialog(owner.mContext) {
                var ids = ""
                for (model in owner.mCalendarDataList) {
                    if (model.isSelect) {
                        ids += model.id.toString() + ","
                    }
                }
                if (ids != "")
                    ids = ids.substring(0, ids.length - 1)
                owner.viewModel.batchCollection(ids)
            }.show()
        }
    }
}
