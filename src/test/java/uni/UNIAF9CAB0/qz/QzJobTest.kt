package uni.UNIAF9CAB0.qz

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.AccountApi
import backend.QzApi
import backend.Store
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.ScreenTest
import uni.UNIAF9CAB0.activity.EditQzFullSortLessActivity
import uni.UNIAF9CAB0.activity.gwDetail.QzGwCustomDetailActivity
import uni.UNIAF9CAB0.activity.launchActivity
import uni.UNIAF9CAB0.model.EditQzSelectModel
import uni.UNIAF9CAB0.model.PushReleaseModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository
import uni.UNIAF9CAB0.utils.SPUtils

/** 求职者：职位详情（收藏、投递、报名） */
class QzJobTest : QzScreenTest() {

    @Test
    fun collectAndSendResumeFromJobDetail() {
        val id = publish("13900003001", "仓库理货员")[0]
        signIn("1", "13900003002")
        val detail = openDetail(id)
        assertEquals("仓库理货员", detail.findViewById<TextView>(R.id.tv_work_name).text.toString())
        // 职位详情的各项（结算方式等）都有应答（无“null”）
        assertTrue(texts(detail).toString(), texts(detail).none { "null" in it })
        click(detail, R.id.img_sc)
        waitFor("收藏记下") { Store.find("collectJob") { it["recruitId"] == id } != null }
        assertEquals("投递简历", detail.findViewById<TextView>(R.id.tv_accept).text.toString())
        click(detail, R.id.rr_accept_ok)
        waitToast("投递简历成功")
        waitFor("已投递") { detail.findViewById<android.view.View>(R.id.rr_send_resume).isShown.also { if (!it) dump(detail) } }
        assertTrue(Store.find("delivery") { it["recruitId"] == id } != null)
    }

    /** 全职筛选（只有没挂上的 homeQzFragment 打开它，故直接开）：职位弹窗选的职位成标签；年龄选了再点“不限”，标签随之去掉 */
    @Test
    fun fullTimeFilterTakesAPositionAndDropsAClearedChip() {
        signIn("1", "13900003004")
        val sort = start(EditQzFullSortLessActivity::class.java, Intent().putExtra("model", EditQzSelectModel()))
        waitFor("职位列表") { sort.mFullWorkPopupView != null }
        click(sort, R.id.tv_sx)
        val right = ShadowDialog.getLatestDialog().window!!.decorView.findViewById<RecyclerView>(R.id.right_rv)
        right.measure(0, 0)
        right.layout(0, 0, 1080, 2000)
        right.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val name = sort.gwList.single().name
        assertEquals(name, sort.findViewById<TextView>(R.id.tv_sx).text.toString())
        val flow = sort.findViewById<RecyclerView>(R.id.rv_flow)
        assertTrue(findText(flow, name) != null)

        val age = sort.findViewById<RecyclerView>(R.id.rv_age)
        clickItem(age, "18-22周岁")
        assertTrue(findText(flow, "18-22周岁") != null)
        clickItem(age, "不限")
        assertEquals(null, findText(flow, "18-22周岁"))
    }
}
