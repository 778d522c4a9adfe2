package uni.UNIAF9CAB0.bookkeeping

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.AccountApi
import backend.Store
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.ScreenTest
import uni.UNIAF9CAB0.accountModel.AccountJzActivity
import uni.UNIAF9CAB0.accountModel.SwitchIncomeTypeActivity
import uni.UNIAF9CAB0.activity.bookkeepingActivity
import uni.UNIAF9CAB0.activity.bookkeepingDetailsActivity
import uni.UNIAF9CAB0.accuntZpModel.AccountBossIncomeFragment
import uni.UNIAF9CAB0.accuntZpModel.AccountBossJzActivity
import uni.UNIAF9CAB0.fragment.AccountIncomeFragment
import uni.UNIAF9CAB0.accuntZpModel.AccountBossJsListActivity
import uni.UNIAF9CAB0.accuntZpModel.BossBookkeepingActivity
import uni.UNIAF9CAB0.accuntZpModel.BossBookkeepingDetailsActivity
import uni.UNIAF9CAB0.accuntZpModel.BossBookkeepingYzDetailsActivity
import uni.UNIAF9CAB0.accuntZpModel.SwitchBossIncomeTypeActivity
import uni.UNIAF9CAB0.accuntZpModel.WxInviteWorkerActivity
import uni.UNIAF9CAB0.fragment.homeZpNewFragment
import uni.UNIAF9CAB0.model.repositoryBaen.userRepository

/** 记账：工人记工（23）、老板记账（24） */
class BookkeepingTest : ScreenTest() {

    /** 子页面 finish 后把结果交回打开它的页面 */
    private fun deliver(parent: Activity, child: Activity) {
        assertTrue("${child.javaClass.simpleName} 未关闭", child.isFinishing)
        val sc = shadowOf(child)
        shadowOf(parent).receiveResult(child.intent, sc.resultCode, sc.resultIntent)
        idle()
    }

    private fun clickItem(activity: Activity, rvId: Int, position: Int) {
        val rv = activity.findViewById<RecyclerView>(rvId)
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 4000)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun dialogType(id: Int, text: String) = ShadowDialog.getLatestDialog().findViewById<EditText>(id).setText(text)
    private fun dialogClick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick().also { idle() }

    /** 相册是设备：把选中的文件按请求码 188 回给页面 */
    private fun pick(screen: Activity, vararg names: String) {
        val media = names.map { n ->
            val f = java.io.File(screen.cacheDir, n).apply { writeText(n) }
            LocalMedia().apply { path = f.path; compressPath = f.path; mimeType = if (n.endsWith(".webp")) "image/webp" else "image/jpeg" }
        }
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, android.content.Intent::class.java)
            .apply { isAccessible = true }.invoke(screen, 188, Activity.RESULT_OK, PictureSelector.putIntentResult(ArrayList(media)))
        idle()
    }

    private fun entries(phone: String, res: String) =
        synchronized(Store) { Store.list(res).filter { it["userId"] == AccountApi.account(phone)!!["user_id"] } }

    /** 记账页的项目选择 → 新建项目并选中，带回记账页 */
    private fun newProject(book: BossBookkeepingActivity, selectId: Int, name: String) {
        click(book, selectId)
        val projects = startNext() as SwitchBossIncomeTypeActivity
        click(projects, R.id.rr_project)
        dialogType(R.id.tv_desc, name)
        dialogClick(R.id.tv_agree)
        waitFor("项目列表") { projects.mProjectList.isNotEmpty() }
        clickItem(projects, R.id.rv_list_boss, 0)
        deliver(book, projects)
    }

    /** 新建类目、记一笔工，日历与列表显示；详情页收款后为已结算 */
    @Test
    fun workerRecordsADayAndCollectsIt() {
        val phone = "13900005001"
        signIn("1", phone)
        val jz = start(AccountJzActivity::class.java)
        click(jz, R.id.img_jizhang)
        val book = startNext() as bookkeepingActivity
        click(book, R.id.select_txt)
        val types = startNext() as SwitchIncomeTypeActivity
        click(types, R.id.rr_new)
        dialogType(R.id.tv_desc, "新城小区")
        dialogType(R.id.tv_desc2, "王老板")
        dialogClick(R.id.tv_agree)
        waitFor("类目列表") { types.mList.isNotEmpty() }
        clickItem(types, R.id.rv_list, 0)
        deliver(book, types)
        assertEquals("王老板", book.findViewById<android.widget.TextView>(R.id.lm_txt).text.toString())
        type(book, R.id.price, "300")
        click(book, R.id.ok_on)
        waitFor("记账完成") { book.isFinishing }
        deliver(jz, book)

        val e = entries(phone, "keep").single()
        assertEquals("300", e["amount"])
        assertEquals("新城小区", e["categoryName"])
        val income = jz.supportFragmentManager.fragments.filterIsInstance<AccountIncomeFragment>().single()
        waitFor("列表显示") { income.mCalendarDataList.any { it.amount == "300" && it.bossName == "王老板" && it.isSettlement == "1" } }

        clickItem(jz, R.id.rv_list_data, 0)
        val detail = startNext() as bookkeepingDetailsActivity
        waitFor("详情") { texts(detail).contains("新城小区") }
        type(detail, R.id.price, "280")
        click(detail, R.id.ok_on)
        dialogClick(R.id.tv_agree)
        waitFor("收款") { detail.isFinishing }
        assertEquals("2", e["isSettlement"])
        assertEquals("280", e["realIncomeAmount"])
    }

    /** 记账页的必填项与类目弹窗的校验 */
    @Test
    fun workerEntryNeedsPriceAndCategory() {
        signIn("1", "13900005002")
        val jz = start(AccountJzActivity::class.java)
        click(jz, R.id.img_jizhang)
        val book = startNext()
        click(book, R.id.ok_on)
        waitToast("请输入价格")
        type(book, R.id.price, "100")
        click(book, R.id.ok_on)
        waitToast("请选择类目")
        click(book, R.id.select_txt)
        val types = startNext()
        click(types, R.id.rr_new)
        dialogType(R.id.tv_desc, "新城小区")
        dialogClick(R.id.tv_agree)
        waitToast("请输入老板名称")
        assertTrue(entries("13900005002", "keepCategory").isEmpty())
    }

    /** 招聘者首页“记账”功能 → 老板记账：建项目、加工人、记一笔，日历列表显示，后端记下 */
    @Test
    fun bossRecordsAWorkersDay() {
        val phone = "13900005003"
        signIn("2", phone)
        val main = openMain("2")
        // 首页功能格（后端的常用功能）里的“记工”（functionType 9）
        val home = main.supportFragmentManager.fragments.filterIsInstance<homeZpNewFragment>().single()
        waitFor("功能格") { home.mModuleList.any { it.functionType == "9" } }
        clickItem(main, R.id.rv_sort_list, home.mModuleList.indexOfFirst { it.functionType == "9" })
        val jz = startNext() as AccountBossJzActivity
        click(jz, R.id.img_jizhang)
        val book = startNext() as BossBookkeepingActivity

        newProject(book, R.id.select_xm, "东区厂房")
        assertEquals("东区厂房", book.findViewById<android.widget.TextView>(R.id.xm_txt).text.toString())

        click(book, R.id.lm_txt)
        val workers = startNext() as SwitchBossIncomeTypeActivity
        click(workers, R.id.rr_add_worker)
        val add = startNext()
        type(add, R.id.et_work_name, "张三")
        type(add, R.id.et_work_phone, "13900005004")
        click(add, R.id.ll_commit)
        waitFor("加工人") { add.isFinishing }
        deliver(workers, add)
        waitFor("工人列表") { workers.mWorkerList.isNotEmpty() }
        clickItem(workers, R.id.rv_list_gr, 0)
        click(workers, R.id.rr_select_gr)
        deliver(book, workers)
        assertEquals(1, book.mJzWorkerList.size)
        // 一张照片上传；再选的一批里有 webp 被拒，页面仍显示并提交原来那张
        pick(book, "a.jpg")
        waitFor("上传") { book.mJzUpImageList.size == 1 }
        pick(book, "b.jpg", "c.webp")
        waitToast("不支持webp格式的图片，请重新选择")
        assertEquals(listOf("a.jpg"), book.mJzAdapter!!.data.map { java.io.File(it.path).name })

        type(book, R.id.price, "450")
        click(book, R.id.ok_on)
        waitFor("记账完成") { book.isFinishing }
        deliver(jz, book)
        val e = entries(phone, "bossKeep").single()
        assertEquals(book.mJzUpImageList.single(), e["url"])
        assertEquals("450", e["amount"])
        assertEquals("张三", e["headName"])
        assertEquals("东区厂房", e["projectName"])
        val income = jz.supportFragmentManager.fragments.filterIsInstance<AccountBossIncomeFragment>().single()
        waitFor("列表显示") { income.mCalendarDataList.any { it.amount == "450" && it.headName == "张三" } }
    }

    /** 老板记账：先选项目才能选工人；添加工人的手机号须正确 */
    @Test
    fun bossEntryNeedsProjectAndAValidWorkerPhone() {
        signIn("2", "13900005005")
        val book = start(BossBookkeepingActivity::class.java)
        click(book, R.id.ok_on)
        waitToast("请选择项目名称")
        click(book, R.id.lm_txt)
        waitToast("请先选择项目名称")
        click(book, R.id.select_xm)
        val workers = startNext()
        click(workers, R.id.tv_select_worker)
        click(workers, R.id.rr_add_worker)
        val add = startNext()
        type(add, R.id.et_work_name, "李四")
        type(add, R.id.et_work_phone, "1390000")
        click(add, R.id.ll_commit)
        waitToast("请输入正确格式的手机号")
        assertTrue(entries("13900005005", "bossHead").isEmpty())
    }

    /** 通讯录替身：测试给 ContentResolver 的联系人 */
    class Contacts : android.content.ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: android.net.Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            android.database.MatrixCursor(arrayOf("data1", "display_name")).apply { addRow(arrayOf("139 0003 3002", "王五")) }
        override fun getType(uri: android.net.Uri): String? = null
        override fun insert(uri: android.net.Uri, v: android.content.ContentValues?): android.net.Uri? = null
        override fun delete(uri: android.net.Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private fun openGrid(main: Activity, functionType: String): Activity {
        val home = (main as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<homeZpNewFragment>().single()
        waitFor("功能格") { home.mModuleList.any { it.functionType == functionType } }
        clickItem(main, R.id.rv_sort_list, home.mModuleList.indexOfFirst { it.functionType == functionType })
        return startNext()
    }

    /** 首页“预支”（functionType 10）：建项目、从通讯录加工人、预支一笔；记账页列表里点开预支详情 */
    @Test
    fun bossAdvancesAWorkerAndSeesIt() {
        val phone = "13900033001"
        signIn("2", phone)
        Robolectric.setupContentProvider(Contacts::class.java, "com.android.contacts")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        val main = openMain("2")
        val book = openGrid(main, "10") as BossBookkeepingActivity
        assertTrue(!book.isJizhangUi)

        newProject(book, R.id.select_xm_yz, "西区仓库")
        assertEquals("西区仓库", book.findViewById<android.widget.TextView>(R.id.xm_txt_yz).text.toString())

        click(book, R.id.lm_txt_yz)
        val workers = startNext() as SwitchBossIncomeTypeActivity
        click(workers, R.id.rr_add_worker)
        val add = startNext()
        // 二维码邀请页带上项目名
        click(add, R.id.rr_code_add)
        val invite = startNext() as WxInviteWorkerActivity
        see(invite, "邀请码") { texts(invite).contains("西区仓库") && invite.findViewById<android.widget.ImageView>(R.id.img_share_code).drawable != null }
        click(invite, R.id.img_back)
        click(add, R.id.rr_contact)
        val contacts = startNext()
        val rv = contacts.findViewById<RecyclerView>(R.id.main_recycler)
        waitFor("联系人") { rv.adapter!!.itemCount == 1 }
        clickItem(contacts, R.id.main_recycler, 0)
        click(contacts, "确认")
        deliver(add, contacts)
        waitFor("加工人") { add.isFinishing }
        deliver(workers, add)
        waitFor("工人列表") { workers.mWorkerList.any { it.name == "王五" } }
        clickItem(workers, R.id.rv_list_gr, 0)
        click(workers, R.id.rr_select_gr)
        deliver(book, workers)
        assertEquals("13900033002", book.mYzWorkerList.single().phone)

        type(book, R.id.price_yz, "200")
        type(book, R.id.bz_eit_yz, "路费")
        click(book, R.id.ok_on)
        waitFor("预支完成") { book.isFinishing }
        val e = entries(phone, "bossKeep").single()
        assertEquals("2", e["isKeepAccount"])
        assertEquals("王五", e["headName"])

        // 记工（functionType 9）页的列表：预支一条，点开详情
        val jz = openGrid(main, "9") as AccountBossJzActivity
        val income = jz.supportFragmentManager.fragments.filterIsInstance<AccountBossIncomeFragment>().single()
        waitFor("列表显示") { income.mCalendarDataList.any { it.isKeepAccount == "2" && it.amount == "200" } }
        clickItem(jz, R.id.rv_list_data, 0)
        val detail = startNext() as BossBookkeepingYzDetailsActivity
        see(detail, "预支详情") { texts(detail).containsAll(listOf("西区仓库", "王五", "13900033002", "200", "路费")) }
        // 记工页“预支金额”→ 结算列表只列预支
        click(jz, R.id.ll_yzje)
        val js = startNext() as AccountBossJsListActivity
        see(js, "预支列表") { js.mCalendarDataList.map { it.amount } == listOf("200") }
    }

    private fun dialogPick(rvId: Int, position: Int) {
        val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(rvId)
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 2000)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** 首页“结算”（functionType 11）：按工人筛选，单笔付款；再全选批量结算 */
    @Test
    fun bossSettlesOneEntryThenTheRest() {
        val phone = "13900033003"
        signIn("2", phone)
        // 经应用的请求记下：项目、两名工人、两人各一笔
        runBlocking {
            val repo = userRepository()
            repo.bossAddProject("南区宿舍")
            repo.bossAddWorker("赵六", "13900033004")
            repo.bossAddWorker("钱七", "13900033005")
            val pid = entries(phone, "bossProject").single()["projectId"].toString()
            val heads = entries(phone, "bossHead").joinToString(",") { it["headId"].toString() }
            repo.bossAddOrModify("300", pid, "1", "1", "", "", "1", "", "2", "", heads)
        }
        val main = openMain("2")
        val js = openGrid(main, "11") as AccountBossJsListActivity
        see(js, "结算列表") { js.mCalendarDataList.size == 2 }
        assertEquals("600.00", js.findViewById<android.widget.TextView>(R.id.tv_tv_wjs_money).text.toString())

        // 工人名称筛选（SelectBossFzrDialog）：只看赵六
        click(js, R.id.rr_fzr)
        dialogPick(R.id.rv_flow, 1) // 不限、赵六、钱七
        dialogClick(R.id.ll_commit)
        see(js, "筛选") { js.mCalendarDataList.map { it.headName } == listOf("赵六") }
        clickItem(js, R.id.rv_list_data, 0)
        val detail = startNext() as BossBookkeepingDetailsActivity
        see(detail, "详情") { texts(detail).containsAll(listOf("南区宿舍", "赵六", "13900033004")) }
        type(detail, R.id.price, "280")
        click(detail, R.id.ok_on)
        dialogClick(R.id.tv_agree)
        waitFor("付款") { detail.isFinishing }
        waitToast("收款成功")

        // 不限工人，全选未结算的，批量结算
        click(js, R.id.rr_fzr)
        dialogPick(R.id.rv_flow, 0)
        dialogClick(R.id.ll_commit)
        see(js, "全部") { js.mCalendarDataList.size == 2 && js.mCalendarDataList.count { it.isSettlement == "2" } == 1 }
        click(js, R.id.tv_select_all)
        assertEquals(listOf("钱七"), js.mCalendarDataList.filter { it.isSelect }.map { it.headName })
        click(js, R.id.ll_sk)
        dialogClick(R.id.tv_agree)
        waitToast("结算完成")
        val es = entries(phone, "bossKeep").associateBy { it["headName"] }
        assertEquals(listOf("2", "2"), es.values.map { it["isSettlement"] })
        assertEquals("280", es["赵六"]!!["realIncomeAmount"])
        assertEquals("300", es["钱七"]!!["realIncomeAmount"])
        see(js, "已结算") { js.findViewById<android.widget.TextView>(R.id.tv_yjs_money).text.toString() == "580.00" }
    }
}
