package uni.UNIAF9CAB0.zp

import androidx.recyclerview.widget.RecyclerView
import backend.AccountApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.ScreenTest

/** 岗位 7：招聘者首页的功能宫格、模块排序、区域与系统消息 */
class ZpHomeTest : ScreenTest() {

    private fun shows(rv: RecyclerView, text: String): Boolean {
        // Lays the list out at a fixed 1080 by 5000 size so its child views exist to search
        // without a window.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 5000)
        return (0 until rv.childCount).any { findText(rv.getChildAt(it), text) != null }
    }

    @Test
    fun recruiterHomeGridSortsAndShowsArea() {
        signIn("2", "13900002401")
        val main = openMain("2")
        val grid = main.findViewById<RecyclerView>(R.id.rv_sort_list)
        waitFor("功能宫格") { shows(grid, "发布任务") && shows(grid, "记工") }
        waitFor("区域") { texts(main).contains("嘉兴市.大桥镇") }
        // 更多 → 模块排序：去掉“记工”后保存，首页宫格随之更新
        (0 until grid.childCount).map { grid.getChildAt(it) }.first { findText(it, "更多") != null }.performClick()
        idle()
        val sort = startNext()
        val mine = sort.findViewById<RecyclerView>(R.id.rv_list)
        waitFor("我的功能") { shows(mine, "记工") }
        click(sort, R.id.tv_manage)
        // Lay out again after entering manage mode so the rows searched below are current.
        mine.measure(0, 0); mine.layout(0, 0, 1080, 5000)
        val row = (0 until mine.childCount).map { mine.getChildAt(it) }.first { findText(it, "记工") != null }
        row.findViewById<android.view.View>(R.id.img_less).performClick()
        idle()
        // A second tap on the same button saves, which the toast confirms.
        click(sort, R.id.tv_manage)
        waitToast("保存成功")
        @Suppress("UNCHECKED_CAST")
        assertFalse((AccountApi.account("13900002401")!!["functionSort"] as List<String>).contains("6"))
        waitFor("首页去掉记工") { !shows(grid, "记工") && shows(grid, "发布任务") }
    }
}
