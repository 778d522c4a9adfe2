// 替身（stand-in）：后端替身的账号接口（短信验证码、注册、登录、改密、退出、个人信息），账号按手机号保存在内存
package backend

import backend.BackendStandIn.fail
import backend.BackendStandIn.needUser
import backend.BackendStandIn.ok
import java.security.SecureRandom
import java.util.UUID

object AccountApi {
    private val random = SecureRandom()

    fun install() {
        // 求职者路径 job/user/new/...，招聘者路径 user/new/...
        for ((prefix, role) in listOf("job/user/new/" to 1, "user/new/" to 2)) {
            BackendStandIn.route(prefix + "sendSms") { sendSms(it) }
            BackendStandIn.route(prefix + "register") { register(it, role) }
            BackendStandIn.route(prefix + "login") { login(it, role) }
            BackendStandIn.route(prefix + "smsLogin") { smsLogin(it, role) }
            BackendStandIn.route(prefix + "updatePwd") { updatePwd(it) }
            BackendStandIn.route(prefix + "updateforgetpaypassword") { updatePayPwd(it) }
            BackendStandIn.route(prefix + "outLogin") { outLogin(it) }
            BackendStandIn.route(prefix + "cancel") { cancel(it) }
            BackendStandIn.route(prefix + "bind/js") { req -> needUser(req) { bindJs(it, req.str("userJs")) } }
        }
        BackendStandIn.route("user/new/myInfo") { req -> needUser(req) { ok(info(it)) } }
        // 切换当前身份、换手机号、凭原密码改密
        BackendStandIn.route("user/new/update/now/js") { req -> needUser(req) { switchJs(it, req.str("userNowJs")) } }
        BackendStandIn.route("setting/hunt/updatePhone") { updatePhone(it) }
        BackendStandIn.route("setting/updatePassWord") { updatePassWord(it) }
        // 社交账号绑定：微信配置与绑定情况（returnData 为 JSON 串）
        BackendStandIn.route("third/login/getWxConfig") { ok(mapOf("APP_ID" to "", "APP_SECRET" to "")) }
        BackendStandIn.route("third/login/wxorzfb") { req -> needUser(req) { thirdBound(it, 1) } }
        BackendStandIn.route("third/login/wxRecruitment") { req -> needUser(req) { thirdBound(it, 2) } }
        // 平台设置（启动时读取）：广告开关（均关）、最新发布的版本、分享页地址
        BackendStandIn.route("tAdvertisingReview/examine") { ok(mapOf("rotation" to "0", "video" to "0")) }
        BackendStandIn.route("edition/versionAndroid/new") { ok(mapOf("version" to "1.0.0", "versionContent" to "")) }
        BackendStandIn.route("agreement/agreementRetrun") {
            ok(mapOf("coupon" to "https://www.h5-host.example/coupon/", "invite" to "https://share.example/invite/",
                "recruitDetail" to "https://www.h5-host.example/recruitDetail/", "release" to "https://www.h5-host.example/release"))
        }
    }

    /** 平台设置：客服电话（“我的”页与客服中心显示、拨打） */
    const val SERVICE_PHONE = "400-800-1234"

    fun account(phone: String): MutableMap<String, Any?>? = Store.find("account") { it["user_phone"] == phone }

    // 下发 6 位验证码（“短信”即 BackendStandIn.lastSmsCode）
    private fun sendSms(req: Req): Any {
        val phone = req.str("phone")
        if (phone.isEmpty()) return fail("请输入手机号")
        val code = String.format("%06d", random.nextInt(1000000))
        val rec = Store.find("smsCode") { it["phone"] == phone } ?: Store.add("smsCode", hashMapOf("phone" to phone))
        rec["code"] = code
        return ok(null, "发送成功")
    }

    private fun codeRight(phone: String, code: String): Boolean =
        code.isNotEmpty() && BackendStandIn.lastSmsCode(phone) == code

    private fun register(req: Req, role: Int): Any {
        val phone = req.str("userPhone")
        val password = req.str("userPassword")
        if (phone.isEmpty()) return fail("请输入手机号")
        if (password.isEmpty()) return fail("请输入注册密码")
        if (!codeRight(phone, req.str("verifyCode"))) return fail("验证码错误")
        val js = req.str("userJs").toIntOrNull() ?: role
        val old = account(phone)
        if (old != null) {
            // 已注册的手机号在另一身份下再注册：一个账号兼两种身份（userJs 3）
            if (old["userJs"] == js || old["userJs"] == 3) return fail("该手机号已注册")
            old["userJs"] = 3
            return ok(null, "注册成功")
        }
        Store.add("account", newAccount(phone, password, js, role, "用户" + phone.takeLast(4), req.str("inviteCode")))
        return ok(null, "注册成功")
    }

    /** 新账号的记录（注册与子账号共用）：未实名、未开钱包，余额、积分、卡币为 0 */
    fun newAccount(phone: String, password: String, js: Any?, nowJs: Any?, nick: String, inviteCode: String): MutableMap<String, Any?> =
        linkedMapOf(
            "user_id" to Store.nextId("account", 10001),
            "user_uuid" to UUID.randomUUID().toString(),
            "user_phone" to phone,
            "user_password" to password,
            "user_pay_password" to "",
            "userJs" to js,
            "userNowJs" to nowJs,
            "nick_name" to nick,
            "user_head_portrait" to "",
            "inviteCode" to inviteCode,
            "sex" to 0,
            "user_autonym" to -1,
            "user_enterprise_state" to 0,
            "isMember" to 0,
            "isCompanyMember" to 0,
            "isWallet" to 0,
            "user_balance" to 0,
            "score" to 0,
            "recruitScore" to 0,
            "integral" to 0,
            "cardCurrency" to 0,
            "user_first" to 0
        )

    private fun login(req: Req, role: Int): Any {
        val a = account(req.str("userPhone")) ?: return fail("该手机号未注册")
        if (a["user_password"] != req.str("userPassword")) return fail("密码错误")
        return loggedIn(a, role)
    }

    private fun smsLogin(req: Req, role: Int): Any {
        val phone = req.str("userPhone")
        if (!codeRight(phone, req.str("code"))) return fail("验证码错误")
        val a = account(phone) ?: return fail("该手机号未注册")
        return loggedIn(a, role)
    }

    private fun loggedIn(a: MutableMap<String, Any?>, role: Int): Any {
        a["userNowJs"] = role
        val data = info(a)
        data["token"] = BackendStandIn.issueToken(a)
        return ok(data, "登录成功")
    }

    // 忘记/修改密码：凭验证码，不带登录令牌
    private fun updatePwd(req: Req): Any {
        val phone = req.str("userPhone")
        val password = req.str("userPassword")
        if (password.isEmpty()) return fail("请输入密码")
        val check = req.str("checkUserPassword")
        if (check.isNotEmpty() && check != password) return fail("两次密码不一样")
        if (!codeRight(phone, req.str("code"))) return fail("验证码错误")
        val a = account(phone) ?: return fail("该手机号未注册")
        a["user_password"] = password
        return ok(null, "修改成功")
    }

    private fun updatePayPwd(req: Req): Any? = needUser(req) { a ->
        if (!codeRight(a["user_phone"] as String, req.str("verifyCode"))) return@needUser fail("验证码错误")
        a["user_pay_password"] = req.str("password")
        ok(null, "修改成功")
    }

    private fun outLogin(req: Req): Any? = needUser(req) {
        BackendStandIn.revokeToken(req.token!!)
        ok(null, "退出成功")
    }

    // 注销：删除账号，令牌作废
    private fun cancel(req: Req): Any? = needUser(req) { a ->
        Store.list("account").remove(a)
        BackendStandIn.revokeToken(req.token!!)
        ok(null, "注销成功")
    }

    private fun bindJs(a: MutableMap<String, Any?>, js: String): Any {
        val v = js.toIntOrNull() ?: return fail("请选择用户注册角色")
        a["userJs"] = v
        if (v != 3) a["userNowJs"] = v
        return ok(null, "绑定成功")
    }

    // 只有兼两种身份的账号（userJs 3）能切换
    private fun switchJs(a: MutableMap<String, Any?>, js: String): Any {
        val v = js.toIntOrNull() ?: return fail("参数错误")
        if (a["userJs"] != 3 && a["userJs"] != v) return fail("当前用户不能切换其他角色")
        a["userNowJs"] = v
        return ok(null, "切换成功")
    }

    private fun updatePhone(req: Req): Any? = needUser(req) { a ->
        val phone = req.str("phone")
        if (phone.isEmpty()) return@needUser fail("请输入新手机号")
        if (!codeRight(phone, req.str("code"))) return@needUser fail("验证码错误")
        if (account(phone) != null) return@needUser fail("该手机号已注册")
        a["user_phone"] = phone
        ok(null, "修改成功")
    }

    private fun updatePassWord(req: Req): Any? = needUser(req) { a ->
        if (a["user_password"] != req.str("originalPassword")) return@needUser fail("原密码错误")
        val password = req.str("newPassword")
        if (password.isEmpty()) return@needUser fail("请输入密码")
        if (password != req.str("affirmPassword")) return@needUser fail("两次密码不一样")
        a["user_password"] = password
        ok(null, "修改成功")
    }

    // 绑定情况：未绑定为 "-1"（type 1 求职者 2 招聘者）
    private fun thirdBound(a: Map<String, Any?>, type: Int): Any {
        val bind = Store.find("thirdBind") { it["user_id"] == a["user_id"] && it["userJs"] == type }
        val data = mapOf(
            "wxRemake" to (bind?.get("wxRemake") ?: "-1"),
            "zfbRemake" to (bind?.get("zfbRemake") ?: "-1"),
            "wxName" to bind?.get("wxName"),
            "aliName" to bind?.get("aliName")
        )
        return ok(mapOf("returnCode" to "200", "returnMsg" to "", "returnData" to BackendStandIn.gson.toJson(data)))
    }

    /** 对外的账号信息（不含密码） */
    fun info(a: Map<String, Any?>): MutableMap<String, Any?> {
        val m = LinkedHashMap(a)
        m.remove("user_password")
        m.remove("user_pay_password")
        val phone = a["user_phone"] as String
        m["userId"] = a["user_id"]
        m["user_phone_encryption"] = phone.take(3) + "****" + phone.takeLast(4)
        m["customerTelephone"] = SERVICE_PHONE
        m["recruitCouponQuantity"] = MoneyApi.validCoupons(a)
        m["couponQuantity"] = m["recruitCouponQuantity"]
        return m
    }
}
