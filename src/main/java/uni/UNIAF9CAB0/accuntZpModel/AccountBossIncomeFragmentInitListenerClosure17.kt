package uni.UNIAF9CAB0.accuntZpModel

import android.content.Intent
import android.view.View
import com.zensatra.base.ext.ActivityMessenger
import com.zensatra.base.ext.GhostFragment
import com.zensatra.base.ext.putExtras

//记账，返回后刷新日历数据
class AccountBossIncomeFragmentInitListenerClosure17(val owner: AccountBossIncomeFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        val activity = owner.activity ?: return
        val intent = Intent(activity, BossBookkeepingActivity::class.java).putExtras()
        val fragment = GhostFragment()
        ActivityMessenger.sRequestCode = ActivityMessenger.sRequestCode + 1
        fragment.init(
            ActivityMessenger.sRequestCode,
            intent,
            AccountBossIncomeFragmentInitListenerSpecialInlinedStartActivityForResultClosure17x1(activity, fragment, intent, this)
        )
        activity.supportFragmentManager.beginTransaction()
            .add(fragment, GhostFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }
}
