package uni.UNIAF9CAB0.qz

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.CollectGwListActivity
import uni.UNIAF9CAB0.activity.SendResumeListActivity
import uni.UNIAF9CAB0.activity.gwDetail.QzGwCustomDetailActivity
import uni.UNIAF9CAB0.activity.otherActivity
import android.widget.TextView

/** 求职者：我的 → 其他功能 → 收藏、已投简历，列表项打开职位详情 */
class QzListsTest : QzScreenTest() {


    @Test
    fun collectedAndSentJobsAreListedFromTheMineTab() {
        // Ids come back in title order: the first job is only collected, the second only gets a
        // resume.
        val (kept, sent) = publish("13900003011", "超市夜班补货", "快递分拣员")
        signIn("1", "13900003012")
        // Drop the starts queued by earlier steps, so startNext below returns screens opened by
        // this flow.
        skipStarted()
        val main = openMain("1")
        openDetail(kept).also { click(it, R.id.img_sc) }
        waitFor("收藏记下") { backend.Store.find("collectJob") { it["recruitId"] == kept } != null }
        openDetail(sent).also { click(it, R.id.rr_accept_ok); waitToast("投递简历成功") }

        click(main, R.id.tv_tab_wo)
        clickItem(main, "其他功能")
        val other = startNext() as otherActivity
        click(other, R.id.user_sc_view)
        val collect = startNext() as CollectGwListActivity
        waitFor("收藏列表") { (findText(collect.window.decorView, "超市夜班补货") != null).also { if (!it) dump(collect) } }
        // Only the collected job may be listed; the one with a resume sent must not show here.
        assertEquals(null, findText(collect.window.decorView, "快递分拣员"))
        clickItem(collect, "超市夜班补货")
        val detail = startNext() as QzGwCustomDetailActivity
        waitFor("收藏详情") { detail.findViewById<TextView>(R.id.tv_work_name).text == "超市夜班补货" }

        // The other-features screen is still open underneath, so its second entry can be clicked
        // directly.
        click(other, R.id.user_td_view)
        val send = startNext() as SendResumeListActivity
        waitFor("已投简历") { findText(send.window.decorView, "快递分拣员") != null }
    }
}
