// 替身（stand-in）：后端替身的招聘者（首页、发布任务、招聘管理、任务看板、人才库）接口
package backend

import backend.BackendStandIn.fail
import backend.BackendStandIn.needUser
import backend.BackendStandIn.ok
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 任务的一生：招聘者 tTask/add 发布 → 求职者在任务大厅 tTaskOrder/homeTask 看到并 receiveTask 领取（订单 1 待审核）
 * → 招聘者在任务看板同意/拒绝（2 进行中 / -1 老板拒绝）→ 求职者 completeTask（3 待结算）→ 招聘者 tTask/settlement（4 已完成）。
 * 指定用户的任务直接给被指定人生成订单 11 待接单，求职者 accept（2）或拒绝（-2）；求职者取消为 -3。
 */
object ZpApi {

    // 岗位分类：平台自带的基础数据（一级 → 二级）
    private val categories = listOf(
        Triple(1, "家政服务", listOf(395 to "家庭保洁", 396 to "保姆")),
        Triple(2, "普工技工", listOf(45 to "工厂工人", 46 to "搬运工")),
        Triple(3, "装修服务", listOf(294 to "装修木工", 295 to "水电工"))
    )

    // 首页功能宫格：平台自带的功能（functionType 决定打开的页面）
    private val functions = listOf(
        "1" to "发布任务", "3" to "接单进度", "6" to "报名进度", "5" to "开票", "7" to "会员",
        "9" to "记工", "10" to "记账", "11" to "结算", "8" to "更多"
    )

    // 区域：应用的默认定位点所在区（逆地理编码的替身）
    private val regions = listOf(
        mapOf("lat" to 30.742682, "lng" to 120.828825, "province" to "浙江省", "city" to "嘉兴市", "cityCode" to "330400",
            "district" to "南湖区", "districtCode" to "330402", "town" to "大桥镇", "townId" to "330402100"),
        mapOf("lat" to 30.773, "lng" to 120.717, "province" to "浙江省", "city" to "嘉兴市", "cityCode" to "330400",
            "district" to "秀洲区", "districtCode" to "330411", "town" to "新城街道", "townId" to "330411001")
    )

    fun install() {
        val r = BackendStandIn::route
        // 岗位分类（发布任务的岗位选择、筛选）
        r("release/recruit/selectonework") { ok(categories.map { type(1, it.second, it.first) }) }
        r("release/recruit/selecttwowork") { req ->
            val id = req.str("id").toIntOrNull()
            ok(categories.firstOrNull { it.first == id }?.third?.map { type(2, it.second, it.first) } ?: emptyList<Any>())
        }
        r("release/recruit/selectFull") {
            ok(categories.map { c ->
                mapOf("label" to c.second, "value" to "${c.first}",
                    "children" to c.third.map { mapOf("label" to it.second, "value" to "${it.first}", "pid" to "${c.first}") })
            })
        }

        // 招聘者首页
        r("home/new/selectshuffling") { ok(Store.list("banner")) }
        // 首页功能宫格：未登录也看得到（点击时再去登录），登录后按本人的排序
        r("function/user/common") { req -> ok(mapOf("functionUserList" to (BackendStandIn.userOf(req)?.let { userFunctions(it) } ?: allFunctions()))) }
        r("function/user/view") { req ->
            needUser(req) { a ->
                val mine = userFunctions(a)
                ok(mapOf("functionUserList" to mine, "modelList" to allFunctions().filter { f -> mine.none { it["functionId"] == f["functionId"] } }))
            }
        }
        r("function/user/save") { req ->
            needUser(req) { a ->
                val ids = req.str("sortStr").split(',').filter { it.isNotEmpty() }
                if (ids.isEmpty()) return@needUser fail("请至少保留一个功能")
                a["functionSort"] = ids
                ok(null, "保存成功")
            }
        }
        r("tConsult/consultationList") { ok(mapOf("consultVos" to mapOf("list" to Store.list("consult")))) }
        r("tConsult/selectOne") { req -> Store.find("consult") { it["id"] == req.str("id") }?.let { ok(it) } ?: fail("资讯不存在") }
        r("rests/getCityDistrict") { req ->
            val lat = req.str("latitude").toDoubleOrNull() ?: 0.0
            val lng = req.str("longitude").toDoubleOrNull() ?: 0.0
            regions.firstOrNull { Math.abs((it["lat"] as Double) - lat) < 0.5 && Math.abs((it["lng"] as Double) - lng) < 0.5 }
                ?.let { ok(it - "lat" - "lng") } ?: fail("暂未开通该区域")
        }
        // 地区选择页：城市编码答其下的区，区编码答其下的镇街（同一份区域数据）
        r("rests/getDistrictsByCityCode") { req ->
            val code = req.str("cityCode")
            val inCity = regions.filter { it["cityCode"] == code }
            val inDistrict = regions.filter { it["districtCode"] == code }
            when {
                inCity.isNotEmpty() -> ok(mapOf("province" to inCity[0]["province"], "city" to inCity[0]["city"],
                    "areaList" to inCity.map { mapOf("district" to it["district"], "districtCode" to it["districtCode"]) }.distinct()))
                inDistrict.isNotEmpty() -> ok(mapOf("province" to inDistrict[0]["province"], "city" to inDistrict[0]["city"],
                    "area" to inDistrict[0]["district"],
                    "areaList" to inDistrict.map { mapOf("district" to it["town"], "districtCode" to it["townId"]) }))
                else -> fail("暂未开通该地区")
            }
        }
        r("tMessage/messageList") { req ->
            needUser(req) { a ->
                val list = Store.list("sysMessage").filter { it["userId"] == a["user_id"] && it["port"] == req.str("port") }.reversed()
                ok(mapOf("tmessageVos" to mapOf("total" to list.size, "list" to list)))
            }
        }
        r("tMessage/selectOne") { req -> needUser(req) { a -> Store.find("sysMessage") { it["id"] == req.str("id") && it["userId"] == a["user_id"] }?.let { ok(it) } ?: fail("消息不存在") } }
        r("tMessage/isExistMessage") { req ->
            needUser(req) { a -> ok(mapOf("isExistMessage" to if (Store.list("sysMessage").any { it["userId"] == a["user_id"] && it["port"] == req.str("port") }) "1" else "0")) }
        }

        // 发布任务
        r("tTask/add") { req -> needUser(req) { add(req, it) } }
        r("tTask/businessList") { req -> needUser(req) { ok(Store.list("merchant").map { m -> mapOf("corporateName" to m["corporateName"], "merchantId" to m["merchantId"], "userId" to m["userId"], "isSelect" to false) }) } }
        r("tTask/share") { req ->
            needUser(req) {
                val t = task(req) ?: return@needUser fail("任务不存在")
                val boss = account(t["userId"])
                ok(mapOf("amount" to t["amount"], "bossName" to t["contacts"], "bossPhone" to t["contactNumber"],
                    "positionName" to t["positionName"], "priceUnit" to t["priceUnit"], "workingHours" to t["workingHours"],
                    "bossUserName" to boss?.get("nick_name")))
            }
        }

        // 求职者：任务大厅与我的任务
        r("tTaskOrder/homeTask") { req ->
            val me = BackendStandIn.userOf(req)
            val list = Store.list("task").filter { it["assignType"] == "3" && it["taskState"] != "-2" }.reversed()
            ok(page(req, list).map { t ->
                val mine = me?.let { u -> orders(t).lastOrNull { it["jobUserId"] == u["user_id"] && it["taskOrderState"] in ACTIVE } }
                hallTask(t) + mapOf("taskOrderId" to (mine?.get("taskOrderId") ?: ""), "isReceive" to if (mine != null) "1" else "0",
                    "isFull" to if (orders(t).count { it["taskOrderState"] in ACTIVE } >= taskNumber(t)) "1" else "0")
            })
        }
        r("tTaskOrder/receiveTask") { req -> needUser(req) { receive(req, it) } }
        r("tTaskOrder/myOrderTask") { req ->
            needUser(req) { a ->
                ok(page(req, Store.list("taskOrder").filter { it["jobUserId"] == a["user_id"] }.reversed()).map { o ->
                    val t = Store.find("task") { it["taskId"] == o["taskId"] }!!
                    hallTask(t) + mapOf("taskOrderId" to o["taskOrderId"], "taskOrderNumber" to o["taskOrderNumber"], "bossUserId" to t["userId"],
                        "taskOrderState" to o["taskOrderState"], "realityAmount" to o["realityAmount"], "assignType" to t["assignType"])
                })
            }
        }
        r("tTaskOrder/accept") { req -> needUser(req) { a -> myOrder(req, a, "11", "2", "接受成功") } }
        r("tTaskOrder/completeTask") { req -> needUser(req) { a -> myOrder(req, a, "2", "3", "已完成，等待雇主结算") } }
        r("tTaskOrder/cancelOrRefuse") { req ->
            needUser(req) { a ->
                val o = Store.find("taskOrder") { it["taskOrderId"] == req.str("taskOrderId") && it["jobUserId"] == a["user_id"] }
                    ?: return@needUser fail("订单不存在")
                when (o["taskOrderState"]) {
                    "11" -> o["taskOrderState"] = "-2"
                    "1", "2" -> o["taskOrderState"] = "-3"
                    else -> return@needUser fail("当前状态不能取消")
                }
                ok(null, "操作成功")
            }
        }
        // 隐私号通话：替身直接给出对方号码
        r("job/user/new/aliAxg") { req ->
            needUser(req) { a ->
                val callee = req.str("callUserPhone")
                if (callee.isEmpty()) return@needUser fail("号码为空")
                Store.add("axgCall", linkedMapOf("userId" to a["user_id"], "callUserPhone" to callee, "time" to now()))
                ok(mapOf("phoneNox" to callee))
            }
        }

        // 沟通过：求职者经隐私号拨过本人职位的联系电话（aliAxg 记下的通话），每个求职者与职位一条，新的在前
        r("chat/waits") { req ->
            needUser(req) { a ->
                val mine = Store.list("recruit").filter { it["userId"].toString() == a["user_id"].toString() }
                val list = Store.list("axgCall").reversed().mapNotNull { c ->
                    val rec = mine.lastOrNull { it["userPhone"] == c["callUserPhone"] } ?: return@mapNotNull null
                    val u = account(c["userId"]) ?: return@mapNotNull null
                    val resume = ProfileApi.resume(u)
                    val open = resume?.get("isResumeOpen").toString()
                    val hasResume = open == "3" || open == (if (rec["recruitType"] == "3") "2" else "1")
                    mapOf("addTime" to c["time"], "expect_pay" to "", "gwid" to rec["recruitId"], "image" to (u["user_head_portrait"] ?: ""),
                        "jobSeekers" to u["user_id"].toString(), "jobSeekersName" to u["nick_name"], "pid" to resume?.get("resume_id")?.toString()?.toInt(),
                        "user_age" to (ProfileApi.age(u).toIntOrNull() ?: 0), "user_sex" to u["sex"]?.toString(), "workClass" to rec["recruitType"], "zpname" to rec["recruitTitle"],
                        "recruitType" to rec["recruitType"], "isnull" to if (hasResume) "1" else "0")
                }.distinctBy { it["jobSeekers"] to it["gwid"] }
                val rows = req.str("rows").toIntOrNull() ?: 10
                ok(mapOf("pageList" to list.drop(((req.str("page").toIntOrNull() ?: 1) - 1) * rows).take(rows)))
            }
        }

        // 招聘者：任务看板
        r("tTask/myTask") { req ->
            needUser(req) { a -> ok(page(req, Store.list("task").filter { it["userId"] == a["user_id"] }.reversed()).map { boardTask(it) }) }
        }
        r("tTask/orderList") { req ->
            needUser(req) { a ->
                val t = task(req)?.takeIf { it["userId"] == a["user_id"] } ?: return@needUser fail("任务不存在")
                val state = req.str("taskOrderState")
                ok(mapOf("amount" to t["amount"], "positionName" to t["positionName"], "priceType" to t["priceType"], "priceUnit" to t["priceUnit"],
                    "taskId" to t["taskId"], "workingHours" to t["workingHours"],
                    "orderVoList" to orders(t).filter { state.isEmpty() || it["taskOrderState"] == state }.map { o ->
                        val u = account(o["jobUserId"])
                        mapOf("taskOrderId" to o["taskOrderId"], "taskOrderState" to o["taskOrderState"], "jobUserId" to o["jobUserId"],
                            "realityAmount" to o["realityAmount"], "userName" to u?.get("nick_name"), "userPhone" to u?.get("user_phone"),
                            "dialCall" to u?.get("user_phone"), "sex" to "${u?.get("sex") ?: ""}", "isSelect" to false)
                    }))
            }
        }
        r("tTask/agreeJobUser") { req -> needUser(req) { a -> bossOrders(req, a, "1") { it["taskOrderState"] = "2" } } }
        r("tTask/refuseJobUser") { req ->
            needUser(req) { a ->
                if (req.str("reasonForRejection").isEmpty()) return@needUser fail("请填写拒绝原因")
                bossOrders(req, a, "1") { it["taskOrderState"] = "-1"; it["reasonForRejection"] = req.str("reasonForRejection") }
            }
        }
        r("tTask/modifyAmount") { req ->
            needUser(req) { a ->
                val amount = req.str("amount").toBigDecimalOrNull()
                if (amount == null || amount.signum() <= 0) return@needUser fail("请输入正确的金额")
                bossOrders(req, a, null) { it["realityAmount"] = amount.stripTrailingZeros().toPlainString() }
            }
        }
        r("tTask/paymentAmount") { req ->
            needUser(req) { a ->
                val list = bossOrderList(req, a) ?: return@needUser fail("订单不存在")
                if (list.any { it["taskOrderState"] != "3" }) return@needUser fail("只能结算待结算的订单")
                ok(mapOf("isOpen" to if (a["isWallet"] == 1) "1" else "0", "payAmount" to sum(list).toPlainString(), "userAvailable" to MoneyApi.money(a).toPlainString()))
            }
        }
        r("tTask/settlement") { req -> needUser(req) { settle(req, it) } }
        r("tTask/cancel") { req ->
            needUser(req) { a ->
                val t = task(req)?.takeIf { it["userId"] == a["user_id"] } ?: return@needUser fail("任务不存在")
                if (orders(t).any { it["taskOrderState"] == "2" || it["taskOrderState"] == "3" }) return@needUser fail("任务进行中，不能取消")
                t["taskState"] = "-2"
                orders(t).filter { it["taskOrderState"] == "1" || it["taskOrderState"] == "11" }.forEach { it["taskOrderState"] = "-1" }
                ok(null, "取消成功")
            }
        }
    }

    private val ACTIVE = setOf("1", "2", "3")

    private fun type(level: Int, name: String, id: Int) = mapOf("level" to level, "name" to name, "positionId" to id)

    private fun allFunctions() = functions.mapIndexed { i, f -> mapOf("functionId" to "${i + 1}", "functionName" to f.second, "functionType" to f.first, "iconUrl" to "") }

    // 用户保存的功能顺序；未保存时为全部功能
    private fun userFunctions(a: Map<String, Any?>): List<Map<String, Any?>> {
        val all = allFunctions()
        @Suppress("UNCHECKED_CAST")
        val sort = a["functionSort"] as List<String>? ?: return all
        return sort.mapNotNull { id -> all.firstOrNull { it["functionId"] == id } }
    }

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())

    private fun account(userId: Any?) = Store.find("account") { it["user_id"] == userId }

    private fun task(req: Req) = Store.find("task") { it["taskId"] == req.str("taskId") }

    private fun orders(t: Map<String, Any?>) = Store.list("taskOrder").filter { it["taskId"] == t["taskId"] }

    private fun taskNumber(t: Map<String, Any?>) = t["taskNumber"].toString().toIntOrNull() ?: 0

    private fun page(req: Req, list: List<MutableMap<String, Any?>>): List<MutableMap<String, Any?>> {
        val page = req.str("page").toIntOrNull() ?: 1
        val size = req.str("size").toIntOrNull() ?: list.size
        return list.drop((page - 1) * size).take(size)
    }

    private fun sum(list: List<Map<String, Any?>>) = list.fold(BigDecimal.ZERO) { s, o -> s + BigDecimal(o["realityAmount"].toString()) }.stripTrailingZeros()

    // 订单应付：单价 × 工时，总价即金额，面议为 0（由招聘者改价）
    private fun orderAmount(t: Map<String, Any?>): String {
        val amount = t["amount"].toString().toBigDecimalOrNull() ?: return "0"
        val hours = t["workingHours"].toString().toBigDecimalOrNull() ?: BigDecimal.ONE
        return (if (t["priceType"] == "2") amount * hours else amount).stripTrailingZeros().toPlainString()
    }

    private fun add(req: Req, a: MutableMap<String, Any?>): Any {
        if (a["user_autonym"].toString().toDoubleOrNull() != 2.0) return fail("请先完成实名认证")
        val p = req.params
        if (req.str("positionName").isEmpty()) return fail("请选择任务类型")
        if ((req.str("taskNumber").toIntOrNull() ?: 0) <= 0) return fail("请输入任务人数")
        if (req.str("appointmentTime").isEmpty()) return fail("请选择预约时间")
        if (req.str("city").isEmpty() || req.str("detailed").isEmpty()) return fail("请选择任务地址")
        val id = Store.nextId("task", 1001)
        val t = Store.add("task", linkedMapOf(
            "taskId" to "$id", "userId" to a["user_id"], "taskNumberCode" to "RW$id",
            "amount" to req.str("amount"), "appointmentTime" to req.str("appointmentTime"), "assignType" to req.str("assignType").ifEmpty { "3" },
            "assignId" to req.str("assignId"), "province" to req.str("province"), "city" to req.str("city"), "area" to req.str("area"),
            "detailed" to req.str("detailed"), "positionId" to req.str("positionId"), "positionName" to req.str("positionName"),
            "priceType" to req.str("priceType").ifEmpty { "1" }, "priceUnit" to req.str("priceUnit"), "settlementMethod" to req.str("settlementMethod").ifEmpty { "1" },
            "taskDescribe" to req.str("taskDescribe"), "taskNumber" to req.str("taskNumber"), "taskSex" to req.str("taskSex"),
            "workingHours" to req.str("workingHours"), "contacts" to req.str("contacts"), "contactNumber" to req.str("contactNumber"),
            "picUrls" to req.str("picUrls"), "userList" to p["userList"], "taskState" to "2", "createTime" to now()
        ))
        // 指定用户：给被指定的账号生成待接单的订单
        if (t["assignType"] == "1") {
            @Suppress("UNCHECKED_CAST")
            (p["userList"] as List<Map<String, Any?>>?).orEmpty().mapNotNull { u -> AccountApi.account(u["userPhone"].toString()) }.forEach { u ->
                newOrder(t, u, "11")
                message(u, "1", "您有新的指定任务", "${a["nick_name"]} 指定您完成任务：${t["positionName"]}，请及时接受")
            }
        }
        return ok(mapOf("taskId" to t["taskId"]), "发布成功")
    }

    private fun newOrder(t: Map<String, Any?>, u: Map<String, Any?>, state: String): MutableMap<String, Any?> {
        val id = Store.nextId("taskOrder", 5001)
        return Store.add("taskOrder", linkedMapOf(
            "taskOrderId" to "$id", "taskOrderNumber" to "DD$id", "taskId" to t["taskId"], "jobUserId" to u["user_id"],
            "taskOrderState" to state, "realityAmount" to orderAmount(t), "createTime" to now()
        ))
    }

    private fun message(u: Map<String, Any?>, port: String, title: String, text: String) {
        Store.add("sysMessage", linkedMapOf("id" to "${Store.nextId("sysMessage")}", "userId" to u["user_id"], "port" to port,
            "title" to title, "textContent" to text, "operationTime" to now()))
    }

    private fun receive(req: Req, a: MutableMap<String, Any?>): Any {
        val t = task(req) ?: return fail("任务不存在")
        if (t["taskState"] == "-2") return fail("任务已取消")
        if (t["userId"] == a["user_id"]) return fail("不能领取自己发布的任务")
        if (orders(t).any { it["jobUserId"] == a["user_id"] && it["taskOrderState"] in ACTIVE }) return fail("您已领取该任务")
        if (orders(t).count { it["taskOrderState"] in ACTIVE } >= taskNumber(t)) return fail("任务人数已满")
        newOrder(t, a, "1")
        account(t["userId"])?.let { message(it, "2", "有人领取了您的任务", "${a["nick_name"]} 领取了任务：${t["positionName"]}，请及时审核") }
        return ok(null, "领取成功")
    }

    private fun myOrder(req: Req, a: Map<String, Any?>, from: String, to: String, msg: String): Any {
        val o = Store.find("taskOrder") { it["taskOrderId"] == req.str("taskOrderId") && it["jobUserId"] == a["user_id"] } ?: return fail("订单不存在")
        if (o["taskOrderState"] != from) return fail("当前状态不能操作")
        o["taskOrderState"] = to
        return ok(null, msg)
    }

    // 招聘者按 taskOrderIds（逗号分隔）取自己任务的订单
    private fun bossOrderList(req: Req, a: Map<String, Any?>): List<MutableMap<String, Any?>>? {
        val t = task(req)?.takeIf { it["userId"] == a["user_id"] } ?: return null
        val ids = req.str("taskOrderIds").split(',').filter { it.isNotEmpty() }
        val list = orders(t).filter { it["taskOrderId"] in ids }
        return if (list.isEmpty() || list.size != ids.size) null else list
    }

    private fun bossOrders(req: Req, a: Map<String, Any?>, from: String?, change: (MutableMap<String, Any?>) -> Unit): Any {
        val list = bossOrderList(req, a) ?: return fail("请选择人员")
        if (from != null && list.any { it["taskOrderState"] != from }) return fail("当前状态不能操作")
        list.forEach(change)
        return ok(null, "操作成功")
    }

    // 结算：线下凭凭证直接完成；线上经 MoneyApi 钱包扣款、给接单人记收入，支付宝/微信交给 EasyPay
    private fun settle(req: Req, a: MutableMap<String, Any?>): Any {
        val list = bossOrderList(req, a) ?: return fail("请选择人员")
        if (list.any { it["taskOrderState"] != "3" }) return fail("只能结算待结算的订单")
        val total = sum(list)
        if (req.str("settlementMethod") == "2") {
            list.forEach { it["taskOrderState"] = "4"; it["settlementVoucher"] = req.str("settlementVoucher") }
            return ok(null, "结算成功")
        }
        // For payType 1, the WeChat app-pay parameters come back with an empty appid, partnerid
        // and noncestr, with no sign, and with a prepayid built from the task id. A real prepay
        // order returns all of these filled in and signed. With these values the WeChat SDK cannot
        // complete a payment.
        when (req.str("payType")) {
            "3" -> {
                MoneyApi.walletPay(a, req.str("payPassword"), total, "任务结算")?.let { return it }
                list.forEach { o ->
                    o["taskOrderState"] = "4"
                    account(o["jobUserId"])?.let { MoneyApi.record(it, 4, BigDecimal(o["realityAmount"].toString()), "任务收入") }
                }
                return ok(null, "支付成功")
            }
            "1" -> return ok(mapOf("map" to mapOf("appid" to "", "noncestr" to "", "package" to "Sign=WXPay", "partnerid" to "",
                "prepayid" to "T${req.str("taskId")}", "timestamp" to "${System.currentTimeMillis() / 1000}")))
            "2" -> return ok(mapOf("from" to "task_settlement_${req.str("taskId")}_${total.toPlainString()}"))
        }
        return fail("请选择支付方式")
    }

    // 任务大厅 / 我的任务共用的任务字段（HomeQzAllTaskModel / HomeQzMyTaskModel）
    private fun hallTask(t: Map<String, Any?>): Map<String, Any?> {
        val region = regions.firstOrNull { it["city"] == t["city"] }
        return mapOf(
            "taskId" to t["taskId"], "userId" to t["userId"], "amount" to t["amount"], "appointmentTime" to t["appointmentTime"],
            "positionName" to t["positionName"], "priceType" to (t["priceType"].toString().toIntOrNull() ?: 1),
            "priceUnit" to (t["priceUnit"].toString().toIntOrNull() ?: 0), "settlementMethod" to (t["settlementMethod"].toString().toIntOrNull() ?: 1),
            "contacts" to t["contacts"], "contactNumber" to t["contactNumber"],
            "taskAddress" to "${t["province"]}${t["city"]}${t["area"]}${t["detailed"]}", "taskDescribe" to t["taskDescribe"],
            "taskNumber" to t["taskNumber"], "urls" to t["picUrls"].toString().split(',').filter { it.isNotEmpty() },
            "taskState" to t["taskState"], "workingHours" to t["workingHours"],
            "latitude" to (region?.get("lat") ?: 0.0), "longitude" to (region?.get("lng") ?: 0.0)
        )
    }

    // 任务看板的任务（orderTaskModel）：订单情况决定显示的按钮
    private fun boardTask(t: Map<String, Any?>): Map<String, Any?> {
        val os = orders(t).map { it["taskOrderState"] }
        val pending = "1" in os
        val toSettle = "3" in os
        val running = "2" in os
        val show = when {
            pending && toSettle -> "5"
            pending -> "2"
            toSettle -> "4"
            running -> "3"
            "4" in os -> "6"
            else -> "1"
        }
        val appoint = when {
            toSettle -> "3"
            running -> "2"
            else -> "1"
        }
        val state = when {
            t["taskState"] == "-2" -> "-2"
            toSettle -> "3"
            !pending && !running && "4" in os && "11" !in os -> "4"
            else -> "2"
        }
        return mapOf(
            "taskId" to t["taskId"], "amount" to t["amount"], "appointmentTime" to t["appointmentTime"],
            "assignType" to (t["assignType"].toString().toIntOrNull() ?: 3), "isComplete" to os.count { it == "4" },
            "isOrderReceived" to os.count { it in ACTIVE }, "isPending" to os.count { it == "1" },
            "positionId" to t["positionId"], "positionName" to t["positionName"], "priceType" to t["priceType"],
            "priceUnit" to (t["priceUnit"].toString().toIntOrNull() ?: 0), "realityAmount" to sum(orders(t).filter { it["taskOrderState"] == "4" }).toPlainString(),
            "settlementMethod" to (t["settlementMethod"].toString().toIntOrNull() ?: 1),
            "taskAddress" to "${t["province"]}${t["city"]}${t["area"]}${t["detailed"]}", "taskOrderNumber" to t["taskNumberCode"],
            "taskState" to state, "orderNumber" to "${os.count { it in ACTIVE || it == "4" }}", "workingHours" to t["workingHours"],
            "taskDescribe" to t["taskDescribe"], "urls" to t["picUrls"].toString().split(',').filter { it.isNotEmpty() },
            "orderShowStatus" to show, "appointOrderShowStatus" to appoint
        )
    }
}
