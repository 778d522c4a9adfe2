package uni.UNIAF9CAB0.fragment

import android.view.View
import com.zensatra.base.ext.startActivityForResult
import uni.UNIAF9CAB0.activity.bookkeepingActivity

//记账，返回后刷新日历数据
internal class AccountIncomeFragmentInitListenerClosure16(private val owner: AccountIncomeFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        owner.startActivityForResult<bookkeepingActivity> {
            if (it != null) owner.getCalendarData()
        }
    }
}
