package uni.UNIAF9CAB0.account

import android.Manifest
import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import backend.BackendStandIn
import backend.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.bingUserActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.SPUtils

/** 登录页（job 3）与一键、第三方登录及社交账号绑定（job 4） */
class LoginScreenTest : WaitingScreenTest() {

    /** 从主页“我的”页签的“登录/注册”打开登录页 */
    private fun openLogin(userType: String): loginActivity {
        val main = openMainWaiting(userType)
        click(main, R.id.tv_tab_wo)
        click(main, R.id.login_on)
        return startNext() as loginActivity
    }

    private fun sendCode(login: loginActivity, phone: String) {
        type(login, R.id.et_phone, phone)
        val old = BackendStandIn.lastSmsCode(phone)
        click(login, R.id.tv_send_code)
        waitFor("验证码") { BackendStandIn.lastSmsCode(phone).let { it != null && it != old } }
        type(login, R.id.et_code, BackendStandIn.lastSmsCode(phone)!!)
    }

    @Test
    fun registerAndLogInThroughTheLoginScreen() {
        signIn("1", "13900000001")
        assertFalse(SPUtils.getInstance().getString("token").isNullOrEmpty())
    }

    @Test
    fun job3_registerThenLogInWithSmsCodeFromMineTab() {
        // true skips the one-key login attempt, so the screen opens on phone login.
        SPUtils.getInstance().put("is_first_phone_permission", true)
        // An empty token means the app starts logged out.
        SPUtils.getInstance().put("token", "")
        val phone = "13900001201"
        val login = openLogin("1")
        // 未勾选协议不提交
        click(login, R.id.tv_login)
        waitToast("请勾选协议")
        login.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        // 注册
        click(login, R.id.tv_register)
        sendCode(login, phone)
        type(login, R.id.et_password, "abc123")
        type(login, R.id.et_password_again, "abc123")
        click(login, R.id.tv_login)
        waitToast("注册成功")
        // The account records role 1, the role the login screen was opened with.
        assertEquals(1, backend.AccountApi.account(phone)!!["userJs"])
        // 密码错：提示，留在登录页
        type(login, R.id.et_phone, phone)
        type(login, R.id.et_password, "abc999")
        click(login, R.id.tv_login)
        waitToast("密码错误")
        assertFalse(login.isFinishing)
        // 验证码错、验证码对
        click(login, R.id.tv_code_login)
        sendCode(login, phone)
        type(login, R.id.et_code, "00000x")
        click(login, R.id.tv_login)
        // 出错提示带着请求地址
        waitFor("验证码错误") { ShadowToast.getTextOfLatestToast()?.startsWith("验证码错误") == true }
        type(login, R.id.et_code, BackendStandIn.lastSmsCode(phone)!!)
        click(login, R.id.tv_login)
        waitFor("登录") { login.isFinishing }
        assertTrue(app.isLogin())
        assertEquals(phone, app.userPhone)
    }

    @Test
    fun job4_oneKeyAndThirdPartyLoginFallBackToTheLoginScreen() {
        // 有 SIM 卡、允许读手机状态：登录页先走一键登录
        SPUtils.getInstance().put("is_first_phone_permission", false)
        SPUtils.getInstance().put("token", "")
        val tm = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // A ready SIM, an operator and the phone-state permission together make the login screen
        // try one-key login first.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY)
        shadowOf(tm).setSimOperator("46000")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val login = openLogin("1")
        // Accepts the permission prompt shown in the app's own dialog.
        click(login, "允许")
        // The flag turns true once the one-key attempt has ended, whatever its result.
        waitFor("一键登录结束") { SPUtils.getInstance().getBoolean("is_first_phone_permission", false) }
        idle()
        // 运营商不给令牌：仍在登录页，可用手机号登录
        assertFalse(login.isFinishing)
        assertTrue(login.findViewById<TextView>(R.id.tv_login).isShown)
        assertFalse(app.isLogin())

        // 微信未安装、支付宝未安装：不登录
        login.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        // Clears earlier toasts so waitToast cannot match one shown before these clicks.
        ShadowToast.reset()
        // No toast is asserted for WeChat; only that the screen stays open.
        click(login, R.id.tv_wx_login)
        assertFalse(login.isFinishing)
        click(login, R.id.tv_zfb_login)
        waitToast("请先安装支付宝客户端")
        assertFalse(app.isLogin())
    }

    @Test
    fun job4_socialAccountBindingShowsNothingBound() {
        SPUtils.getInstance().put("is_first_phone_permission", true)
        signIn("1", "13900001202")
        val main = openMainWaiting("1")
        click(main, R.id.tv_tab_wo)
        waitFor("我的页签显示用户") { main.findViewById<View>(R.id.login_ok).isShown }
        click(main, R.id.go_set)
        val set = startNext()
        click(set, R.id.bing_user)
        val bind = startNext() as bingUserActivity
        // wx_name becomes INVISIBLE once binding state has loaded with nothing bound.
        waitFor("绑定情况") { bind.findViewById<TextView>(R.id.wx_name).visibility == View.INVISIBLE }
        assertFalse(bind.isBandWx || bind.isBandAli)
        // 微信未安装：点绑定不发请求，后端没有绑定记录
        click(bind, R.id.select_wx_open)
        // Matched by user_id, so bindings of other accounts do not count.
        assertTrue(Store.list("thirdBind").none { it["user_id"] == backend.AccountApi.account("13900001202")!!["user_id"] })
        assertFalse(bind.isBandWx)
    }
}
