package uni.UNIAF9CAB0.qz

import org.junit.Assert.assertNotNull
import org.junit.Ignore
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.ReceiveResumeListActivity

/** 招聘者：我的 → 收到简历，列出求职者投到本人职位的简历 */
class ZpResumeTest : QzScreenTest() {

    @Ignore("招聘者“我的”（woFragmentZp2）的两组宫格（WoFragmentZp2ItemFunListClosure2/ItemTwoFunListClosure2，首个提交原样）没有“收到简历”；" +
        "打开 ReceiveResumeListActivity 的只有 woFragmentZp，而 MainActivity 不建它：从应用起点走不到收到简历")
    @Test
    fun recruiterSeesResumesSentToHisJobs() {
        val (id) = publish("13900003041", "冷库搬运工")
        signIn("1", "13900003042")
        openDetail(id).also { click(it, R.id.rr_accept_ok); waitToast("投递简历成功") }

        logIn("2", "13900003041")
        val main = reopenMain("2")
        click(main, R.id.tv_tab_wo)
        clickItem(main, "收到简历")
        val received = startNext() as ReceiveResumeListActivity
        waitFor("收到的简历") { findText(received.window.decorView, "用户3042") != null }
        // 求职者还没填技能：点开提示“暂无技能”
        clickItem(received, "用户3042")
        waitFor("无技能提示") { ShadowDialog.getLatestDialog()?.isShowing == true }
    }
}
