package uni.UNIAF9CAB0.activity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uni.UNIAF9CAB0.ScreenTest
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.SPUtils

/** 启动：launchActivity → 隐私协议 → 开屏（无广告）→ MainActivity 与角色的底部页签 */
class StartTest : ScreenTest() {

    private fun launchToMain(userType: String): MainActivity {
        app.userType = userType
        SPUtils.getInstance().put("is_launch", false)
        val launch = start(launchActivity::class.java)
        idle()
        dump(launch)
        click(launch, "同意")
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = start(MainActivity::class.java, next)
        idle()
        dump(main)
        return main
    }

    private fun tabs(main: MainActivity) = main.supportFragmentManager.fragments.map { it.javaClass.simpleName }

    @Test
    fun firstLaunchAgreeOpensMainWithJobSeekerTabs() {
        assertTrue(tabs(launchToMain("1")).contains("HomeAssignmentFragment"))
    }

    @Test
    fun firstLaunchAgreeOpensMainWithRecruiterTabs() {
        assertTrue(tabs(launchToMain("2")).contains("homeZpNewFragment"))
    }

    @Test
    fun refusingTheAgreementShowsTheSecondDialog() {
        SPUtils.getInstance().put("is_launch", false)
        val launch = start(launchActivity::class.java)
        idle()
        click(launch, "不同意")
        assertNotNull(findText(launch.window.decorView, "退出app"))
    }

    @Test
    fun secondLaunchSkipsTheDialog() {
        SPUtils.getInstance().put("is_launch", true)
        start(launchActivity::class.java)
        idle()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }
}
