package uni.UNIAF9CAB0.money

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.AbsListView
import android.widget.CheckBox
import android.widget.TextView
import backend.AccountApi
import backend.MoneyApi
import backend.Store
import com.xgr.easypay.EasyPay
import org.junit.After
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.ScreenTest
import uni.UNIAF9CAB0.activity.Face.FacePersonActivity
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.openUserPriceActivity
import uni.UNIAF9CAB0.activity.openWalletActivity
import uni.UNIAF9CAB0.activity.payStautsActivity
import uni.UNIAF9CAB0.activity.walletActivity
import uni.UNIAF9CAB0.activity.withdrawalActivity
import uni.UNIAF9CAB0.utils.PayDialog
import java.math.BigDecimal
import java.time.Duration

/** 钱包、提现、会员：从“我的”页签进入，钱包付款由后端替身核对支付密码与余额 */
class WalletTest : ScreenTest() {

    /**
     * Puts the payment channel back to failing after every test, so a SUCCESS set in one test
     * cannot pay in the next.
     */
    @After
    fun unpaid() {
        EasyPay.result = EasyPay.FAILED
    }

    private fun account(phone: String) = AccountApi.account(phone)!!

    /** 登录后打开“我的”页签 */
    private fun mine(phone: String): MainActivity {
        signIn("1", phone)
        val main = openMain("1")
        click(main, R.id.tv_tab_wo)
        see(main, "我的页签") { main.findViewById<TextView>(R.id.user_name).text.endsWith(phone.takeLast(4)) }
        return main
    }



    /** 下拉刷新“我的”页签 */
    private fun refreshMine(main: MainActivity) {
        // The refreshable fragment is the visible one implementing OnRefreshListener.
        pullToRefresh(main.supportFragmentManager.fragments.first { it.isVisible && it is OnRefreshListener }.requireView())
    }

    private fun typePassword(dialog: PayDialog, pwd: String) {
        // Filling in the full password is what submits the pay dialog. idle() lets the request and
        // its response run.
        dialog.edit.setText(pwd)
        idle()
    }

    /** DialogX 底部菜单：点其中一项 */
    private fun clickMenu(activity: Activity, text: String) {
        val v = findText(activity.window.decorView, text)
        assertNotNull("菜单里找不到“$text”", v)
        var row: View = v!!
        // Climbs from the matched text to the row that is a direct child of the list. If no
        // AbsListView is above it, the cast fails.
        while (row.parent !is AbsListView) row = row.parent as View
        val list = row.parent as AbsListView
        // DialogX 只认按下时记下位置的点按
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1f, row.top + 1f, 0))
        // DOWN then CANCEL records the pressed position without firing a click of its own.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_CANCEL, 1f, row.top + 1f, 0))
        Thread.sleep(120)
        val pos = list.getPositionForView(row)
        // The real click is delivered through performItemClick with the row's adapter position and
        // id.
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos))
        idle()
    }

    // 作业 16：开通钱包（设支付密码）→ 充值（支付渠道到账后才入账）→ 钱包记录
    @Test
    fun openWalletRechargeAndSeeTheRecord() {
        val phone = "13900004001"
        val main = mine(phone)
        click(main, R.id.select_qb)
        val open = startNext() as openWalletActivity
        click(open, R.id.open_ok)
        typePassword(open.mayDialog, "246810")
        see(open, "开通钱包") { open.isFinishing }
        assertEquals("246810", account(phone)["user_pay_password"])

        val wallet = startNext() as walletActivity
        see(wallet, "余额") { wallet.findViewById<TextView>(R.id.available_price).text == "0" }
        click(wallet, R.id.select_cz)
        val recharge = startNext()
        type(recharge, R.id.price, "50")
        EasyPay.result = EasyPay.SUCCESS
        click(recharge, R.id.rectangle_ok)
        // The payment result screen starts asynchronously after the channel answers.
        waitFor("支付结果页") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals(payStautsActivity::class.java.name, startNext().componentName.className)
        // 渠道未通知到账前余额不变
        assertEquals(BigDecimal.ZERO, MoneyApi.money(account(phone)))
        // Simulates the channel's paid notice. Only now is the 50 credited.
        assertTrue(MoneyApi.channelPaid(phone))
        // The wallet screen reloads its balance in onResume.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(wallet)
        see(wallet, "到账后的余额") { wallet.findViewById<TextView>(R.id.available_price).text == "50" }

        click(wallet, "查看明细")
        val detail = startNext()
        click(detail, R.id.rr_qb)
        val list = startNext()
        see(list, "钱包记录") { texts(list).contains("+50") && texts(list).contains("余额充值") }
    }

    // 作业 17：提现，先过人脸识别（相机由测试代为送帧），再输支付密码；金额转入冻结
    @Test
    fun withdrawAfterTheFaceCheck() {
        val phone = "13900004002"
        val main = mine(phone)
        walletWith(phone, "135790", "80")
        // Binds an Alipay account and marks real-name as submitted, both under the Store lock.
        synchronized(Store) {
            Store.add("thirdBind", linkedMapOf("user_id" to account(phone)["user_id"], "userJs" to 1, "zfbRemake" to "1", "aliName" to "张三"))
            // 已提交实名（提现页只拦未实名 -1）
            account(phone)["user_autonym"] = 1
        }
        // Registers a face for this user, so the later comparison matches.
        // faceNotRecognisedKeepsTheWithdrawalShut skips this call.
        MoneyApi.faceOnFile(phone)
        refreshMine(main)
        idle()
        see(main, "钱包已开通") { main.findViewById<TextView>(R.id.user_price).text == "￥80" }
        click(main, R.id.select_qb)
        val wallet = startNext() as walletActivity
        see(wallet, "余额") { wallet.findViewById<TextView>(R.id.available_price).text == "80" }
        click(wallet, R.id.select_ye)
        val withdraw = startNext() as withdrawalActivity
        see(withdraw, "支付宝已绑定") { withdraw.findViewById<TextView>(R.id.tv_zfb_bind).text == "提现到支付宝(张三)" }
        click(withdraw, R.id.ll_zfb)
        // 只输小数点：不算金额，页面不崩
        type(withdraw, R.id.price, ".")
        click(withdraw, R.id.with_ok)
        waitToast("请输入提现金额")
        type(withdraw, R.id.price, "30")
        // Camera permission must be granted before confirming, or the face screen cannot open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        click(withdraw, R.id.with_ok)

        val face = startNext() as FacePersonActivity
        // Runs the face screen's delayed start-up work before a frame is fed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // A 16-byte frame stands in for the camera preview.
        face.onPreview(ByteArray(16), true)
        see(face, "人脸认证") { face.isFinishing }
        val started = shadowOf(withdraw).nextStartedActivityForResult
        // Robolectric does not route results between activities, so the face result is handed back
        // by hand.
        shadowOf(withdraw).receiveResult(started.intent, shadowOf(face).resultCode, shadowOf(face).resultIntent)
        idle()
        typePassword(withdraw.mayDialog, "135790")
        see(withdraw, "提现提交") { withdraw.isFinishing }
        // 80 − 30 = 50. The 30 moves to frozen and is not paid out yet.
        assertEquals("50", MoneyApi.money(account(phone)).toPlainString())
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(wallet)
        see(wallet, "冻结金额") { wallet.findViewById<TextView>(R.id.reward_price).text == "30" }
        click(wallet, R.id.ll_freeze_money)
        val frozen = startNext()
        see(frozen, "冻结明细") { texts(frozen).containsAll(listOf("提现到支付宝", "30", "审核中")) }
    }

    // 作业 17 的规则：没登记人脸的人通不过核验，后端也不受理提现
    @Test
    fun faceNotRecognisedKeepsTheWithdrawalShut() {
        val phone = "13900004003"
        mine(phone)
        walletWith(phone, "135790", "80")
        val face = start(FacePersonActivity::class.java)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        face.onPreview(ByteArray(16), true)
        // Waits for the backend comparison to record a failed match for this user.
        waitFor("比对完成") { account(phone)["faceOk"] == false }
        idle()
        assertFalse(face.isFinishing)
        // A failed face check must leave no withdrawal application for the user.
        assertTrue(Store.list("withdrawApply").none { it["userId"] == account(phone)["user_id"] })
    }

    // 作业 18：求职者用钱包开通会员，“我的”页签显示 VIP
    @Test
    fun buyVipWithTheWallet() {
        val phone = "13900004004"
        val main = mine(phone)
        walletWith(phone, "112233", "100")
        click(main, R.id.go_kt_txt)
        val buy = startNext() as openUserPriceActivity
        // The balance shown on the buy page must be loaded before paying, or the menu label would
        // differ.
        see(buy, "价格") { buy.findViewById<TextView>(R.id.price).text.toString() == "30" && buy.userBalance == "100" }
        buy.findViewById<CheckBox>(R.id.z_check).isChecked = true
        click(buy, R.id.ok)
        clickMenu(buy, "钱包(100)元")
        typePassword(buy.mayDialog, "112233")
        see(buy, "开通成功") { buy.isFinishing }
        // 100 − 30 = 70.
        assertEquals("70", MoneyApi.money(account(phone)).toPlainString())
        refreshMine(main)
        see(main, "VIP会员") { main.findViewById<TextView>(R.id.user_hint).text == "VIP会员" }
    }

    // 钱包付款的规则：支付密码不对、余额不足都被拒；支付宝未付款不开通会员
    @Test
    fun walletPaymentRefusedOnWrongPasswordOrShortBalance() {
        val phone = "13900004005"
        val main = mine(phone)
        walletWith(phone, "112233", "20")
        click(main, R.id.go_kt_txt)
        val buy = startNext() as openUserPriceActivity
        see(buy, "价格") { buy.userBalance == "20" }
        buy.findViewById<CheckBox>(R.id.z_check).isChecked = true
        click(buy, R.id.ok)
        clickMenu(buy, "钱包(20)元")
        // A wrong password is refused and the balance stays at 20.
        typePassword(buy.mayDialog, "000000")
        waitToast("支付密码错误")
        click(buy, R.id.ok)
        clickMenu(buy, "钱包(20)元")
        typePassword(buy.mayDialog, "112233")
        // With the right password the 20 balance is still too short, so payment is refused.
        waitToast("余额不足")
        click(buy, R.id.ok)
        clickMenu(buy, "支付宝")
        // EasyPay.result is FAILED, as reset after every test, so Alipay fails and no membership
        // is opened.
        waitToast("支付失败，请重新支付")
        assertEquals(0, account(phone)["isMember"])
        assertEquals("20", MoneyApi.money(account(phone)).toPlainString())
    }

    // 作业 18（招聘者）：“我的”页签的会员图标 → 开通招聘会员，钱包付款后显示“会员”
    @Test
    fun recruiterBuysVipWithTheWallet() {
        val phone = "13900004006"
        signIn("2", phone)
        val main = openMain("2")
        click(main, R.id.tv_tab_wo)
        see(main, "我的页签") { main.findViewById<TextView>(R.id.user_name).text.endsWith(phone.takeLast(4)) }
        walletWith(phone, "445566", "300")
        click(main, R.id.img_member)
        val buy = startNext() as uni.UNIAF9CAB0.activity.openUserPriceXmlActivity
        see(buy, "价格") { buy.findViewById<TextView>(R.id.m_price).text == "30" && buy.userBalance == "300" }
        buy.findViewById<CheckBox>(R.id.z_check).isChecked = true
        click(buy, R.id.ok)
        clickMenu(buy, "钱包(300)元")
        typePassword(buy.mayDialog, "445566")
        see(buy, "开通成功") { buy.isFinishing }
        // 300 − 30 = 270.
        assertEquals("270", MoneyApi.money(account(phone)).toPlainString())
        refreshMine(main)
        see(main, "会员") { main.findViewById<TextView>(R.id.user_hint).text == "VIP会员" }
    }
}
