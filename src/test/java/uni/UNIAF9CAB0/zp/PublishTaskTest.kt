package uni.UNIAF9CAB0.zp

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.AccountApi
import backend.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.ScreenTest
import uni.UNIAF9CAB0.activity.pushWork.PushWorkActivityNew
import uni.UNIAF9CAB0.activity.pushWork.PushWxInviteWorkerActivity
import java.text.SimpleDateFormat
import java.util.Date

/** 岗位 12（含岗位 8 的岗位分类选择）：招聘者从首页发布任务 */
class PublishTaskTest : ScreenTest() {

    // 点弹窗列表里显示该文字的那一行
    private fun clickRow(text: String) {
        // Waits because the dialog list may fill after it opens. The view is then looked up again
        // from the newest dialog.
        waitFor("弹窗里的“$text”") { findText(ShadowDialog.getLatestDialog().window!!.decorView, text) != null }
        var v: View = findText(ShadowDialog.getLatestDialog().window!!.decorView, text)!!
        // Walks up from the text to the RecyclerView's direct child, the row that takes the click.
        while (v.parent !is RecyclerView) v = v.parent as View
        v.performClick()
        idle()
    }

    @Test
    fun recruiterPublishesTaskFromHomeGrid() {
        // 设备定位给出的位置；已允许定位
        System.setProperty("zyxsg.location", "30.742682,120.828825,浙江省,嘉兴市,南湖区,示例大道8号,示例大厦")
        // Location is granted ahead, so the screen uses the device location from the property
        // above. The expected address at the wait below joins its province, city, district and
        // street fields.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        signIn("2", "13900013501")
        AccountApi.account("13900013501")!!["user_autonym"] = 2 // 测试自设的实名记录
        val main = openMain("2")
        val grid = main.findViewById<RecyclerView>(R.id.rv_service_list)
        // Lays the grid out at 1080×2000 so its rows exist as children before searching.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 2000)
        (0 until grid.childCount).map { grid.getChildAt(it) }.first { findText(it, "家政服务") != null }.performClick()
        idle()
        val push = startNext() as PushWorkActivityNew
        waitFor("岗位") { push.findViewById<TextView>(R.id.pull_position1).text == "家庭保洁" }
        // 地图定位到设备的位置，作为工作地点
        waitFor("定位地址") { push.findViewById<TextView>(R.id.pull_title).text.endsWith("浙江省嘉兴市南湖区示例大道8号") }
        // 岗位分类（release/recruit/selectonework、selecttwowork）：改选“普工技工 / 搬运工”
        click(push, R.id.pull_position1)
        clickRow("普工技工")
        clickRow("搬运工")
        assertEquals("搬运工", push.findViewById<TextView>(R.id.pull_position1).text.toString())
        // 未勾选协议、未填人数时不提交
        click(push, R.id.pull_ok)
        waitToast("请勾选协议")
        click(push, R.id.img_yinsi2)
        click(push, R.id.pull_ok)
        waitToast("请输入任务人数")
        type(push, R.id.pull_user1, "2")
        type(push, R.id.time, "3")
        type(push, R.id.user_hint1, "仓库搬货")
        click(push, R.id.tv_price_zdy)
        type(push, R.id.pull_price, "120")
        click(push, R.id.select_reservation_view)
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "确定")!!.performClick()
        idle()
        // 预约时间落在今后，不被旧年份截住
        assertTrue(push.findViewById<TextView>(R.id.select_reservation).text.toString() >= SimpleDateFormat("yyyy-MM-dd").format(Date()))
        click(push, R.id.pull_ok)
        waitToast("发布成功")
        // Assumes the task just published is the last one stored. The fields are stored as the
        // strings typed on screen.
        val task = Store.list("task").last()
        assertEquals("搬运工", task["positionName"])
        assertEquals("2", task["taskNumber"])
        assertEquals("120", task["amount"])
        assertEquals("嘉兴市", task["city"])
        assertEquals("浙江省嘉兴市南湖区示例大道8号", task["detailed"])
        // 发布后去邀请工人（tTask/share）
        val invite = startNext()
        assertTrue(invite is PushWxInviteWorkerActivity)
        waitFor("邀请信息") { texts(invite).any { it.contains("搬运工") } }
    }
}

