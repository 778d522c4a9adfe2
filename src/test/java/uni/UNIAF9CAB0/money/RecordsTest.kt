package uni.UNIAF9CAB0.money

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.AccountApi
import backend.Store
import org.junit.Assert.assertEquals
import org.junit.Test
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.ScreenTest
import uni.UNIAF9CAB0.activity.BillDetailListActivity
import uni.UNIAF9CAB0.activity.cardCoin.CardCoinListActivity
import uni.UNIAF9CAB0.activity.integral.MyIntegralActivity
import uni.UNIAF9CAB0.activity.invoice.InvoiceDetailZpActivity
import uni.UNIAF9CAB0.activity.invoice.InvoiceListZpActivity
import uni.UNIAF9CAB0.activity.invoice.InvoiceOrderListZpActivity
import uni.UNIAF9CAB0.activity.set.systemActivity
import uni.UNIAF9CAB0.activity.set.systemDetailsActivity
import uni.UNIAF9CAB0.activity.walletActivity

/** 作业 16/19/21/7 的记录页：账单记录、卡币与积分记录、开票详情、招聘者系统消息 */
class RecordsTest : ScreenTest() {

    /** 另一方经接口注册登录，带测试自设的实名记录 */
    private fun realNamed(phone: String, role: String) = user(phone, role).also { AccountApi.account(phone)!!["user_autonym"] = 2 }

    /**
     * Posts a task as the given recruiter and returns the taskId from the response's data map.
     * Callers need the id to take, approve, finish and settle the order.
     */
    private fun publish(boss: String, name: String): String {
        @Suppress("UNCHECKED_CAST")
        return (call("tTask/add", boss, "positionId" to "45", "positionName" to name, "priceType" to "2", "priceUnit" to "2",
            "amount" to "150", "workingHours" to "2", "taskNumber" to "1", "appointmentTime" to "2030-01-02 08",
            "province" to "浙江省", "city" to "嘉兴市", "area" to "南湖区", "detailed" to "示例路9号", "assignType" to "3",
            "settlementMethod" to 1, "contacts" to "张老板", "contactNumber" to "13900034000")["data"] as Map<String, Any?>)["taskId"] as String
    }

    private fun rowWith(rv: RecyclerView, text: String): View? {
        // measure(0, 0) passes UNSPECIFIED specs, and the tall 1080x5000 layout lets the adapter
        // bind rows as children. The result is null if no laid-out row contains the text.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 5000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { findText(it, text) != null }
    }

    // 账单列表里各行的名目
    private fun rows(a: Activity): List<String> {
        val rv = a.findViewById<RecyclerView>(R.id.rv_list)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 5000)
        // Every row must carry R.id.title, or this throws a null-pointer error.
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
    }

    // 作业 16：我的 → 钱包 → 查看明细 → 账单记录，按分类看
    @Test
    fun billRecordsByCategory() {
        // Each test uses its own phone number so accounts in the shared Store do not collide.
        val phone = "13900034001"
        signIn("1", phone)
        walletWith(phone, "123456", "100")
        val token = realNamed(phone, "1")
        // Opening a membership and buying card coins adds two expense rows after the wallet
        // top-up.
        call("tMember/openMember", token, "memberRuleId" to "1", "type" to "3", "password" to "123456")
        call("cardCurrency/recharge", token, "buyingId" to "1", "type" to "3", "payPassword" to "123456")
        val main = openMain("1")
        click(main, R.id.tv_tab_wo)
        see(main, "我的页签") { main.findViewById<TextView>(R.id.user_name).text.endsWith(phone.takeLast(4)) }
        click(main, R.id.select_qb)
        val wallet = startNext() as walletActivity
        click(wallet, "查看明细")
        val detail = startNext()
        click(detail, R.id.rr_zd)
        val bills = startNext() as BillDetailListActivity
        // Rows come newest first: the coin recharge was the last call and the wallet top-up the
        // first.
        see(bills, "本月账单") { rows(bills) == listOf("卡币充值", "开通会员", "余额充值") }
        // Income 100 is the wallet top-up. Expense 40 is the membership and the coin purchase
        // together.
        assertEquals("收入¥100  支出¥40", bills.findViewById<TextView>(R.id.price_hint).text.toString())
        rowWith(bills.findViewById(R.id.rv_list), "余额充值")!!.let { assertEquals("+100", it.findViewById<TextView>(R.id.price).text.toString()) }
        val types = bills.findViewById<RecyclerView>(R.id.rv_list_type)
        // Picking a category chip filters the same list, so rows() is read again after each click.
        rowWith(types, "会员")!!.performClick()
        see(bills, "会员账单") { rows(bills) == listOf("开通会员") }
        rowWith(types, "卡币")!!.performClick()
        see(bills, "卡币账单") { rows(bills) == listOf("卡币充值") }
        rowWith(types, "充值提现")!!.performClick()
        see(bills, "充值提现账单") { rows(bills) == listOf("余额充值") }
    }

    // 作业 19、21：招聘者的卡币记录、积分兑换记录，开票记录 → 开票详情、开票的订单
    @Test
    fun coinPointAndInvoiceRecords() {
        val phone = "13900034011"
        signIn("2", phone)
        val boss = realNamed(phone, "2")
        val worker = realNamed("13900034012", "1")
        walletWith(phone, "123456", "500")
        // 任务经钱包结算后可开票（作业 14、21 做过的事）
        val taskId = publish(boss, "记录搬运工")
        // The calls must run in this order: take, approve, complete, settle. Only a settled task
        // can be invoiced.
        call("tTaskOrder/receiveTask", worker, "taskId" to taskId)
        // last() picks this task's order even if earlier tests left other orders in the Store.
        val orderId = Store.list("taskOrder").last { it["taskId"] == taskId }["taskOrderId"]
        call("tTask/agreeJobUser", boss, "taskId" to taskId, "taskOrderIds" to orderId)
        call("tTaskOrder/completeTask", worker, "taskOrderId" to orderId)
        call("tTask/settlement", boss, "taskId" to taskId, "taskOrderIds" to orderId, "payType" to "3", "payPassword" to "123456")
        call("tInvoice/payInvoice", boss, "payType" to "1", "walletPassword" to "123456", "applyInvoice" to mapOf("isAll" to "2",
            "invoiceType" to "1", "content" to "搬运劳务", "riseType" to "1", "invoiceName" to "李四", "consignee" to "李四",
            "userPhone" to phone, "userRegion" to "浙江省嘉兴市南湖区", "detailed" to "示例路2号"))
        // 买 10 卡币，500 积分换 6 卡币（作业 19 做过的事）
        call("cardCurrency/recharge", boss, "buyingId" to "1", "type" to "3", "payPassword" to "123456")
        synchronized(Store) { AccountApi.account(phone)!!["integral"] = 600 }
        call("integral/integralExchange", boss, "exchangeId" to "2")

        val main = openMain("2")
        val grid = main.findViewById<RecyclerView>(R.id.rv_sort_list)
        // The grid fills in asynchronously, so the test waits before clicking.
        see(main, "宫格“开票”") { rowWith(grid, "开票") != null }
        rowWith(grid, "开票")!!.performClick()
        idle()
        val invoice = startNext()
        click(invoice, "开票记录")
        val records = startNext() as InvoiceListZpActivity
        val list = records.findViewById<RecyclerView>(R.id.rv_list)
        see(records, "开票记录") { rowWith(list, "搬运劳务") != null }
        rowWith(list, "搬运劳务")!!.performClick()
        val detail = startNext() as InvoiceDetailZpActivity
        see(detail, "开票详情") { detail.findViewById<TextView>(R.id.tv_content).text == "搬运劳务" }
        assertEquals("￥300", detail.findViewById<TextView>(R.id.tv_price).text.toString())
        // 9.00 is 3% of the 300 invoiced.
        assertEquals("9.00", detail.findViewById<TextView>(R.id.tv_invoice_tax).text.toString())
        assertEquals("已申请", detail.findViewById<TextView>(R.id.tv_status).text.toString())
        assertEquals("普通发票", detail.findViewById<TextView>(R.id.tv_type).text.toString())
        assertEquals("李四", detail.findViewById<TextView>(R.id.tv_head_name).text.toString())
        // 开票内容 → 这张发票含的订单
        rowWith(list, "搬运劳务")!!.findViewById<View>(R.id.tv_invoice_content).performClick()
        val orders = startNext() as InvoiceOrderListZpActivity
        see(orders, "开票订单") { rowWith(orders.findViewById(R.id.rv_list), "记录搬运工") != null }
        assertEquals("￥300", orders.findViewById<TextView>(R.id.tv_money).text.toString())

        click(main, R.id.tv_tab_wo)
        click(main, R.id.select_card_coin)
        val center = startNext()
        click(center, R.id.card_list)
        val coins = startNext() as CardCoinListActivity
        see(coins, "卡币记录") { texts(coins).containsAll(listOf("积分兑换", "+6个", "卡币充值", "+10个")) }
        // 10 bought plus 6 exchanged gives 16 left.
        assertEquals("当前剩余16个，已使用卡币0个", coins.findViewById<TextView>(R.id.tv_card_content).text.toString())
        click(main, R.id.select_point)
        val points = startNext() as MyIntegralActivity
        see(points, "积分记录") { texts(points).containsAll(listOf("兑换卡币", "-500")) }
        // 600 − 500 = 100 points remain.
        assertEquals("100", points.findViewById<TextView>(R.id.wo_jf).text.toString())
    }

    // 作业 7：求职者领取任务后，招聘者首页的消息图标 → 系统消息 → 消息详情
    @Test
    fun recruiterReadsTheNoticeOfATakenTask() {
        val phone = "13900034021"
        signIn("2", phone)
        val boss = realNamed(phone, "2")
        val taskId = publish(boss, "消息搬运工")
        call("tTaskOrder/receiveTask", realNamed("13900034022", "1"), "taskId" to taskId)
        val main = openMain("2")
        // The home screen is found as the visible fragment holding the message icon. first()
        // throws if none is shown.
        val home = main.supportFragmentManager.fragments.first { it.isVisible && it.view?.findViewById<View>(R.id.img_message) != null }
        home.requireView().findViewById<View>(R.id.img_message).performClick()
        idle()
        val system = startNext() as systemActivity
        val list = system.findViewById<RecyclerView>(R.id.rv_list)
        see(system, "系统消息") { rowWith(list, "有人领取了您的任务") != null }
        rowWith(list, "有人领取了您的任务")!!.performClick()
        val detail = startNext() as systemDetailsActivity
        // "用户4022" is the last four digits of the worker's phone 13900034022.
        see(detail, "消息详情") { detail.findViewById<TextView>(R.id.content).text == "用户4022 领取了任务：消息搬运工，请及时审核" }
        assertEquals("有人领取了您的任务", detail.findViewById<TextView>(R.id.title_txt).text.toString())
    }
}
