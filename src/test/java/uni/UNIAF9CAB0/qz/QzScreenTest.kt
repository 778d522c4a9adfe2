package uni.UNIAF9CAB0.qz

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.ScreenTest
import uni.UNIAF9CAB0.activity.gwDetail.QzGwCustomDetailActivity
import uni.UNIAF9CAB0.activity.launchActivity
import uni.UNIAF9CAB0.model.PushReleaseModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository
import uni.UNIAF9CAB0.utils.SPUtils

/** 求职、招聘两端页面测试的共用步骤 */
abstract class QzScreenTest : ScreenTest() {

    /** 招聘者登录后经应用的发布接口（tRecruit/recruitRelease）发职位（长期 "3" 或临时 "1"），返回职位号 */
    fun publish(bossPhone: String, vararg titles: String, type: String = "3", count: String = "2"): List<String> {
        // Signs in as user type "2", so whoever calls this must sign in again afterwards as the
        // job seeker.
        signIn("2", bossPhone)
        return titles.map { title ->
            runBlocking {
                // The !! makes the test fail if the release call returns null; data is the new job
                // id.
                userRepository().pushRecruitRelease(PushReleaseModel(recruitTitle = title, recruitType = type, recruitOffline = "1",
                    recruitContact = "王经理", userPhone = bossPhone, salary = "200元/天", recruitCount = count, detailed = "杭州市西湖区"))
            }!!.data
        }
    }

    /** 丢掉之前页面已打开、本测试不再走的页面 */
    fun skipStarted() {
        // nextStartedActivity removes the intent it returns and gives null once the queue is
        // empty, so this loop empties the queue.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
    }

    /** 经深链 zhiyunzp://order?recruitId= 从启动页打开职位详情 */
    @Suppress("UNCHECKED_CAST")
    fun openDetail(recruitId: String): QzGwCustomDetailActivity {
        // The launch page reads this flag, so set it before starting that page.
        SPUtils.getInstance().put("is_launch", true)
        // Empty the queue first, so the list built below holds only what the deep link started.
        skipStarted()
        start(launchActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zhiyunzp://order?recruitId=$recruitId")))
        idle()
        // generateSequence stops at the first null, which also empties the queue.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        // MainActivity 已开着时启动页不再开它
        started.firstOrNull { it.component!!.className.endsWith("MainActivity") }
            ?.let { start(Class.forName(it.component!!.className) as Class<Activity>, it) }
        // first throws if the deep link did not start the detail screen.
        val gw = started.first { it.component!!.className.endsWith("QzGwCustomDetailActivity") }
        val detail = start(QzGwCustomDetailActivity::class.java, gw)
        // The title stays empty until the detail response arrives.
        waitFor("职位详情") { detail.findViewById<TextView>(R.id.tv_work_name).text.isNotEmpty() }
        return detail
    }

    /** 已注册的账号经登录页用密码登录 */
    fun logIn(userType: String, phone: String, password: String = "abc123") {
        uni.UNIAF9CAB0.app.app.userType = userType
        val login = start(uni.UNIAF9CAB0.activity.loginActivity::class.java)
        idle()
        login.findViewById<android.widget.CheckBox>(R.id.cb_agree).isChecked = true
        type(login, R.id.et_phone, phone)
        type(login, R.id.et_password, password)
        click(login, R.id.tv_login)
        // The login screen finishes only after a successful login.
        waitFor("登录") { login.isFinishing }
        idle()
    }

    /** 关掉前面开的页面，从启动页重开主页 */
    fun reopenMain(userType: String): uni.UNIAF9CAB0.activity.MainActivity {
        destroyScreens()
        skipStarted()
        return openMain(userType)
    }

    /** 点列表项：找到显示该文字的行，点整行 */
    fun clickItem(activity: Activity, text: String) = clickItem(activity.window.decorView, text)

    fun clickItem(root: View, text: String) {
        var v: View? = findText(root, text)
        assertNotNull("找不到“$text”", v)
        // Walks up to the row that is a direct child of the RecyclerView; text outside any
        // RecyclerView ends in a cast failure at the root.
        while (v!!.parent !is RecyclerView) v = v.parent as View
        v.performClick()
        idle()
    }
}
