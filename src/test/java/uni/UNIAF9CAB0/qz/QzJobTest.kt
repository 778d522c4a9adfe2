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
class QzJobTest : QzScreenTest() {

    @Test
    fun collectAndSendResumeFromJobDetail() {
        // publish signs in as the recruiter, so it must run before the job seeker's signIn; [0] is
        // the id of the only title.
        val id = publish("13900003001", "仓库理货员")[0]
        signIn("1", "13900003002")
        val detail = openDetail(id)
        assertEquals("仓库理货员", detail.findViewById<TextView>(R.id.tv_work_name).text.toString())
        // 职位详情的各项（结算方式等）都有应答（无“null”）
        assertTrue(texts(detail).toString(), texts(detail).none { "null" in it })
        click(detail, R.id.img_sc)
        // Collecting is saved asynchronously, so wait until the store holds a collectJob record
        // for this id before checking the next button.
        waitFor("收藏记下") { Store.find("collectJob") { it["recruitId"] == id } != null }
        assertEquals("投递简历", detail.findViewById<TextView>(R.id.tv_accept).text.toString())
        click(detail, R.id.rr_accept_ok)
        waitToast("投递简历成功")
        // On each failed poll the view tree is dumped, to show what the detail screen shows
        // instead.
        waitFor("已投递") { detail.findViewById<android.view.View>(R.id.rr_send_resume).isShown.also { if (!it) dump(detail) } }
        assertTrue(Store.find("delivery") { it["recruitId"] == id } != null)
    }
}
