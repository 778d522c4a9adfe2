package uni.UNIAF9CAB0.legacy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import backend.Store
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.activity.WaitDetailActivity
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository
import uni.UNIAF9CAB0.qz.QzScreenTest

/** 旧版待办（job 38）：招聘者“我的”页 → 已报名 → WaitDetailActivity，拒绝一个报名 */
class ToDoTest : QzScreenTest() {

    @Test
    fun recruiterSeesASignUpInToDoAndRefusesIt() {
        val boss = "13900007001"
        // publish returns the new job ids; only one job is published.
        val id = publish(boss, "搬运工", type = "1").first()
        signIn("1", "13900007002")
        // The sign-up goes through the app's repository while the job seeker is signed in, with no
        // screen involved.
        runBlocking { userRepository().putInsetapplytemporaryjob(id, "13900007002", "") }

        // Switches to the publisher and reopens main so the "我的" page loads for that account.
        logIn("2", boss)
        val main = reopenMain("2")
        click(main, "我的")
        click(main, R.id.rr_ybm)
        val todo = startNext() as WaitDetailActivity
        // The count is rendered without a space, as "已报名1".
        waitFor("已报名 1") { texts(todo).any { it.contains("已报名1") } && texts(todo).contains("搬运工") }
        // 职位与报名行的各项都有应答（无“null”）
        assertTrue(texts(todo).toString(), texts(todo).none { "null" in it })

        // 订单行的左键（已报名时为“拒绝”）→ 确认
        val recruitRow = todo.findViewById<RecyclerView>(R.id.rv_list).getChildAt(0) as ViewGroup
        // The order list is a RecyclerView nested in the first recruit row and reuses the id
        // rv_list, so it is looked up inside that row.
        val orderRow = recruitRow.findViewById<RecyclerView>(R.id.rv_list).getChildAt(0)
        orderRow.findViewById<android.view.View>(R.id.img_left).performClick()
        idle()
        click(todo, "确认")
        waitFor("已报名 0") { texts(todo).any { it.contains("已报名0") } }
        // The backend order for this job must end in status "6".
        assertEquals("6", synchronized(Store) { Store.find("order") { it["recruitId"] == id }!!["status"] })
    }
}
