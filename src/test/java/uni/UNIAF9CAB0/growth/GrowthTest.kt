package uni.UNIAF9CAB0.growth

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import backend.AccountApi
import backend.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.ScreenTest
import uni.UNIAF9CAB0.activity.accountManagementActivity
import uni.UNIAF9CAB0.activity.managementListDetailActivity
import uni.UNIAF9CAB0.activity.shareHelp.ShareHelpTwoActivity
import uni.UNIAF9CAB0.activity.singActivity
import uni.UNIAF9CAB0.activity.teamUserActivity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import org.robolectric.shadows.ShadowDialog

/** 增长：分享助力（29）、团队（30）、子账号（31）、签到（32） */
class GrowthTest : ScreenTest() {

    /**
     * Clicks the first bound row whose subtree contains text. With childId 0 it clicks the row
     * itself, otherwise the child view with that id. Throws AssertionError when no bound row
     * matches.
     */
    private fun clickItem(activity: Activity, rv: RecyclerView, text: String, childId: Int = 0) {
        // A fixed 1080x4000 layout makes the RecyclerView bind its rows; without it
        // findViewHolderForAdapterPosition returns null for every position.
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 4000)
        for (i in 0 until rv.adapter!!.itemCount) {
            // Rows that fall outside the laid-out 4000px are not bound and are skipped rather than
            // failing here.
            val item = rv.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            if (findText(item, text) != null) {
                (if (childId == 0) item else item.findViewById(childId)).performClick()
                // Runs the work the click posted before returning, so the caller sees its effect.
                idle()
                return
            }
        }
        throw AssertionError("列表里找不到“$text”")
    }

    /** 签到页：签到后显示已签到，第一天点亮，后端记下 */
    @Test
    fun dailySignIn() {
        val phone = "13900005101"
        signIn("1", phone)
        // 签到页只由旧版“我的”页（woFragment / woFragmentZp）打开，现行标签页不含它
        val sing = start(singActivity::class.java)
        // Waits for the page to load unsigned: day one not lit and the label not yet "已签到". The !!
        // fails the test if isOk was never filled in.
        waitFor("签到状态") { !sing.mist[0].isOk!! && sing.findViewById<TextView>(R.id.on_sign_text).text != "已签到" }
        click(sing, R.id.on_sign)
        waitToast("签到成功")
        waitFor("已签到") { sing.findViewById<TextView>(R.id.on_sign_text).text == "已签到" }
        // After one sign-in only the first day is lit and the second stays off.
        assertTrue(sing.mist[0].isOk!!)
        assertFalse(sing.mist[1].isOk!!)
        val uid = AccountApi.account(phone)!!["user_id"]
        // Reads under the Store lock because the backend may write from another thread. Exactly
        // one record is expected for this user.
        assertEquals(1, synchronized(Store) { Store.list("sing").count { it["userId"] == uid } })
        // 已签到再点不再提交
        click(sing, R.id.on_sign)
        // The count stays at 1 after the repeated tap.
        assertEquals(1, synchronized(Store) { Store.list("sing").count { it["userId"] == uid } })
    }

    /** 我的 → 设置 → 子账号管理：新增子账号后列表显示，删除后消失 */
    @Test
    fun addAndDeleteSubAccount() {
        signIn("1", "13900005102")
        val main = openMain("1")
        click(main, R.id.tv_tab_wo)
        clickItem(main, main.findViewById(R.id.rv_top), "设置")
        val set = startNext()
        click(set, R.id.select_opinion)
        val manage = startNext() as accountManagementActivity
        click(manage, R.id.add_view)
        val add = startNext()
        type(add, R.id.pull_title, "13900005103")
        type(add, R.id.pull_name, "小李")
        type(add, R.id.pull_pass, "sub123")
        click(add, R.id.ok_on)
        waitToast("新增成功")
        assertTrue(add.isFinishing)
        assertEquals("sub123", AccountApi.account("13900005103")!!["user_password"])
        // Resuming the management page makes it reload the list after the add page finished.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(manage)
        val rv = manage.findViewById<RecyclerView>(R.id.account_rv)
        waitFor("子账号列表") { rv.adapter!!.itemCount == 1 }
        // Clicks the delete button inside the row, not the row. That id lives in the
        // com.zbhlw.zyxsg R class.
        clickItem(manage, rv, "小李", com.zbhlw.zyxsg.R.id.delete_user)
        waitFor("删除") { rv.adapter!!.itemCount == 0 }
        assertNull(AccountApi.account("13900005103"))
    }

    /** 子账号手机号不对、已注册时拒绝 */
    @Test
    fun subAccountRefusedForBadOrTakenPhone() {
        signIn("1", "13900005104")
        val manage = start(accountManagementActivity::class.java)
        click(manage, R.id.add_view)
        val add = startNext()
        // Seven digits fails the format check before any registration lookup.
        type(add, R.id.pull_title, "1390000")
        click(add, R.id.ok_on)
        waitToast("请输入正确的手机号")
        // Uses the signed-in user's own number, which is already registered.
        type(add, R.id.pull_title, "13900005104")
        click(add, R.id.ok_on)
        waitToast("该手机号已注册")
        // Neither refusal closes the add page.
        assertFalse(add.isFinishing)
    }

    /** 我的 → 分享助力 → 我的团队：受邀注册的人算作团员，成员管理与分享记录里列出 */
    @Test
    fun teamShowsInvitedMembers() {
        signIn("1", "13900005111")
        // The invite code is the inviter's user_id as a string, which links the second account to
        // the first.
        register("1", "13900005112", inviteCode = AccountApi.account("13900005111")!!["user_id"].toString())
        val main = openMain("1")
        click(main, R.id.tv_tab_wo)
        click(main, R.id.loading_lottie)
        val share = startNext() as ShareHelpTwoActivity
        click(share, R.id.tv_ac_team)
        val team = startNext() as teamUserActivity
        waitFor("团队人数") { team.findViewById<TextView>(R.id.user_cont).text == "1" }
        click(team, R.id.go_user)
        val members = startNext() as managementListDetailActivity
        waitFor("成员列表") { texts(members).contains("13900005112") }
        assertTrue(texts(members).contains("待激活"))
        // 成员管理 → 分享：分享记录里列出受邀人（未开会员的只露号码头尾）
        click(members, R.id.share)
        val records = startNext()
        // Only the first three and last four digits of the invitee's number are shown.
        waitFor("分享记录") { texts(records).contains("（139****5112）") }
        // 没有奖励金时不能提现
        click(team, R.id.go_more)
        assertTrue(findText(ShadowDialog.getLatestDialog().window!!.decorView, "当前没有可提现的奖励金") != null)
    }

    /** 我的 → 分享助力：参加活动后“继续分享”，复制邀请链接，后端记下这次分享 */
    @Test
    fun shareToEarnApplyAndShareLink() {
        val phone = "13900005121"
        signIn("1", phone)
        val main = openMain("1")
        click(main, R.id.tv_tab_wo)
        click(main, R.id.loading_lottie)
        val share = startNext() as ShareHelpTwoActivity
        // State "1" marks the activity content as loaded. Joining moves it to "2" with a non-empty
        // applyId.
        waitFor("活动内容") { share.buttonNameState == "1" }
        click(share, R.id.rr_link)
        waitFor("已参加") { share.buttonNameState == "2" && share.applyId != "" }
        // Once joined, the same button opens the share dialog instead of joining again.
        click(share, R.id.rr_link)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.lj_view).performClick()
        idle()
        waitToast("复制成功")
        val uid = AccountApi.account(phone)!!["user_id"]
        val clip = share.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied link carries the user's own id as inviteUserId.
        assertEquals("https://invite.example/share/?inviteUserId=$uid", clip.text.toString())
        // Waited for rather than asserted, since the share record can be written after the toast.
        waitFor("分享记录") { synchronized(Store) { Store.list("noviceShare").any { it["userId"] == uid && it["shareType"] == "3" } } }
    }

    /** 分享助力：好友助力得红包 → 兑换 → 输支付密码提现到微信；分享记录、提现记录 */
    @Test
    fun shareToEarnExchangeAndWithdraw() {
        val phone = "13900014010"
        signIn("1", phone)
        register("1", "13900014011", inviteCode = AccountApi.account(phone)!!["user_id"].toString())
        // 钱包已开通、微信已绑定（属钱包与第三方绑定两项）
        synchronized(Store) {
            val a = AccountApi.account(phone)!!
            a["isWallet"] = 1
            a["user_pay_password"] = "246810"
            Store.add("thirdBind", linkedMapOf("user_id" to a["user_id"], "userJs" to 1, "wxRemake" to "1", "wxName" to "李四"))
        }
        val main = openMain("1")
        click(main, R.id.tv_tab_wo)
        click(main, R.id.loading_lottie)
        val share = startNext() as ShareHelpTwoActivity
        waitFor("活动内容") { share.buttonNameState == "1" }
        // 未参加时不能兑换
        assertFalse(share.findViewById<View>(R.id.tv_exchange).isEnabled)
        click(share, R.id.rr_link)
        waitFor("可兑换") { share.buttonNameState == "2" && share.findViewById<View>(R.id.tv_exchange).isEnabled }
        // The one friend registered with this user's invite code yields 5 to exchange.
        assertEquals("5", share.findViewById<TextView>(R.id.tv_exchange_price).text.toString())
        click(share, R.id.rr_link)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.lj_view).performClick()
        idle()

        // 兑换
        click(share, R.id.tv_exchange)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rr_ok_btn).performClick()
        idle()
        waitFor("可提现") { share.findViewById<TextView>(R.id.tv_tx_price).text.toString() == "5" && share.findViewById<View>(R.id.tv_withdrawal).isEnabled }
        // Exchanging moves the whole 5 into the withdrawable amount and leaves 0 to exchange.
        assertEquals("0", share.findViewById<TextView>(R.id.tv_exchange_price).text.toString())
        assertFalse(share.findViewById<View>(R.id.tv_exchange).isEnabled)

        // 提现：选微信，支付密码错被拒，对了提交
        click(share, R.id.tv_withdrawal)
        val pay = ShadowDialog.getLatestDialog()
        pay.findViewById<View>(R.id.img_wx).performClick()
        pay.findViewById<View>(R.id.rr_pay_all).performClick()
        idle()
        // Setting the text alone submits the password; no button is clicked.
        share.mayDialog.edit.setText("135790")
        waitToast("支付密码错误")
        share.mayDialog.edit.setText("246810")
        // amount is matched as the Int 5 and type as the String "1"; map equality fails on other
        // types.
        waitFor("提现已记下") { synchronized(Store) { Store.list("noviceWithdraw").any { it["userId"] == AccountApi.account(phone)!!["user_id"] && it["amount"] == 5 && it["type"] == "1" } } }
        waitFor("可提现归零") { share.findViewById<TextView>(R.id.tv_tx_price).text.toString() == "0" && !share.findViewById<View>(R.id.tv_withdrawal).isEnabled }

        // 提现记录
        click(share, R.id.tv_withdrawal_list)
        waitFor("提现记录") { ShadowDialog.getLatestDialog().findViewById<View>(R.id.tx_jl) != null }
        val records = ShadowDialog.getLatestDialog()
        // Switches the dialog to its withdrawal-records tab, which should hold the single
        // withdrawal.
        records.findViewById<View>(R.id.tx_jl).performClick()
        assertEquals(1, records.findViewById<RecyclerView>(R.id.rv_list).adapter!!.itemCount)
        records.dismiss()
        // 分享记录：一次分享、一位助力好友
        click(share, R.id.tv_share_list)
        waitFor("分享记录") { ShadowDialog.getLatestDialog().findViewById<View>(R.id.rv_list1) != null }
        val shares = ShadowDialog.getLatestDialog()
        assertEquals(1, shares.findViewById<RecyclerView>(R.id.rv_list1).adapter!!.itemCount)
        val friends = shares.findViewById<RecyclerView>(R.id.rv_list2)
        assertEquals(1, friends.adapter!!.itemCount)
        // 助力好友一行写出每位助力的红包额
        friends.measure(0, 0); friends.layout(0, 0, 1080, 2000)
        val hint = friends.getChildAt(0).findViewById<TextView>(R.id.hint).text.toString()
        // The hint text is the failure message.
        assertTrue(hint, hint.endsWith("成功助力,领取5元"))
    }
}
