package uni.UNIAF9CAB0.qz

import android.widget.TextView
import backend.AccountApi
import backend.MoneyApi
import backend.Store
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity
import uni.UNIAF9CAB0.activity.openUserPriceActivity
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository
import uni.UNIAF9CAB0.view.EnrollSuccessDialog
import uni.UNIAF9CAB0.view.StartEnrollDialog
import uni.UNIAF9CAB0.view.goRealNameDialog
import uni.UNIAF9CAB0.view.hyDialog
import java.math.BigDecimal

/** 求职者：临时工职位详情 → 我要报名（会员、实名关口）→ 填联系方式报名 */
class QzSignUpTest : QzScreenTest() {

    /** 钱包已开通、有余额（钱包作业做过的事），再经应用的会员接口用钱包买月卡会员 */
    private fun buyMember(phone: String) {
        synchronized(Store) {
            val a = AccountApi.account(phone)!!
            a["isWallet"] = 1
            a["user_pay_password"] = "224466"
            MoneyApi.record(a, 1, BigDecimal("50"), "余额充值")
        }
        runBlocking { userRepository().openUser("1", 3, "30", 0, "224466") }
        assertEquals(1, AccountApi.account(phone)!!["isMember"])
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog()

    @Test
    fun signUpForTemporaryJob() {
        val id = publish("13900021001", "临时搬运工", type = "1")[0]
        val phone = "13900021002"
        signIn("1", phone)
        buyMember(phone)
        AccountApi.account(phone)!!["user_autonym"] = 2 // 测试自设的实名记录（审核通过）
        val detail = openDetail(id)
        assertEquals("我要报名", detail.findViewById<TextView>(R.id.tv_accept).text.toString())
        click(detail, R.id.rr_accept_ok)
        waitFor("报名弹窗") { latestDialog() is StartEnrollDialog && latestDialog().isShowing }
        val enroll = latestDialog() as StartEnrollDialog
        // 手机号预填为招聘者注册手机号，改成自己的
        enroll.findViewById<TextView>(R.id.et_phone).text = "13900021002"
        enroll.findViewById<TextView>(R.id.et_wx_name).text = "xiaowang"
        enroll.findViewById<android.view.View>(R.id.rr_commit).performClick()
        idle()
        waitFor("报名成功弹窗") { latestDialog() is EnrollSuccessDialog && latestDialog().isShowing }
        val order = Store.find("order") { it["recruitId"] == id }!!
        assertEquals(AccountApi.account(phone)!!["user_id"].toString(), order["userId"])
        assertEquals("13900021002", order["userPhone"])
        assertEquals("xiaowang", order["wxName"])
        // 详情刷新：按钮变为“取消报名”
        waitFor("取消报名") { detail.findViewById<android.view.View>(R.id.rr_accept_on).isShown }
        assertEquals("取消报名", detail.findViewById<TextView>(R.id.tv_cancer).text.toString())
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
        assertEquals(openUserPriceActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)

        buyMember(phone)
        click(detail, R.id.rr_accept_ok)
        waitFor("实名弹窗") { latestDialog() is goRealNameDialog && latestDialog().isShowing }
        latestDialog().findViewById<android.view.View>(R.id.on_jl).performClick()
        idle()
        assertEquals(nikeNameCertificationActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        assertTrue(Store.find("order") { it["recruitId"] == id } == null)
    }
}
