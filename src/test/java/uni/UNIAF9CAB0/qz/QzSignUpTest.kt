package uni.UNIAF9CAB0.qz

import android.widget.TextView
import backend.AccountApi
import backend.QzApi
import backend.Store
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.WithHoldDetailActivity
import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity
import uni.UNIAF9CAB0.activity.openUserPriceActivity
import uni.UNIAF9CAB0.model.PushReleaseModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository
import uni.UNIAF9CAB0.utils.IsCardQzVipNameMember
import uni.UNIAF9CAB0.view.EnrollSuccessDialog
import uni.UNIAF9CAB0.view.OnLineTakeDialog2
import uni.UNIAF9CAB0.view.StartEnrollDialog
import uni.UNIAF9CAB0.view.goRealNameDialog
import uni.UNIAF9CAB0.view.hyDialog

/** 求职者：临时工职位详情 → 我要报名 / 我要接单（会员、实名关口）→ 报名或看代扣税后接单 */
class QzSignUpTest : QzScreenTest() {

    /** 钱包已开通、有余额（钱包作业做过的事），再经应用的会员接口用钱包买月卡会员 */
    private fun buyMember(phone: String) {
        // The wallet pay password set here must match the one openUser pays with below.
        walletWith(phone, "224466", "50")
        // Buys through the app's repository; the assert after it checks that the account really
        // became a member.
        runBlocking { userRepository().openUser("1", 3, "30", 0, "224466") }
        assertEquals(1, AccountApi.account(phone)!!["isMember"])
    }

    /** 关口的“请求中”弹窗是静态的，会留着前一个测试的页面：每个测试从空开始 */
    @Before
    fun freshGatePopup() {
        IsCardQzVipNameMember.loadingPopup = null
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog()

    @Test
    fun signUpForTemporaryJob() {
        val id = publish("13900021001", "临时搬运工", type = "1")[0]
        val phone = "13900021002"
        signIn("1", phone)
        buyMember(phone)
        // Set after buying membership: the gate checks membership first, then real name.
        AccountApi.account(phone)!!["user_autonym"] = 2 // 测试自设的实名记录（审核通过）
        val detail = openDetail(id)
        assertEquals("我要报名", detail.findViewById<TextView>(R.id.tv_accept).text.toString())
        click(detail, R.id.rr_accept_ok)
        // The latest dialog can be one left over from before, so check both its type and that it
        // is showing.
        waitFor("报名弹窗") { latestDialog() is StartEnrollDialog && latestDialog().isShowing }
        val enroll = latestDialog() as StartEnrollDialog
        // 手机号预填为招聘者注册手机号，改成自己的
        enroll.findViewById<TextView>(R.id.et_phone).text = "13900021002"
        enroll.findViewById<TextView>(R.id.et_wx_name).text = "xiaowang"
        enroll.findViewById<android.view.View>(R.id.rr_commit).performClick()
        idle()
        waitFor("报名成功弹窗") { latestDialog() is EnrollSuccessDialog && latestDialog().isShowing }
        // The !! fails the test if signing up created no order.
        val order = Store.find("order") { it["recruitId"] == id }!!
        assertEquals(AccountApi.account(phone)!!["user_id"].toString(), order["userId"])
        assertEquals("13900021002", order["userPhone"])
        assertEquals("xiaowang", order["wxName"])
        // 详情刷新：按钮变为“取消报名”
        waitFor("取消报名") { detail.findViewById<android.view.View>(R.id.rr_accept_on).isShown }
        assertEquals("取消报名", detail.findViewById<TextView>(R.id.tv_cancer).text.toString())
    }

    // 线上（平台）临时工：我要接单 → 接单确认框看薪资与代扣税 → 代扣明细 → 确认接单
    @Test
    fun takeOnlineJobAfterSeeingTheTaxDetail() {
        signIn("2", "13900021005")
        // data is turned into a string so it can be compared with the store's recruitId values.
        val id = runBlocking {
            userRepository().pushRecruitRelease(PushReleaseModel(recruitTitle = "线上分拣", recruitType = "1", recruitOffline = "0",
                recruitContact = "李经理", userPhone = "13900021005", positionInfoName = "分拣员", salary = "50", lengthEmployment = "40",
                recruitCount = "2", detailed = "杭州市西湖区"))
        }!!.data.toString()
        // 招聘者用钱包付清线上订单（50 × 40 × 2 = 4000 元），职位才招募中
        walletWith("13900021005", "224466", "4000")
        runBlocking { userRepository().pushPayOrder("1", id, "224466") }
        // Only after payment does the job reach "3", the recruiting state the comment above refers
        // to.
        assertEquals("3", QzApi.recruit(id)!!["auditStruts"])
        val phone = "13900021006"
        signIn("1", phone)
        buyMember(phone)
        AccountApi.account(phone)!!["user_autonym"] = 2 // 测试自设的实名记录（审核通过）
        val detail = openDetail(id)
        assertEquals("我要接单", detail.findViewById<TextView>(R.id.tv_accept).text.toString())
        click(detail, R.id.rr_accept_ok)
        waitFor("接单确认框") { latestDialog() is OnLineTakeDialog2 && latestDialog().isShowing }
        val take = latestDialog()
        // 50 元 × 40 小时 = 2000 元：减 800 后 1200 元按 20% 代扣 240 元
        assertEquals("薪资：2000.00元", take.findViewById<TextView>(R.id.tv_xz).text.toString())
        assertEquals("劳务报酬税代扣：240.00元", take.findViewById<TextView>(R.id.tv_lwdk).text.toString())
        take.findViewById<android.view.View>(R.id.tv_detail).performClick()
        val withHold = startNext() as WithHoldDetailActivity
        // 2000 − 240 = 1760 yuan after tax.
        waitFor("代扣明细") { withHold.findViewById<TextView>(R.id.tv_after_tax_money_value).text == "1760.00元" }
        // The 800 yuan deduction is the same one used in the 1200 × 20% worked figure above.
        assertEquals("800.00元", withHold.findViewById<TextView>(R.id.tv_minus_money_value).text.toString())

        // The take dialog is still held after opening the withholding page, and the job is
        // confirmed from it.
        take.findViewById<android.view.View>(R.id.on_gt).performClick()
        waitToast("成功")
        waitFor("取消接单") { detail.findViewById<android.view.View>(R.id.rr_accept_on).isShown }
        assertEquals("取消接单", detail.findViewById<TextView>(R.id.tv_cancer).text.toString())
        // A taken order is stored with status "1"; cancelling moves it to "7".
        assertEquals("1", Store.find("order") { it["recruitId"] == id }!!["status"])

        // 取消接单：订单已取消（7），又可以接单
        click(detail, R.id.rr_accept_on)
        waitToast("取消成功")
        // Both conditions are needed: the take button must be back and the cancel button must be
        // gone.
        waitFor("又可接单") { detail.findViewById<android.view.View>(R.id.rr_accept_ok).isShown && !detail.findViewById<android.view.View>(R.id.rr_accept_on).isShown }
        assertEquals("7", Store.find("order") { it["recruitId"] == id }!!["status"])
    }

    // 关口：非会员先请开通会员；会员而未实名请去实名认证
    @Test
    fun signUpGatesAskForMembershipThenRealName() {
        val id = publish("13900021003", "临时保洁", type = "1")[0]
        val phone = "13900021004"
        signIn("1", phone)
        val detail = openDetail(id)
        click(detail, R.id.rr_accept_ok)
        waitFor("开通会员弹窗") { latestDialog() is hyDialog && latestDialog().isShowing }
        latestDialog().findViewById<android.view.View>(R.id.img_open_member).performClick()
        idle()
        // If nothing was started, nextStartedActivity is null and .component throws, which fails
        // the test.
        assertEquals(openUserPriceActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)

        // Once the account is a member, the same click goes past the membership gate to the
        // real-name gate.
        buyMember(phone)
        click(detail, R.id.rr_accept_ok)
        waitFor("实名弹窗") { latestDialog() is goRealNameDialog && latestDialog().isShowing }
        latestDialog().findViewById<android.view.View>(R.id.on_jl).performClick()
        idle()
        assertEquals(nikeNameCertificationActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        // Neither gate may create an order.
        assertTrue(Store.find("order") { it["recruitId"] == id } == null)
    }
}
