package uni.UNIAF9CAB0.zp

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.AccountApi
import backend.Store
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.CommunicateDetailActivity
import uni.UNIAF9CAB0.activity.CommunicateListActivity
import uni.UNIAF9CAB0.activity.order.orderListActivity
import uni.UNIAF9CAB0.model.expectPartTimeExpectFullModel
import uni.UNIAF9CAB0.model.repositoryBaen.homeRepository
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository
import uni.UNIAF9CAB0.qz.QzScreenTest
import uni.UNIAF9CAB0.view.jd.adapter.jdProgressAadpter
import uni.UNIAF9CAB0.view.jd.jdProgressDialog

/** 岗位 13 接单进度、岗位 15 沟通过：招聘者从主页进入的两条路 */
class RecruiterProgressTest : QzScreenTest() {

    /** 摆好列表后找显示该文字的行 */
    private fun row(rv: RecyclerView, text: String): View? {
        // Re-measures and lays out on every call so rows for newly loaded data become children.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 5000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { findText(it, text) != null }
    }

    @Test
    fun recruiterCancelsATakenOrderInOrderProgress() {
        val boss = "13900023001"
        // Only the first component of publish()'s result, the recruit id, is used.
        val (id) = publish(boss, "仓库搬运临时工", type = "1")
        // 求职者报名，招聘者同意 → 订单已接单
        signIn("1", "13900023002")
        // Accepts while signed in as the seeker. The switch to the boss below must come before
        // agreeEnroll.
        runBlocking { userRepository().acceptJob(id) }
        logIn("2", boss)
        val order = Store.find("order") { it["recruitId"] == id }!!
        runBlocking { userRepository().agreeEnroll("1", order["orderId"].toString(), "13900023009", "") }
        // Status "1" is the taken state that the progress screen lists. It becomes "7" once
        // cancelled.
        assertEquals("1", order["status"])

        // 首页宫格 → 接单进度
        val main = reopenMain("2")
        val grid = main.findViewById<RecyclerView>(R.id.rv_sort_list)
        waitFor("功能宫格") { row(grid, "接单进度") != null }
        row(grid, "接单进度")!!.performClick()
        idle()
        val list = startNext() as orderListActivity
        val rv = list.findViewById<RecyclerView>(R.id.rv_list)
        waitFor("已接单的求职者") { row(rv, "用户3002") != null }

        // 进度：报名、报名成功，新的在前
        row(rv, "用户3002")!!.findViewById<View>(R.id.select_time).performClick()
        waitFor("进度") { ShadowDialog.getLatestDialog() is jdProgressDialog }
        val records = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.jd_list).adapter as jdProgressAadpter
        // Records are expected newest first.
        assertEquals(listOf("报名成功", "已报名"), records.data.map { it.status })
        ShadowDialog.getLatestDialog().dismiss()

        // 取消：确认后后端记下已取消，列表里不再有他
        row(row(rv, "用户3002")!!.findViewById(R.id.rv), "用户3002")!!.findViewById<View>(R.id.left_btn).performClick()
        idle()
        click(list, "确认")
        waitToast("取消成功")
        assertEquals("7", order["status"])
        waitFor("列表刷新") { row(rv, "用户3002") == null }
    }

    /** 求职者在职位详情点电话联系并确认拨打（隐私号通话） */
    private fun callRecruiter(worker: String, recruitId: String) {
        logIn("1", worker)
        val detail = openDetail(recruitId)
        // 详情另取本人资料；实名状态到了再点，否则应用先弹去实名
        waitFor("实名状态") { detail.user_autonym == 2 }
        detail.findViewById<View>(R.id.phone_view).performClick()
        waitFor("拨打确认") { findText(detail.window.decorView, "确认") != null }
        click(detail, "确认")
        // Store is read inside its own lock.
        waitFor("通话记下") { synchronized(Store) { Store.list("axgCall").any { it["userId"] == AccountApi.account(worker)!!["user_id"] } } }
        // Screens are torn down so the next worker starts from a fresh detail.
        destroyScreens()
    }

    @Test
    fun seekersWhoCalledShowInCommunicatedList() {
        val boss = "13900023011"
        val (id) = publish(boss, "物流园叉车司机")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        // 两个求职者（测试自设会员与实名），3012 填了全职简历，3013 没有
        for (w in listOf("13900023012", "13900023013")) {
            signIn("1", w)
            // Set after signIn, when the account record exists.
            AccountApi.account(w)!!.apply { this["isMember"] = 1; this["user_autonym"] = 2 }
        }
        logIn("1", "13900023012")
        // Only 3012 gets a full-time resume. 3013 has none, which gives the toast expected later.
        runBlocking { homeRepository().putUserData(expectPartTimeExpectFullModel(expect_post_String = "叉车司机", min_salary = "6000", max_salary = "8000"), null, false, true) }
        callRecruiter("13900023012", id)
        callRecruiter("13900023013", id)

        // 招聘者：我的 → 其他功能 → 沟通过
        logIn("2", boss)
        val main = reopenMain("2")
        click(main, R.id.tv_tab_wo)
        val grid = main.findViewById<RecyclerView>(R.id.my_fun_grid_rv)
        waitFor("我的宫格") { row(grid, "其他功能") != null }
        row(grid, "其他功能")!!.performClick()
        idle()
        val other = startNext()
        click(other, R.id.rr_communicate)
        val list = startNext() as CommunicateListActivity
        val rv = list.findViewById<RecyclerView>(R.id.rv_list)
        waitFor("沟通过的求职者") { rv.adapter!!.itemCount == 2 }
        // Lays out again before each getChildAt so both rows are bound.
        val rows = (0 until 2).map { rv.measure(0, 0); rv.layout(0, 0, 1080, 5000); rv.getChildAt(it) }
        val desc = rows.map { it.findViewById<TextView>(R.id.tv_work_desc).text.toString() }
        // The latest caller comes first: 3013 called last, so it is row 0. The text before " |" is
        // the name.
        assertEquals(listOf("用户3013", "用户3012"), desc.map { it.substringBefore(" |") })

        // 没有全职简历的：提示；有的：开沟通详情看他的简历
        rows[0].performClick()
        waitToast("该用户暂无全职简历或未打开全职简历")
        rows[1].performClick()
        idle()
        val detail = startNext() as CommunicateDetailActivity
        waitFor("简历") { detail.findViewById<TextView>(R.id.user_name).text.toString() == "用户3012" }
        assertEquals("13900023012", detail.findViewById<TextView>(R.id.user_phone).text.toString())
    }
}
