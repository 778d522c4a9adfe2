// 替身（stand-in）：后端替身的求职者（任务大厅、职位详情与报名、订单收藏、简历技能、搜索筛选）接口
package backend

import backend.BackendStandIn.fail
import backend.BackendStandIn.needUser
import backend.BackendStandIn.ok
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date

object QzApi {
    private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    // 订单还在（未结束 6、未取消 7）
    private fun live(o: Map<String, Any?>) = o["status"] != "6" && o["status"] != "7"

    // 进度的一条：谁在何时做了什么（status 为进度里显示的状态，如报名成功 12、已拒绝 11）
    private fun record(status: String, by: Map<String, Any?>, ecord: String) =
        mapOf("status" to status, "time" to now(), "operator" to by["nick_name"], "operatorId" to uid(by), "ecord" to ecord)

    // 改订单状态，并记进度
    private fun mark(o: MutableMap<String, Any?>, status: String, by: Map<String, Any?>, ecord: String, shown: String = status) {
        o["status"] = status
        o["updateTime"] = now()
        @Suppress("UNCHECKED_CAST")
        (o["records"] as MutableList<Map<String, Any?>>?)?.add(record(shown, by, ecord))
    }

    private fun uid(a: Map<String, Any?>): String = a["user_id"].toString()

    /** 本人的订单：side 为 bossId（发布者）或 userId（接单人），不给时两者皆可 */
    fun order(id: String, a: Map<String, Any?>, side: String? = null): MutableMap<String, Any?>? =
        Store.find("order") { o -> o["orderId"] == id && (side?.let { listOf(it) } ?: listOf("bossId", "userId")).any { o[it]?.toString() == uid(a) } }

    /** 招聘者发布的职位（tRecruit/recruitRelease 存下的记录） */
    fun recruit(id: String): MutableMap<String, Any?>? = Store.find("recruit") { it["recruitId"] == id }

    private fun account(userId: String): Map<String, Any?>? = Store.find("account") { uid(it) == userId }

    private fun page(req: Req, list: List<Any?>, numName: String = "pageNum", sizeName: String = "pageSize"): List<Any?> {
        val num = req.str(numName).toIntOrNull() ?: 1
        val size = req.str(sizeName).toIntOrNull() ?: 10
        return list.drop((num - 1).coerceAtLeast(0) * size).take(size)
    }

    fun install() {
        installSkills()
        installReceived()
        installAgency()
        // ===== 招聘者：发布职位 =====
        BackendStandIn.route("tRecruit/recruitRelease") { req ->
            needUser(req) { a ->
                if (req.str("recruitTitle").isEmpty()) return@needUser fail("请填写标题")
                val id = Store.nextId("recruit", 1001).toString()
                val r = linkedMapOf<String, Any?>()
                req.params.forEach { (k, v) -> r[k] = if (v is Double) req.str(k) else v }
                r["recruitId"] = id
                r["userId"] = uid(a)
                r["addTime"] = now()
                // 线上（平台）订单待支付，其余直接招募中
                r["auditStruts"] = if (req.str("recruitOffline") == "0") "-1" else "3"
                Store.add("recruit", r)
                ok(id, "发布成功")
            }
        }

        // 线上订单钱包付款（payType 1）：薪资 × 时长 × 人数，付清后招募中
        BackendStandIn.route("tRecruit/payRecruit") { req ->
            needUser(req) { a ->
                val r = recruit(req.str("recruitId"))?.takeIf { it["userId"] == uid(a) } ?: return@needUser fail("职位不存在")
                if (r["auditStruts"] != "-1") return@needUser fail("该职位无需付款")
                if (req.str("payType") != "1") return@needUser fail("支付失败")
                MoneyApi.walletPay(a, req.str("walletPassword"), payAmount(r), "发布职位")?.let { return@needUser it }
                r["auditStruts"] = "3"
                ok(null, "支付成功")
            }
        }

        // ===== 求职者：职位详情、收藏、投递、报名 =====
        BackendStandIn.route("jobHuntHome/recruitDetail") { req ->
            needUser(req) { a -> recruit(req.str("recruitId"))?.let { ok(detail(it, a)) } ?: fail("职位不存在") }
        }
        BackendStandIn.route("jobHuntHome/insetcollectionjob") { req ->
            needUser(req) { a ->
                val r = recruit(req.str("id")) ?: return@needUser fail("职位不存在")
                val list = Store.list("collectJob")
                val old = list.firstOrNull { it["userId"] == uid(a) && it["recruitId"] == r["recruitId"] }
                if (old != null) {
                    list.remove(old)
                    ok("0", "取消收藏")
                } else {
                    Store.add("collectJob", linkedMapOf("userId" to uid(a), "recruitId" to r["recruitId"], "collectionTime" to now()))
                    ok("1", "收藏成功")
                }
            }
        }
        BackendStandIn.route("jobHuntHome/insetcastresume") { req ->
            needUser(req) { a ->
                val r = recruit(req.str("id")) ?: return@needUser fail("职位不存在")
                if (Store.find("delivery") { it["userId"] == uid(a) && it["recruitId"] == r["recruitId"] } != null)
                    return@needUser fail("已投递过该职位")
                Store.add("delivery", linkedMapOf("userId" to uid(a), "recruitId" to r["recruitId"], "bossId" to r["userId"], "addTime" to now(), "time" to System.currentTimeMillis()))
                ok(null, "投递成功")
            }
        }
        BackendStandIn.route("jobHuntHome/insetapplytemporaryjob") { req ->
            needUser(req) { a ->
                val r = recruit(req.str("id")) ?: return@needUser fail("职位不存在")
                if (r["auditStruts"] != "3") return@needUser fail("该职位不在招募中")
                if (Store.find("order") { it["userId"] == uid(a) && it["recruitId"] == r["recruitId"] && live(it) } != null)
                    return@needUser fail("已报名过该职位")
                val count = r["recruitCount"].toString().toIntOrNull() ?: 0
                if (count > 0 && Store.list("order").count { it["recruitId"] == r["recruitId"] && live(it) } >= count)
                    return@needUser fail("已招满")
                val status = if (r["recruitOffline"].toString() == "0") "1" else "10"
                Store.add("order", linkedMapOf(
                    "orderId" to Store.nextId("order", 5001).toString(), "userId" to uid(a), "recruitId" to r["recruitId"],
                    "bossId" to r["userId"], "status" to status, "isConsent" to "0", "userPhone" to req.str("userPhone"),
                    "wxName" to req.str("wxName"), "addTime" to now(), "records" to mutableListOf(record(status, a, if (status == "1") "接单" else "报名"))
                ))
                // 应用按 data 为 true 认作报名成功（false 为非会员）
                ok(true, "报名成功")
            }
        }
        // 线上接单前的薪资与劳务报酬税代扣（按职位的时薪 × 工时算）
        BackendStandIn.route("tax/NowOrder") { req ->
            needUser(req) {
                val r = recruit(req.str("id")) ?: return@needUser fail("职位不存在")
                val t = tax(r)
                ok(mapOf("lengthEmployment" to r["lengthEmployment"], "positionInfoName" to r["positionInfoName"],
                    "wage" to t["wage"], "tax" to t["taxMoney"], "money" to t["totalWage"]))
            }
        }
        BackendStandIn.route("tax/TaxDetailed") { req ->
            needUser(req) { recruit(req.str("id"))?.let { ok(tax(it)) } ?: fail("职位不存在") }
        }
        // 查看/报名前的卡币、会员、实名校验：只认本替身记下的会员与实名
        BackendStandIn.route("tCardcoinRecord/queryCardCoin") { req ->
            needUser(req) { a ->
                ok(linkedMapOf(
                    "cardCoin" to (a["cardCurrency"] ?: 0).toString(), "isCard" to "2",
                    "userAutonym" to (a["user_autonym"] ?: 0).toString(), "isFull" to 0,
                    "isMember" to ((a["isMember"] as? Number)?.toInt() ?: 0), "isExchange" to 0,
                    "isWallet" to ((a["isWallet"] as? Number)?.toInt() ?: 0), "payCardCoin" to "0", "payRule" to "",
                    "price" to "0", "userAvailable" to "", "memberDiscountStr" to "", "cardDiscountStr" to "",
                    "isOpenMember" to "1"
                ))
            }
        }

        // ===== 求职者：收藏列表、已投简历 =====
        BackendStandIn.route("jobHuntCollection/collectionList") { req ->
            needUser(req) { a ->
                val list = Store.list("collectJob").filter { it["userId"] == uid(a) }.reversed().mapNotNull { c ->
                    recruit(c["recruitId"].toString())?.let { detail(it, a) + ("collectionTime" to c["collectionTime"]) }
                }
                ok(mapOf("list" to page(req, list)))
            }
        }
        BackendStandIn.route("resumes/resumeJokker") { req ->
            needUser(req) { a ->
                val list = Store.list("delivery").filter { it["userId"] == uid(a) }.reversed().mapNotNull { d ->
                    recruit(d["recruitId"].toString())?.let { r ->
                        val boss = account(r["userId"].toString())
                        mapOf(
                            "zpname" to r["recruitTitle"], "qyname" to (boss?.get("nick_name") ?: ""),
                            "workClass" to r["positionName"], "workType" to r["positionInfoName"], "city" to r["city"],
                            "image" to (boss?.get("user_head_portrait") ?: ""), "recruitersName" to r["recruitContact"],
                            "work" to r["detailed"], "addTime" to d["addTime"], "salary" to r["salary"],
                            "recruiters" to r["userPhone"], "recruitId" to r["recruitId"]
                        )
                    }
                }
                ok(mapOf("pageList" to page(req, list, "page", "rows")))
            }
        }
    }

    // 平台的行业与技能标签字典（后台配置项，不是用户提交的数据）
    private val industries = linkedMapOf(1 to "物流仓储", 2 to "餐饮服务", 3 to "家政保洁")
    private val labels = linkedMapOf(
        1 to listOf(11 to "叉车", 12 to "分拣", 13 to "理货"),
        2 to listOf(21 to "服务员", 22 to "帮厨"),
        3 to listOf(31 to "保洁", 32 to "育儿")
    )

    private fun labelName(id: Int): String = labels.values.flatten().firstOrNull { it.first == id }?.second ?: ""

    private fun installSkills() {
        BackendStandIn.route("tIndustryLabel/industryList") { req ->
            needUser(req) { ok(industries.map { (id, name) -> mapOf("id" to id, "name" to name) }) }
        }
        BackendStandIn.route("tIndustryLabel/labelList") { req ->
            needUser(req) {
                ok(labels[req.str("id").toIntOrNull()].orEmpty().map { (id, name) -> mapOf("id" to id, "name" to name) })
            }
        }
        // 技能：保存、本人查看、招聘者查看
        BackendStandIn.route("tSkillsBank/addOrModify") { req ->
            needUser(req) { a ->
                if (req.str("industryId").isEmpty() || req.str("labelId").isEmpty()) return@needUser fail("请选择标签")
                if (req.str("selfIntroduction").isEmpty()) return@needUser fail("请输入自我介绍")
                val skill = Store.find("skill") { it["userId"] == uid(a) }
                    ?: Store.add("skill", linkedMapOf("id" to Store.nextId("skill").toString(), "userId" to uid(a)))
                for (k in listOf("title", "industryId", "labelId", "selfIntroduction", "url", "labels")) skill[k] = req.params[k]
                ok(null, "保存成功")
            }
        }
        BackendStandIn.route("tSkillsBank/details") { req -> needUser(req) { a -> ok(skillOf(uid(a))) } }
        // 使用限制（后台配置，1 未开通、2 开通）：看技能页打电话的会员限制等都未开通
        BackendStandIn.route("useCurtail/list") { ok(mapOf("tuseCurtails" to mapOf("isOpenCard" to "1", "isOpenMember" to "1", "isOpenOneClickLogin" to "1"))) }
        BackendStandIn.route("tSkillsBank/boosSeeDetails") { req ->
            needUser(req) { a ->
                val m = skillOf(req.str("userId"))
                @Suppress("UNCHECKED_CAST")
                m["labelList"] = (m["tskillsBandLabels"] as List<Map<String, Any?>>).map { it["name"] }
                m["industryName"] = (m["industryMap"] as Map<*, *>).values.firstOrNull() ?: ""
                m["bossIsMember"] = ((a["isCompanyMember"] as? Number)?.toInt() ?: 0).toString()
                m["jobPhone"] = account(req.str("userId"))?.get("user_phone") ?: ""
                ok(m)
            }
        }
    }

    /** 某用户的技能（skillDetailModel 的字段），isAdded "1" 已填、"2" 未填 */
    private fun skillOf(userId: String): MutableMap<String, Any?> {
        val s = Store.find("skill") { it["userId"] == userId }
            ?: return linkedMapOf("id" to "", "isAdded" to "2", "industryMap" to mapOf<String, String>(), "labelMap" to mapOf<String, String>(),
                "selfIntroduction" to "", "title" to "", "tskillsBandLabels" to listOf<Any>(), "url" to listOf<String>())
        val industryId = s["industryId"].toString()
        @Suppress("UNCHECKED_CAST")
        val chosen = (s["labels"] as? List<Map<String, Any?>>).orEmpty().map {
            val id = it["labelId"].toString().toDouble().toInt()
            mapOf("labelId" to id, "name" to labelName(id), "workType" to it["workType"].toString().toDouble().toInt())
        }
        return linkedMapOf(
            "id" to s["id"], "isAdded" to "1", "title" to s["title"], "selfIntroduction" to s["selfIntroduction"],
            "industryMap" to mapOf(industryId to (industries[industryId.toIntOrNull()] ?: "")),
            "labelMap" to chosen.associate { it["labelId"].toString() to it["name"] }, "tskillsBandLabels" to chosen,
            "url" to s["url"].toString().split(",").filter { it.isNotEmpty() }
        )
    }

    private fun installReceived() {
        // 收到简历条数
        BackendStandIn.route("resume/see/resume/number") { req ->
            needUser(req) { a -> ok(Store.list("delivery").count { it["bossId"] == uid(a) }) }
        }
        // 招聘者收到的简历：投递到本人职位的记录
        BackendStandIn.route("resume/received") { req ->
            needUser(req) { a ->
                val list = Store.list("delivery").filter { it["bossId"] == uid(a) }
                    .filter { req.str("recruitId").isEmpty() || it["recruitId"] == req.str("recruitId") }.reversed()
                    .mapNotNull { d ->
                        val r = recruit(d["recruitId"].toString()) ?: return@mapNotNull null
                        val u = account(d["userId"].toString()) ?: return@mapNotNull null
                        mapOf(
                            "userId" to uid(u), "userName" to u["nick_name"], "headPortrait" to u["user_head_portrait"],
                            "sex" to u["sex"].toString(), "age" to "", "skill" to "", "resumeId" to "", "workType" to (r["recruitType"] ?: ""),
                            "recruitId" to r["recruitId"], "recruitTitle" to r["recruitTitle"], "recruitType" to r["recruitType"],
                            "positionName" to (r["positionName"]?.toString()?.ifEmpty { null } ?: r["recruitTitle"]),
                            "salary" to r["salary"], "minSalary" to r["minSalary"], "maxSalary" to r["maxSalary"],
                            "recruitCount" to r["recruitCount"], "recruitKnot" to r["recruitKnot"], "recruitTime" to r["addTime"],
                            "enterpriseName" to a["nick_name"], "deliveryTime" to (d["time"] as Long)
                        )
                    }
                ok(mapOf("list" to page(req, list), "total" to list.size))
            }
        }
        // 招聘者看过简历：记下时间（“收到简历”角标用）
        BackendStandIn.route("resume/see/resume") { req ->
            needUser(req) { a ->
                Store.list("delivery").filter { it["bossId"] == uid(a) }.forEach { it["seen"] = true }
                ok(null)
            }
        }
    }

    // 职位的数字字段（“200元/天”取 200），没有为 0
    private fun num(r: Map<String, Any?>, k: String) = r[k].toString().filter { it.isDigit() || it == '.' }.toBigDecimalOrNull() ?: BigDecimal.ZERO

    /** 每人工资：薪资 × 时长 */
    private fun wage(r: Map<String, Any?>) = num(r, "salary") * num(r, "lengthEmployment")

    /** 线上订单应付总额：薪资 × 时长 × 人数 */
    fun payAmount(r: Map<String, Any?>): BigDecimal = listOf("salary", "lengthEmployment", "recruitCount").map { num(r, it) }.reduce(BigDecimal::multiply)

    /** 职位预约的工作时间，未预约（发布时为空）为 null */
    private fun appointment(r: Map<String, Any?>?) = r?.get("appointmentTime")?.toString()?.ifEmpty { null }

    /** 职位的截止日期：预约的工作时间，未预约为长期 */
    fun endTime(r: Map<String, Any?>?) = appointment(r) ?: "长期"

    /** 劳务报酬个税（taxDetailedDataModel 的字段）：4000 以下减 800，以上减 20%；应纳税额 2 万以下 20%，5 万以下 30% 减 2000，以上 40% 减 7000 */
    private fun tax(r: Map<String, Any?>): Map<String, String> {
        fun s(v: BigDecimal) = v.setScale(2, RoundingMode.HALF_UP).toPlainString()
        val wage = wage(r)
        val deduction = if (wage <= BigDecimal(4000)) wage.min(BigDecimal(800)) else wage * BigDecimal("0.2")
        val taxable = wage - deduction
        val (rate, quick) = when {
            taxable <= BigDecimal(20000) -> 20 to 0
            taxable <= BigDecimal(50000) -> 30 to 2000
            else -> 40 to 7000
        }
        val taxMoney = (taxable * BigDecimal(rate) / BigDecimal(100) - BigDecimal(quick)).max(BigDecimal.ZERO)
        return mapOf("taxType" to "劳务报酬", "wage" to s(wage), "deductionMoney" to s(deduction), "taxableMoney" to s(taxable),
            "tax" to rate.toString(), "quickMoney" to s(BigDecimal(quick)), "taxMoney" to s(taxMoney),
            "finllyTaxMoney" to s(taxMoney), "totalWage" to s(wage - taxMoney))
    }

    /** 职位详情（HomeRecruitDetailModel 的字段），按看的人填收藏、投递、报名状态 */
    fun detail(r: Map<String, Any?>, viewer: Map<String, Any?>): Map<String, Any?> {
        val me = uid(viewer)
        val boss = account(r["userId"].toString())
        val order = Store.find("order") { it["userId"] == me && it["recruitId"] == r["recruitId"] && live(it) }
        val taken = Store.list("order").count { it["recruitId"] == r["recruitId"] && live(it) }
        val count = r["recruitCount"].toString().toIntOrNull() ?: 0
        return linkedMapOf(
            "recruitId" to r["recruitId"], "recruitTitle" to r["recruitTitle"], "recruitType" to r["recruitType"],
            "recruitOffline" to r["recruitOffline"].toString().toIntOrNull(), "recruitCount" to r["recruitCount"],
            "recruitContact" to r["recruitContact"], "userPhone" to r["userPhone"], "userRegisterPhone" to (boss?.get("user_phone") ?: ""),
            "userId" to r["userId"], "companyName" to (boss?.get("nick_name") ?: ""), "enterpriseName" to "",
            "companyAddress" to r["detailed"], "headPortrait" to (boss?.get("user_head_portrait") ?: ""), "hrName" to r["recruitContact"],
            "positionName" to r["positionName"], "positionInfoName" to r["positionInfoName"], "salary" to r["salary"],
            "totalSalaryTime" to r["salary"], "recruitKnot" to r["recruitKnot"], "recruitStyle" to r["recruitKnot"],
            "nowSalary" to num(r, "salary").toPlainString(), "lengthEmployment" to r["lengthEmployment"],
            "appointmentTime" to r["appointmentTime"], "addTime" to r["addTime"], "auditStruts" to r["auditStruts"], "authStatus" to "",
            "ageScope" to r["ageScope"], "sex" to r["sex"], "experience" to r["experience"], "educationType" to r["educationType"],
            "jobRequirements" to r["jobRequirements"], "remarks" to r["remarks"], "workAddress" to r["detailed"],
            "workArea" to r["area"], "workCity" to r["city"], "isUrgent" to (r["isUrgent"] ?: "0"), "distance" to "0",
            "latitude" to 0.0, "longitude" to 0.0, "vip" to 0, "isAgree" to (order?.get("isConsent") ?: "0"),
            "collect" to if (Store.find("collectJob") { it["userId"] == me && it["recruitId"] == r["recruitId"] } != null) "1" else "0",
            "delivery" to if (Store.find("delivery") { it["userId"] == me && it["recruitId"] == r["recruitId"] } != null) "1" else "0",
            "orders" to if (order != null) "1" else "0", "orderId" to order?.get("orderId"), "cancelOrder" to if (order != null) "1" else "0",
            "isRecruitFull" to if (count in 1..taken) "1" else "0", "isSelf" to if (r["userId"] == me) "1" else "0"
        )
    }

    // ===== 招聘者待办：报名与接单（订单 status：10 已报名、1 已接单、2 已到达、3 工作中、4 待结算、5 待评论、6 已结束）=====
    private fun installAgency() {
        BackendStandIn.route("recruit/manage/query/agency") { req ->
            needUser(req) { a ->
                val mine = Store.list("order").filter { it["bossId"] == uid(a) }
                fun n(status: String) = mine.count { it["status"] == status }
                ok(mapOf("registered" to n("10"), "receivedOrders" to n("1"), "arrived" to n("2"), "atWork" to n("3"),
                    "toBeSettled" to n("4"), "toBeEvaluated" to n("5"), "accomplish" to n("9"), "registrationFail" to mine.count { it["isConsent"] == "2" },
                    "registrationSuccess" to mine.count { it["isConsent"] == "1" }))
            }
        }
        // 某状态的订单按职位分组
        BackendStandIn.route("recruit/manage/agency/list") { req ->
            needUser(req) { a ->
                // 报名进度：12 报名成功、11 已拒绝 按是否同意分；其余按订单状态（接单进度）
                val type = req.str("type")
                val orders = Store.list("order").filter { it["bossId"] == uid(a) && it["bossDeleted"] != true }.filter {
                    when (type) { "12" -> it["isConsent"] == "1"; "11" -> it["isConsent"] == "2"; else -> it["status"] == type }
                }
                val items = orders.groupBy { it["recruitId"].toString() }.mapNotNull { (id, os) ->
                    val r = recruit(id) ?: return@mapNotNull null
                    // 待办按职位列出：应付总额、薪资、时长（单位同报名详情）、预约工作时间
                    mapOf("recruitId" to id, "recruitTitle" to r["recruitTitle"], "auditStruts" to r["auditStruts"],
                        "recruitOffline" to r["recruitOffline"], "recruitCount" to r["recruitCount"],
                        "recruitAmount" to payAmount(r).toPlainString(), "hourSalary" to r["salary"], "lengthEmployment" to num(r, "lengthEmployment"),
                        "priceUnit" to "小时", "dataSplicing" to endTime(r), "appointmentTime" to appointment(r),
                        "recruitedNumber" to Store.list("order").count { it["recruitId"] == id && it["isConsent"] == "1" }.toString(),
                        "torders" to os.map { o ->
                            val u = account(o["userId"].toString())
                            val age = ProfileApi.age(u)
                            // 每人工资：薪资 × 时长；年龄取自简历（报名行为 degree，待办行为 receiverAge，没有时待办显示“保密”）
                            mapOf("orderId" to o["orderId"], "userId" to o["userId"], "recruitId" to id, "resumeId" to 0, "score" to 0,
                                "tradeStatus" to if (type == "12" || type == "11") type else o["status"],
                                "receiverName" to u?.get("nick_name"), "degree" to age, "receiverAge" to age.ifEmpty { null },
                                "actualAmount" to wage(r).toPlainString(), "distance" to "0",
                                "operationUpdateTime" to o["addTime"], "updateTime" to (o["updateTime"] ?: o["addTime"]))
                        })
                }
                val list = page(req, items)
                ok(mapOf("list" to list, "pageNum" to (req.str("pageNum").toIntOrNull() ?: 1), "pageSize" to list.size,
                    "pages" to 1, "size" to list.size, "total" to items.size))
            }
        }
        // 同意（1）或拒绝（2）报名
        BackendStandIn.route("tRecruit/isConsent") { req ->
            needUser(req) { a ->
                val o = order(req.str("orderId"), a, "bossId")
                    ?: return@needUser fail("订单不存在")
                if (o["status"] != "10") return@needUser fail("该报名已处理")
                o["isConsent"] = req.str("isConsent")
                if (req.str("isConsent") == "1") mark(o, "1", a, "同意报名", "12") else mark(o, "6", a, "拒绝报名", "11")
                o["userBossPhone"] = req.str("userBossPhone")
                o["wxBossName"] = req.str("wxBossName")
                ok(null, "操作成功")
            }
        }
        // 接单进度：招聘者取消已接单 / 已到达的求职者（订单 7 已取消）；应答的 data 即 CodeResponseModel
        BackendStandIn.route("release/recruit/recruit/cancel/worker/byId") { req ->
            needUser(req) { a ->
                val o = order(req.str("tOrderId"), a, "bossId")
                    ?: return@needUser fail("订单不存在")
                if (o["status"] != "1" && o["status"] != "2") return@needUser fail("当前状态不能取消")
                mark(o, "7", a, "取消接单")
                ok(mapOf("code" to 200, "msg" to "取消成功", "data" to ""))
            }
        }
        // 招聘者结算待结算（4）的订单，之后待评论（5）
        BackendStandIn.route("settlement/user") { req ->
            needUser(req) { a ->
                val o = order(req.str("orderId"), a, "bossId")
                    ?: return@needUser fail("订单不存在")
                if (o["status"] != "4") return@needUser fail("当前状态不能结算")
                mark(o, "5", a, "结算")
                ok(null, "结算成功")
            }
        }
        // 求职者改自己订单的状态：7 取消接单（已接单、已到达时），其余一步步往后（2 已到达、3 工作中、4 待结算）
        BackendStandIn.route("jobHuntOrder/jobHuntUpdateOrder") { req ->
            needUser(req) { a ->
                val o = order(req.str("order_id"), a, "userId")
                    ?: return@needUser fail("订单不存在")
                val from = o["status"].toString()
                val to = req.str("new_trade_status")
                val allowed = if (to == "7") from == "1" || from == "2" else from in listOf("1", "2", "3") && to == "${from.toInt() + 1}"
                if (!allowed) return@needUser fail("当前状态不能${req.str("operation_ecord")}")
                mark(o, to, a, req.str("operation_ecord"))
                ok(null, "操作成功")
            }
        }
        // 接单进度里某订单的进度记录（jdProgressModel），新的在前
        BackendStandIn.route("recruit/manage/scheduleRecord") { req ->
            needUser(req) { a ->
                val o = order(req.str("orderId"), a, "bossId")
                    ?: return@needUser fail("订单不存在")
                val u = account(o["userId"].toString())
                @Suppress("UNCHECKED_CAST")
                ok((o["records"] as List<Map<String, Any?>>? ?: emptyList()).reversed().map {
                    mapOf("orderId" to o["orderId"].toString().toInt(), "tradeStatus" to it["status"], "addTime" to it["time"],
                        "userName" to u?.get("nick_name"), "userHeadPortrait" to u?.get("user_head_portrait"),
                        "sex" to (u?.get("sex")?.toString()?.toIntOrNull() ?: 0), "age" to ProfileApi.age(u))
                })
            }
        }
        // 报名（接单）详情（applyDetailsModel）：职位、求职者、双方留的联系方式与进度
        BackendStandIn.route("recruit/manage/partTime/orderDetail") { req ->
            needUser(req) { a ->
                val o = order(req.str("orderId"), a, "bossId")
                    ?: return@needUser fail("订单不存在")
                val r = recruit(o["recruitId"].toString()) ?: return@needUser fail("职位不存在")
                val u = account(o["userId"].toString())
                @Suppress("UNCHECKED_CAST")
                val records = o["records"] as List<Map<String, Any?>>? ?: emptyList()
                ok(mapOf("orderId" to o["orderId"], "recruitId" to r["recruitId"], "recruitTitle" to r["recruitTitle"],
                    "recruitOffline" to r["recruitOffline"].toString(), "auditStrutsInt" to o["status"],
                    "auditStruts" to (records.lastOrNull()?.get("ecord") ?: ""), "positionName" to (r["positionName"]?.toString()?.ifEmpty { null } ?: r["positionInfoName"]),
                    "recruitNumber" to r["recruitCount"], "recruitStyle" to r["recruitKnot"], "lengthEmployment" to r["lengthEmployment"],
                    "priceUnit" to "小时", "salaryUnit" to "元/小时", "totalSalaryTime" to r["salary"], "isUrgent" to (r["isUrgent"] ?: "0"),
                    "appointmentTime" to r["appointmentTime"], "publishTime" to r["addTime"], "workAddress" to r["detailed"],
                    "jobRequirements" to r["jobRequirements"], "userId" to o["userId"], "username" to u?.get("nick_name"),
                    "userHeadPortrait" to u?.get("user_head_portrait"), "userPhone" to u?.get("user_phone"),
                    "userApplyPhone" to (o["userPhone"] as String?)?.ifEmpty { null }, "wxName" to (o["wxName"] as String?)?.ifEmpty { null },
                    "userBossApplyPhone" to o["userBossPhone"], "wxBossName" to (o["wxBossName"] as String?)?.ifEmpty { null },
                    "distance" to "0", "score" to 0,
                    "scheduleList" to records.map {
                        mapOf("order_id" to o["orderId"], "recruit_id" to r["recruitId"], "new_trade_status" to it["status"],
                            "operation_ecord" to it["ecord"], "operator" to it["operator"], "operator_id" to it["operatorId"], "addTimeStr" to it["time"])
                    }))
            }
        }
        // 招聘者从报名列表删去一单（已拒绝的）
        BackendStandIn.route("recruit/manage/deleteOrder") { req ->
            needUser(req) { a ->
                val o = order(req.str("orderId"), a, "bossId")
                    ?: return@needUser fail("订单不存在")
                if (live(o)) return@needUser fail("订单进行中，不能删除")
                o["bossDeleted"] = true
                ok(null, "删除成功")
            }
        }
        // 某职位的报名列表（selectApplyListModel）：torders 的 tradeStatus 10 已报名、12 报名成功、11 已拒绝
        BackendStandIn.route("tRecruit/selectApplyList") { req ->
            needUser(req) { a ->
                val r = recruit(req.str("recruitId"))?.takeIf { it["userId"] == uid(a) } ?: return@needUser fail("职位不存在")
                val os = Store.list("order").filter { it["recruitId"] == r["recruitId"] && it["bossDeleted"] != true && (it["status"] == "10" || it["isConsent"] != "0") }
                ok(mapOf("recruitId" to r["recruitId"], "recruitTitle" to r["recruitTitle"], "auditStruts" to r["auditStruts"],
                    "salary" to r["salary"], "recruitCount" to r["recruitCount"], "recruitOffline" to r["recruitOffline"],
                    "detailed" to r["detailed"], "recruitAddTime" to r["addTime"], "applyNumber" to os.size.toString(),
                    "torders" to os.map { o ->
                        mapOf("orderId" to o["orderId"], "receiverName" to account(o["userId"].toString())?.get("nick_name"),
                            "operationUpdateTime" to (o["updateTime"] ?: o["addTime"]), "distance" to "0",
                            "tradeStatus" to when (o["isConsent"]) { "1" -> "12"; "2" -> "11"; else -> "10" })
                    }))
            }
        }
        // 取消订单（type 1：招聘者拒绝报名 / 求职者取消报名）或删除（type 2：从自己的列表去掉）
        BackendStandIn.route("jobHuntOrder/cancelDelete") { req ->
            needUser(req) { a ->
                val o = order(req.str("orderId"), a)
                    ?: return@needUser fail("订单不存在")
                val boss = o["bossId"] == uid(a)
                if (req.str("type") == "2") {
                    o[if (boss) "bossDeleted" else "userDeleted"] = true
                    return@needUser ok(null, "删除成功")
                }
                if (o["status"] != "10") return@needUser fail("该报名已处理")
                if (boss) o["isConsent"] = "2"
                mark(o, "6", a, if (boss) "拒绝报名" else "取消报名", if (boss) "11" else "7")
                ok(null, "操作成功")
            }
        }
    }
}
