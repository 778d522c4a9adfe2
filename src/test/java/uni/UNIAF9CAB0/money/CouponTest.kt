package uni.UNIAF9CAB0.money

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.AbsListView
import android.widget.CheckBox
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import backend.AccountApi
import backend.MoneyApi
import backend.Store
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.ScreenTest
import uni.UNIAF9CAB0.activity.CouponManagerActivity
import uni.UNIAF9CAB0.activity.membersEquitiesActivity
import uni.UNIAF9CAB0.activity.openUserPriceXmlActivity
import uni.UNIAF9CAB0.activity.userTeamActivity
import uni.UNIAF9CAB0.activity.zpUserMembersSetActivity
import uni.UNIAF9CAB0.fragment.CouponValidFragment
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository

/** 招聘者券包：领券 → 券包 → 去使用 → 招聘会员（用券开通）→ 会员权益 → 权益管理 */
class CouponTest : ScreenTest() {

    private fun account(phone: String) = AccountApi.account(phone)!!
    /**
     * Returns the "zp" member record for this user, or null when there is none.
     */
    private fun member(phone: String) = Store.find("member") { it["userId"] == account(phone)["user_id"] && it["role"] == "zp" }


    private fun shown(activity: Activity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    /** DialogX 底部菜单：点其中一项（同 WalletTest） */
    private fun clickMenu(activity: Activity, text: String) {
        // The !! fails if the text is absent. Climbing parents throws ClassCastException if the
        // text is not inside an AbsListView.
        var row: View = findText(activity.window.decorView, text)!!
        while (row.parent !is AbsListView) row = row.parent as View
        val list = row.parent as AbsListView
        // A DOWN then CANCEL at the row's height touches the list without completing a tap. The
        // item click is then delivered through performItemClick at the row's adapter position.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, row.top + 1f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1f, row.top + 1f, 0))
        Thread.sleep(120)
        val pos = list.getPositionForView(row)
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos))
        idle()
    }

    /** 权益管理：关掉一个开关并在确认框点“确认” */
    private fun switchOff(set: Activity, id: Int) {
        // Unchecking fires the switch listener, which opens the confirm dialog clicked next.
        set.findViewById<Switch>(id).isChecked = false
        idle()
        click(set, "确认")
    }

    // 作业 20 + 18：领到的会员券在券包里，去使用 → 开通招聘会员时自动抵扣 → 关闭自动续费、解除会员
    @Test
    fun couponPaysPartOfTheRecruiterVipThenRenewAndMembershipClosed() {
        val phone = "13900024001"
        signIn("2", phone)
        // 领券页没有入口：经应用自己的仓库领“新人开通会员券”（满20减10，会员用）
        runBlocking { userRepository().getCouponId("1") }
        walletWith(phone, "445566", "100")
        val main = openMain("2")
        click(main, R.id.tv_tab_wo)
        // 我的：券包里有效券的张数
        see(main, "券数") { main.findViewById<TextView>(R.id.user_count).text.toString() == "1张" }
        click(main, R.id.select_yhj_count)
        val coupons = startNext() as CouponManagerActivity
        see(coupons, "券包") { texts(coupons).containsAll(listOf("有效(1)", "新人开通会员券", "10元", "满20元可用")) }
        coupons.findViewById<RecyclerView>(R.id.rv_list).getChildAt(0).findViewById<View>(R.id.ll_share).performClick()
        idle()

        val team = startNext() as userTeamActivity
        see(team, "未开通") { shown(team, R.id.ok) && !shown(team, R.id.go_more) }
        click(team, R.id.ok)
        val buy = startNext() as openUserPriceXmlActivity
        see(buy, "用券后的价格") {
            // 20 is the price after the 10 coupon; the wallet shows its 100 balance.
            buy.findViewById<TextView>(R.id.m_price_yh).text == "20" && buy.userBalance == "100"
        }
        assertTrue(texts(buy).contains("优惠券折扣:-¥10元"))
        buy.findViewById<CheckBox>(R.id.z_check).isChecked = true
        // With zd checked, the new member record is expected to have isAutoRenew "1".
        buy.findViewById<CheckBox>(R.id.zd).isChecked = true
        click(buy, R.id.ok)
        // The wallet menu entry shows the current balance in its text.
        clickMenu(buy, "钱包(100)元")
        buy.mayDialog.edit.setText("445566")
        idle()
        see(buy, "开通成功") { buy.isFinishing }
        // 100 - 20 paid = 80.
        assertEquals("80", MoneyApi.money(account(phone)).toPlainString())
        // The coupon is marked used with the Int 1.
        assertEquals(1, Store.find("userCoupon") { it["userId"] == account(phone)["user_id"] }!!["isUse"])
        assertEquals("1", member(phone)!!["isAutoRenew"])

        // Resuming makes the team page re-query membership.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(team)
        see(team, "已开通") { shown(team, R.id.go_more) && !shown(team, R.id.ok) && shown(team, R.id.yh_view) }
        click(team, R.id.go_more)
        val rights = startNext() as membersEquitiesActivity
        see(rights, "会员权益") { texts(rights).containsAll(listOf("10", "开通会员", "20")) }
        click(rights, R.id.zp_set)
        val set = startNext() as zpUserMembersSetActivity
        assertTrue(set.findViewById<Switch>(R.id.select_update_open).isChecked)
        assertTrue(set.findViewById<Switch>(R.id.select_update_open2).isChecked)
        // Turning auto-renew off sets isAutoRenew "0" and finishes both the settings and rights
        // pages.
        switchOff(set, R.id.select_update_open2)
        waitToast("关闭成功")
        assertTrue(set.isFinishing && rights.isFinishing)
        assertEquals("0", member(phone)!!["isAutoRenew"])

        // 再进权益管理：自动续费已关，解除会员
        click(team, R.id.go_more)
        val rights2 = startNext()
        see(rights2, "会员权益") { texts(rights2).contains("开通会员") }
        click(rights2, R.id.zp_set)
        val set2 = startNext() as zpUserMembersSetActivity
        assertTrue(!set2.findViewById<Switch>(R.id.select_update_open2).isChecked)
        // Turning the membership switch off deletes the member record and sets isCompanyMember to
        // 0.
        switchOff(set2, R.id.select_update_open)
        see(set2, "解除会员") { set2.isFinishing }
        assertEquals(null, member(phone))
        assertEquals(0, account(phone)["isCompanyMember"])
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(team)
        see(team, "又成未开通") { shown(team, R.id.ok) && !shown(team, R.id.go_more) }

        // 用过的券不再算有效
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(coupons)
        // The valid-coupon list is the primary fragment inside the coupon_list_fragment host.
        // Resuming the page alone does not reload it, so it is pulled to refresh.
        val valid = coupons.supportFragmentManager.findFragmentById(R.id.coupon_list_fragment)!!
            .childFragmentManager.primaryNavigationFragment as CouponValidFragment
        pullToRefresh(valid.requireView())
        see(coupons, "券已用") { texts(coupons).containsAll(listOf("有效(0)", "已用(1)")) && !texts(coupons).contains("新人开通会员券") }
    }

    // 规则：不是会员时解除会员被后端拒绝，开关回到打开
    @Test
    fun closingRefusedWhenNotAMember() {
        signIn("2", "13900024002")
        // The extras describe a valid member with auto-renew off, but this user has no member
        // record, so the backend refuses.
        val set = start(zpUserMembersSetActivity::class.java,
            Intent().putExtra("isValid", true).putExtra("isAutoRenew", false).putExtra("companyMemberNumber", ""))
        switchOff(set, R.id.select_update_open)
        waitToast("未开通会员")
        // After the refusal the switch is turned back on and the page stays open.
        assertTrue(set.findViewById<Switch>(R.id.select_update_open).isChecked)
        assertTrue(!set.isFinishing)
    }
}
