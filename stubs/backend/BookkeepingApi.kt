// 替身（stand-in）：后端替身的记账（工人记工、老板记账）接口
package backend

import backend.BackendStandIn.fail
import backend.BackendStandIn.needUser
import backend.BackendStandIn.ok
import java.math.BigDecimal

object BookkeepingApi {
    fun install() {
        // 工人记工：类目（项目 + 老板）
        BackendStandIn.route("tKeepAccountsCategory/addOrModify") { req ->
            needUser(req) { u ->
                if (req.str("categoryName").isEmpty() || req.str("bossName").isEmpty()) return@needUser fail("请输入项目名称和老板名称")
                Store.add("keepCategory", linkedMapOf(
                    "id" to Store.nextId("keepCategory").toString(), "userId" to u["user_id"],
                    "categoryName" to req.str("categoryName"), "bossName" to req.str("bossName"), "isValid" to req.str("isValid")
                ))
                ok(null, "添加成功")
            }
        }
        BackendStandIn.route("tKeepAccountsCategory/myList") { req ->
            needUser(req) { u -> ok(page(mine("keepCategory", u), req).map { it.pick("bossName", "categoryName", "id") }) }
        }
        BackendStandIn.route("tKeepAccountsCategory/list") { req ->
            needUser(req) { u ->
                val cs = mine("keepCategory", u)
                ok(mapOf("bossNames" to cs.map { it["bossName"] }.distinct(), "categoryNames" to cs.map { it["categoryName"] }.distinct()))
            }
        }
        // 工人记工：记一笔
        BackendStandIn.route("tKeepAccounts/addOrModify") { req ->
            needUser(req) { u ->
                val c = Store.find("keepCategory") { it["id"] == req.str("categoryId") && it["userId"] == u["user_id"] }
                    ?: return@needUser fail("请选择类目")
                if (req.str("amount").toBigDecimalOrNull() == null) return@needUser fail("请输入价格")
                val e = save("keep", req, u, "amount", "categoryId", "durationUnit", "isRest", "isValid", "remarks", "url", "workShift", "workType", "addTime")
                e["bossName"] = c["bossName"]
                e["categoryName"] = c["categoryName"]
                ok(null, "添加成功")
            }
        }
        BackendStandIn.route("tKeepAccounts/keepAccountsCalendar") { req ->
            needUser(req) { u -> ok(calendar(mine("keep", u), req, "rspKeepAccountsCalendarVos")) }
        }
        BackendStandIn.route("tKeepAccounts/list") { req ->
            needUser(req) { u ->
                val es = filter(mine("keep", u), req, "bossName", "categoryName")
                ok(mapOf(
                    "settlement" to sum(es.filter { it["isSettlement"] == "2" }, "realIncomeAmount"),
                    "unsettled" to sum(es.filter { it["isSettlement"] == "1" }, "amount"),
                    "rspKeepAccountsVos" to page(es, req).map {
                        it.pick("addTime", "amount", "bossName", "isSettlement", "realIncomeAmount", "durationUnit", "id", "remarks", "categoryName", "workShift")
                    }
                ))
            }
        }
        BackendStandIn.route("tKeepAccounts/details") { req ->
            needUser(req) { u ->
                val e = one("keep", u, req.str("id")) ?: return@needUser fail("记录不存在")
                val m = e.pick("addTime", "amount", "categoryId", "categoryName", "durationUnit", "id", "isSettlement", "realIncomeAmount", "remarks", "workShift", "workType")
                m["boosName"] = e["bossName"]
                m["url"] = urls(e)
                ok(m)
            }
        }
        BackendStandIn.route("tKeepAccounts/oneCollection") { req -> needUser(req) { u -> collect("keep", u, req) } }
        BackendStandIn.route("tKeepAccounts/batchCollection") { req -> needUser(req) { u -> batch("keep", u, req) } }

        // 老板记账：项目、工人（负责人）
        BackendStandIn.route("tBossKeepAccountsProject/addOrModify") { req ->
            needUser(req) { u ->
                if (req.str("name").isEmpty()) return@needUser fail("请输入项目名称")
                Store.add("bossProject", linkedMapOf(
                    "projectId" to Store.nextId("bossProject").toString(), "userId" to u["user_id"],
                    "name" to req.str("name"), "addTime" to today()
                ))
                ok(null, "添加成功")
            }
        }
        BackendStandIn.route("tBossKeepAccountsProject/list") { req ->
            needUser(req) { u -> ok(page(mine("bossProject", u), req).map { it.pick("addTime", "name", "projectId") }) }
        }
        BackendStandIn.route("tBossKeepAccountsHead/addOrModify") { req ->
            needUser(req) { u ->
                if (req.str("name").isEmpty() || req.str("phone").isEmpty()) return@needUser fail("请输入工人姓名和电话")
                if (mine("bossHead", u).any { it["phone"] == req.str("phone") }) return@needUser fail("该工人已添加")
                Store.add("bossHead", linkedMapOf(
                    "headId" to Store.nextId("bossHead").toString(), "userId" to u["user_id"],
                    "name" to req.str("name"), "phone" to req.str("phone")
                ))
                ok(null, "添加成功")
            }
        }
        BackendStandIn.route("tBossKeepAccountsHead/list") { req ->
            needUser(req) { u -> ok(page(mine("bossHead", u), req).map { it.pick("headId", "name", "phone") }) }
        }
        // 老板记账：记账 / 预支（isKeepAccount 2），headId 为逗号分隔的多名工人，每人一条
        BackendStandIn.route("tBossKeepAccounts/addOrModify") { req ->
            needUser(req) { u ->
                val p = mine("bossProject", u).find { it["projectId"] == req.str("projectId") } ?: return@needUser fail("请选择项目名称")
                if (req.str("amount").toBigDecimalOrNull() == null) return@needUser fail("请输入价格")
                val heads = req.str("headId").split(",").filter { it.isNotEmpty() }
                    .map { h -> mine("bossHead", u).find { it["headId"] == h } ?: return@needUser fail("工人不存在") }
                if (heads.isEmpty()) return@needUser fail("请选择工人")
                for (h in heads) {
                    val e = save("bossKeep", req, u, "amount", "durationUnit", "isRest", "isValid", "remarks", "url", "workShift", "workType", "addTime")
                    e["isKeepAccount"] = req.str("isKeepAccount").ifEmpty { "1" }
                    e["projectId"] = p["projectId"]
                    e["projectName"] = p["name"]
                    e["headId"] = h["headId"]
                    e["headName"] = h["name"]
                    e["headPhone"] = h["phone"]
                }
                ok(null, "添加成功")
            }
        }
        BackendStandIn.route("tBossKeepAccounts/keepAccountsCalendar") { req ->
            needUser(req) { u -> ok(calendar(mine("bossKeep", u), req, "rspBossKeepAccountsCalendarVos")) }
        }
        BackendStandIn.route("tBossKeepAccounts/homeList") { req ->
            needUser(req) { u ->
                val es = mine("bossKeep", u)
                ok(mapOf("headNames" to es.map { it["headName"] }.distinct(), "projectNames" to es.map { it["projectName"] }.distinct()))
            }
        }
        BackendStandIn.route("tBossKeepAccounts/list") { req ->
            needUser(req) { u ->
                val es = filter(mine("bossKeep", u), req, "headName", "projectName")
                val keep = es.filter { it["isKeepAccount"] != "2" }
                ok(mapOf(
                    "settlement" to sum(keep.filter { it["isSettlement"] == "2" }, "realIncomeAmount"),
                    "unsettled" to sum(keep.filter { it["isSettlement"] == "1" }, "amount"),
                    "advance" to sum(es.filter { it["isKeepAccount"] == "2" }, "amount"),
                    "bossKeepAccountsVos" to page(es, req).map {
                        it.pick("addTime", "amount", "durationUnit", "headName", "headPhone", "isSettlement", "projectName",
                            "realIncomeAmount", "isKeepAccount", "id", "remarks", "workShift", "workType")
                    }
                ))
            }
        }
        BackendStandIn.route("tBossKeepAccounts/details") { req ->
            needUser(req) { u ->
                val e = one("bossKeep", u, req.str("id")) ?: return@needUser fail("记录不存在")
                val m = e.pick("addTime", "amount", "durationUnit", "headName", "headPhone", "id", "isSettlement", "projectName",
                    "realIncomeAmount", "remarks", "workShift", "workType")
                m["url"] = urls(e)
                ok(m)
            }
        }
        BackendStandIn.route("tBossKeepAccounts/advanceDetails") { req ->
            needUser(req) { u ->
                val e = one("bossKeep", u, req.str("id"))?.takeIf { it["isKeepAccount"] == "2" } ?: return@needUser fail("记录不存在")
                val m = e.pick("addTime", "amount", "headName", "headPhone", "id", "projectName", "remarks")
                m["advanceTime"] = e["addTime"]
                m["url"] = urls(e)
                ok(m)
            }
        }
        BackendStandIn.route("tBossKeepAccounts/oneCollection") { req -> needUser(req) { u -> collect("bossKeep", u, req) } }
        BackendStandIn.route("tBossKeepAccounts/batchCollection") { req -> needUser(req) { u -> batch("bossKeep", u, req) } }
    }

    private fun today() = java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date())

    private fun mine(res: String, u: Map<String, Any?>) = Store.list(res).filter { it["userId"] == u["user_id"] }

    private fun one(res: String, u: Map<String, Any?>, id: String) = Store.find(res) { it["id"] == id && it["userId"] == u["user_id"] }

    private fun Map<String, Any?>.pick(vararg keys: String): MutableMap<String, Any?> =
        keys.associateWithTo(LinkedHashMap()) { this[it]?.toString() ?: "" }

    private fun save(res: String, req: Req, u: Map<String, Any?>, vararg keys: String): MutableMap<String, Any?> {
        val e = Store.add(res, linkedMapOf("id" to Store.nextId(res).toString(), "userId" to u["user_id"],
            "isSettlement" to "1", "realIncomeAmount" to "0"))
        for (k in keys) e[k] = req.str(k)
        if ((e["addTime"] as String).isEmpty()) e["addTime"] = today()
        return e
    }

    private fun urls(e: Map<String, Any?>) = e["url"].toString().split(",").filter { it.isNotEmpty() }

    private fun sum(es: List<Map<String, Any?>>, key: String): String =
        es.fold(BigDecimal.ZERO) { s, e -> s + (e[key]?.toString()?.toBigDecimalOrNull() ?: BigDecimal.ZERO) }.setScale(2).toPlainString()

    // 年、月、日及名称、结算状态筛选（addTime 为 yyyy-MM-dd）
    private fun filter(es: List<Map<String, Any?>>, req: Req, vararg names: String): List<Map<String, Any?>> = es.filter { e ->
        val d = e["addTime"].toString().split("-").map { it.toIntOrNull() }
        (req.str("year").isEmpty() || d.getOrNull(0) == req.str("year").toIntOrNull()) &&
            (req.str("month").isEmpty() || d.getOrNull(1) == req.str("month").toIntOrNull()) &&
            (req.str("day").isEmpty() || d.getOrNull(2) == req.str("day").toIntOrNull()) &&
            settled(e, req.str("isSettlement")) &&
            names.all { req.str(it).isEmpty() || e[it] == req.str(it) }
    }.sortedByDescending { it["addTime"].toString() }

    // 结算状态：1 未结算、2 已结算（只看记账），3 预支（isKeepAccount 2）
    private fun settled(e: Map<String, Any?>, st: String) = when (st) {
        "" -> true
        "3" -> e["isKeepAccount"] == "2"
        else -> e["isSettlement"] == st && e["isKeepAccount"] != "2"
    }

    private fun page(es: List<Map<String, Any?>>, req: Req): List<Map<String, Any?>> {
        val size = req.str("size").toIntOrNull() ?: 100
        val p = req.str("page").toIntOrNull() ?: 1
        return es.drop((p - 1) * size).take(size)
    }

    private fun calendar(es: List<Map<String, Any?>>, req: Req, listName: String): Map<String, Any?> {
        val month = filter(es, Req(req.path, req.method, mapOf("year" to req.str("year"), "month" to req.str("month")), emptyMap(), "", null, emptyMap()))
            .filter { it["isKeepAccount"] != "2" }
        return mapOf(
            "historyAmount" to sum(es.filter { it["isKeepAccount"] != "2" }, "amount"),
            "monthAmount" to sum(month, "amount"),
            listName to month.groupBy { it["addTime"].toString() }.map { (day, list) ->
                mapOf("addTime" to day, "isRest" to (list.first()["isRest"]?.toString() ?: "2"), "totalAmount" to sum(list, "amount"))
            }
        )
    }

    // 单笔：type 1 只保存实收金额，type 2 按实收金额收款（结算）
    private fun collect(res: String, u: Map<String, Any?>, req: Req): Any {
        val e = one(res, u, req.str("id")) ?: return fail("记录不存在")
        if (e["isSettlement"] == "2") return fail("该笔已结算")
        val real = req.str("realIncomeAmount")
        if (real.toBigDecimalOrNull() == null) return fail("请输入收款金额")
        e["realIncomeAmount"] = real
        if (req.str("type") == "2") e["isSettlement"] = "2"
        return ok(null, "操作成功")
    }

    private fun batch(res: String, u: Map<String, Any?>, req: Req): Any {
        val es = req.str("ids").split(",").filter { it.isNotEmpty() }.map { one(res, u, it) ?: return fail("记录不存在") }
        if (es.isEmpty()) return fail("请选择记录")
        for (e in es) {
            e["isSettlement"] = "2"
            e["realIncomeAmount"] = e["amount"]
        }
        return ok(null, "结算成功")
    }
}
