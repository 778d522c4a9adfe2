package uni.UNIAF9CAB0.zp

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.AccountApi
import backend.Store
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.ScreenTest
import uni.UNIAF9CAB0.activity.ChatDetailActivity
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.fragment.taskListFrament
import uni.UNIAF9CAB0.utils.PayDialog
import uni.UNIAF9CAB0.view.taskOkDialog
import uni.UNIAF9CAB0.view.taskSettlementDialog
import uni.UNIAF9CAB0.view.zpPay.PushJsPayDialog

/** 任务的一生：招聘者发布 → 求职者在任务大厅领取 → 招聘者在任务看板同意、结算 */
class TaskFlowTest : ScreenTest() {


    /**
     * Tasks are posted straight through the API. contactNumber 13900002999 is the number the
     * privacy-call check looks for.
     */
    private fun publish(boss: String, name: String, settlement: Int = 1): String {
        @Suppress("UNCHECKED_CAST")
        val data = call("tTask/add", boss, "positionId" to "45", "positionName" to name, "priceType" to "2", "priceUnit" to "2",
            "amount" to "150", "workingHours" to "2", "taskNumber" to "2", "appointmentTime" to "2030-01-02 08",
            "province" to "浙江省", "city" to "嘉兴市", "area" to "南湖区", "detailed" to "示例路9号", "assignType" to "3",
            "settlementMethod" to settlement, "contacts" to "张老板", "contactNumber" to "13900002999")["data"] as Map<String, Any?>
        return data["taskId"] as String
    }

    private fun order(taskId: String) = Store.list("taskOrder").last { it["taskId"] == taskId }

    private fun realName(phone: String) {
        AccountApi.account(phone)!!["user_autonym"] = 2 // 测试自设的实名记录
    }

    private fun list(f: Fragment, id: Int) = f.requireView().findViewById<RecyclerView>(id)

    private fun clickItem(rv: RecyclerView, text: String, child: Int) {
        lateinit var row: View
        rv.measure(0, 0); rv.layout(0, 0, 1080, 5000)
        waitFor("列表里的“$text”") {
            rv.measure(0, 0); rv.layout(0, 0, 1080, 5000)
            (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { findText(it, text) != null }?.also { row = it } != null
        }
        row.findViewById<View>(child).performClick()
        idle()
    }

    private fun dialogClick(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        idle()
    }

    /** 岗位 6：求职者首页任务大厅领取招聘者发布的任务，我的任务里完成 */
    @Test
    fun jobSeekerTakesAndCompletesTaskFromTheHall() {
        val boss = user("13900002201", "2")
        realName("13900002201")
        val taskId = publish(boss, "搬运工")
        signIn("1", "13900002202")
        realName("13900002202")
        val main = openMain("1")
        // The home fragment, then its visible child: the task hall list.
        val home = main.supportFragmentManager.fragments.first { it.isVisible }
        val all = home.childFragmentManager.fragments.first { it.isVisible }
        clickItem(list(all, R.id.rv_list_all), "搬运工/￥150/2日", R.id.tv_link_mission)
        // Uses ?. because no dialog may exist yet while waiting.
        waitFor("领取确认") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.title)?.text == "领取任务" }
        dialogClick(R.id.ll_ok)
        // State "1" means waiting for the recruiter to review.
        waitFor("订单待审核") { Store.list("taskOrder").any { it["taskId"] == taskId && it["taskOrderState"] == "1" } }
        // 招聘者同意后，求职者在我的任务里完成
        call("tTask/agreeJobUser", boss, "taskId" to taskId, "taskOrderIds" to order(taskId)["taskOrderId"])
        click(main, R.id.tv_my_assignment)
        // After the tab switch, "my tasks" is the visible child that is not the hall.
        val mine = home.childFragmentManager.fragments.first { it.isVisible && it != all }
        clickItem(list(mine, R.id.rv_list_my), "搬运工/￥150/2日·非指定", R.id.tv_finish)
        dialogClick(R.id.ll_ok)
        // State "3" means completed and waiting for settlement.
        waitFor("订单待结算") { order(taskId)["taskOrderState"] == "3" }
    }

    /** 岗位 6、25：任务大厅里联系发布者（聊天详情），或经隐私号给发布者打电话 */
    @Test
    fun jobSeekerContactsThePublisherFromTheHall() {
        val boss = user("13900002211", "2")
        realName("13900002211")
        publish(boss, "装卸工")
        signIn("1", "13900002212")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        val main = openMain("1")
        val all = main.supportFragmentManager.fragments.first { it.isVisible }.childFragmentManager.fragments.first { it.isVisible }
        clickItem(list(all, R.id.rv_list_all), "装卸工/￥150/2日", R.id.tv_phone)
        // Confirms the call dialog. The call must be recorded against the publisher's contact
        // number.
        click(main, "确认")
        waitFor("隐私号通话") { synchronized(Store) { Store.list("axgCall").any { it["callUserPhone"] == "13900002999" } } }
        clickItem(list(all, R.id.rv_list_all), "装卸工/￥150/2日", R.id.tv_contact)
        val chat = startNext() as ChatDetailActivity
        // The chat opens with the publisher's user_id passed in the "jobSeekersId" extra.
        assertEquals(AccountApi.account("13900002211")!!["user_id"].toString(), chat.intent.getStringExtra("jobSeekersId"))
    }

    private fun payWithWallet(main: MainActivity, board: taskListFrament) {
        clickItem(list(board, R.id.list), "搬运工·非指定", R.id.js_view)
        waitFor("结算弹窗") { ShadowDialog.getLatestDialog() is taskSettlementDialog }
        dialogClick(R.id.tv_select_all)
        dialogClick(R.id.qr_view)
        waitFor("支付方式弹窗") { ShadowDialog.getLatestDialog() is PushJsPayDialog }
        dialogClick(R.id.ll_pay_wallet)
        dialogClick(R.id.rr_pay_all)
        waitFor("支付密码") { ShadowDialog.getLatestDialog() is PayDialog }
        (ShadowDialog.getLatestDialog() as PayDialog).edit.setText("123456")
        idle()
    }

    /** 岗位 14：任务看板同意领取人，求职者完成后用钱包结算（余额不足时被拒） */
    @Test
    fun recruiterAgreesAndSettlesOnTheTaskBoard() {
        signIn("2", "13900002301")
        val boss = user("13900002301", "2")
        realName("13900002301")
        val worker = user("13900002302", "1")
        val taskId = publish(boss, "搬运工")
        call("tTaskOrder/receiveTask", worker, "taskId" to taskId)
        val main = openMain("2")
        click(main, "任务")
        val board = main.supportFragmentManager.fragments.first { it is taskListFrament && it.isVisible } as taskListFrament
        clickItem(list(board, R.id.list), "搬运工·非指定", R.id.ty_view)
        waitFor("同意弹窗") { ShadowDialog.getLatestDialog() is taskOkDialog }
        dialogClick(R.id.tv_select_all)
        dialogClick(R.id.qr_view)
        waitFor("订单进行中") { order(taskId)["taskOrderState"] == "2" }
        call("tTaskOrder/completeTask", worker, "taskOrderId" to order(taskId)["taskOrderId"])
        // Refreshes so the board picks up the completed order before settling.
        pullToRefresh(board.requireView())
        // 钱包（测试自设）：余额不足时不结算
        walletWith("13900002301", "123456", "100")
        payWithWallet(main, board)
        waitToast("余额不足")
        assertEquals("3", order(taskId)["taskOrderState"])
        walletWith("13900002301", "123456", "400")
        payWithWallet(main, board)
        waitFor("已结算") { order(taskId)["taskOrderState"] == "4" }
        // Expected balances after settling: payer 200, worker 300.
        assertEquals("200", backend.MoneyApi.money(AccountApi.account("13900002301")!!).toPlainString())
        assertEquals("300", backend.MoneyApi.money(AccountApi.account("13900002302")!!).toPlainString())
    }
}
