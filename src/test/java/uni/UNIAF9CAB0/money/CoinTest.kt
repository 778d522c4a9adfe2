package uni.UNIAF9CAB0.money

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.AccountApi
import backend.MoneyApi
import backend.Store
import org.junit.Assert.assertEquals
import org.junit.Test
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.ScreenTest
import uni.UNIAF9CAB0.activity.cardCoin.CardCoinCenterActivity
import uni.UNIAF9CAB0.activity.MainActivity

/** 卡币充值与积分兑换：从“我的”页签进入 */
class CoinTest : ScreenTest() {

    /**
     * Fails with a NullPointerException if the phone has no account.
     */
    private fun account(phone: String) = AccountApi.account(phone)!!

    private fun mine(phone: String): MainActivity {
        signIn("1", phone)
        val main = openMain("1")
        click(main, R.id.tv_tab_wo)
        // The user name ends in the phone's last four digits, which confirms the tab loaded for
        // this user.
        waitFor("我的页签") { main.findViewById<TextView>(R.id.user_name).text.endsWith(phone.takeLast(4)) }
        return main
    }

    /**
     * The !! assumes the position is already bound; callers idle first.
     */
    private fun item(rv: RecyclerView, pos: Int) = rv.findViewHolderForAdapterPosition(pos)!!.itemView

    // 作业 19：用钱包买 30 卡币，再用 500 积分换 6 卡币；卡币记录两笔都有
    @Test
    fun buyCardCoinsAndExchangePoints() {
        val phone = "13900004011"
        val main = mine(phone)
        // 钱包已开通有余额、签到攒了积分（别的作业做过的事）
        walletWith(phone, "121212", "50")
        synchronized(Store) { account(phone)["integral"] = 600 }
        click(main, R.id.select_card_coin)
        val center = startNext() as CardCoinCenterActivity
        val rv = center.findViewById<RecyclerView>(R.id.rv_list)
        // Waits for all three top-up tiers and the wallet balance of 50.
        waitFor("充值档位") { rv.adapter!!.itemCount == 3 && center.userAvailable == "50" }
        idle()
        // The second tier buys 30 coins. The balance goes from 50 to 22, so 28 is paid.
        item(rv, 1).performClick()
        idle()
        center.payDialog!!.findViewById<android.view.View>(R.id.rr_pay_all).performClick()
        idle()
        center.mayDialog.edit.setText("121212")
        waitToast("支付成功")
        assertEquals(30, account(phone)["cardCurrency"])
        assertEquals("22", MoneyApi.money(account(phone)).toPlainString())

        center.finish()
        // Consumes the payment-success page so the next startNext returns the points page.
        startNext() // 付款成功页
        click(main, R.id.select_point)
        val points = startNext()
        val list = points.findViewById<RecyclerView>(R.id.price_rv)
        waitFor("兑换规则") { list.adapter!!.itemCount == 2 }
        idle()
        // The second rule takes 500 points for 6 coins: 30 + 6 = 36 coins and 600 - 500 = 100
        // points.
        item(list, 1).findViewById<android.view.View>(R.id.dh_count_btn).performClick()
        waitFor("兑换") { account(phone)["cardCurrency"] == 36 }
        assertEquals(100, account(phone)["integral"])
        // 积分不够的一档被拒，积分与卡币都不变
        item(list, 1).findViewById<android.view.View>(R.id.dh_count_btn).performClick()
        idle()
        // No toast is awaited for the refusal, so the test sleeps and idles to let any write land
        // before checking nothing changed.
        Thread.sleep(300)
        idle()
        assertEquals(36, account(phone)["cardCurrency"])
        assertEquals(100, account(phone)["integral"])
    }
}
