package uni.UNIAF9CAB0.fragment

import android.view.View
import uni.UNIAF9CAB0.accountModel.SelectJsStatusDialog

//选择结算状态
internal class AccountIncomeFragmentInitListenerClosure11(private val owner: AccountIncomeFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        SelectJsStatusDialog(
            owner.mContext,
            owner.mJsStatusList,
            owner.isSettlementIndex,
            onSave = AccountIncomeFragmentInitListenerClosure11x1(owner)
        ).show()
    }
}
