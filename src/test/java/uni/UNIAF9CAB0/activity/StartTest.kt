package uni.UNIAF9CAB0.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.utils.SPUtils

/** 启动：launchActivity → 隐私协议 → 开屏（无广告）→ MainActivity 与角色的底部页签 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty("zyxsg.server", BackendStandIn.start())
        }

        /** 在页面的视图树里找显示某文字的 TextView（DialogX 弹窗也挂在 decorView 上） */
        fun findText(v: View, text: String): TextView? {
            if (v is TextView && v.text.toString() == text && v.isShown) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
            return null
        }
    }

    private val controllers = mutableListOf<ActivityController<*>>()

    private fun <T : Activity> start(cls: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { controllers.add(it) }.setup().get()

    /** 页面栈是静态的：每个测试后销毁本测试开的页面 */
    @After
    fun destroyScreens() = controllers.forEach { it.pause().stop().destroy() }

    /** 打印页面上看得见的文字（README 的启动命令用它看首屏） */
    private fun dump(activity: Activity) {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        println("【${activity.javaClass.simpleName}】 " + texts.joinToString(" | "))
    }

    private fun idle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    private fun click(activity: Activity, text: String) {
        val v = findText(activity.window.decorView, text)
        assertNotNull("找不到“$text”", v)
        v!!.performClick()
        idle()
    }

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
