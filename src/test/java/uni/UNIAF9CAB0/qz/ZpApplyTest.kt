package uni.UNIAF9CAB0.qz

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.AccountApi
import backend.Store
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.applyDetailsActivity
import uni.UNIAF9CAB0.activity.applyListActivity
import uni.UNIAF9CAB0.activity.apply.myApplyListActivity
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository

/** 岗位 13：招聘者首页宫格 → 报名进度，同意或拒绝求职者的报名，报名成功的看该职位的报名列表、报名详情 */
class ZpApplyTest : QzScreenTest() {

    /** 摆好列表后找显示该文字的行 */
    private fun row(rv: RecyclerView, text: String): View? {
        // Under Robolectric the list is never laid out by itself. Measure with spec 0
        // (unspecified) and lay it out 5000 px tall so its rows get bound.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 5000)
        // Only rows that were laid out are searched, so rows below 5000 px are not found.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { findText(it, text) != null }
    }

    /** 招聘者发临时职位，求职者（手机号尾号作昵称）报名，招聘者从首页宫格打开报名进度；other 是同一招聘者另一职位与其报名者 */
    private fun applyProgress(boss: String, title: String, vararg workers: String, other: Pair<String, String>? = null): myApplyListActivity {
        // The main title comes first, so ids[0] is the main job and ids[1] is the other job.
        val ids = publish(boss, title, *listOfNotNull(other?.first).toTypedArray(), type = "1")
        // Each worker signs in before applying, so the order belongs to that worker.
        workers.forEach { w -> signIn("1", w); runBlocking { userRepository().acceptJob(ids[0]) } }
        other?.let { signIn("1", it.second); runBlocking { userRepository().acceptJob(ids[1]) } }
        // 第一位报名者的简历填了出生日期：报名行显示年龄
        call("tResume/addOrUpdateInfo", user(workers[0], "1"), "birth_date" to "2000-05-01")
        // The recruiter logs in last, so the app's session is the recruiter's when the grid opens.
        logIn("2", boss)
        val main = reopenMain("2")
        val grid = main.findViewById<RecyclerView>(R.id.rv_sort_list)
        waitFor("功能宫格") { row(grid, "报名进度") != null }
        row(grid, "报名进度")!!.performClick()
        idle()
        return startNext() as myApplyListActivity
    }

    /** 点顶部的状态页签 */
    private fun tab(list: myApplyListActivity, name: String) {
        val top = list.findViewById<RecyclerView>(R.id.top_rv)
        // 页签宽同列表，一次只摆得下一个：逐个滚到再找
        (0 until top.adapter!!.itemCount).firstNotNullOf { i ->
            top.scrollToPosition(i); top.measure(0, 0); top.layout(0, 0, 1080, 300)
            (0 until top.childCount).map { top.getChildAt(it) }.firstOrNull { findText(it, name) != null }
        }.performClick()
        idle()
    }

    private fun applicant(list: myApplyListActivity, name: String): View {
        val rv = list.findViewById<RecyclerView>(R.id.rv_list)
        waitFor("报名的$name") { row(rv, name) != null }
        // The outer row is the job; its nested list R.id.rv holds that job's applicants.
        return row(row(rv, name)!!.findViewById(R.id.rv), name)!!
    }

    @Test
    fun recruiterAgreesToAnApplicationAndSeesTheJobsApplyList() {
        val list = applyProgress("13900011001", "码头装卸临时工", "13900011002", "13900011003")
        // 1003 的报名被拒
        val refused = Store.find("order") { it["userId"] == AccountApi.account("13900011003")!!["user_id"].toString() }!!["orderId"].toString()
        runBlocking { userRepository().cancelDeleteOrder(refused, 1) }
        // The expected age is the current year minus the 2000 birth year, e.g. 30岁 in 2030.
        assertEquals("${java.time.LocalDate.now().year - 2000}岁", applicant(list, "用户1002").findViewById<TextView>(R.id.age).text.toString())
        // 未预约工作时间的职位行为长期
        assertTrue(texts(list).toString(), texts(list).contains("工作时间：长期"))
        applicant(list, "用户1002").findViewById<View>(R.id.right_btn).performClick()
        idle()
        // 同意：弹窗填联系手机号后提交
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.et_phone).text = "13900011009"
        dialog.findViewById<View>(R.id.rr_commit).performClick()
        // The phone typed in the dialog is stored as userBossPhone; isConsent "1" marks the
        // application as agreed.
        waitFor("同意记下") { Store.find("order") { it["userBossPhone"] == "13900011009" }?.get("isConsent") == "1" }

        // 已报名列表刷新后（用户不在其中）再切页签，免得两次刷新的应答先后错乱
        waitFor("已报名刷新") { row(list.findViewById(R.id.rv_list), "用户1002") == null }
        // 报名成功 → 查看 → 该职位的报名列表
        tab(list, "报名成功")
        applicant(list, "用户1002").findViewById<View>(R.id.left_btn).performClick()
        idle()
        val apply = startNext() as applyListActivity
        waitFor("报名列表") { apply.findViewById<TextView>(R.id.tv_work_name).text == "码头装卸临时工" }
        waitFor("报名者") { findText(apply.window.decorView, "用户1002") != null }
        assertEquals("招募中", apply.findViewById<TextView>(R.id.tv_status).text.toString())

        // 已拒绝的 1003 可从列表删去
        row(apply.findViewById(R.id.rv_list), "用户1003")!!.findViewById<View>(R.id.qx_txt).performClick()
        idle()
        // Confirms the delete prompt, found by its button text.
        click(apply, "确认")
        waitToast("删除成功")
        waitFor("删去") { row(apply.findViewById(R.id.rv_list), "用户1003") == null }
        // 1002 → 报名详情：招聘者留的手机号与进度
        row(apply.findViewById(R.id.rv_list), "用户1002")!!.performClick()
        idle()
        val details = startNext() as applyDetailsActivity
        waitFor("报名详情") { details.findViewById<TextView>(R.id.tel_hint2).text == "手机号:13900011009" }
        val progress = details.findViewById<RecyclerView>(R.id.jd_rv)
        progress.measure(0, 0); progress.layout(0, 0, 1080, 2000)
        // The steps must appear in this order.
        assertEquals(listOf("报名", "同意报名"), (0 until progress.childCount).map { progress.getChildAt(it).findViewById<TextView>(R.id.status).text.toString() })
    }

    @Test
    fun refusedApplicationMovesToRefusedAndWrongPhoneIsNotSent() {
        // 同一招聘者另一职位也有人报名：每个职位行列出自己的报名者
        val list = applyProgress("13900011011", "冷库分拣临时工", "13900011012", "13900011013", other = "冷库搬运临时工" to "13900011014")
        // applicant waits for the row and fails the test if the other job's applicant is not
        // listed.
        applicant(list, "用户1014")
        // 联系手机号格式不对：不提交
        applicant(list, "用户1012").findViewById<View>(R.id.right_btn).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        // Ten digits, one short of a mobile number.
        dialog.findViewById<TextView>(R.id.et_phone).text = "1390001101"
        dialog.findViewById<View>(R.id.rr_commit).performClick()
        waitToast("请输入正确格式的手机号")
        // Both of this job's orders (1012 and 1013) must still be undecided, "0".
        assertEquals(listOf("0", "0"), Store.list("order").filter { it["recruitId"] == orderRecruit("冷库分拣临时工") }.map { it["isConsent"] })
        // Close the dialog so the next latest-dialog lookup cannot pick it up.
        dialog.dismiss()

        // 拒绝 1013：进“已拒绝”，1012 仍在“已报名”
        applicant(list, "用户1013").findViewById<View>(R.id.left_btn).performClick()
        // "2" marks a refused application; exactly one is expected.
        waitFor("拒绝记下") { Store.list("order").count { it["recruitId"] == orderRecruit("冷库分拣临时工") && it["isConsent"] == "2" } == 1 }
        // 已报名列表刷新后（1013 不在其中）再切页签，免得两次刷新的应答先后错乱
        waitFor("已报名刷新") { row(list.findViewById(R.id.rv_list), "用户1013") == null }
        applicant(list, "用户1012")
        tab(list, "已拒绝")
        applicant(list, "用户1013")
        // The refused tab must not list 1012, who is still only applied.
        assertEquals(null, row(list.findViewById(R.id.rv_list), "用户1012"))
    }

    /**
     * The !! fails the test if no job with this title was published.
     */
    private fun orderRecruit(title: String) = Store.find("recruit") { it["recruitTitle"] == title }!!["recruitId"]
}
