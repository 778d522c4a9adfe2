package uni.UNIAF9CAB0.profile

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.AccountApi
import backend.Store
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import uni.UNIAF9CAB0.R
import uni.UNIAF9CAB0.ScreenTest
import uni.UNIAF9CAB0.account.WaitingScreenTest
import uni.UNIAF9CAB0.activity.MainActivity
import uni.UNIAF9CAB0.activity.SelectAreaTownActivity
import uni.UNIAF9CAB0.activity.certificationStatusActivity
import uni.UNIAF9CAB0.activity.editUserQzActivity
import uni.UNIAF9CAB0.activity.nikeNameCertificationActivity
import uni.UNIAF9CAB0.app.app
import uni.UNIAF9CAB0.inviteSettled.HomeEconomicsServiceActivity
import uni.UNIAF9CAB0.utils.SPUtils
import java.io.File

/** 个人信息（job 33）、实名认证（job 34）、定位与地区（job 36）、商家入驻（job 37） */
class ProfileTest : WaitingScreenTest() {

    /** 相册选图：回给页面一张本机图片（相册是设备，这里由测试给出选中的文件） */
    private fun pickImage(screen: Activity, name: String): ByteArray {
        // 取最近一次带请求码打开的页面（相册）
        val all = generateSequence { shadowOf(screen).nextStartedActivityForResult }.toList()
        // All started intents are drained. The last one opened with a request code is the album,
        // even if other screens started in between.
        val started = all.lastOrNull { it.requestCode >= 0 }
        assertNotNull("没有打开相册", started)
        // The bytes are unique per file name, so uploaded() can find the stored file by its
        // content.
        val bytes = "image:$name".toByteArray()
        val file = File(screen.cacheDir, name).apply { writeBytes(bytes) }
        val media = LocalMedia().apply { path = file.path; compressPath = file.path }
        // 按打开相册时的请求码回给页面（两次打开相册的 Intent 相同，不能按 Intent 对应）
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, android.content.Intent::class.java)
            .apply { isAccessible = true }
            .invoke(screen, started!!.requestCode, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        idle()
        return bytes
    }

    private fun uploaded(bytes: ByteArray): Map<String, Any?>? = synchronized(Store) {
        // Finds the Store file whose bytes equal what was picked. Returns null if nothing was
        // uploaded.
        Store.list("file").lastOrNull { (it["bytes"] as ByteArray).contentEquals(bytes) }
    }

    /** 上层页面关掉后回到某页：那页重新走 onPause/onResume（页面的控制器记在 ScreenTest 里） */
    private fun backTo(screen: Activity) {
        @Suppress("UNCHECKED_CAST")
        val controllers = ScreenTest::class.java.getDeclaredField("controllers").apply { isAccessible = true }
            .get(this) as List<ActivityController<*>>
        // pause().resume() replays the return to this screen so its onResume refresh runs.
        controllers.first { it.get() === screen }.pause().resume()
        idle()
    }

    private fun openMine(userType: String, phone: String): MainActivity {
        SPUtils.getInstance().put("is_first_phone_permission", true)
        signIn(userType, phone)
        val main = openMainWaiting(userType)
        click(main, R.id.tv_tab_wo)
        waitFor("我的页签显示用户") { main.findViewById<View>(R.id.login_ok).isShown }
        return main
    }

    @Test
    fun job33_editProfileAndUploadAvatar() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val phone = "13900001301"
        val main = openMine("1", phone)
        click(main, R.id.user_logo)
        val edit = startNext() as editUserQzActivity
        // 模拟器有外置存储卷
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
        waitFor("读出资料") { edit.findViewById<TextView>(R.id.user_phone_hint).text == phone }
        // 换头像：选图后上传，后端存下图片
        click(edit, R.id.user_icon)
        val bytes = pickImage(edit, "head.jpg")
        // The upload is asynchronous. The field stays empty until the backend answers.
        waitFor("头像上传") { edit.requestModel.userHeadPortrait != "" }
        assertEquals(uploaded(bytes)!!["url"], edit.requestModel.userHeadPortrait)
        // 邮箱格式不对不提交
        type(edit, R.id.user_name, "张三")
        type(edit, R.id.user_email, "zhangsan")
        click(edit, R.id.ok_on)
        waitToast("请输入正确的邮箱格式")
        type(edit, R.id.user_email, "zs@example.com")
        click(edit, R.id.ok_on)
        waitFor("修改成功") { edit.isFinishing }
        val a = AccountApi.account(phone)!!
        assertEquals("张三", a["nick_name"])
        assertEquals("zs@example.com", a["user_email"])
        assertEquals(edit.requestModel.userHeadPortrait, a["user_head_portrait"])
    }

    @Test
    fun job34_realNameCertificationIsSubmittedAndShowsItsStatus() {
        val phone = "13900013401"
        // 定位所在地：地址选择器默认选中它
        app.province = "浙江省"; app.city = "杭州市"; app.district = "西湖区"; app.street = "西溪街道"
        val main = openMine("1", phone)
        // 未认证：“个人认证”打开实名认证页
        clickItem(main, "个人认证")
        val cert = startNext() as nikeNameCertificationActivity
        click(cert, R.id.pull_ok)
        waitToast("姓名不能为空")
        type(cert, R.id.user_name, "李四")
        click(cert, R.id.pull_ok)
        waitToast("现居地址不能为空")
        // 现居地址：省市区镇选择器（myprovince2.json）
        click(cert, R.id.select_address)
        // The picker is confirmed without changing anything, so the province, city, district and
        // street set above are used.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_finish).performClick()
        idle()
        assertEquals("浙江省 杭州市 西湖区 西溪街道", cert.findViewById<TextView>(R.id.user_city).text.toString())
        click(cert, R.id.pull_ok)
        waitToast("详细地址不能为空")
        type(cert, R.id.nk_address, "文三路1号")
        click(cert, R.id.pull_ok)
        waitToast("请选择身份证正面")
        // 身份证正反面：选图后上传
        click(cert, R.id.select_user_zm)
        val front = pickImage(cert, "id-front.jpg")
        waitFor("身份证正面上传") { cert.model.idCardFront != "" }
        assertEquals(uploaded(front)!!["url"], cert.model.idCardFront)
        Thread.sleep(700) // 相册防连点：隔一会儿再点
        click(cert, R.id.select_user_fm)
        pickImage(cert, "id-back.jpg")
        waitFor("身份证反面上传") { cert.model.idCardBack != "" }
        click(cert, R.id.pull_ok)
        // user_autonym 1 marks the certification as submitted.
        waitFor("提交认证") { AccountApi.account(phone)!!["user_autonym"] == 1 }
        val rec = Store.find("idCardOauth") { it["userId"] == AccountApi.account(phone)!!["user_id"] }!!
        assertEquals("浙江省 杭州市 西湖区 西溪街道", rec["area"])
        assertEquals("文三路1号", rec["detailSite"])
        assertEquals(cert.model.idCardBack, rec["idCardBack"])
        // 回到“我的”（页面重新可见时刷新用户信息）：个人认证显示审核中
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit // 已打开过的相册页
        cert.finish()
        backTo(main)
        // The refresh in onResume copies the new status into app.
        waitFor("刷新认证状态") { app.user_autonym == "1" }
        clickItem(main, "个人认证")
        val status = startNext() as certificationStatusActivity
        waitFor("认证人") { status.findViewById<TextView>(R.id.name_hint).text == "李四" }
        assertEquals("证件审核中", status.findViewById<TextView>(R.id.status_hint).text.toString())
    }

    @Test
    fun job36_loginReportsTheDevicePosition() {
        // 设备定位给出的位置；已允许定位
        System.setProperty("zyxsg.location", "30.75,120.76,浙江省,嘉兴市,南湖区,大桥镇")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // app is shared across tests, so an earlier position is cleared before the new fix.
        app.nowLatitude = 0.0
        app.nowLongitude = 0.0
        // An empty token means the test starts logged out. Sign-in happens after the main screen
        // is open.
        SPUtils.getInstance().put("token", "")
        SPUtils.getInstance().put("is_first_phone_permission", true)
        openMainWaiting("1")
        // 登录成功后求职者首页定位并上报位置
        val phone = "13900001303"
        signIn("1", phone)
        waitFor("上报位置") { AccountApi.account(phone)!!["harvestLocation"] != null }
        // The reported value puts longitude first, the reverse of the property's order.
        assertEquals("120.76,30.75", AccountApi.account(phone)!!["harvestLocation"])
        assertEquals("嘉兴市", app.city)
        System.clearProperty("zyxsg.location")
    }

    @Test
    fun job36_homeAreaPickerNarrowsToATown() {
        System.setProperty("zyxsg.location", "30.75,120.76,浙江省,嘉兴市,南湖区,大桥镇")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        SPUtils.getInstance().put("is_first_phone_permission", true)
        signIn("2", "13900013601")
        val main = openMainWaiting("2")
        // 招聘者首页按定位取到所在城市与镇街
        val position = { main.findViewById<TextView>(R.id.tv_position)?.text?.toString() }
        // The home title shows city and town joined by a dot.
        waitFor("定位到城市") { app.cityCode == "330400" && position() == "嘉兴市.大桥镇" }
        // 点城市：地区选择页列出该城市的区与所在区的镇街（rests/getDistrictsByCityCode）
        click(main, R.id.tv_position)
        val select = startNext() as SelectAreaTownActivity
        waitFor("城市的区") { texts(select).containsAll(listOf("浙江省·嘉兴市", "全部", "南湖区", "秀洲区", "大桥镇")) }
        // 换到秀洲区，再选其下的镇街
        pickArea(select, R.id.rv_list, "秀洲区")
        waitFor("秀洲区的镇街") { texts(select).contains("新城街道") }
        assertEquals("浙江省·嘉兴市·秀洲区", select.findViewById<TextView>(R.id.tv_town_desc).text.toString())
        pickArea(select, R.id.rv_town_list, "新城街道")
        click(select, R.id.tv_ok)
        assertTrue(select.isFinishing)
        // 选好的地区回到首页
        shadowOf(main).receiveResult(select.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        idle()
        waitFor("首页显示所选镇街") { position() == "嘉兴市.新城街道" }
        System.clearProperty("zyxsg.location")
    }

    // 点地区网格里的一项
    private fun pickArea(screen: Activity, list: Int, text: String) {
        val rv = screen.findViewById<RecyclerView>(list)
        // Laid out so the grid items exist as children before one is clicked.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 2000)
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { findText(it, text) != null }.performClick()
        idle()
    }

    @Test
    fun job37_homeEconomicsMerchantSettleIn() {
        val phone = "13900001304"
        SPUtils.getInstance().put("is_first_phone_permission", true)
        signIn("2", phone)
        val main = openMainWaiting("2")
        click(main, R.id.img_jz)
        val shop = startNext() as HomeEconomicsServiceActivity
        click(shop, R.id.ll_commit)
        waitToast("请输入公司名称")
        type(shop, R.id.et_company_name, "好帮手家政")
        type(shop, R.id.et_company_address, "南湖区示例路1号")
        type(shop, R.id.et_contact_name, "王五")
        // Seven digits fail the phone format check.
        type(shop, R.id.et_work_phone, "1390000")
        click(shop, R.id.ll_commit)
        waitToast("请输入正确格式的手机号")
        type(shop, R.id.et_work_phone, phone)
        click(shop, R.id.ll_commit)
        waitToast("请拍摄/上传营业执照")
        click(shop, R.id.rr_yyzz)
        pickImage(shop, "licence.jpg")
        waitFor("营业执照上传") { shop.mYyxxUrl != "" }
        Thread.sleep(700) // 相册防连点：隔一会儿再点
        click(shop, R.id.rr_mendian)
        pickImage(shop, "store.jpg")
        waitFor("门店照片上传") { shop.mMendianUrl != "" }
        // 服务范围：不要第一项，改选第二项
        click(shop, R.id.tv_service1)
        // Clicking the first option deselects it and clicking the second selects it. serviceScope
        // must then equal the second option's text.
        click(shop, R.id.tv_service2)
        click(shop, R.id.ll_commit)
        // 提交后重新读入驻情况：审核中，不能再提交
        waitFor("审核中") { shop.findViewById<View>(R.id.rr_statue1).isShown }
        assertFalse(shop.findViewById<View>(R.id.ll_commit).isShown)
        val m = Store.find("merchant") { it["corporateName"] == "好帮手家政" }!!
        // State "1" is the pending-review state shown by rr_statue1.
        assertEquals("1", m["state"])
        assertEquals(shop.mYyxxUrl, m["businessLicenseUrl"])
        assertEquals(shop.findViewById<TextView>(R.id.tv_service2).text.toString(), m["serviceScope"])
    }
}
