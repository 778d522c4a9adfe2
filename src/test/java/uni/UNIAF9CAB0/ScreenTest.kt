package uni.UNIAF9CAB0

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import backend.BackendStandIn
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.launchActivity
import uni.UNIAF9CAB0.activity.loginActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.SPUtils

/** 页面测试的公共部分：后端替身、开页面、点按、等待、经登录页登录 */
@RunWith(RobolectricTestRunner::class)
abstract class ScreenTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs once per test class, before any screen is built, so the app sees the backend
            // address from the start.
            System.setProperty("zyxsg.server", BackendStandIn.start())
        }

        /** 在视图树里找显示某文字的 TextView（DialogX 弹窗也挂在 decorView 上） */
        fun findText(v: View, text: String): TextView? {
            if (v is TextView && v.text.toString() == text && v.isShown) return v
            // Depth-first search; the first visible match wins.
            if (v is ViewGroup) for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
            return null
        }
    }

    private val controllers = mutableListOf<ActivityController<*>>()

    /**
     * Every controller is kept so destroyScreens can tear it down after the test.
     */
    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { controllers.add(it) }.setup().get()

    /** 打开应用最近一次 startActivity 的页面 */
    fun startNext(): Activity {
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull("没有打开新页面", next)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next.component!!.className) as Class<Activity>
        return start(cls, next).also { idle() }
    }

    /** 页面栈是静态的：每个测试后销毁本测试开的页面 */
    @After
    fun destroyScreens() {
        // Screens are destroyed newest first. Screens that already finished themselves are
        // skipped.
        controllers.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        controllers.clear()
    }

    /**
     * Fixed pass of about 300 ms that drains the main looper repeatedly. It lets results posted
     * from background threads land, but waits for no condition.
     */
    fun idle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    /** 等到条件成立（请求在 IO 线程，结果回主线程），最多 10 秒 */
    fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(10)
        }
        // Checked once more after the deadline, so a condition that turns true at the last moment
        // still passes.
        assertTrue("等不到：$what", cond())
    }

    /** 经后端替身的接口直接注册、登录另一方，返回登录令牌 */
    fun user(phone: String, role: String): String {
        // Role "1" uses the job/user/new/ endpoints; any other role uses user/new/.
        val prefix = if (role == "1") "job/user/new/" else "user/new/"
        // Registers only if the phone has no account, so repeated calls log into the same account.
        if (backend.AccountApi.account(phone) == null) {
            call(prefix + "sendSms", null, "phone" to phone)
            call(prefix + "register", null, "userPhone" to phone, "userPassword" to "abc123", "verifyCode" to BackendStandIn.lastSmsCode(phone))
        }
        @Suppress("UNCHECKED_CAST")
        return ((call(prefix + "login", null, "userPhone" to phone, "userPassword" to "abc123")["data"] as Map<String, Any?>)["token"]) as String
    }

    /** 经后端替身的接口调用（JSON），返回应答信封 */
    fun call(path: String, token: String?, vararg params: Pair<String, Any?>): Map<String, Any?> {
        val c = java.net.URL(BackendStandIn.start() + "app/" + path).openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        token?.let { c.setRequestProperty("token", it) }
        c.outputStream.use { it.write(com.google.gson.Gson().toJson(params.toMap()).toByteArray()) }
        @Suppress("UNCHECKED_CAST")
        return com.google.gson.Gson().fromJson(c.inputStream.reader().readText(), Map::class.java) as Map<String, Any?>
    }

    /** 钱包已开通、设好支付密码、余额已到账（钱包作业做过的事） */
    fun walletWith(phone: String, pwd: String, money: String) = synchronized(backend.Store) {
        val a = backend.AccountApi.account(phone)!!
        a["isWallet"] = 1
        a["user_pay_password"] = pwd
        backend.MoneyApi.record(a, 1, java.math.BigDecimal(money), "余额充值")
    }

    /** 同 waitFor，等不到时打印页面文字与最近的提示 */
    fun see(activity: Activity, what: String, cond: () -> Boolean) = try {
        waitFor(what, cond)
    } catch (e: AssertionError) {
        dump(activity)
        println("最近提示：" + ShadowToast.getTextOfLatestToast())
        throw e
    }

    fun waitToast(text: String) = waitFor("提示“$text”") { ShadowToast.getTextOfLatestToast() == text }

    /** 页面上看得见的文字 */
    fun texts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }

    fun dump(activity: Activity) = println("【${activity.javaClass.simpleName}】 " + texts(activity).joinToString(" | "))

    fun click(activity: Activity, text: String) {
        val v = findText(activity.window.decorView, text)
        assertNotNull("找不到“$text”", v)
        v!!.performClick()
        idle()
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /** 经刷新布局自己的下拉刷新（autoRefresh 的下拉动画走完才回调页面的 onRefresh） */
    fun pullToRefresh(root: View) {
        assertTrue("下拉刷新", root.findViewById<SmartRefreshLayout>(R.id.srl_content).autoRefresh())
        // Advances the clock 2 seconds so the pull animation finishes and the page's onRefresh
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        idle()
    }

    fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /** 启动应用（已同意隐私协议）到 MainActivity，userType "1" 求职、"2" 招聘 */
    fun openMain(userType: String): MainActivity {
        app.userType = userType
        // Marks the privacy agreement as accepted, so launch goes straight on to MainActivity.
        SPUtils.getInstance().put("is_launch", true)
        start(launchActivity::class.java)
        idle()
        return startNext() as MainActivity
    }

    /** 经登录页注册并用密码登录（验证码取自后端替身的“短信”） */
    fun signIn(userType: String, phone: String, password: String = "abc123") {
        val login = register(userType, phone, password)
        type(login, R.id.et_password, password)
        click(login, R.id.tv_login)
        waitFor("登录") { login.isFinishing }
        idle()
    }

    /** 经登录页注册（可填邀请码，即邀请人的用户 id），停在登录页 */
    fun register(userType: String, phone: String, password: String = "abc123", inviteCode: String = ""): Activity {
        app.userType = userType
        val login = start(loginActivity::class.java)
        idle()
        login.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
        click(login, R.id.tv_register)
        type(login, R.id.et_phone, phone)
        // Remembers the previous code so the wait sees a newly sent one, not one left from an
        // earlier registration with the same phone.
        val old = BackendStandIn.lastSmsCode(phone)
        click(login, R.id.tv_send_code)
        waitFor("验证码") { BackendStandIn.lastSmsCode(phone).let { it != null && it != old } }
        type(login, R.id.et_code, BackendStandIn.lastSmsCode(phone)!!)
        type(login, R.id.et_password, password)
        type(login, R.id.et_password_again, password)
        if (inviteCode.isNotEmpty()) type(login, R.id.et_invite_code, inviteCode)
        click(login, R.id.tv_login)
        // The submit button turning back to "登录" marks a successful registration.
        waitFor("注册成功") { login.findViewById<TextView>(R.id.tv_login).text == "登录" }
        return login
    }
}
