package uni.UNIAF9CAB0.zp

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.AccountApi
import backend.BackendStandIn
import backend.Store
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.ScreenTest
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.fragment.taskListFrament
import uni.UNIAF9CAB0.view.qzhome.BossModifyPriceDialog
import uni.UNIAF9CAB0.view.taskCancelDialog
import uni.UNIAF9CAB0.view.taskOffLineSettlementDialog
import uni.UNIAF9CAB0.view.taskRefuseDialog

/** 岗位 14（任务看板）：拒绝领取人、取消任务；线下结算（改价、上传支付凭证） */
class TaskBoardTest : ScreenTest() {

    // 经后端替身的接口直接操作另一方（注册、登录、调用），返回登录令牌
    private fun user(phone: String, role: String): String {
        val prefix = if (role == "1") "job/user/new/" else "user/new/"
        if (AccountApi.account(phone) == null) {
            call(prefix + "sendSms", null, "phone" to phone)
            call(prefix + "register", null, "userPhone" to phone, "userPassword" to "abc123", "verifyCode" to BackendStandIn.lastSmsCode(phone))
        }
        @Suppress("UNCHECKED_CAST")
        return ((call(prefix + "login", null, "userPhone" to phone, "userPassword" to "abc123")["data"] as Map<String, Any?>)["token"]) as String
    }

    private fun call(path: String, token: String?, vararg params: Pair<String, Any?>): Map<String, Any?> {
        val c = URL(BackendStandIn.start() + "app/" + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        token?.let { c.setRequestProperty("token", it) }
        c.outputStream.use { it.write(Gson().toJson(params.toMap()).toByteArray()) }
        @Suppress("UNCHECKED_CAST")
        return Gson().fromJson(c.inputStream.reader().readText(), Map::class.java) as Map<String, Any?>
    }

    // 招聘者（已实名）发布任务，求职者领取；打开任务看板
    private fun boardWithTakenTask(boss: String, worker: String, name: String, settlement: Int): Pair<MainActivity, String> {
        signIn("2", boss)
        val token = user(boss, "2")
        AccountApi.account(boss)!!["user_autonym"] = 2 // 测试自设的实名记录
        @Suppress("UNCHECKED_CAST")
        val taskId = (call("tTask/add", token, "positionId" to "46", "positionName" to name, "priceType" to "2", "priceUnit" to "2",
            "amount" to "150", "workingHours" to "2", "taskNumber" to "2", "appointmentTime" to "2030-01-02 08",
            "province" to "浙江省", "city" to "嘉兴市", "area" to "南湖区", "detailed" to "示例路9号", "assignType" to "3",
            "settlementMethod" to settlement, "contacts" to "张老板", "contactNumber" to boss)["data"] as Map<String, Any?>)["taskId"] as String
        call("tTaskOrder/receiveTask", user(worker, "1"), "taskId" to taskId)
        val main = openMain("2")
        click(main, "任务")
        return main to taskId
    }

    private fun board(main: MainActivity) =
        main.supportFragmentManager.fragments.first { it is taskListFrament && it.isVisible } as taskListFrament

    private fun order(taskId: String) = Store.list("taskOrder").last { it["taskId"] == taskId }

    // 点列表里含该文字的那一行中的某个按钮
    private fun clickIn(rv: RecyclerView, text: String, child: Int?) {
        lateinit var row: View
        waitFor("列表里的“$text”") {
            rv.measure(0, 0); rv.layout(0, 0, 1080, 5000)
            (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { findText(it, text) != null }?.also { row = it } != null
        }
        (if (child == null) row else row.findViewById<View>(child)).performClick()
        idle()
    }

    private fun onBoard(main: MainActivity, name: String, button: Int) =
        clickIn(board(main).requireView().findViewById(R.id.list), "$name·非指定", button)

    private inline fun <reified T : Dialog> dialog(): T {
        waitFor(T::class.java.simpleName) { ShadowDialog.getLatestDialog() is T && ShadowDialog.getLatestDialog().isShowing }
        return ShadowDialog.getLatestDialog() as T
    }

    private fun Dialog.tap(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun recruiterRefusesWorkerAndCancelsTask() {
        val (main, taskId) = boardWithTakenTask("13900032101", "13900032102", "理货员", 1)
        // 拒绝：选中领取人，未写原因时不拒绝（替身的规则）
        onBoard(main, "理货员", R.id.jj_view)
        dialog<taskRefuseDialog>().apply { tap(R.id.qr_view) }
        waitToast("请选择人员")
        dialog<taskRefuseDialog>().apply { tap(R.id.tv_select_all); tap(R.id.qr_view) }
        waitToast("请填写拒绝原因")
        assertEquals("1", order(taskId)["taskOrderState"])
        onBoard(main, "理货员", R.id.jj_view)
        dialog<taskRefuseDialog>().apply {
            tap(R.id.tv_select_all)
            findViewById<EditText>(R.id.hint).setText("人已招满")
            tap(R.id.qr_view)
        }
        waitFor("已拒绝") { order(taskId)["taskOrderState"] == "-1" }
        assertEquals("人已招满", order(taskId)["reasonForRejection"])
        // 无人领取时看板给出取消按钮：确认后任务取消
        onBoard(main, "理货员", R.id.qx_view)
        dialog<taskCancelDialog>().tap(R.id.qr_view)
        waitFor("任务已取消") { Store.find("task") { it["taskId"] == taskId }!!["taskState"] == "-2" }
    }

    @Test
    fun recruiterSettlesOfflineWithChangedPriceAndVoucher() {
        val (main, taskId) = boardWithTakenTask("13900032201", "13900032202", "装卸工", 2)
        val worker = user("13900032202", "1")
        call("tTask/agreeJobUser", user("13900032201", "2"), "taskId" to taskId, "taskOrderIds" to order(taskId)["taskOrderId"])
        call("tTaskOrder/completeTask", worker, "taskOrderId" to order(taskId)["taskOrderId"])
        board(main).onRefresh(board(main).requireView().findViewById(R.id.srl_content))
        onBoard(main, "装卸工", R.id.js_view)
        val settle = dialog<taskOffLineSettlementDialog>()
        val rows = settle.findViewById<RecyclerView>(R.id.rv_list)
        // 改价：点领取人的价格，输入新价
        clickIn(rows, "¥300", R.id.tv_price)
        dialog<BossModifyPriceDialog>().apply {
            findViewById<EditText>(R.id.tv_desc).setText("260")
            tap(R.id.tv_agree)
        }
        waitToast("修改成功")
        assertEquals("260", order(taskId)["realityAmount"])
        clickIn(rows, "¥260", null) // 选中这位领取人
        // 上传支付凭证：相册（设备）回给看板一张图片
        settle.tap(R.id.img_pay_zm)
        val pick = shadowOf(main).nextStartedActivityForResult
        val file = File(main.cacheDir, "voucher.jpg").apply { writeBytes("voucher".toByteArray()) }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = file.path; compressPath = file.path })))
        idle()
        waitFor("凭证已上传") { board(main).settlementVoucher.isNotEmpty() }
        settle.tap(R.id.qr_view)
        waitFor("已结算") { order(taskId)["taskOrderState"] == "4" }
        assertEquals(Store.list("file").last()["url"], order(taskId)["settlementVoucher"])
    }
}
