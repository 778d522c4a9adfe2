package uni.UNIAF9CAB0.accuntZpModel

import android.graphics.Color
import android.view.View
import android.widget.TextView
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.accountModel.SelectJsStatusDialog

//选择结算状态
internal class AccountBossIncomeFragmentInitListenerClosure9(private val owner: AccountBossIncomeFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        SelectJsStatusDialog(owner.mContext, owner.mJsStatusList, owner.isSettlementIndex) { content, index ->
            val tvJsStatus = owner.requireView().findViewById<TextView>(R.id.tv_js_status)
            if (index == 0) {
                owner.isSettlementIndex = 0
                owner.isSettlement = ""
                tvJsStatus.text = "结算状态"
                tvJsStatus.setTextColor(Color.parseColor("#636666"))
            } else {
                owner.isSettlementIndex = index
                owner.isSettlement = index.toString()
                tvJsStatus.text = content
                tvJsStatus.setTextColor(Color.parseColor("#FA6400"))
            }
            owner.viewModel.bossAccountMoneyList(
                owner.mCurrentYear.toString(),
                owner.mCurrentMonth.toString(),
                owner.mCurrentDay,
                owner.bossName,
                owner.categoryName,
                owner.isSettlement
            )
        }.show()
    }
}
