package uni.UNIAF9CAB0.zp

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.Store
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.order.orderListActivity
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository
import uni.UNIAF9CAB0.qz.QzScreenTest

/** 岗位 13 接单进度、岗位 15 沟通过：招聘者从主页进入的两条路 */
class RecruiterProgressTest : QzScreenTest() {

    /** 摆好列表后找显示该文字的行 */
    private fun row(rv: RecyclerView, text: String): View? {
        rv.measure(0, 0); rv.layout(0, 0, 1080, 5000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { findText(it, text) != null }
    }

    @Test
    fun recruiterCancelsATakenOrderInOrderProgress() {
        val boss = "13900023001"
        val (id) = publish(boss, "仓库搬运临时工", type = "1")
        // 求职者报名，招聘者同意 → 订单已接单
        signIn("1", "13900023002")
        runBlocking { userRepository().acceptJob(id) }
        logIn("2", boss)
        val order = Store.find("order") { it["recruitId"] == id }!!
        runBlocking { userRepository().agreeEnroll("1", order["orderId"].toString(), "13900023009", "") }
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

        // 取消：确认后后端记下已取消，列表里不再有他
        row(row(rv, "用户3002")!!.findViewById(R.id.rv), "用户3002")!!.findViewById<View>(R.id.left_btn).performClick()
        idle()
        click(list, "确认")
        waitToast("取消成功")
        assertEquals("7", order["status"])
        waitFor("列表刷新") { row(rv, "用户3002") == null }
    }
}
