package uni.UNIAF9CAB0.money

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.AccountApi
import backend.MoneyApi
import backend.Store
import org.junit.Assert.assertEquals
import org.junit.Test
import android.view.View
import java.math.BigDecimal
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import uni.UNIAF9CAB0.activity.invoice.InvoiceListZpActivity
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.ScreenTest
import uni.UNIAF9CAB0.activity.invoice.InvoiceMainZpActivity
import uni.UNIAF9CAB0.activity.invoice.InvoiceZpActivity

/** 岗位 21：招聘者把在线结算过的任务开票（首页宫格“开票”） */
class InvoiceTest : ScreenTest() {

    /** 另一方经接口注册登录，带测试自设的实名记录 */
    private fun realNamed(phone: String, role: String) = user(phone, role).also { AccountApi.account(phone)!!["user_autonym"] = 2 }

    // 招聘者发布任务，求职者领取完成，招聘者用钱包结算（360 元）
    private fun paidTask(bossPhone: String, workerPhone: String, name: String) {
        // user_autonym is set to 2 directly on the registered account.
        val boss = realNamed(bossPhone, "2")
        val worker = realNamed(workerPhone, "1")
        call("user/new/insetwallet", boss, "payPassword" to "123456")
        // The wallet starts at 500; the balance check at the end counts down from it.
        call("wallet/rechargeaccount", boss, "money" to "500", "type" to "1")
        MoneyApi.channelPaid(bossPhone)
        @Suppress("UNCHECKED_CAST")
        val taskId = (call("tTask/add", boss, "positionId" to "45", "positionName" to name, "priceType" to "2", "priceUnit" to "2",
            "amount" to "180", "workingHours" to "2", "taskNumber" to "1", "appointmentTime" to "2030-01-02 08",
            "province" to "浙江省", "city" to "嘉兴市", "area" to "南湖区", "detailed" to "示例路9号", "assignType" to "3",
            "settlementMethod" to 1, "contacts" to "张老板", "contactNumber" to bossPhone)["data"] as Map<String, Any?>)["taskId"] as String
        call("tTaskOrder/receiveTask", worker, "taskId" to taskId)
        // Takes the newest order for this task.
        val orderId = Store.list("taskOrder").last { it["taskId"] == taskId }["taskOrderId"]
        call("tTask/agreeJobUser", boss, "taskId" to taskId, "taskOrderIds" to orderId)
        call("tTaskOrder/completeTask", worker, "taskOrderId" to orderId)
        val r = call("tTask/settlement", boss, "taskId" to taskId, "taskOrderIds" to orderId, "payType" to "3", "payPassword" to "123456")
        // code comes back as a Double, so an Int 200 would not compare equal.
        assertEquals(200.0, r["code"])
    }

    /**
     * Lays the list out 5000px tall so its rows exist. Only laid-out children are searched, and it
     * returns null when none contains text.
     */
    private fun rowWith(rv: RecyclerView, text: String) = run {
        rv.measure(0, 0); rv.layout(0, 0, 1080, 5000)
        (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { findText(it, text) != null }
    }

    @Test
    fun invoiceASettledTask() {
        signIn("2", "13900012001")
        paidTask("13900012001", "13900012002", "开票搬运工")
        val main = openMain("2")
        val grid = main.findViewById<RecyclerView>(R.id.rv_sort_list)
        waitFor("宫格“开票”") { rowWith(grid, "开票") != null }
        rowWith(grid, "开票")!!.performClick()
        idle()
        val list = startNext() as InvoiceZpActivity
        val rv = list.findViewById<RecyclerView>(R.id.rv_list)
        waitFor("可开票的任务") { rowWith(rv, "开票搬运工") != null }
        // This row uses "¥" while the totals below use "￥"; each assertion keeps its own sign.
        assertEquals("¥360", rowWith(rv, "开票搬运工")!!.findViewById<TextView>(R.id.tv_gw_money).text.toString())
        // 不选订单不能开票
        click(list, R.id.tv_normal_invoice)
        waitToast("请选择开票订单")
        rowWith(rv, "开票搬运工")!!.performClick()
        idle()
        assertEquals("￥360", list.findViewById<TextView>(R.id.tv_sy_money).text.toString())
        click(list, R.id.tv_normal_invoice)
        val form = startNext() as InvoiceMainZpActivity
        waitFor("开票金额与税费") { form.findViewById<TextView>(R.id.tv_invoiceMoney).text == "￥360" }
        // 税费不是整数：3% 为 10.80，不先舍成整数
        assertEquals("￥10.80", form.findViewById<TextView>(R.id.tv_shui_money).text.toString())
        // The 3% rate gives 360 × 0.03 = 10.80.
        assertEquals("3%", form.findViewById<TextView>(R.id.tv_rate).text.toString())
        // 发票内容必填
        click(form, R.id.rr_commit)
        waitToast("请输入发票内容")
        click(form, R.id.tv_person)
        type(form, R.id.et_invoice_content, "劳务费")
        type(form, R.id.et_invoice_head, "张三")
        click(form, R.id.tv_receive_address)
        // The address picker opens three dialogs in turn; the first item is chosen in each.
        repeat(3) { ShadowAlertDialog.getLatestAlertDialog().let { shadowOf(it).clickOnItem(0) }; idle() }
        type(form, R.id.et_receive_detail_address, "示例路1号")
        click(form, R.id.rr_commit)
        // 税费用钱包付：输入支付密码
        val pay = form.payDialog
        pay.findViewById<View>(R.id.ll_pay_wallet).performClick()
        pay.findViewById<View>(R.id.rr_pay_all).performClick()
        idle()
        // Setting the password submits the tax payment and opens the invoice records page.
        form.mayDialog.edit.setText("123456")
        idle()
        val records = startNext() as InvoiceListZpActivity
        val inv = Store.list("invoice").last { it["userId"] == AccountApi.account("13900012001")!!["user_id"] }
        assertEquals("劳务费", inv["content"])
        assertEquals("张三", inv["invoiceName"])
        // The stored invoice is expected to have state "1".
        assertEquals("1", inv["state"])
        assertEquals(BigDecimal("129.2"), MoneyApi.money(AccountApi.account("13900012001")!!)) // 500 - 360 - 10.80
        val done = records.findViewById<RecyclerView>(R.id.rv_list)
        waitFor("开票记录") { rowWith(done, "劳务费") != null }
        // 开过票的任务不再列为可开票
        waitFor("开票页刷新") { rowWith(rv, "开票搬运工") == null }
    }
}
