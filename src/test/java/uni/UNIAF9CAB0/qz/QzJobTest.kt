package uni.UNIAF9CAB0.qz

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import backend.AccountApi
import backend.QzApi
import backend.Store
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.ScreenTest
import uni.UNIAF9CAB0.activity.gwDetail.QzGwCustomDetailActivity
import uni.UNIAF9CAB0.activity.launchActivity
import uni.UNIAF9CAB0.model.PushReleaseModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository
import uni.UNIAF9CAB0.utils.SPUtils

/** 求职者：职位详情（收藏、投递、报名） */
class QzJobTest : ScreenTest() {

    /** 招聘者经应用的发布接口发一个职位，返回职位号 */
    fun publish(bossPhone: String, title: String, type: String, offline: String = "1", count: String = "2"): String {
        signIn("2", bossPhone)
        val res = runBlocking {
            userRepository().pushRecruitRelease(PushReleaseModel(recruitTitle = title, recruitType = type, recruitOffline = offline,
                recruitContact = "王经理", userPhone = bossPhone, salary = "200元/天", recruitCount = count, detailed = "杭州市西湖区"))
        }
        return res!!.data
    }

    /** 丢掉之前页面已打开、本测试不再走的页面 */
    fun skipStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
    }

    /** 经深链 zhiyunzp://order?recruitId= 从启动页打开职位详情 */
    fun openDetail(recruitId: String): QzGwCustomDetailActivity {
        SPUtils.getInstance().put("is_launch", true)
        skipStarted()
        start(launchActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zhiyunzp://order?recruitId=$recruitId")))
        idle()
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        val main = started.first { it.component!!.className.endsWith("MainActivity") }
        val gw = started.first { it.component!!.className.endsWith("QzGwCustomDetailActivity") }
        start(Class.forName(main.component!!.className) as Class<android.app.Activity>, main)
        val detail = start(QzGwCustomDetailActivity::class.java, gw)
        waitFor("职位详情") { detail.findViewById<TextView>(R.id.tv_work_name).text.isNotEmpty() }
        return detail
    }

    @Test
    fun collectAndSendResumeFromJobDetail() {
        val id = publish("13900003001", "仓库理货员", "3")
        signIn("1", "13900003002")
        val detail = openDetail(id)
        assertEquals("仓库理货员", detail.findViewById<TextView>(R.id.tv_work_name).text.toString())
        click(detail, R.id.img_sc)
        waitFor("收藏记下") { Store.find("collectJob") { it["recruitId"] == id } != null }
        assertEquals("投递简历", detail.findViewById<TextView>(R.id.tv_accept).text.toString())
        click(detail, R.id.rr_accept_ok)
        waitToast("投递简历成功")
        waitFor("已投递") { detail.findViewById<android.view.View>(R.id.rr_send_resume).isShown.also { if (!it) dump(detail) } }
        assertTrue(Store.find("delivery") { it["recruitId"] == id } != null)
    }
}
