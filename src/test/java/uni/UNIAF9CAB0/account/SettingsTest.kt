package uni.UNIAF9CAB0.account

import android.app.Activity
import android.view.View
import android.widget.TextView
import backend.AccountApi
import backend.BackendStandIn
import backend.Req
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.ScreenTest
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.setActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.fragment.HomeAssignmentFragment
import uni.UNIAF9CAB0.utils.SPUtils

/** 设置（job 35）与切换身份（job 5）：从“我的”页签的设置按钮进入 */
class SettingsTest : WaitingScreenTest() {

    /** 登录后打开主页“我的”页签，点设置 */
    private fun openSettings(userType: String, phone: String, register: Boolean = true): Pair<MainActivity, setActivity> {
        SPUtils.getInstance().put("is_first_phone_permission", true)
        // register=false is for accounts that are already registered and signed in.
        if (register) signIn(userType, phone)
        val main = openMainWaiting(userType)
        click(main, R.id.tv_tab_wo)
        waitFor("我的页签显示用户") { main.findViewById<View>(R.id.login_ok).isShown }
        // 求职者点齿轮，招聘者点功能格里的“设置”
        if (userType == "1") click(main, R.id.go_set) else clickItem(main, "设置")
        return main to startNext() as setActivity
    }

    private fun sendCode(screen: Activity, phone: String) {
        val old = BackendStandIn.lastSmsCode(phone)
        click(screen, R.id.tv_send_code)
        waitFor("验证码") { BackendStandIn.lastSmsCode(phone).let { it != null && it != old } }
    }

    @Test
    fun job35_switchesAndDeleteAccount() {
        val (_, set) = openSettings("1", "13900001101")
        // 版本更新开关存在本机
        click(set, R.id.img_update)
        // The default is the opposite of the expected value, so a missing key cannot pass the
        // assertion.
        assertFalse(SPUtils.getInstance().getBoolean("isUpdate", true))
        click(set, R.id.img_update)
        assertTrue(SPUtils.getInstance().getBoolean("isUpdate", false))
        // 注销账号：确认后后端不再有这个账号，本机退出
        click(set, R.id.delete_user)
        click(set, "确定")
        waitFor("注销") { set.isFinishing }
        assertNull(AccountApi.account("13900001101"))
        // Account deletion also logs out locally: the token is "".
        assertEquals("", SPUtils.getInstance().getString("token"))
    }

    @Test
    fun job35_changePhoneAndPasswordThenLogOut() {
        val (_, set) = openSettings("1", "13900001103")
        click(set, R.id.rr_change_phone)
        val change = startNext()
        click(change, R.id.tv_send_code)
        waitToast("请输入新手机号")
        type(change, R.id.et_phone, "13900001104")
        sendCode(change, "13900001104")
        type(change, R.id.et_code, "000000x")
        click(change, R.id.tv_ok)
        waitToast("验证码错误")
        type(change, R.id.et_code, BackendStandIn.lastSmsCode("13900001104")!!)
        click(change, R.id.tv_ok)
        waitToast("更换成功")
        assertEquals("13900001104", app.userPhone)
        // The phone change moves the account: the new number resolves and the old one no longer
        // does.
        assertTrue(AccountApi.account("13900001104") != null && AccountApi.account("13900001103") == null)

        click(set, R.id.rr_modify_password)
        val modify = startNext()
        type(modify, R.id.et_old_pwd, "wrong1")
        type(modify, R.id.et_new_pwd, "123456")
        type(modify, R.id.et_affirm_pwd, "123456")
        click(modify, R.id.tv_ok)
        // "123456" fails the format check before the wrong old password is looked at.
        waitToast("请检查密码格式是否正确")
        type(modify, R.id.et_new_pwd, "new456")
        type(modify, R.id.et_affirm_pwd, "new456")
        click(modify, R.id.tv_ok)
        waitToast("原密码错误")
        type(modify, R.id.et_old_pwd, "abc123")
        click(modify, R.id.tv_ok)
        waitFor("修改成功") { modify.isFinishing }
        // The new password is compared as stored in the account map.
        assertEquals("new456", AccountApi.account("13900001104")!!["user_password"])

        // 退出登录：本机令牌清掉，后端的令牌作废
        val token = SPUtils.getInstance().getString("token")
        click(set, R.id.login_out)
        waitFor("退出") { set.isFinishing }
        assertEquals("", SPUtils.getInstance().getString("token"))
        // A request carrying only the old token resolves to no user once logout has run.
        assertNull(BackendStandIn.userOf(Req("", "GET", emptyMap(), emptyMap(), "", token, emptyMap())))
    }

    @Test
    fun job5_switchRoleFromSettings() {
        // 同一手机号先后以求职者、招聘者注册，账号兼两种身份；现以招聘者登录
        signIn("1", "13900001105")
        // Signing in again with role "2" on the same phone gives the account both roles.
        signIn("2", "13900001105")
        val (main, set) = openSettings("2", "13900001105", register = false)
        assertEquals("老板", set.findViewById<TextView>(R.id.tv_user_status).text)
        click(set, R.id.select_sf)
        // The switch option is clicked directly inside the dialog's view.
        set.complainOrderDialog!!.findViewById<View>(R.id.rr_change).performClick()
        waitFor("切换成功") { set.isFinishing }
        assertEquals("1", app.userType)
        assertEquals(1, AccountApi.account("13900001105")!!["userNowJs"])
        idle()
        // After the switch, the home tab shows the job seeker's HomeAssignmentFragment.
        assertTrue(main.supportFragmentManager.fragments.any { it is HomeAssignmentFragment && it.isVisible })
    }

    @Test
    fun singleRoleAccountCannotSwitch() {
        val (_, set) = openSettings("1", "13900001106")
        click(set, R.id.select_sf)
        waitToast("当前用户不能切换其他角色")
        // A single-role account gets only the toast; the dialog is never created.
        assertNull(set.complainOrderDialog)
    }
}
