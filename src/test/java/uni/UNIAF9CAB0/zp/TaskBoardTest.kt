package uni.UNIAF9CAB0.zp

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.AccountApi
import backend.Store
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.ScreenTest
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.pushWork.GetContactActivity
import uni.UNIAF9CAB0.activity.pushWork.PushWorkActivityNew
import uni.UNIAF9CAB0.activity.pushWork.PushWxInviteWorkerActivity
import uni.UNIAF9CAB0.fragment.taskListFrament
import uni.UNIAF9CAB0.view.pullAddUserDialog
import uni.UNIAF9CAB0.view.qzhome.BossModifyPriceDialog
import uni.UNIAF9CAB0.view.taskCancelDialog
import uni.UNIAF9CAB0.view.taskOffLineSettlementDialog
import uni.UNIAF9CAB0.view.taskRefuseDialog

/** 岗位 12、14：任务看板拒绝领取人、取消任务；发布时从通讯录指定接单人，看板上线下结算（改价、上传支付凭证） */
class TaskBoardTest : ScreenTest() {


    /**
     * Takes the visible task board. first throws if the "任务" tab is not showing.
     */
    private fun board(main: MainActivity) =
        main.supportFragmentManager.fragments.first { it is taskListFrament && it.isVisible } as taskListFrament

    /**
     * The latest order for the task. Later orders for the same task shadow earlier ones.
     */
    private fun order(taskId: String) = Store.list("taskOrder").last { it["taskId"] == taskId }

    // 点列表里含该文字的那一行（或行中显示着的某个按钮）
    private fun clickIn(rv: RecyclerView, text: String, child: Int?) {
        // Assigned inside waitFor. It is read only after the wait has found the row.
        lateinit var row: View
        waitFor("列表里的“$text”") {
            rv.measure(0, 0); rv.layout(0, 0, 1080, 5000)
            (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { findText(it, text) != null }?.also { row = it } != null
        }
        val target = if (child == null) row else row.findViewById<View>(child)
        // performClick also fires on hidden views, so without this check a button the board hides
        // would still pass.
        assertTrue("“$text”一行的按钮未显示", target.visibility == View.VISIBLE)
        target.performClick()
        idle()
    }

    private fun onBoard(main: MainActivity, title: String, button: Int) =
        clickIn(board(main).requireView().findViewById(R.id.list), title, button)

    /**
     * Requires the dialog to be showing, so a dismissed dialog of the same type is not reused.
     */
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
        // 招聘者（已实名）发布任务，求职者领取；打开任务看板
        signIn("2", "13900032101")
        val boss = user("13900032101", "2")
        AccountApi.account("13900032101")!!["user_autonym"] = 2 // 测试自设的实名记录
        @Suppress("UNCHECKED_CAST")
        val taskId = (call("tTask/add", boss, "positionId" to "46", "positionName" to "理货员", "priceType" to "2", "priceUnit" to "2",
            "amount" to "150", "workingHours" to "2", "taskNumber" to "2", "appointmentTime" to "2030-01-02 08",
            "province" to "浙江省", "city" to "嘉兴市", "area" to "南湖区", "detailed" to "示例路9号", "assignType" to "3",
            "settlementMethod" to 1, "contacts" to "张老板", "contactNumber" to "13900032101")["data"] as Map<String, Any?>)["taskId"] as String
        // One worker takes the task, giving an order in state "1" that the board can refuse.
        call("tTaskOrder/receiveTask", user("13900032102", "1"), "taskId" to taskId)
        val main = openMain("2")
        click(main, "任务")
        // 拒绝：选中领取人，未写原因时不拒绝（替身的规则）
        onBoard(main, "理货员·非指定", R.id.jj_view)
        // With nobody selected, the refusal is stopped with "请选择人员".
        dialog<taskRefuseDialog>().apply { tap(R.id.qr_view) }
        waitToast("请选择人员")
        // Selected but with no reason, the refusal is stopped too. The order stays "1".
        dialog<taskRefuseDialog>().apply { tap(R.id.tv_select_all); tap(R.id.qr_view) }
        waitToast("请填写拒绝原因")
        assertEquals("1", order(taskId)["taskOrderState"])
        onBoard(main, "理货员·非指定", R.id.jj_view)
        dialog<taskRefuseDialog>().apply {
            tap(R.id.tv_select_all)
            findViewById<EditText>(R.id.hint).setText("人已招满")
            tap(R.id.qr_view)
        }
        // "-1" marks the order refused, with the typed reason stored.
        waitFor("已拒绝") { order(taskId)["taskOrderState"] == "-1" }
        assertEquals("人已招满", order(taskId)["reasonForRejection"])
        // 分享邀请（tTask/share）
        onBoard(main, "理货员·非指定", R.id.share_view)
        val invite = startNext()
        assertTrue(invite is PushWxInviteWorkerActivity)
        waitFor("邀请信息") { texts(invite).any { it.contains("理货员") } }
        // 无人领取时看板给出取消按钮：确认后任务取消
        onBoard(main, "理货员·非指定", R.id.qx_view)
        dialog<taskCancelDialog>().tap(R.id.qr_view)
        // taskState "-2" means cancelled.
        waitFor("任务已取消") { Store.find("task") { it["taskId"] == taskId }!!["taskState"] == "-2" }
    }

    /** 通讯录（设备）：一位联系人 */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores projection and selection, and always returns one contact whose number contains
         * spaces.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("data1", "display_name")).apply { addRow(arrayOf("139 0003 2202", "李师傅")) }
        /**
         * The write methods do nothing. The screen only reads contacts.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /** 发布时从通讯录指定接单人、线下结算；看板上改价、上传支付凭证后线下结算 */
    @Test
    fun recruiterPublishesForContactAndSettlesOffline() {
        System.setProperty("zyxsg.location", "30.742682,120.828825,浙江省,嘉兴市,南湖区,示例大道8号,示例大厦")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS)
        // Registered under "com.android.contacts" so contact queries reach this provider.
        Robolectric.setupContentProvider(Contacts::class.java, "com.android.contacts")
        val worker = user("13900032202", "1")
        signIn("2", "13900032201")
        AccountApi.account("13900032201")!!["user_autonym"] = 2 // 测试自设的实名记录
        val main = openMain("2")
        val grid = main.findViewById<RecyclerView>(R.id.rv_service_list)
        clickIn(grid, "家政服务", null)
        val push = startNext() as PushWorkActivityNew
        waitFor("定位地址") { push.findViewById<TextView>(R.id.pull_title).text.endsWith("示例大道8号") }
        click(push, R.id.select_reservation_view)
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "确定")!!.performClick()
        idle()
        // 指定接单人：从通讯录选联系人
        click(push, R.id.select_specify)
        click(push, R.id.select_specify_user)
        val add = dialog<pullAddUserDialog>().apply { tap(R.id.select_user1) }
        val contacts = startNext() as GetContactActivity
        clickIn(contacts.findViewById(R.id.main_recycler), "李师傅", null)
        // Robolectric does not deliver activity results on its own, so the contact screen's result
        // is fed back to the publish screen.
        shadowOf(push).receiveResult(shadowOf(push).nextStartedActivityForResult.intent, shadowOf(contacts).resultCode, shadowOf(contacts).resultIntent)
        idle()
        // The phone is expected with the spaces removed.
        assertEquals("13900032202", add.findViewById<EditText>(R.id.user_phone).text.toString())
        add.tap(R.id.add)
        type(push, R.id.pull_user1, "1")
        type(push, R.id.time, "2")
        click(push, R.id.tv_price_zdy)
        type(push, R.id.pull_price, "150")
        click(push, R.id.tv_jslx_offline)
        click(push, R.id.img_yinsi2)
        click(push, R.id.pull_ok)
        waitToast("发布成功")
        val taskId = Store.list("task").last()["taskId"] as String
        // 联系人接单、完成；招聘者在看板结算
        assertEquals("11", order(taskId)["taskOrderState"])
        call("tTaskOrder/accept", worker, "taskOrderId" to order(taskId)["taskOrderId"])
        call("tTaskOrder/completeTask", worker, "taskOrderId" to order(taskId)["taskOrderId"])
        click(main, "任务")
        onBoard(main, "家庭保洁·指定用户", R.id.js_view)
        val settle = dialog<taskOffLineSettlementDialog>()
        val rows = settle.findViewById<RecyclerView>(R.id.rv_list)
        // 改价：点领取人的价格，输入新价
        clickIn(rows, "¥${order(taskId)["realityAmount"]}", R.id.tv_price)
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
        // The file holds placeholder bytes. Only the upload is checked, not the image content.
        val file = File(main.cacheDir, "voucher.jpg").apply { writeBytes("voucher".toByteArray()) }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = file.path; compressPath = file.path })))
        idle()
        // Waits until the voucher is on the board before confirming; confirming without it would
        // not settle.
        waitFor("凭证已上传") { board(main).settlementVoucher.isNotEmpty() }
        settle.tap(R.id.qr_view)
        waitFor("已结算") { order(taskId)["taskOrderState"] == "4" }
        // The order's voucher must be the URL of the last stored file.
        assertEquals(Store.list("file").last()["url"], order(taskId)["settlementVoucher"])
    }
}
