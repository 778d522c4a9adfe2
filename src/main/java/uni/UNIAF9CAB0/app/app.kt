package uni.UNIAF9CAB0.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.alibaba.sdk.android.push.CloudPushService
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.PushServiceFactory
import com.blankj.utilcode.util.SPUtils
import com.kongzue.dialogx.DialogX
import com.umeng.commonsdk.UMConfigure
import com.zensatra.base.application.BaseApplication
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import rxhttp.RxHttpPlugins
import java.util.concurrent.TimeUnit

/**
 * 应用入口：网络、SDK 初始化，全局用户数据
 */
class app : Application() {

    override fun onCreate() {
        super.onCreate()
        appInstance = this
        // 页面栈（BaseApplication.finishAct / findActivity 用）
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                BaseApplication.pushActivity(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                BaseApplication.popActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        initHttp()
        // 弹窗库
        DialogX.init(this)
        // 已同意过隐私协议：直接初始化 SDK
        if (uni.UNIAF9CAB0.utils.SPUtils.getInstance().getBoolean("is_launch", false)) {
            initSetting()
        }
    }

    /**
     * 网络：RxHttp 用的 OkHttpClient，每个请求带 token 请求头
     * 设了系统属性 zyxsg.server（如 http://127.0.0.1:PORT/）时，所有请求都改发到该服务
     */
    private fun initHttp() {
        val builder = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
        val server = System.getProperty("zyxsg.server")
        if (!server.isNullOrEmpty()) {
            api.baseUrl = server + "app/"
            val target = server.toHttpUrl()
            builder.addInterceptor { chain ->
                val request = chain.request()
                val url = request.url.newBuilder()
                    .scheme(target.scheme)
                    .host(target.host)
                    .port(target.port)
                    .build()
                chain.proceed(request.newBuilder().url(url).build())
            }
        }
        RxHttpPlugins.init(builder.build())
        RxHttpPlugins.setOnParamAssembly { p -> p.addHeader("token", app.token) }
    }

    /**
     * 同意隐私协议后初始化 SDK
     */
    fun initSetting() {
        // 友盟（appkey 取清单 meta-data）
        UMConfigure.preInit(this, null, "umeng")
        UMConfigure.init(this, null, "umeng", UMConfigure.DEVICE_TYPE_PHONE, "")
        // 推送
        pushService = PushServiceFactory.getCloudPushService()
    }

    /**
     * 推送绑定当前登录账号
     */
    fun updateBindAccount() {
        if (!isLogin()) return
        pushService?.bindAccount(mauserId, object : CommonCallback {
            override fun onSuccess(response: String?) {
            }

            override fun onFailed(errorCode: String?, errorMessage: String?) {
            }
        })
    }

    companion object {
        @get:JvmName("appInstanceValue")
        lateinit var appInstance: app
            private set

        fun getAppInstance(): app = appInstance

        /** H5 页面地址：设了 zyxsg.server 时与接口一样改到该服务 */
        @JvmStatic
        fun pageUrl(url: String): String {
            val server = System.getProperty("zyxsg.server")
            return if (server.isNullOrEmpty()) url else url.replaceFirst(Regex("^https?://[^/]+/"), server)
        }

        // 推送服务（同意隐私协议后才有）
        @JvmField
        var pushService: CloudPushService? = null

        // 当前身份：1 求职者（默认） 2 招聘者（老板），存 SP
        var userType: String
            @JvmName("userTypeValue") get() = SPUtils.getInstance().getString("user_type", "1")
            @JvmName("userTypeValue") set(value) = SPUtils.getInstance().put("user_type", value)

        fun getUserType(): String = userType

        fun setUserType(type: String) {
            userType = type
        }

        // 登录令牌，存 SP（下次启动仍是登录状态）
        var token: String
            @JvmName("tokenValue") get() = SPUtils.getInstance().getString("token")
            @JvmName("tokenValue") set(value) = SPUtils.getInstance().put("token", value)

        fun setToken(value: String) {
            token = value
        }

        // 是否已登录：有令牌即已登录
        val isLogin: Boolean
            @JvmName("isLoginValue") get() = token != ""

        fun isLogin(): Boolean = isLogin

        // 登录手机号，存 SP
        var userPhone: String
            @JvmName("userPhoneValue") get() = SPUtils.getInstance().getString("user_phone")
            @JvmName("userPhoneValue") set(value) = SPUtils.getInstance().put("user_phone", value)

        fun setUserPhone(phone: String) {
            userPhone = phone
        }

        // 登录用户 id（登录后存在 SP 的 user_id）
        val mauserId: String
            @JvmName("mauserIdValue") get() = SPUtils.getInstance().getString("user_id")

        fun getMauserId(): String = mauserId

        val userId: String
            get() = mauserId

        // 简历
        @JvmField
        var user_id = ""

        @JvmField
        var resume_id = 0

        @JvmField
        var work_id = 0

        // 待支付的岗位 id
        @JvmField
        var payId = ""

        @JvmField
        var oaid = ""

        // 定位
        @JvmField
        var latitude = 0.0

        @JvmField
        var longitude = 0.0

        @JvmField
        var nowLatitude = 0.0

        @JvmField
        var nowLongitude = 0.0

        @JvmField
        var province = ""

        @JvmField
        var city = ""

        @JvmField
        var district = ""

        @JvmField
        var street = ""

        @JvmField
        var address = ""

        @JvmField
        var detailAddress = ""

        fun setDetailAddress(value: String) {
            detailAddress = value
        }

        // 首页选中的区域
        @JvmField
        var cityCode = ""

        @JvmField
        var cityName = ""

        @JvmField
        var areaCode = ""

        @JvmField
        var areaName = ""

        @JvmField
        var townCode = ""

        @JvmField
        var townName = ""

        // 实名认证状态（2 已认证）
        @JvmField
        var user_autonym = ""

        fun setUser_autonym(value: String) {
            user_autonym = value
        }

        // 企业认证状态（3 已认证）
        @JvmField
        var user_enterprise_state: String? = null

        fun setUser_enterprise_state(value: String?) {
            user_enterprise_state = value
        }

        // 求职者会员（1 是）
        @JvmField
        var qzMember = ""

        var isQzMember: String
            @JvmName("isQzMemberValue") get() = qzMember
            @JvmName("isQzMemberValue") set(value) {
                qzMember = value
            }

        fun setQzMember(value: String) {
            qzMember = value
        }

        // 招聘者会员（1 是）
        @JvmField
        var zpMember = ""

        var isZpMember: String
            @JvmName("isZpMemberValue") get() = zpMember
            @JvmName("isZpMemberValue") set(value) {
                zpMember = value
            }

        // 注册身份（3 公用账号）
        @JvmField
        var userRegistType = ""

        fun setUserRegistType(value: String) {
            userRegistType = value
        }

        // 客服电话
        @JvmField
        var customPhone = "400-000-0000"

        fun getCustomPhone(): String = customPhone

        fun setCustomPhone(value: String) {
            customPhone = value
        }

        // 是否新用户
        @JvmField
        var getNewPerson = ""

        fun setGetNewPerson(value: String) {
            getNewPerson = value
        }

        // 分享领奖励弹窗是否已弹
        @JvmField
        var show = false

        var isShow: Boolean
            @JvmName("isShowValue") get() = show
            @JvmName("isShowValue") set(value) {
                show = value
            }

        fun setShow(value: Boolean) {
            show = value
        }

        // 首页分享弹窗可否再弹
        @JvmField
        var isFirstShareShow = false

        fun setFirstShareShow(value: Boolean) {
            isFirstShareShow = value
        }

        // 分享弹窗文案：true 为开通团队
        @JvmField
        var dialogText = false

        @JvmField
        var zpFirst = true

        @JvmField
        var currentSelectPosition = 0

        // 首页标签、广告开关（启动时由接口返回）
        private var showHomeTab = false
        private var openAdvBanner = false
        private var openAdvVideo = false

        fun isShowHomeTab(): Boolean = showHomeTab

        fun setShowHomeTab(value: Boolean) {
            showHomeTab = value
        }

        fun isOpenAdvBanner(): Boolean = openAdvBanner

        fun setOpenAdvBanner(value: Boolean) {
            openAdvBanner = value
        }

        fun setOpenAdvVideo(value: Boolean) {
            openAdvVideo = value
        }

        // 代码（"1"、"1.0"、1）按数字取
        private fun code(value: Any?): Int? = value?.toString()?.toDoubleOrNull()?.toInt()

        /** 学历 */
        fun getEducation(value: Any?): String {
            return when (code(value)) {
                1 -> "初中及以下"
                2 -> "中专/中技"
                3 -> "高中"
                4 -> "大专"
                5 -> "本科"
                6 -> "硕士"
                7 -> "博士"
                else -> "不限"
            }
        }

        /** 岗位类型 */
        fun getGwTitle(value: Any?): String {
            return when (code(value)) {
                1 -> "时薪"
                2 -> "兼职"
                3 -> "全职"
                else -> ""
            }
        }

        /** 岗位状态 */
        fun getAuditStruts(value: Any?): String {
            return when (code(value)) {
                -1 -> "待支付"
                0 -> "待审核"
                1 -> "已通过"
                2 -> "未通过"
                3 -> "招募中"
                4 -> "工作中"
                5 -> "结算中"
                6 -> "取消"
                7 -> "下架"
                8 -> "异常"
                9 -> "已完成"
                10 -> "已报名"
                11 -> "报名失败"
                12 -> "报名成功"
                else -> ""
            }
        }

        /** 工作经验 */
        fun getExperience(value: Any?): String {
            return when (code(value)) {
                1 -> "不限"
                2 -> "1年以下"
                3 -> "1-3年"
                4 -> "3-5年"
                5 -> "5年以上"
                else -> ""
            }
        }
    }
}
