package uni.UNIAF9CAB0.chat

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.ScreenTest
import uni.UNIAF9CAB0.activity.ChatDetailActivity
import uni.UNIAF9CAB0.activity.PushEvaluateActivity
import uni.UNIAF9CAB0.activity.PushEvaluateQzActivity
import uni.UNIAF9CAB0.activity.WaitDetailActivity
import uni.UNIAF9CAB0.model.PushReleaseModel
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository
import uni.UNIAF9CAB0.view.ComplainOrderDialog
import kotlinx.coroutines.runBlocking
import uni.UNIAF9CAB0.activity.gwDetail.QzGwCustomDetailActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.fragment.messageFragment
import uni.UNIAF9CAB0.model.MyEvaluateQzResponseModel
import uni.UNIAF9CAB0.model.MyReportListModel
import uni.UNIAF9CAB0.model.itemModel
import com.chad.library.adapter.base.BaseQuickAdapter
import uni.UNIAF9CAB0.view.chat.ChatDetailWebViewJsBridge
import uni.UNIAF9CAB0.view.chat.ChatListWebViewJsBridge
import java.net.URLEncoder

/** 消息与聊天、客服与反馈、举报投诉、评价 */
class ChatTest : ScreenTest() {

    /**
     * Returns an empty string when nothing was loaded, so string checks fail with a readable
     * message instead of on null.
     */
    private fun url(web: WebView): String = shadowOf(web).lastLoadedUrl ?: ""

    /** 点列表项：文字所在的 RecyclerView 行 */
    private fun clickItem(root: View, text: String) {
        var v: View? = findText(root, text)
        assertNotNull("找不到“$text”", v)
        // Climbs to the row directly under the RecyclerView, because the matched text is usually
        // nested inside it.
        while (v!!.parent !is RecyclerView) v = v.parent as View
        v.performClick()
        idle()
    }

    /** 点“我的”页宫格里标题为 title 的一项（宫格项按适配器数据找） */
    private fun clickGrid(root: View, title: String) {
        // Depth-first search for the first shown RecyclerView whose BaseQuickAdapter data holds an
        // itemModel with this title. Hidden lists are skipped.
        fun find(v: View): Pair<RecyclerView, Int>? {
            if (v is RecyclerView && v.isShown) {
                val data = (v.adapter as? com.chad.library.adapter.base.BaseQuickAdapter<*, *>)?.data
                // Gives -1 when the list has no BaseQuickAdapter or no item matches.
                val i = data?.indexOfFirst { (it as? itemModel)?.title == title } ?: -1
                if (i >= 0) return v to i
            }
            if (v is android.view.ViewGroup) for (k in 0 until v.childCount) find(v.getChildAt(k))?.let { return it }
            return null
        }
        val (rv, i) = find(root) ?: throw AssertionError("找不到宫格“$title”")
        // The grid must already be laid out; otherwise there is no holder and !! throws.
        rv.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        idle()
    }

    /** 底部选择框：选一项后点确定 */
    private fun pick(text: String) {
        // Taken before the click, since the click may close the dialog.
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        clickItem(dialog.window!!.decorView, text)
        // 有的页面点项即选定并关闭，有的还要点确定
        if (dialog.isShowing) dialog.findViewById<View>(R.id.ok).performClick()
        idle()
    }

    /** 消息页：网页会话列表 → 网页点会话开聊天详情 → 点岗位开详情；“我的”里的消息页；推送“message”刷新列表 */
    @Test
    fun messagesAndChat() {
        signIn("1", "13900006001")
        val main = openMain("1")
        click(main, R.id.tv_tab_message)
        val frag = main.supportFragmentManager.fragments.filterIsInstance<messageFragment>().first { it.isVisible }
        val list = frag.requireView().findViewById<WebView>(R.id.chat_webview)
        // Built from the zyxsg.server property and the URL-encoded token, so the token cannot
        // break the query string.
        assertEquals(System.getProperty("zyxsg.server") + "chat-xsg/#/pages/chatList?token=" + URLEncoder.encode(app.token), url(list))

        // 网页里点会话（JS 调 ClickChatList.goChat）
        ChatListWebViewJsBridge(frag).goChat("88", "77", "5", "s1")
        idle()
        val chat = startNext() as ChatDetailActivity
        val detail = chat.findViewById<WebView>(R.id.webview)
        assertTrue(url(detail), url(detail).startsWith(System.getProperty("zyxsg.server") + "chat-xsg/#/pages/chatDetail?token="))
        assertTrue(url(detail), url(detail).contains("&jobSeekersId=77&recruitId=88&seekerId=5&sessionId=s1"))
        ChatDetailWebViewJsBridge(chat).showTitle("张师傅")
        idle()
        assertTrue(texts(chat).contains("张师傅"))
        // Here the second argument, 88, is the recruitId handed to the job detail.
        ChatDetailWebViewJsBridge(chat).goDetail("77", "88", "5")
        idle()
        val job = startNext()
        assertTrue(job is QzGwCustomDetailActivity)
        assertEquals("88", job.intent.getStringExtra("recruitId"))

        // 推送“message”类消息：消息页重新加载会话列表
        list.loadUrl("about:blank")
        Thread.sleep(600)
        RuntimeEnvironment.getApplication().sendBroadcast(
            Intent("com.alibaba.sdk.android.push.RECEIVE").putExtra("content", "{\"type\":\"message\",\"content\":\"新消息\"}")
        )
        idle()
        assertTrue(url(list), url(list).contains("/chat-xsg/#/pages/chatList?token="))
    }

    /** 其他功能 → 客服中心 → 在线客服发消息；意见反馈提交 */
    @Test
    fun customerServiceAndFeedback() {
        signIn("1", "13900006002")
        val main = openMain("1")
        click(main, R.id.tv_tab_wo)
        clickGrid(main.window.decorView, "其他功能")
        val other = startNext()
        click(other, R.id.user_kf_view)
        val center = startNext()
        // 客服电话：“我的”页从个人信息里记下的平台设置
        assertEquals(backend.AccountApi.SERVICE_PHONE, center.findViewById<TextView>(R.id.tv_phone).text.toString())
        click(center, R.id.rr_online_custom)
        val line = startNext()
        click(line, R.id.send)
        waitToast("请输入发送内容")
        type(line, R.id.eit, "工资什么时候结算？")
        click(line, R.id.send)
        waitFor("消息列表") { line.findViewById<RecyclerView>(R.id.chat_rv).adapter!!.itemCount == 1 }
        // Exactly one stored message has this content, so a double send would fail here.
        assertEquals(1, synchronized(Store) { Store.list("customerChat").count { it["sendContent"] == "工资什么时候结算？" } })
        // The input is cleared after a successful send.
        assertEquals("", line.findViewById<EditText>(R.id.eit).text.toString())

        // 意见反馈：校验姓名、手机号、类型后提交
        click(other, R.id.user_yj_view)
        val feed = startNext()
        click(feed, R.id.feed_commit)
        // Checks run in the order name, phone format, type, so each message needs the earlier
        // fields valid.
        waitToast("姓名不能为空")
        type(feed, R.id.user_name, "李四")
        type(feed, R.id.phone_num, "1390000")
        click(feed, R.id.feed_commit)
        // Seven digits fail the phone format check.
        waitToast("请输入正确格式的手机号码")
        type(feed, R.id.phone_num, "13900006002")
        click(feed, R.id.feed_commit)
        waitToast("请选择反馈类型")
        // 没选类型就点确定：只关上弹窗，类型仍未选
        click(feed, R.id.feed_type)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok).performClick()
        idle()
        click(feed, R.id.feed_commit)
        waitToast("请选择反馈类型")
        click(feed, R.id.feed_type)
        pick("意见反馈")
        feed.findViewById<com.xuexiang.xui.widget.edittext.MultiLineEditText>(R.id.et_feedback).editText.setText("希望增加夜班任务")
        click(feed, R.id.feed_commit)
        waitToast("提交成功")
        // last() is the newest feedback record.
        val kept = synchronized(Store) { Store.list("feedback").last() }
        assertEquals("李四", kept["name"])
        assertEquals("希望增加夜班任务", kept["feedback_details"])
    }

    /** 聊天里的岗位详情 → 举报；其他功能 → 举报投诉列表 → 详情 */
    @Test
    fun reportsAndComplaints() {
        // Offline job; its id goes to goDetail below, so the reported job is this one.
        val id = publishJob("13900006004", "夜班保安", online = false)
        signIn("1", "13900006003")
        val main = openMain("1")
        click(main, R.id.tv_tab_message)
        val frag = main.supportFragmentManager.fragments.filterIsInstance<messageFragment>().first { it.isVisible }
        // recruitId "321" only opens the chat, while the detail page uses id.
        ChatListWebViewJsBridge(frag).goChat("321", "77", "5", "s1")
        idle()
        val chat = startNext() as ChatDetailActivity
        ChatDetailWebViewJsBridge(chat).goDetail("77", id, "5")
        idle()
        val job = startNext()
        click(job, R.id.tcv_select)
        val report = startNext()
        click(report, R.id.ok_on)
        waitToast("标题不能为空")
        click(report, R.id.select_proposal)
        pick("违法信息")
        report.findViewById<TextView>(R.id.user_hint).text = "招聘信息与实际不符"
        click(report, R.id.ok_on)
        waitToast("举报成功，后台审核后，将以电话的方式通知您")

        click(main, R.id.tv_tab_wo)
        clickGrid(main.window.decorView, "其他功能")
        val other = startNext()
        click(other, R.id.rr_jbts)
        val list = startNext()
        val rv = list.findViewById<RecyclerView>(R.id.rv_list)
        val adapter = rv.adapter as BaseQuickAdapter<*, *>
        waitFor("举报列表") { adapter.data.any { (it as MyReportListModel.PageInfo.ReportItem).complaintTitle == "违法信息" } }
        // Calls the adapter's item listener directly instead of clicking a row view.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, rv, 0)
        idle()
        val detail = startNext()
        waitFor("举报详情") { texts(detail).contains("举报理由：违法信息") }
        val shown = texts(detail)
        assertTrue(shown.toString(), shown.contains("举报类型：招聘信息"))
        assertTrue(shown.toString(), shown.contains("处理状态：未处理"))
        assertTrue(shown.toString(), shown.contains("招聘信息与实际不符"))
        // 举报招聘信息：订单金额为岗位应付总额（200 × 2 天 × 2 人），被举报人为发布者
        assertTrue(shown.toString(), shown.contains("订单金额：¥800"))
        assertTrue(shown.toString(), shown.contains("被举报人：用户6004"))
    }

    /** 登录已注册的账号（登录页密码登录） */
    private fun logIn(userType: String, phone: String) {
        app.userType = userType
        val login = start(uni.UNIAF9CAB0.activity.loginActivity::class.java)
        idle()
        login.findViewById<android.widget.CheckBox>(R.id.cb_agree).isChecked = true
        type(login, R.id.et_phone, phone)
        type(login, R.id.et_password, "abc123")
        click(login, R.id.tv_login)
        waitFor("登录") { login.isFinishing }
        idle()
        // 关掉之前的页面，丢掉登录后开过的页面
        destroyScreens()
        // Drains every queued start, so the next startNext only sees screens opened after this
        // login.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
    }

    /** 招聘者发布一个岗位（online 为线上，付款属于岗位一项）、求职者报名或接单，订单走到 status（到岗、工作属于应用不挂的接单记录，这里直接记下） */
    private fun orderToEvaluate(bossPhone: String, workerPhone: String, title: String, status: String = "5", online: Boolean = false): String {
        // Status is written straight into the stored order. "4" lists it under 待结算, and the
        // default "5" lists it under 待评价, as the tests using them show.
        val id = publishJob(bossPhone, title, online)
        signIn("1", workerPhone)
        // The worker, just signed in, applies for the job, which creates the order found below.
        runBlocking { userRepository().putInsetapplytemporaryjob(id, workerPhone, "") }
        return synchronized(Store) {
            Store.find("order") { it["recruitId"] == id }!!.also { it["status"] = status }["orderId"].toString()
        }
    }

    /** 招聘者登录后发布一个招募中的岗位（200 元/天、2 天、2 人），返回岗位 id */
    private fun publishJob(bossPhone: String, title: String, online: Boolean): String {
        signIn("2", bossPhone)
        val id = runBlocking {
            // recruitOffline is "0" for online jobs and "1" for offline ones.
            userRepository().pushRecruitRelease(PushReleaseModel(recruitTitle = title, recruitType = "1", recruitOffline = if (online) "0" else "1",
                recruitContact = "王经理", userPhone = bossPhone, salary = "200元/天", lengthEmployment = "2", recruitCount = "2", detailed = "杭州市西湖区"))
        }!!.data
        // Audit state "3" is written straight into the stored job rather than set through the app.
        synchronized(Store) { Store.find("recruit") { it["recruitId"] == id }!!["auditStruts"] = "3" }
        return id
    }

    /** 招聘者：我的 → 其他功能 → 评价中心 */
    private fun zpEvaluateCenter(main: android.app.Activity): android.app.Activity {
        click(main, "我的")
        clickItem(main.window.decorView, "其他功能")
        val other = startNext()
        click(other, R.id.rr_pj)
        return startNext()
    }

    /** 评价列表有了第一行后点开它的详情 */
    private fun openFirst(center: android.app.Activity, what: String): android.app.Activity {
        val rv = center.findViewById<RecyclerView>(R.id.rv_list)
        // The list loads asynchronously, so the adapter is read again after waiting.
        waitFor(what) { (rv.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        val adapter = rv.adapter as BaseQuickAdapter<*, *>
        adapter.getOnItemClickListener()!!.onItemClick(adapter, rv, 0)
        idle()
        return startNext()
    }

    /** 待办行（岗位下的订单行） */
    private fun orderRow(todo: android.app.Activity): View {
        // Nested lists: each outer row is a job holding its own rv_list of orders, and the first
        // order of the first job is taken.
        val recruitRow = todo.findViewById<RecyclerView>(R.id.rv_list).getChildAt(0) as android.view.ViewGroup
        return recruitRow.findViewById<RecyclerView>(R.id.rv_list).getChildAt(0)
    }

    /** 招聘者“我的”→ 待结算 → 结算；待评价 → 接单详情 → 评价 → 去评价 → 评价接单人；其他功能 → 评价中心 → 我的评价 → 详情；
     *  求职者 其他功能 → 评价中心 → 评价我的 → 详情；同一订单不能再评 */
    @Test
    fun evaluations() {
        // Status "4" lists the order under 待结算 first, and settling moves it to 待评价.
        val orderId = orderToEvaluate("13900014001", "13900014002", "仓库理货", status = "4", online = true)
        val worker = backend.AccountApi.account("13900014002")!!
        logIn("2", "13900014001")
        val main = openMain("2")
        click(main, "我的")
        click(main, R.id.rr_djs)
        val toSettle = startNext() as WaitDetailActivity
        // Counters read as one string with no space, e.g. "待结算1".
        waitFor("待结算 1") { texts(toSettle).any { it.contains("待结算1") } && texts(toSettle).contains("仓库理货") }
        orderRow(toSettle).findViewById<View>(R.id.img_right).performClick()
        waitFor("是否结算") { findText(toSettle.window.decorView, "确认") != null }
        click(toSettle, "确认")
        waitToast("结算成功")
        waitFor("待结算 0") { texts(toSettle).any { it.contains("待结算0") } }

        click(main, R.id.rr_dpj)
        val todo = startNext() as WaitDetailActivity
        waitFor("待评价 1") { texts(todo).any { it.contains("待评价1") } && texts(todo).contains("仓库理货") }
        orderRow(todo).performClick()
        val apply = startNext()
        // go_pj_view only shows once the detail has loaded.
        waitFor("接单详情") { apply.findViewById<View>(R.id.go_pj_view).isShown }
        click(apply, R.id.go_pj_view)
        val orderComments = startNext()
        waitFor("双方都未评价") { orderComments.findViewById<View>(R.id.ll_boss_no_pl).isShown && orderComments.findViewById<View>(R.id.ll_no_qz_evaluate).isShown }
        click(orderComments, R.id.ll_go_evaluate)
        val push = startNext() as PushEvaluateActivity
        waitFor("接单人信息") { texts(push).contains(worker["nick_name"] as String) }
        push.findViewById<com.xuexiang.xui.widget.edittext.MultiLineEditText>(R.id.hint).editText.setText("干活利索，准时到岗")
        click(push, R.id.ok_on)
        waitToast("评论成功")
        assertTrue(push.isFinishing)
        // 评完订单已完成，待办刷新后不再有待评价；订单的评价里有招聘方这条
        waitFor("待评价 0") { texts(todo).any { it.contains("待评价0") } }
        val kept = synchronized(Store) { Store.find("comment") { it["orderId"] == orderId }!! }
        assertEquals("干活利索，准时到岗", kept["commentContent"])
        // Evaluating moves the order to status "9".
        assertEquals("9", synchronized(Store) { Store.find("order") { it["orderId"] == orderId }!!["status"] })
        click(apply, R.id.go_pj_view)
        val commented = startNext()
        waitFor("招聘方的评价") { commented.findViewById<TextView>(R.id.tv_boss_pl_content).text.toString() == "干活利索，准时到岗" }

        // 同一订单再评：被拒
        val again = start(PushEvaluateActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PushEvaluateActivity::class.java).putExtra("orderId", orderId))
        idle()
        click(again, R.id.ok_on)
        waitToast("该订单已评价")

        // 招聘者：评价中心 → 我的评价 → 详情
        val zpCenter = zpEvaluateCenter(main)
        click(zpCenter, R.id.select_list)
        val mine = openFirst(zpCenter, "我的评价")
        waitFor("我的评价详情") { texts(mine).contains("干活利索，准时到岗") && texts(mine).contains(worker["nick_name"] as String) }

        // 求职者：其他功能 → 评价中心（评价我的）→ 详情
        logIn("1", "13900014002")
        val qz = openMain("1")
        click(qz, R.id.tv_tab_wo)
        clickGrid(qz.window.decorView, "其他功能")
        val other = startNext()
        click(other, R.id.user_pl_view)
        val detail = openFirst(startNext(), "评价我的")
        assertTrue(texts(detail).toString(), texts(detail).contains("干活利索，准时到岗"))
    }

    /** 待评价订单的“投诉”：空理由被拦，提交后后端记下申诉 */
    @Test
    fun complainAboutAnOrder() {
        // With the default status "5", the order is listed under 待评价 at once.
        val orderId = orderToEvaluate("13900014003", "13900014004", "快递分拣")
        logIn("2", "13900014003")
        val main = openMain("2")
        click(main, "我的")
        click(main, R.id.rr_dpj)
        val todo = startNext() as WaitDetailActivity
        waitFor("待评价行") { texts(todo).contains("快递分拣") }
        // img_left on the order row opens the complaint dialog.
        orderRow(todo).findViewById<View>(R.id.img_left).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ComplainOrderDialog)
        dialog.findViewById<View>(R.id.tv_agree).performClick()
        waitToast("请输入申诉理由")
        dialog.findViewById<com.xuexiang.xui.widget.edittext.MultiLineEditText>(R.id.et_reason).editText.setText("工人未按时到岗")
        dialog.findViewById<View>(R.id.tv_agree).performClick()
        waitToast("申诉提交成功")
        assertTrue(!dialog.isShowing)
        val kept = synchronized(Store) { Store.list("appeal").last() }
        assertEquals(orderId, kept["orderId"])
        assertEquals("工人未按时到岗", kept["reason"])
    }

    /** 求职者对订单评价招聘方（应用里开它的 ToOrderListActivity、AcceptOrderFragment 只挂在 MainActivity 不用的 woFragment 上，故直接开）；其他功能 → 评价中心 → 我的评价 → 详情；同一订单不能再评，没有的订单不能评；招聘者 其他功能 → 评价中心 → 评价我的 → 详情 */
    @Test
    fun seekerEvaluatesRecruiter() {
        // Status "4" order, evaluated by the worker, who is still signed in from orderToEvaluate.
        val orderId = orderToEvaluate("13900006005", "13900006004", "装卸搬运", status = "4")
        val boss = backend.AccountApi.account("13900006005")!!
        val push = start(PushEvaluateQzActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PushEvaluateQzActivity::class.java).putExtra("orderId", orderId))
        waitFor("招聘方信息") { texts(push).contains(boss["nick_name"] as String) }
        push.findViewById<com.xuexiang.xui.widget.edittext.MultiLineEditText>(R.id.hint).editText.setText("老板人很好，结算快")
        click(push, R.id.ok_on)
        waitToast("评论成功")

        val main = openMain("1")
        click(main, R.id.tv_tab_wo)
        clickGrid(main.window.decorView, "其他功能")
        val other = startNext()
        click(other, R.id.user_pl_view)
        val center = startNext()
        click(center, R.id.select_list)
        val rv = center.findViewById<RecyclerView>(R.id.rv_list)
        waitFor("我的评价") {
            (rv.adapter as BaseQuickAdapter<*, *>).data.any { (it as MyEvaluateQzResponseModel.MyEvaluateQzData).commentContent == "老板人很好，结算快" }
        }
        idle()
        // 评价行的岗位、类型、薪资都有应答（无“null”）
        assertTrue(texts(center).toString(), texts(center).none { "null" in it })
        val adapter = rv.adapter as BaseQuickAdapter<*, *>
        adapter.getOnItemClickListener()!!.onItemClick(adapter, rv, 0)
        idle()
        val detail = startNext()
        assertTrue(texts(detail).contains("老板人很好，结算快"))

        // 同一订单再评、评不存在的订单：都被拒
        val again = start(PushEvaluateQzActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PushEvaluateQzActivity::class.java).putExtra("orderId", orderId))
        idle()
        click(again, R.id.ok_on)
        waitToast("该订单已评价")
        start(PushEvaluateQzActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PushEvaluateQzActivity::class.java).putExtra("orderId", "404"))
        waitToast("订单不存在")

        // 招聘者：其他功能 → 评价中心（评价我的）→ 详情
        logIn("2", "13900006005")
        val zpDetail = openFirst(zpEvaluateCenter(openMain("2")), "评价我的")
        waitFor("评价我的详情") { texts(zpDetail).contains("老板人很好，结算快") && texts(zpDetail).contains("装卸搬运") }
        // 未预约工作时间的岗位截止日期为长期；招聘类型显示其名称
        assertTrue(texts(zpDetail).toString(), texts(zpDetail).containsAll(listOf("截止日期：长期", "招聘类型：时薪")))
    }
}
