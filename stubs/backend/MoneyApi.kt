// 替身（stand-in）：后端替身的钱包、充值提现、会员、卡币积分、券包、发票、参保接口
package backend

import backend.BackendStandIn.fail
import backend.BackendStandIn.needUser
import backend.BackendStandIn.ok
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date

object MoneyApi {
    private val now get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    fun install() {
        walletRoutes()
        memberRoutes()
        withdrawRoutes()
        coinRoutes()
        couponRoutes()
        invoiceRoutes()
    }

    // ---------- 钱包 ----------

    private fun walletRoutes() {
        BackendStandIn.route("user/new/selectwallet") { req -> needUser(req) { ok(it["isWallet"] ?: 0) } }
        // 开通钱包并设支付密码
        BackendStandIn.route("user/new/insetwallet") { req ->
            needUser(req) { a ->
                val pwd = req.str("payPassword")
                if (pwd.length != 6) return@needUser fail("请输入6位支付密码")
                if (a["isWallet"] == 1) return@needUser fail("钱包已开通")
                a["isWallet"] = 1
                a["user_pay_password"] = pwd
                ok("开通成功", "开通成功")
            }
        }
        BackendStandIn.route("user/new/myAccount") { req -> needUser(req) { ok(account(it)) } }
        BackendStandIn.route("job/user/new/finance/Supervise") { req ->
            needUser(req) { a ->
                ok(mapOf("isWallet" to (a["isWallet"] ?: 0), "walletTotalAmount" to money(a).toPlainString(),
                    "isJobMember" to (a["isMember"] ?: 0), "jobMemberOverdueTime" to a["memberOverdueTime"]))
            }
        }
        // 充值：生成待支付订单，只有支付渠道通知（测试调用 channelPaid）才入账
        BackendStandIn.route("wallet/rechargeaccount") { req ->
            needUser(req) { a ->
                val amount = req.str("money").toBigDecimalOrNull()
                if (amount == null || amount.signum() <= 0) return@needUser fail("请输入充值金额")
                if (a["isWallet"] != 1) return@needUser fail("请先开通钱包")
                val order = newOrder(a, "recharge", amount, req.str("type"), "余额充值")
                ok(mapOf("map" to payInfo(order)))
            }
        }
        // 钱包记录（type 为流水类型）/ 账单记录（type 为账单分类），都按所选年月
        for (path in listOf("wallet/allDateil", "wallet/billRecord")) {
            BackendStandIn.route(path) { req ->
                needUser(req) { a ->
                    val type = req.str("type").toIntOrNull() ?: 0
                    val month = req.str("year") + "-" + req.str("month").padStart(2, '0')
                    val all = Store.list("walletRecord").filter { it["userId"] == a["user_id"] && (it["addTime"] as String).startsWith(month) }
                    val kind: (Map<String, Any?>) -> Int = if (path == "wallet/billRecord") ::billType else { r -> r["accountRecordType"] as Int }
                    val rows = all.filter { type == 0 || kind(it) == type }.reversed()
                    val income = all.filter { it["accountRecordType"] == 1 || it["accountRecordType"] == 4 }
                        .fold(BigDecimal.ZERO) { s, r -> s + BigDecimal(r["accountRecordAmount"] as String) }
                    val out = all.filter { it["accountRecordType"] == 2 || it["accountRecordType"] == 3 }
                        .fold(BigDecimal.ZERO) { s, r -> s + BigDecimal(r["accountRecordAmount"] as String) }
                    ok(mapOf("income" to income.toPlainString(), "expenditure" to out.toPlainString(),
                        "page" to 1, "rows" to rows.size, "pager" to mapOf("pageList" to page(req, rows, "pageSize"))))
                }
            }
        }
        // 冻结明细：审核中的提现
        BackendStandIn.route("wallet/selelctWithdrawApply") { req ->
            needUser(req) { a ->
                val rows = Store.list("withdrawApply").filter { it["userId"] == a["user_id"] && it["status"] == "1" }.reversed()
                ok(mapOf("page" to 1, "rows" to rows.size, "pageList" to page(req, rows, "size")))
            }
        }
    }


    // 账单分类：1 充值提现，2 会员，6 发布，9 卡币（其余只在全部账单里）
    private fun billType(r: Map<String, Any?>): Int {
        val remark = r["remark"] as String
        return when {
            r["accountRecordType"] == 1 || r["accountRecordType"] == 2 -> 1
            remark.contains("会员") -> 2
            remark.contains("发布") -> 6
            remark.contains("卡币") -> 9
            else -> 0
        }
    }


    // ---------- 会员 ----------

    // 平台的会员价格规则（后台配置，应用只读）：rule 1 包月，2 包季，4 包年
    private val memberRules = listOf(Triple(1, 1, "30"), Triple(2, 2, "80"), Triple(3, 4, "298"))

    private fun memberRoutes() {
        // 求职者会员
        BackendStandIn.route("tMember/queryAmount") { req ->
            needUser(req) {
                ok(memberRules.map { (id, rule, money) ->
                    mapOf("id" to id, "mouser" to rule, "money" to money, "afterAmount" to money, "openDiscount" to "0",
                        "name" to "VIP会员", "remake" to "", "addTime" to "", "type" to 1)
                })
            }
        }
        BackendStandIn.route("tMember/openMember") { req ->
            needUser(req) { a -> openMember(req, a, "qz", req.str("memberRuleId"), req.str("password")) }
        }
        BackendStandIn.route("tMember/queryOpenOrNot") { req -> needUser(req) { a -> ok(member(a, "qz")?.let { memberInfo(a, it) }) } }
        BackendStandIn.route("tMember/memberProfit") { req ->
            needUser(req) { a ->
                val list = Store.list("memberOrder").filter { it["userId"] == a["user_id"] && it["role"] == "qz" }
                ok(mapOf("bonusAll" to "0", "memberList" to mapOf("total" to list.size, "list" to list)))
            }
        }
        // 关闭自动续费 / 解约
        for (path in listOf("tMember/closeRenew", "recruitment/closeRenew")) {
            BackendStandIn.route(path) { req ->
                needUser(req) { a ->
                    val m = member(a, if (path.startsWith("tMember")) "qz" else "zp") ?: return@needUser fail("未开通会员")
                    m["isAutoRenew"] = "0"
                    ok("已关闭自动续费", "已关闭自动续费")
                }
            }
        }
        for (path in listOf("tMember/closeMember", "recruitment/close")) {
            BackendStandIn.route(path) { req ->
                needUser(req) { a ->
                    val role = if (path.startsWith("tMember")) "qz" else "zp"
                    val m = member(a, role) ?: return@needUser fail("未开通会员")
                    Store.list("member").remove(m)
                    a[if (role == "qz") "isMember" else "isCompanyMember"] = 0
                    ok("已解约", "已解约")
                }
            }
        }
        // 招聘者会员
        BackendStandIn.route("recruitment/queryAmount") { req ->
            needUser(req) { a ->
                ok(mapOf("userName" to a["nick_name"], "userPhone" to a["user_phone"], "ruleList" to memberRules.map { (id, rule, money) ->
                    mapOf("id" to id.toString(), "rule" to rule, "memberCost" to money, "afterAmount" to money, "openDiscount" to "0",
                        "renewDiscount" to "0", "nextRenewalAmount" to money, "ruleState" to "1", "remake" to "", "addTime" to "",
                        "operatorId" to "", "operatorName" to "", "updateTime" to "", "isSelect" to false)
                }))
            }
        }
        BackendStandIn.route("recruitment/open") { req ->
            needUser(req) { a -> openMember(req, a, "zp", req.str("ruleId"), req.str("payPassword")) }
        }
        for (path in listOf("recruitment/queryOpenOrNot", "recruitment/getProfitNew")) {
            // 未开通时答一个没有 id 的空对象（页面据 id 判断）
            BackendStandIn.route(path) { req -> needUser(req) { a -> ok(member(a, "zp")?.let { profit(a, it) } ?: emptyMap<String, Any?>()) } }
        }
    }

    private fun member(a: Map<String, Any?>, role: String) =
        Store.find("member") { it["userId"] == a["user_id"] && it["role"] == role }

    // 开通会员：钱包付款即时生效；微信/支付宝生成待付订单，到账后生效
    private fun openMember(req: Req, a: MutableMap<String, Any?>, role: String, ruleId: String, password: String): Any? {
        val rule = memberRules.firstOrNull { it.first.toString() == ruleId } ?: return fail("请选择会员套餐")
        var amount = BigDecimal(rule.third)
        // 招聘者可用券抵扣
        val coupon = req.str("couponId").takeIf { it.isNotEmpty() }?.let { usableCoupon(a, it, amount) ?: return fail("优惠券不可用") }
        if (coupon != null) amount = (amount - BigDecimal(coupon["discountsMoney"] as String)).max(BigDecimal.ZERO)
        val autoRenew = req.str("isAutoRenew").ifEmpty { "0" }
        val extra = mapOf("role" to role, "rule" to rule.second, "isAutoRenew" to autoRenew)
        return when (req.str("type")) {
            "3" -> {
                walletPay(a, password, amount, "开通会员")?.let { return it }
                coupon?.set("isUse", 1)
                grantMember(a, extra, amount)
                ok("开通成功", "开通成功")
            }
            "1", "2" -> {
                val order = newOrder(a, "member", amount, req.str("type"), "开通会员", extra + ("couponId" to coupon?.get("id")))
                val info = payInfo(order)
                ok(mapOf("map" to info, "from" to info["pay"]))
            }
            else -> fail("请选择支付方式")
        }
    }

    private fun grantMember(a: MutableMap<String, Any?>, order: Map<String, Any?>, amount: BigDecimal) {
        val role = order["role"] as String
        val months = when (order["rule"]) { 1 -> 1; 2 -> 3; else -> 12 }
        val m = member(a, role) ?: Store.add("member", linkedMapOf(
            "id" to Store.nextId("member").toString(), "userId" to a["user_id"], "role" to role,
            "memberNumber" to "M" + System.nanoTime(), "openingTime" to now, "deadline" to now))
        val cal = java.util.Calendar.getInstance()
        cal.time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(m["deadline"] as String).let { if (it.before(Date())) Date() else it }
        cal.add(java.util.Calendar.MONTH, months)
        m["deadline"] = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.time)
        m["isAutoRenew"] = order["isAutoRenew"]
        m["isValid"] = "1"
        a[if (role == "qz") "isMember" else "isCompanyMember"] = 1
        if (role == "zp") a["recruitMemberOverdueTime"] = m["deadline"]
        Store.add("memberOrder", linkedMapOf("userId" to a["user_id"], "role" to role, "openingTime" to now,
            "deadline" to m["deadline"], "memberTypeName" to "VIP会员", "accountRecordAmount" to amount.toPlainString(),
            "discounted" to (BigDecimal(memberRules.first { it.second == order["rule"] }.third) - amount).toPlainString()))
    }

    private fun memberInfo(a: Map<String, Any?>, m: Map<String, Any?>) = mapOf(
        "id" to m["id"], "userId" to a["user_id"].toString(), "memberNumber" to m["memberNumber"], "openingTime" to m["openingTime"],
        "deadline" to m["deadline"], "isAutoRenew" to m["isAutoRenew"], "isValid" to m["isValid"], "memberType" to "1",
        "userName" to a["nick_name"], "userPhone" to a["user_phone"], "userHeadPortrait" to a["user_head_portrait"])

    private fun profit(a: Map<String, Any?>, m: Map<String, Any?>): Map<String, Any?> {
        val orders = Store.list("memberOrder").filter { it["userId"] == a["user_id"] && it["role"] == "zp" }
        val list = orders.map {
            mapOf("accountRecordAmount" to it["accountRecordAmount"], "recordName" to "开通会员", "addTime" to it["openingTime"],
                "openDiscount" to "0", "amountRecordType" to 1, "recordTypeVO" to "开通会员")
        }
        return mapOf("id" to m["id"], "deadline" to m["deadline"], "openingTime" to m["openingTime"],
            "isValid" to m["isValid"].toString().toInt(), "isAutoRenew" to m["isAutoRenew"].toString().toInt(),
            "companyMemberNumber" to m["memberNumber"], "bonusAll" to "0", "total" to list.size, "list" to list,
            "totalDiscountedAmount" to orders.fold(BigDecimal.ZERO) { s, o -> s + BigDecimal(o["discounted"] as String) }.toPlainString(),
            "poundageDiscountSum" to 0, "technologyDiscountSum" to 0, "urgentDiscountSum" to 0)
    }


    // ---------- 提现与人脸核验 ----------

    private fun withdrawRoutes() {
        BackendStandIn.route("user/new/withdrawalPage") { req ->
            needUser(req) { a ->
                ok(mapOf("reason" to null, "withdrawAmout" to money(a).toPlainString(), "userBalance" to money(a).toPlainString(),
                    "priceTotal" to money(a).toPlainString(), "minWithAmount" to "1"))
            }
        }
        // 提现：须刚通过人脸核验，支付密码与余额相符；金额转入冻结（审核中）
        for (path in listOf("wallet/withdrawApply", "wallet/withdrawApply/Recruitment")) {
            BackendStandIn.route(path) { req ->
                needUser(req) { a ->
                    val amount = req.str("money").toBigDecimalOrNull()
                    if (amount == null || amount.signum() <= 0) return@needUser fail("请输入提现金额")
                    if (a["faceOk"] != true) return@needUser fail("请先完成人脸识别")
                    if (a["isWallet"] != 1) return@needUser fail("请先开通钱包")
                    if (a["user_pay_password"] != req.str("payPwd")) return@needUser fail("支付密码错误")
                    if (money(a) < amount) return@needUser fail("余额不足")
                    a["faceOk"] = false
                    a["user_balance"] = money(a) - amount
                    Store.add("withdrawApply", linkedMapOf("id" to Store.nextId("withdrawApply"), "userId" to a["user_id"],
                        "withdrawApplyAmount" to amount.toPlainString(), "type" to req.str("type"), "status" to "1",
                        "remark" to (if (req.str("type") == "2") "提现到支付宝" else "提现到微信"), "addTime" to now))
                    ok("提现申请已提交", "提现申请已提交")
                }
            }
        }
        // 人脸比对：只认本人上传的照片，且本人在身份核验服务登记过人脸（测试调用 faceOnFile）
        BackendStandIn.route("human/recognition") { req ->
            needUser(req) { a ->
                val file = Store.find("file") { it["url"] == req.str("ImageURLB") && it["userId"] == a["user_id"] }
                val pass = file != null && Store.find("faceOnFile") { it["userId"] == a["user_id"] } != null
                a["faceOk"] = pass
                ok(mapOf("isPass" to if (pass) "1" else "0"))
            }
        }
    }

    /** 身份核验服务里登记该手机号本人的人脸（只有测试调用） */
    fun faceOnFile(phone: String) = synchronized(Store) {
        val a = AccountApi.account(phone)!!
        Store.add("faceOnFile", linkedMapOf("userId" to a["user_id"]))
    }


    // ---------- 卡币与积分 ----------

    // 平台的卡币充值档位（后台配置）：编号、卡币数、价格
    private val coinPacks = listOf(Triple("1", 10, "10"), Triple("2", 30, "28"), Triple("3", 60, "50"))
    // 平台的积分兑换规则（后台配置）：编号、所需积分、兑换卡币
    private val exchangeRules = listOf(Triple("1", 100, 1), Triple("2", 500, 6))

    private fun int(a: Map<String, Any?>, key: String) = (a[key] ?: 0).toString().toDouble().toInt()

    private fun coinRecord(a: MutableMap<String, Any?>, num: Int, income: Boolean, text: String) {
        a["cardCurrency"] = int(a, "cardCurrency") + if (income) num else -num
        Store.add("cardCoinRecord", linkedMapOf("userId" to a["user_id"], "description" to text, "isIncome" to if (income) "1" else "0",
            "operateTime" to now, "pointNumber" to num.toString()))
    }

    private fun coinRoutes() {
        BackendStandIn.route("cardCurrency/voucherCenter") { req ->
            needUser(req) { a ->
                ok(mapOf("cardAmount" to int(a, "cardCurrency").toString(), "userAvailable" to money(a).toPlainString(),
                    "walletAvailable" to (a["isWallet"] ?: 0).toString(),
                    "ruleList" to mapOf("list" to coinPacks.map { (id, num, price) ->
                        mapOf("buyingId" to id, "pointNumber" to num.toString(), "payAmount" to price, "discountAmount" to "0", "promotionText" to "")
                    })))
            }
        }
        BackendStandIn.route("cardCurrency/recharge") { req ->
            needUser(req) { a ->
                val pack = coinPacks.firstOrNull { it.first == req.str("buyingId") } ?: return@needUser fail("请选择充值金额")
                val amount = BigDecimal(pack.third)
                when (req.str("type")) {
                    "3" -> {
                        walletPay(a, req.str("payPassword"), amount, "卡币充值")?.let { return@needUser it }
                        coinRecord(a, pack.second, true, "卡币充值")
                        ok("充值成功", "充值成功")
                    }
                    "1", "2" -> {
                        val info = payInfo(newOrder(a, "cardCoin", amount, req.str("type"), "卡币充值", mapOf("coins" to pack.second)))
                        ok(mapOf("map" to info, "from" to info["pay"]))
                    }
                    else -> fail("请选择支付方式")
                }
            }
        }
        BackendStandIn.route("cardCurrency/record") { req ->
            needUser(req) { a ->
                val all = Store.list("cardCoinRecord").filter { it["userId"] == a["user_id"] }
                val used = all.filter { it["isIncome"] == "0" }.sumOf { (it["pointNumber"] as String).toInt() }
                ok(mapOf("totalCardCurrency" to int(a, "cardCurrency").toString(), "useCardCurrency" to used.toString(),
                    "records" to mapOf("list" to page(req, all.reversed(), "size"))))
            }
        }
        BackendStandIn.route("integral/myPoints") { req ->
            needUser(req) { a ->
                val points = int(a, "integral")
                ok(mapOf("integralNum" to points.toString(), "totalPoints" to points.toString(), "signCopyWriting" to "",
                    "pointsExchangeCardCurrency" to "", "tintegralExchangeRules" to exchangeRules.map { (id, need, coins) ->
                        mapOf("exchangeId" to id, "integralNum" to need.toString(), "exchangeNum" to coins.toString(),
                            "isExchange" to if (points >= need) "1" else "0")
                    }))
            }
        }
        // 积分兑换卡币：积分不足时拒绝
        BackendStandIn.route("integral/integralExchange") { req ->
            needUser(req) { a ->
                val rule = exchangeRules.firstOrNull { it.first == req.str("exchangeId") } ?: return@needUser fail("兑换规则不存在")
                if (int(a, "integral") < rule.second) return@needUser fail("积分不足")
                a["integral"] = int(a, "integral") - rule.second
                Store.add("integralRecord", linkedMapOf("userId" to a["user_id"], "recordName" to "兑换卡币", "recordTime" to now,
                    "integralNum" to rule.second.toString(), "isIncome" to "0"))
                coinRecord(a, rule.third, true, "积分兑换")
                ok("兑换成功", "兑换成功")
            }
        }
        BackendStandIn.route("integral/record") { req ->
            needUser(req) { a ->
                val list = Store.list("integralRecord").filter { it["userId"] == a["user_id"] }.reversed()
                ok(mapOf("recordPageInfo" to mapOf("total" to list.size, "list" to page(req, list, "size"))))
            }
        }
    }


    // ---------- 招聘者券包 ----------

    // 平台的领券活动（后台配置）：编号、名称、面额、满减门槛、每人限领
    private val couponRules = listOf(
        mapOf("id" to "1", "activityName" to "新人开通会员券", "discountsMoney" to "10", "fullSubtractMoney" to "20", "imposePart" to 1, "useName" to 2),
        mapOf("id" to "2", "activityName" to "发布任务券", "discountsMoney" to "5", "fullSubtractMoney" to "0", "imposePart" to 1, "useName" to 1))

    private fun ruleView(a: Map<String, Any?>, r: Map<String, Any?>): Map<String, Any?> {
        val got = Store.list("userCoupon").count { it["userId"] == a["user_id"] && it["discountsId"] == r["id"] }
        val left = (r["imposePart"] as Int) - got
        return r + mapOf("activityRule" to "满${r["fullSubtractMoney"]}元可用", "activityType" to 3, "discountsType" to 1,
            "addTime" to "", "startTime" to "", "endTime" to "", "updateTime" to "", "isDelete" to 0, "isPast" to 0, "remark" to "",
            "residuePart" to 100, "sumPart" to 100, "userResiduePart" to left, "isUserMayNeck" to if (left > 0) "1" else "0", "stationName" to "")
    }

    private fun couponView(c: Map<String, Any?>) = c + mapOf("id" to c["id"].toString())

    private fun couponRoutes() {
        BackendStandIn.route("coupon/boss/selectDiscountsRule") { req ->
            needUser(req) { a ->
                val list = couponRules.map { ruleView(a, it) }
                ok(mapOf("isUserNeckWidth" to if (list.any { it["isUserMayNeck"] == "1" }) "1" else "0",
                    "pager" to mapOf("count" to list.size, "page" to 1, "rows" to list.size, "total" to list.size, "pageList" to list)))
            }
        }
        BackendStandIn.route("coupon/boss/gainDiscountsRule") { req ->
            needUser(req) { a -> couponRules.firstOrNull { it["id"] == req.str("id") }?.let { ok(ruleView(a, it)) } ?: fail("活动不存在") }
        }
        // 领券：超过每人限领时拒绝
        BackendStandIn.route("coupon/boss/drawDiscountsRule") { req ->
            needUser(req) { a ->
                val r = couponRules.firstOrNull { it["id"] == req.str("id") } ?: return@needUser fail("活动不存在")
                if (ruleView(a, r)["userResiduePart"] as Int <= 0) return@needUser fail("已领取过该优惠券")
                Store.add("userCoupon", linkedMapOf("id" to Store.nextId("userCoupon"), "userId" to a["user_id"], "discountsId" to r["id"],
                    "activityName" to r["activityName"], "activityRule" to "满${r["fullSubtractMoney"]}元可用", "activityType" to 3,
                    "discountsMoney" to r["discountsMoney"], "fullSubtractMoney" to r["fullSubtractMoney"], "useType" to r["useName"],
                    "bondNumber" to "Q" + System.nanoTime(), "bondType" to 1, "isUse" to 0, "isDelete" to 0,
                    "startTime" to now, "endTime" to "2099-12-31 23:59:59", "addTime" to now))
                ok("领取成功", "领取成功")
            }
        }
        BackendStandIn.route("coupon/boss/userNumber") { req ->
            needUser(req) { a ->
                val mine = Store.list("userCoupon").filter { it["userId"] == a["user_id"] }
                ok(mapOf("validNumber" to mine.count { it["isUse"] == 0 }.toString(), "useNumber" to mine.count { it["isUse"] == 1 }.toString(),
                    "pastNumber" to "0"))
            }
        }
        // 券包：请求的 isUse 1 有效，2 已用，3 失效（券的 isUse 0 未使用，1 已使用）
        BackendStandIn.route("coupon/boss/user") { req ->
            needUser(req) { a ->
                val tab = req.str("isUse")
                val list = Store.list("userCoupon").filter {
                    val past = (it["endTime"] as String) < now
                    it["userId"] == a["user_id"] && when (tab) {
                        "2" -> it["isUse"] == 1
                        "3" -> it["isUse"] == 0 && past
                        else -> it["isUse"] == 0 && !past
                    }
                }.reversed().map { couponView(it) }
                ok(mapOf("count" to list.size, "page" to 1, "rows" to list.size, "total" to list.size, "isUserNeckWidth" to "0",
                    "pageList" to page(req, list, "pageSize")))
            }
        }
        // 某金额下可用（ok）与不可用（no）的券
        BackendStandIn.route("coupon/boss/queryUserCoupon") { req ->
            needUser(req) { a ->
                val amount = req.str("amount").toBigDecimalOrNull() ?: BigDecimal.ZERO
                val mine = Store.list("userCoupon").filter { it["userId"] == a["user_id"] && it["isUse"] == 0 }
                val (usable, no) = mine.partition { it["useType"].toString() == req.str("use_type") && BigDecimal(it["fullSubtractMoney"] as String) <= amount }
                ok(mapOf("ok" to usable, "no" to no))
            }
        }
        // 用券后的金额
        BackendStandIn.route("coupon/boss/discounts") { req ->
            needUser(req) { a ->
                val amount = req.str("amount").toBigDecimalOrNull() ?: return@needUser fail("金额有误")
                val c = usableCoupon(a, req.str("id"), amount) ?: return@needUser fail("优惠券不可用")
                ok(mapOf("amount" to (amount - BigDecimal(c["discountsMoney"] as String)).max(BigDecimal.ZERO).toPlainString(),
                    "discountsMone" to c["discountsMoney"]))
            }
        }
    }

    /** 券包里有效（未用、未过期）的券数 */
    fun validCoupons(a: Map<String, Any?>) =
        Store.list("userCoupon").count { it["userId"] == a["user_id"] && it["isUse"] == 0 && (it["endTime"] as String) >= now }

    private fun usableCoupon(a: Map<String, Any?>, id: String, amount: BigDecimal) = Store.find("userCoupon") {
        it["userId"] == a["user_id"] && it["id"].toString() == id && it["isUse"] == 0 && BigDecimal(it["fullSubtractMoney"] as String) <= amount
    }


    // ---------- 开票 ----------

    // 平台的开票税点（后台配置）：1 普票，2 增值税票
    private val invoiceRates = mapOf("1" to "3", "2" to "6")

    // 可开票的订单：本人发布、已在线结算（钱包/第三方付款）且未开过票的任务，按任务汇总
    private fun invoiceable(a: Map<String, Any?>): List<Map<String, Any?>> {
        val done = Store.list("invoice").filter { it["userId"] == a["user_id"] }
            .flatMap { (it["recruitIdList"] as List<*>?).orEmpty() }.map { it.toString() }.toSet()
        return Store.list("task").filter { it["userId"] == a["user_id"] && it["taskId"] !in done }.mapNotNull { taskRow(it) }.reversed()
    }

    // 一个任务在线结算的金额（开票的一行），没有则为 null
    private fun taskRow(t: Map<String, Any?>): Map<String, Any?>? {
        val paid = Store.list("taskOrder").filter { it["taskId"] == t["taskId"] && it["taskOrderState"] == "4" && it["settlementVoucher"] == null }
        return if (paid.isEmpty()) null else mapOf("recruitId" to t["taskId"], "recruitTitle" to t["positionName"], "auditStruts" to "4",
            "updateTime" to t["createTime"], "payAmount" to paid.fold(BigDecimal.ZERO) { s, o -> s + BigDecimal(o["realityAmount"].toString()) }.toPlainString())
    }

    private fun selected(a: Map<String, Any?>, isAll: String, ids: List<*>?) =
        invoiceable(a).filter { isAll == "2" || it["recruitId"] in ids.orEmpty().map { id -> id.toString() } }

    private fun sumPay(list: List<Map<String, Any?>>) = list.fold(BigDecimal.ZERO) { s, r -> s + BigDecimal(r["payAmount"] as String) }

    private fun tax(amount: BigDecimal, invoiceType: String) =
        (amount * BigDecimal(invoiceRates[invoiceType] ?: "3")).divide(BigDecimal(100), 2, java.math.RoundingMode.HALF_UP)

    private fun invoiceRoutes() {
        BackendStandIn.route("tInvoice/selectInvoiceOrder") { req ->
            needUser(req) { a ->
                val all = invoiceable(a)
                val page = req.str("page").toIntOrNull() ?: 1
                val size = req.str("size").toIntOrNull() ?: 10
                ok(mapOf("invoicePostCount" to all.size.toString(), "invoicePostList" to mapOf("countMonthMoney" to sumPay(all).toPlainString(),
                    "page" to mapOf("items" to page(req, all, "size"), "hasAnotherPage" to (all.size > page * size)))))
            }
        }
        // 开票信息：所选订单的金额、税费，上次的收票信息
        BackendStandIn.route("tInvoice/selectUserSite") { req ->
            needUser(req) { a ->
                val amount = sumPay(selected(a, req.str("isAll"), req.params["recruitIdList"] as List<*>?))
                val last = Store.list("invoice").lastOrNull { it["userId"] == a["user_id"] }
                ok(mapOf("payAmount" to amount.toPlainString(), "repairTax" to tax(amount, req.str("invoiceType")).toPlainString(),
                    "invoiceRate" to "${invoiceRates[req.str("invoiceType")] ?: "3"}%", "userMoney" to money(a).toPlainString(),
                    "userName" to (last?.get("consignee") ?: a["nick_name"]), "userPhone" to (last?.get("userPhone") ?: a["user_phone"]),
                    "region" to (last?.get("userRegion") ?: ""), "detailed" to (last?.get("detailed") ?: "")))
            }
        }
        // 开票记录：已付税费的申请，invoiceType 1 普票 2 增票（不传为全部）
        BackendStandIn.route("tInvoice/selectInvoiceRecord") { req ->
            needUser(req) { a ->
                val list = Store.list("invoice").filter { it["userId"] == a["user_id"] && it["state"] == "1" &&
                    (req.str("invoiceType").isEmpty() || it["invoiceType"] == req.str("invoiceType")) }.reversed().map {
                    mapOf("id" to it["id"], "addTime" to it["addTime"], "auditStatus" to "1", "content" to it["content"],
                        "invoiceType" to it["invoiceType"], "payAmount" to it["invoiceMoney"])
                }
                ok(mapOf("count" to list.size, "page" to 1, "rows" to list.size, "total" to list.size, "pageList" to page(req, list, "size")))
            }
        }
        // 开票详情：本人的申请
        BackendStandIn.route("tInvoice/selectInvoiceRecord/particulars") { req ->
            needUser(req) { a ->
                val inv = Store.find("invoice") { it["id"] == req.str("id") && it["userId"] == a["user_id"] } ?: return@needUser fail("开票记录不存在")
                ok(inv + mapOf("auditStatus" to "1", "invoiceTax" to inv["repairTax"], "payAmount" to inv["invoiceMoney"]))
            }
        }
        // 一张开票申请含的订单（按任务）
        BackendStandIn.route("tInvoice/selectInvoiceRecruit") { req ->
            needUser(req) { a ->
                val inv = Store.find("invoice") { it["id"] == req.str("id") && it["userId"] == a["user_id"] } ?: return@needUser fail("开票记录不存在")
                val rows = (inv["recruitIdList"] as List<*>).mapNotNull { id -> Store.find("task") { it["taskId"] == id }?.let { taskRow(it) } }
                ok(mapOf("sumMoney" to inv["invoiceMoney"], "invoiceBizList" to mapOf("pageList" to page(req, rows, "size"))))
            }
        }
        // 申请开票：先付税费（钱包即时；支付宝/微信为待付订单），记下申请
        BackendStandIn.route("tInvoice/payInvoice") { req ->
            needUser(req) { a ->
                @Suppress("UNCHECKED_CAST")
                val apply = (req.params["applyInvoice"] as Map<String, Any?>?).orEmpty()
                val list = selected(a, apply["isAll"].toString(), apply["recruitIdList"] as List<*>?)
                if (list.isEmpty()) return@needUser fail("请选择开票订单")
                val type = apply["invoiceType"].toString()
                val taxMoney = tax(sumPay(list), type)
                val rec = linkedMapOf<String, Any?>("id" to Store.nextId("invoice").toString(), "userId" to a["user_id"])
                rec.putAll(apply)
                rec["recruitIdList"] = list.map { it["recruitId"] }
                rec["invoiceMoney"] = sumPay(list).toPlainString()
                rec["repairTax"] = taxMoney.toPlainString()
                rec["addTime"] = now
                when (req.str("payType")) {
                    "1" -> {
                        walletPay(a, req.str("walletPassword"), taxMoney, "开票税费")?.let { return@needUser it }
                        rec["state"] = "1"
                        Store.add("invoice", rec)
                        ok(null, "申请成功")
                    }
                    "2", "3" -> {
                        rec["state"] = "0"
                        Store.add("invoice", rec)
                        val info = payInfo(newOrder(a, "invoice", taxMoney, req.str("payType"), "开票税费", mapOf("invoiceId" to rec["id"])))
                        ok(mapOf("map" to info, "from" to info["pay"]))
                    }
                    else -> fail("请选择支付方式")
                }
            }
        }
    }

    // ---------- 公用 ----------

    fun money(a: Map<String, Any?>): BigDecimal = BigDecimal((a["user_balance"] ?: 0).toString()).stripTrailingZeros()

    private fun frozen(a: Map<String, Any?>): BigDecimal = Store.list("withdrawApply")
        .filter { it["userId"] == a["user_id"] && it["status"] == "1" }
        .fold(BigDecimal.ZERO) { s, r -> s + BigDecimal(r["withdrawApplyAmount"] as String) }

    private fun account(a: Map<String, Any?>): Map<String, Any?> {
        val available = money(a)
        return mapOf(
            "userAvailable" to available.toPlainString(),
            "userBalance" to (available + frozen(a)).toPlainString(),
            "freezeMoney" to frozen(a).toPlainString(),
            "isMember" to (a["isMember"] ?: 0),
            "rewardAmount" to "0",
            "nonRewardAmount" to available.toPlainString(),
            "givingMoney" to "0",
            "minWithAmount" to "1"
        )
    }

    private fun page(req: Req, rows: List<Map<String, Any?>>, sizeName: String): List<Map<String, Any?>> {
        val page = req.str("page").toIntOrNull() ?: 1
        val size = req.str(sizeName).toIntOrNull() ?: 10
        return rows.drop((page - 1) * size).take(size)
    }

    /** 记一笔钱包流水：1 充值，2 提现，3 支出，4 收入 */
    fun record(a: MutableMap<String, Any?>, type: Int, amount: BigDecimal, remark: String) {
        val sign = if (type == 1 || type == 4) 1 else -1
        a["user_balance"] = money(a) + amount.multiply(BigDecimal(sign))
        Store.add("walletRecord", linkedMapOf(
            "recordId" to Store.nextId("walletRecord"),
            "userId" to a["user_id"],
            "userJs" to a["userNowJs"],
            "accountRecordType" to type,
            "accountRecordAmount" to amount.toPlainString(),
            "remark" to remark,
            "addTime" to now,
            "userAvailable" to money(a).toPlainString()
        ))
    }

    /**
     * 钱包付款：未开通、支付密码不对或余额不足时拒绝（返回失败信封），成功返回 null
     */
    fun walletPay(a: MutableMap<String, Any?>, password: String, amount: BigDecimal, remark: String): Map<String, Any?>? {
        if (a["isWallet"] != 1) return fail("请先开通钱包")
        if (password.isEmpty() || a["user_pay_password"] != password) return fail("支付密码错误")
        if (money(a) < amount) return fail("余额不足")
        record(a, 3, amount, remark)
        return null
    }

    // ---------- 第三方支付（支付宝/微信）订单 ----------

    /** 待支付订单：kind 说明支付到账后做什么 */
    private fun newOrder(a: Map<String, Any?>, kind: String, amount: BigDecimal, type: String, remark: String,
                         extra: Map<String, Any?> = emptyMap()): MutableMap<String, Any?> =
        Store.add("payOrder", linkedMapOf(
            "orderNo" to "P" + Store.nextId("payOrder", 1000),
            "userId" to a["user_id"],
            "kind" to kind,
            "amount" to amount.toPlainString(),
            "type" to type,
            "remark" to remark,
            "paid" to false
        ).apply { putAll(extra) })

    // 调起支付所需的参数（微信字段与支付宝 pay 串）
    private fun payInfo(order: Map<String, Any?>): Map<String, Any?> = mapOf(
        "appid" to "standin", "noncestr" to order["orderNo"], "package" to "Sign=WXPay", "partnerid" to "standin",
        "prepayid" to order["orderNo"], "timestamp" to (System.currentTimeMillis() / 1000).toString(),
        "pay" to "out_trade_no=" + order["orderNo"] + "&total_amount=" + order["amount"]
    )

    /** 支付渠道的到账通知：只有测试调用，把该手机号最近一笔待支付订单记为已付并执行其效果 */
    fun channelPaid(phone: String): Boolean = synchronized(Store) {
        val a = AccountApi.account(phone) ?: return false
        val order = Store.list("payOrder").lastOrNull { it["userId"] == a["user_id"] && it["paid"] == false } ?: return false
        order["paid"] = true
        val amount = BigDecimal(order["amount"] as String)
        when (order["kind"]) {
            "recharge" -> record(a, 1, amount, order["remark"] as String)
            "member" -> {
                Store.find("userCoupon") { it["id"] == order["couponId"] }?.set("isUse", 1)
                grantMember(a, order, amount)
            }
            "cardCoin" -> coinRecord(a, order["coins"] as Int, true, "卡币充值")
            "invoice" -> Store.find("invoice") { it["id"] == order["invoiceId"] }?.set("state", "1")
        }
        true
    }
}
