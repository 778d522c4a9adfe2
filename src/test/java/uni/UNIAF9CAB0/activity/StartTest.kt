package uni.UNIAF9CAB0.activity

import androidx.recyclerview.widget.RecyclerView
import com.zensatra.base.state.VmState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.ScreenTest
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.SPUtils

/** 启动：launchActivity → 隐私协议 → 开屏（无广告）→ MainActivity 与角色的底部页签 */
class StartTest : ScreenTest() {

    private fun launchToMain(userType: String): MainActivity {
        app.userType = userType
        // False means first launch, so the agreement dialog appears and must be accepted.
        SPUtils.getInstance().put("is_launch", false)
        val launch = start(launchActivity::class.java)
        idle()
        dump(launch)
        click(launch, "同意")
        // Takes the intent off the queue; it is passed to start below so MainActivity runs with
        // the intent the launch screen built.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = start(MainActivity::class.java, next)
        idle()
        dump(main)
        // 启动时读取的平台设置（最新版本、分享地址）都有应答
        waitFor("平台设置") { main.viewModel.upAppData.value is VmState.Success && main.viewModel.shareCommonUrlData.value is VmState.Success }
        // 各列表在自己的刷新布局里：刷新布局不显示“没有内容视图”的提示
        val empty = main.getString(com.scwang.smart.refresh.layout.kernel.R.string.srl_content_empty)
        // The message lists every visible text, so a failure shows what the screen held.
        assertFalse(texts(main).toString(), texts(main).contains(empty))
        return main
    }

    /**
     * Pages are matched by class simple name, so names keep their exact case, e.g.
     * "homeZpNewFragment".
     */
    private fun tabs(main: MainActivity) = main.supportFragmentManager.fragments.map { it.javaClass.simpleName }

    @Test
    fun firstLaunchAgreeOpensMainWithJobSeekerTabs() {
        // User type "1" is the job seeker and "2" the recruiter, as the test names say.
        assertTrue(tabs(launchToMain("1")).contains("HomeAssignmentFragment"))
    }

    @Test
    fun firstLaunchAgreeOpensMainWithRecruiterTabs() {
        val main = launchToMain("2")
        assertTrue(tabs(main).contains("homeZpNewFragment"))
        // 未登录也看得到首页功能宫格（点了再去登录）
        waitFor("功能宫格") { main.findViewById<RecyclerView>(R.id.rv_sort_list).adapter!!.itemCount > 0 }
    }

    @Test
    fun refusingTheAgreementShowsTheSecondDialog() {
        SPUtils.getInstance().put("is_launch", false)
        val launch = start(launchActivity::class.java)
        idle()
        click(launch, "不同意")
        // Refusing keeps the launch screen and shows a second dialog offering to quit.
        assertNotNull(findText(launch.window.decorView, "退出app"))
    }

    @Test
    fun secondLaunchSkipsTheDialog() {
        SPUtils.getInstance().put("is_launch", true)
        start(launchActivity::class.java)
        idle()
        // No dialog is clicked: with is_launch true the launch screen starts MainActivity by
        // itself.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }
}
