package uni.UNIAF9CAB0.profile

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import backend.AccountApi
import backend.GrowthApi
import backend.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.ScreenTest
import com.xuexiang.xui.widget.edittext.MultiLineEditText
import uni.UNIAF9CAB0.activity.resume.resumeAdvantageActivity
import uni.UNIAF9CAB0.activity.resume.resumeDetailsActivity
import uni.UNIAF9CAB0.activity.resume.resumeEditWorkActivity
import uni.UNIAF9CAB0.activity.resume.resumeExpectActivity
import uni.UNIAF9CAB0.activity.resume.resumePreviewActivity
import uni.UNIAF9CAB0.activity.resume.resumeWorkActivity
import uni.UNIAF9CAB0.activity.resume.resumeSchoolActivity
import uni.UNIAF9CAB0.activity.resume.resumeUserActivity
import uni.UNIAF9CAB0.activity.shareHelp.ShareHelpTwoActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.view.MyBottomSheetDialog
import java.util.Calendar

/** 个人简历（11）：分享助力兑换须完善简历 → 基本信息 → 简历页加学历 */
class ResumeTest : ScreenTest() {

    private var loc: String? = null

    // 定位在嘉兴（基本信息的所在地区按定位自动填）
    @Before
    fun setLocation() {
        // setProperty returns the previous value, which is kept so it can be restored after the
        // test.
        loc = System.setProperty("zyxsg.location", "30.75,120.76,浙江省,嘉兴市,南湖区,大桥镇")
    }

    @After
    fun restoreLocation() {
        // The property is cleared if it was unset before, so no location leaks into later tests.
        if (loc == null) System.clearProperty("zyxsg.location") else System.setProperty("zyxsg.location", loc!!)
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun dialogClick(text: String) {
        findText(dialog().window!!.decorView, text)!!.performClick()
        idle()
    }

    /** 兑换弹窗要求完善简历：点“去完善简历” */
    private fun toResume() {
        assertEquals("去完善简历", dialog().findViewById<TextView>(R.id.tv_name).text.toString())
        dialog().findViewById<View>(R.id.rr_ok_btn).performClick()
        idle()
    }

    /** 日期选择框：把第一个滚轮（年）拨到 year，再点确定 */
    private fun pickYear(year: Int) {
        fun first(v: View): NumberPicker? = v as? NumberPicker
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { first(g.getChildAt(it)) } }
        val wheel = first(dialog().window!!.decorView)!!
        // setValue does not notify listeners. setValueInternal with notify true makes the dialog
        // see the change.
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(wheel, year, true)
        dialogClick("确定")
    }

    /** 底部选项框：选第 i 项，点确定 */
    private fun pickOption(i: Int) {
        val d = dialog() as MyBottomSheetDialog
        // findViewHolderForAdapterPosition returns null until the list is laid out.
        d.recyclerView!!.apply { measure(0, 0); layout(0, 0, 1080, 2000) }
        // Options are picked by zero-based index. Index 4 is stored as degree "5" and shown as 本科.
        d.recyclerView!!.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        d.findViewById<View>(R.id.ok).performClick()
        idle()
    }

    /** 我的 → 分享助力：兑换须完善简历 → 填基本信息（姓名 name）→ 再点兑换进简历页 */
    private fun toHub(phone: String, invitee: String, name: String): Pair<ShareHelpTwoActivity, resumeDetailsActivity> {
        signIn("1", phone)
        // The invitee registers with the inviter's user_id as invite code, giving the share page
        // an invitation to count.
        register("1", invitee, inviteCode = AccountApi.account(phone)!!["user_id"].toString())
        val main = openMain("1")
        click(main, R.id.tv_tab_wo)
        click(main, R.id.loading_lottie)
        val share = startNext() as ShareHelpTwoActivity
        waitFor("活动内容") { share.buttonNameState == "1" }
        click(share, R.id.rr_link)
        waitFor("可兑换") { share.findViewById<View>(R.id.tv_exchange).isEnabled }
        click(share, R.id.tv_exchange)
        toResume()
        val user = startNext() as resumeUserActivity

        // 基本信息：手机号、所在地区由应用自动填上
        waitFor("手机号与地区") {
            user.findViewById<TextView>(R.id.user_phone_hint).text.toString() == phone &&
                user.findViewById<TextView>(R.id.user_myCity_text).text.isNotEmpty()
        }
        type(user, R.id.user_name_hint, name)
        click(user, R.id.select_user_year)
        // The birth year is confirmed at the picker's default.
        dialogClick("确定")
        click(user, R.id.select_user_city)
        // A start year three before the current one gives the "3年经验" checked on the resume page.
        pickYear(Calendar.getInstance().get(Calendar.YEAR) - 3)
        click(user, R.id.select_user_schooling_name)
        pickOption(4)
        type(user, R.id.user_address_hint, "南湖路1号")
        click(user, R.id.ok_tj)
        waitToast("保存成功")
        assertTrue(user.isFinishing)

        // 已有简历：再点兑换进简历页
        click(share, R.id.tv_exchange)
        toResume()
        val hub = startNext() as resumeDetailsActivity
        waitFor("简历页") { hub.findViewById<TextView>(R.id.user_name).text.toString() == name }
        return share to hub
    }

    /** 我的 → 分享助力：兑换须完善简历 → 填基本信息 → 再点兑换进简历页 → 加学历 → 简历页列出，兑换放行 */
    @Test
    fun fillResumeFromShareExchange() {
        val phone = "13900022001"
        GrowthApi.exchangeIsPerfectResume = "1"
        // GrowthApi is shared, so the flag is reset in finally even when an assertion fails.
        try {
            val (share, hub) = toHub(phone, "13900022002", "张小明")
            val uid = AccountApi.account(phone)!!["user_id"]
            val resume = synchronized(Store) { Store.find("resume") { it["user_id"] == uid } }!!
            assertEquals("张小明", resume["user_name"])
            assertEquals("5", resume["degree"])
            assertEquals("嘉兴市", resume["ucity"])

            assertEquals("3年经验·${Calendar.getInstance().get(Calendar.YEAR) - 1952}岁·本科",
                hub.findViewById<TextView>(R.id.user_hint).text.toString())

            // 简历页 → 添加学历
            click(hub, R.id.go_school)
            val school = startNext() as resumeSchoolActivity
            waitFor("简历编号") { app.resume_id == resume["resume_id"] }
            type(school, R.id.user_school, "嘉兴学院")
            type(school, R.id.user_price_hint, "会计")
            click(school, R.id.select_user_record)
            // Index 3 is shown as 大专 on the education row.
            pickOption(3)
            click(school, R.id.user_start_time)
            pickYear(Calendar.getInstance().get(Calendar.YEAR) - 4)
            click(school, R.id.user_edit_time)
            dialogClick("确定")
            click(school, R.id.ok_tj)
            waitToast("保存成功")
            // The resume page reloads its lists in onResume.
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(hub)
            val rv = hub.findViewById<RecyclerView>(R.id.school_rv)
            waitFor("学历列表") { rv.adapter!!.itemCount == 1 }
            rv.measure(0, 0)
            rv.layout(0, 0, 1080, 2000)
            val item = rv.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("嘉兴学院", item.findViewById<TextView>(com.zbhlw.zyxsg.R.id.user_title).text.toString())
            assertTrue(item.findViewById<TextView>(com.zbhlw.zyxsg.R.id.user_hint).text.contains("大专  会计"))
            // 打开这条学历，不重选就保存：学历仍是这条的，不换成简历的本科
            val kept = Store.find("educational") { it["resume_id"] == resume["resume_id"] }!!
            val education = kept["education"]
            item.findViewById<View>(com.zbhlw.zyxsg.R.id.go_more).performClick()
            idle()
            val edit = startNext() as resumeSchoolActivity
            waitFor("学历读入") { edit.findViewById<TextView>(R.id.user_school).text.toString() == "嘉兴学院" }
            click(edit, R.id.ok_tj)
            waitFor("改后保存") { edit.isFinishing }
            assertEquals(education, kept["education"])

            // 简历已完善：兑换不再要求完善简历
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(share)
            // The share page reloads the perfect-resume flag in onResume. Only then does exchange
            // ask for confirmation.
            waitFor("已完善") { share.isPerfect == "1" }
            click(share, R.id.tv_exchange)
            assertTrue(findText(dialog().window!!.decorView, "确认兑换") != null)
        } finally {
            GrowthApi.exchangeIsPerfectResume = "-1"
        }
    }

    /** 列表第 i 行（先排版） */
    private fun row(root: View, rvId: Int, i: Int): View {
        val rv = root.findViewById<RecyclerView>(rvId)
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 2000)
        // Throws if row i is not laid out within the 2000-pixel height.
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /** 简历页 → 期望工作（兼职）、工作经验、我的优势 → 简历页与预览列出，后端存下 */
    @Test
    fun fillExpectWorkAdvantageFromHub() {
        val phone = "13900031001"
        GrowthApi.exchangeIsPerfectResume = "1"
        try {
            val hub = toHub(phone, "13900031002", "王小红").second
            val year = Calendar.getInstance().get(Calendar.YEAR)

            // 期望工作：兼职，选职位（家政服务-家庭保洁）、城市，填薪资
            click(hub, R.id.go_expect)
            val expect = startNext() as resumeExpectActivity
            // Waits for the position popup to load before opening it.
            see(expect, "职位与简历") { expect.popupView != null && expect.findViewById<TextView>(R.id.user_city).hint == "请选择城市" }
            expect.findViewById<CheckBox>(R.id.radioButton_male).isChecked = true
            click(expect, R.id.select_position)
            row(dialog().window!!.decorView, R.id.right_rv, 0).performClick()
            dialog().findViewById<View>(R.id.ok).performClick()
            idle()
            assertEquals("家政服务-家庭保洁", text(expect.window.decorView, R.id.user_position))
            click(expect, R.id.select_user_city)
            // Two dialogs in a row: item 1 is picked in the first, then item 0 in the second. The
            // page later shows 杭州市.
            repeat(2) { i -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1 - i); idle() }
            type(expect, R.id.user_price_hint, "25")
            click(expect, R.id.ok_tj)
            waitToast("保存成功")
            assertTrue(expect.isFinishing)

            // 工作经验：公司、部门、行业职位、入离职时间、工作内容
            click(hub, R.id.go_work)
            val work = startNext() as resumeWorkActivity
            see(work, "行业列表") { work.mPopupView != null }
            type(work, R.id.user_work_name, "嘉兴家政公司")
            type(work, R.id.user_department, "保洁部")
            click(work, R.id.select_user_industry)
            row(dialog().window!!.decorView, R.id.left_rv, 0).performClick()
            // Picks the first industry, then its second position, 保姆.
            row(dialog().window!!.decorView, R.id.right_rv, 1).performClick()
            idle()
            assertEquals("家政服务-保姆", text(work.window.decorView, R.id.user_industry))
            click(work, R.id.user_start_time)
            pickYear(year - 2)
            click(work, R.id.user_edit_time)
            dialogClick("确定")
            click(work, R.id.select_user_content)
            val content = startNext() as resumeEditWorkActivity
            content.findViewById<MultiLineEditText>(R.id.hint_text).editText.setText("照顾老人起居")
            click(content, "保存")
            // The editor's text comes back as an activity result, delivered by hand to the work
            // screen.
            shadowOf(work).receiveResult(content.intent, shadowOf(content).resultCode, shadowOf(content).resultIntent)
            idle()
            click(work, R.id.ok_tj)
            waitToast("保存成功")
            assertTrue(work.isFinishing)

            // 我的优势
            click(hub, R.id.select_advantage)
            val adv = startNext() as resumeAdvantageActivity
            type(adv, R.id.et_advantage, "细心耐心，五年护理经验")
            click(adv, R.id.tv_ok)
            waitToast("保存成功")

            // 简历页列出三项
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(hub)
            val page = hub.window.decorView
            see(hub, "优势") { text(page, R.id.advantage) == "细心耐心，五年护理经验" }
            assertEquals("家政服务-家庭保洁", text(page, R.id.user_title))
            assertEquals("25元/小时", text(page, R.id.user_price))
            assertEquals("杭州市", text(page, R.id.user_city_hint))
            val item = row(page, R.id.work_rv, 0)
            assertEquals("嘉兴家政公司", item.findViewById<TextView>(com.zbhlw.zyxsg.R.id.user_title).text.toString())
            assertEquals("照顾老人起居", item.findViewById<TextView>(com.zbhlw.zyxsg.R.id.user_content).text.toString())

            // 预览
            click(hub, R.id.down_btn)
            val preview = startNext() as resumePreviewActivity
            val pv = preview.window.decorView
            see(preview, "预览") { text(pv, R.id.advantage) == "细心耐心，五年护理经验" }
            assertEquals("家政服务-家庭保洁", text(pv, R.id.user_title))
            // The preview row joins position and department with four spaces.
            assertEquals("保姆    保洁部", row(pv, R.id.work_rv, 0).findViewById<TextView>(com.zbhlw.zyxsg.R.id.user_hint).text.toString())

            // 后端存下
            val uid = AccountApi.account(phone)!!["user_id"]
            synchronized(Store) {
                val r = Store.find("resume") { it["user_id"] == uid }!!
                assertEquals("1", r["isResumeOpen"])
                assertEquals("细心耐心，五年护理经验", r["my_advantage"])
                val job = r["expectPartTimeJob"] as Map<*, *>
                assertEquals("家庭保洁", job["expect_post_String"])
                assertEquals("25", job["expect_pay"])
                val w = Store.find("work") { it["resume_id"] == r["resume_id"] }!!
                assertEquals("保姆", w["job_position"])
                // Only the year of the stored start time is compared.
                assertEquals("${year - 2}", w["job_start_time"].toString().take(4))
            }
        } finally {
            GrowthApi.exchangeIsPerfectResume = "-1"
        }
    }

    /** 基本信息缺项或手机号不对时提示，不建简历 */
    @Test
    fun basicInfoRequiresNameAndValidPhone() {
        val phone = "13900022011"
        signIn("1", phone)
        // source 1 opens the basic-info form directly, without the share flow.
        val user = start(resumeUserActivity::class.java, Intent().putExtra("source", 1))
        waitFor("手机号与地区") {
            user.findViewById<TextView>(R.id.user_phone_hint).text.toString() == phone &&
                user.findViewById<TextView>(R.id.user_myCity_text).text.isNotEmpty()
        }
        click(user, R.id.ok_tj)
        waitToast("请输入用户名")
        type(user, R.id.user_name_hint, "李四")
        click(user, R.id.select_user_year)
        dialogClick("确定")
        click(user, R.id.select_user_city)
        dialogClick("确定")
        click(user, R.id.select_user_schooling_name)
        pickOption(0)
        // Ten digits fail the phone format check.
        type(user, R.id.user_phone_hint, "1390002201")
        click(user, R.id.ok_tj)
        waitToast("请输入正确格式的手机号")
        val uid = AccountApi.account(phone)!!["user_id"]
        // A refused save must not create a resume record for the user.
        assertNull(synchronized(Store) { Store.find("resume") { it["user_id"] == uid } })
    }
}
