// 替身（stand-in）：后端替身的消息与聊天、客服反馈、举报投诉、评价接口
package backend

import backend.BackendStandIn.fail
import backend.BackendStandIn.needUser
import backend.BackendStandIn.ok
import java.text.SimpleDateFormat
import java.util.Date

object ChatApi {
    private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    private fun uid(a: Map<String, Any?>): String = a["user_id"].toString()

    private fun accountOf(userId: Any?): Map<String, Any?>? = Store.find("account") { uid(it) == userId?.toString() }

    // 分页：第 page 页、每页 size 条
    private fun page(req: Req, list: List<Any?>, numName: String, sizeName: String): List<Any?> {
        val num = req.str(numName).toIntOrNull() ?: 1
        val size = req.str(sizeName).toIntOrNull() ?: 10
        return list.drop((num - 1).coerceAtLeast(0) * size).take(size)
    }

    fun install() {
        // ===== 在线客服：求职者 Jokeerchat/...s，招聘者 chat/... =====
        for ((list, add) in listOf(
            "Jokeerchat/selectcChatCustomerhats" to "Jokeerchat/addchatcustomers",
            "chat/selectcChatCustomerhat" to "chat/addchatcustomer"
        )) {
            BackendStandIn.route(list) { req ->
                needUser(req) { a -> ok(Store.list("customerChat").filter { it["userId"] == uid(a) }) }
            }
            BackendStandIn.route(add) { req ->
                needUser(req) { a ->
                    val content = req.str("sendContent").trim()
                    if (content.isEmpty()) return@needUser fail("请输入发送内容")
                    // type 1：用户发出（客服的回复为 0）
                    Store.add("customerChat", linkedMapOf(
                        "id" to Store.nextId("customerChat").toString(), "userId" to uid(a), "type" to 1,
                        "sendContent" to content, "image" to a["user_head_portrait"], "addTime" to now()
                    ))
                    ok(null, "发送成功")
                }
            }
        }

        // ===== 意见反馈 =====
        for (path in listOf("rests/feedback", "other/setting/feedback")) {
            BackendStandIn.route(path) { req ->
                needUser(req) { a ->
                    if (req.str("name").isEmpty() || req.str("userPhone").isEmpty()) return@needUser fail("请填写姓名和电话")
                    val item = LinkedHashMap<String, Any?>(req.params)
                    item["user_id"] = uid(a)
                    item["addTime"] = now()
                    Store.add("feedback", item)
                    ok(null, "提交成功")
                }
            }
        }

        // ===== 举报投诉 =====
        for (path in listOf("rests/toReportComplaints", "other/setting/toReportComplaints")) {
            BackendStandIn.route(path) { req ->
                needUser(req) { a ->
                    if (req.str("complaint_title").isEmpty()) return@needUser fail("标题不能为空")
                    Store.add("complaint", linkedMapOf(
                        "complaintId" to Store.nextId("complaint", 101).toString(), "userId" to uid(a),
                        "port" to a["userNowJs"]?.toString(), "complaintTitle" to req.str("complaint_title"),
                        "type" to req.str("type"), "toUserId" to req.str("to_user_id"), "recruitId" to req.str("recruit_id"),
                        "detailed" to req.str("detailed"), "enclosure" to req.str("enclosure"),
                        "disposeStruts" to "1", "addTime" to now()
                    ))
                    ok(null, "举报成功")
                }
            }
        }
        BackendStandIn.route("rests/complaint") { req ->
            needUser(req) { a ->
                val mine = Store.list("complaint").filter { it["userId"] == uid(a) }.reversed().map {
                    mapOf("complaintId" to it["complaintId"], "complaintTitle" to it["complaintTitle"],
                        "type" to it["type"], "detailed" to it["detailed"], "addTime" to it["addTime"])
                }
                ok(mapOf("pageInfo" to mapOf("list" to page(req, mine, "page", "size"))))
            }
        }
        BackendStandIn.route("rests/details") { req ->
            needUser(req) { a ->
                val c = Store.find("complaint") { it["complaintId"] == req.str("complaintId") && it["userId"] == uid(a) }
                    ?: return@needUser fail("举报不存在")
                val recruit = recruitOf(c)
                ok(mapOf(
                    "recruitId" to c["recruitId"], "type" to c["type"], "recruitTitle" to recruit?.get("recruitTitle"),
                    "payAmount" to recruit?.let { QzApi.payAmount(it).toPlainString() },
                    // 举报招聘信息时未带被举报人：即发布该职位的人
                    "toUserName" to accountOf((c["toUserId"] as String).ifEmpty { recruit?.get("userId") })?.get("nick_name"),
                    "addTime" to c["addTime"], "detailed" to c["detailed"], "complaintTitle" to c["complaintTitle"],
                    "disposeStruts" to c["disposeStruts"], "handleContent" to c["handleContent"],
                    "pictures" to (c["enclosure"] as String).split(',').filter { it.isNotEmpty() }
                ))
            }
        }

        // ===== 评价：订单（Store "order"：orderId、userId 接单人、bossId 发布者、recruitId）双方互评 =====
        // 求职者评价前取订单的招聘方信息
        BackendStandIn.route("jobHuntOrder/jobHuntCommentDetail") { req ->
            needUser(req) { a ->
                val o = QzApi.order(req.str("orderId"), a, "userId")
                    ?: return@needUser fail("订单不存在")
                ok(recruitSide(o))
            }
        }
        // 求职者评价招聘方
        BackendStandIn.route("jobHuntOrder/jobHuntComment") { req ->
            needUser(req) { a ->
                val o = QzApi.order(req.str("order_id"), a, "userId")
                    ?: return@needUser fail("订单不存在")
                if (Store.find("comment") { it["orderId"] == o["orderId"] && it["fromUserId"] == uid(a) } != null)
                    return@needUser fail("该订单已评价")
                Store.add("comment", linkedMapOf(
                    "commentId" to Store.nextId("comment").toString(), "orderId" to o["orderId"], "recruitId" to o["recruitId"],
                    "fromUserId" to uid(a), "toUserId" to o["bossId"]?.toString(), "commentContent" to req.str("content"),
                    "image" to req.str("image"), "accurate_information" to (req.str("accurate_information").toIntOrNull() ?: 0),
                    "hospitality" to (req.str("hospitality").toIntOrNull() ?: 0),
                    "settlement_speed" to (req.str("settlement_speed").toIntOrNull() ?: 0), "addTime" to now()
                ))
                ok(null, "评论成功")
            }
        }
        // 招聘方评价前取订单的接单人信息（getEvaluateUserInfoModel）
        BackendStandIn.route("release/recruit/com") { req ->
            needUser(req) { a ->
                val o = QzApi.order(req.str("orderId"), a, "bossId")
                    ?: return@needUser fail("订单不存在")
                val r = recruitOf(o)
                val worker = accountOf(o["userId"])
                ok(linkedMapOf(
                    "addTime" to o["addTime"], "image" to (worker?.get("user_head_portrait") ?: ""),
                    "jobSeekersName" to worker?.get("nick_name"), "recruitWorkTime" to (r?.get("lengthEmployment") ?: ""),
                    "salary" to (r?.get("salary") ?: ""), "work_type" to r?.get("positionName"), "xueli" to ""
                ))
            }
        }
        // 订单申诉（投诉）：接单人或发布者都可提
        BackendStandIn.route("release/recruit/appeal/byId") { req ->
            needUser(req) { a ->
                val o = QzApi.order(req.str("orderId"), a)
                    ?: return@needUser fail("订单不存在")
                if (req.str("reason").isBlank()) return@needUser fail("请输入申诉理由")
                Store.add("appeal", linkedMapOf("orderId" to o["orderId"], "userId" to uid(a), "reason" to req.str("reason"), "addTime" to now()))
                ok(null, "申诉提交成功")
            }
        }
        // 招聘方评价接单人
        BackendStandIn.route("release/recruit/addcom") { req ->
            needUser(req) { a ->
                val o = QzApi.order(req.str("orderId"), a, "bossId")
                    ?: return@needUser fail("订单不存在")
                if (Store.find("comment") { it["orderId"] == o["orderId"] && it["fromUserId"] == uid(a) } != null)
                    return@needUser fail("该订单已评价")
                Store.add("comment", linkedMapOf(
                    "commentId" to Store.nextId("comment").toString(), "orderId" to o["orderId"], "recruitId" to o["recruitId"],
                    "fromUserId" to uid(a), "toUserId" to o["userId"]?.toString(), "commentContent" to req.str("content"),
                    "image" to req.str("image"), "abilityLearn" to (req.str("ability_learn").toIntOrNull() ?: 0),
                    "workAttitude" to (req.str("work_attitude").toIntOrNull() ?: 0),
                    "workEfficiency" to (req.str("work_efficiency").toIntOrNull() ?: 0),
                    "workQuality" to (req.str("work_quality").toIntOrNull() ?: 0), "addTime" to now()
                ))
                // 待评论（5）的订单评完即已完成（9）
                if (o["status"] == "5") o["status"] = "9"
                ok(null, "评论成功")
            }
        }
        // 求职者：我的评价 / 评价我的
        BackendStandIn.route("jobHuntComment/jobHuntMyComment") { req ->
            needUser(req) { a -> ok(mapOf("list" to page(req, commentList(a, "fromUserId") { c, _, _ -> seekerRow(c) }, "pageNum", "pageSize"))) }
        }
        BackendStandIn.route("jobHuntComment/jobHuntCommentOnMy") { req ->
            needUser(req) { a -> ok(mapOf("list" to page(req, commentList(a, "toUserId") { c, _, _ -> seekerRow(c) }, "pageNum", "pageSize"))) }
        }
        // 招聘者：评价我的（求职者的评价）及其详情
        BackendStandIn.route("comment/commentOnMy") { req ->
            needUser(req) { a ->
                ok(mapOf("list" to page(req, commentList(a, "toUserId") { c, r, from ->
                    mapOf("comment_id" to c["commentId"], "commentContent" to c["commentContent"], "userName" to from?.get("nick_name"),
                        "headPortrait" to from?.get("user_head_portrait"), "recruitID" to c["recruitId"], "recruitTitle" to r?.get("recruitTitle"),
                        "recruitType" to typeName(r), "recruitCount" to r?.get("recruitCount"), "recruitStatus" to r?.get("auditStruts"),
                        "releaseTime" to r?.get("addTime"), "salary" to r?.get("salary"))
                }, "pageNum", "pageSize")))
            }
        }
        BackendStandIn.route("comment/commentOnMyDetails") { req ->
            needUser(req) { a ->
                oneComment(req, a, "toUserId") { c, r, from ->
                    mapOf("commentContent" to c["commentContent"], "image" to pics(c), "addTime" to c["addTime"],
                        "accurate_information" to c["accurate_information"], "hospitality" to c["hospitality"], "settlement_speed" to c["settlement_speed"],
                        "userName" to from?.get("nick_name"), "headPortrait" to from?.get("user_head_portrait"), "recruiterUserName" to a["nick_name"],
                        "recruitId" to c["recruitId"], "recruitTitle" to r?.get("recruitTitle"), "recruitType" to typeName(r),
                        "salary" to r?.get("salary"), "ageScope" to r?.get("ageScope"), "sex" to r?.get("sex"), "experience" to r?.get("experience"),
                        "educationType" to r?.get("educationType"), "recruitKnot" to r?.get("recruitKnot"), "recruitStyle" to r?.get("recruitKnot"),
                        "auditStruts" to r?.get("auditStruts"), "releaseTime" to r?.get("addTime"), "endTime" to QzApi.endTime(r))
                }
            }
        }
        // 招聘者：我的评价（对接单人的评价）及其详情
        BackendStandIn.route("comment/myComments") { req ->
            needUser(req) { a ->
                ok(mapOf("list" to page(req, commentList(a, "fromUserId") { c, r, to ->
                    mapOf("commentId" to c["commentId"], "commentContent" to c["commentContent"], "commentTime" to c["addTime"],
                        "userName" to to?.get("nick_name"), "headPortrait" to to?.get("user_head_portrait"), "highestEducation" to "",
                        "positionName" to r?.get("positionName"), "workType" to typeName(r), "salary" to r?.get("salary"))
                }, "pageNum", "pageSize")))
            }
        }
        BackendStandIn.route("comment/myCommentsDetails") { req ->
            needUser(req) { a ->
                oneComment(req, a, "fromUserId") { c, r, to ->
                    mapOf("commentId" to c["commentId"], "commentContent" to c["commentContent"], "commentTime" to c["addTime"],
                        "images" to pics(c), "workAttitude" to c["workAttitude"], "workEfficiency" to c["workEfficiency"],
                        "workQuality" to c["workQuality"], "abilityLearn" to c["abilityLearn"], "userName" to to?.get("nick_name"),
                        "headPortrait" to (to?.get("user_head_portrait") ?: ""), "sex" to to?.get("sex")?.toString(),
                        "positionName" to r?.get("positionName"), "jobType" to typeName(r), "workType" to (typeName(r) ?: ""),
                        "workCity" to r?.get("city"), "salary" to r?.get("salary"), "post" to (r?.get("recruitTitle") ?: ""),
                        "companyName" to a["nick_name"], "recruiterUserName" to a["nick_name"], "recruiterHeadPortrait" to (a["user_head_portrait"] ?: ""))
                }
            }
        }
        // 一个订单双方的评价：comments 招聘方对接单人，trecruitmentComments 接单人对招聘方
        BackendStandIn.route("jobHuntOrder/commentDetails") { req ->
            needUser(req) { a ->
                val o = QzApi.order(req.str("orderId"), a)
                    ?: return@needUser fail("订单不存在")
                val boss = accountOf(o["bossId"])
                val worker = accountOf(o["userId"])
                fun of(by: Any?) = Store.find("comment") { it["orderId"] == o["orderId"] && it["fromUserId"] == by?.toString() }
                val bc = of(o["bossId"])
                val wc = of(o["userId"])
                ok(mapOf("recruitTitle" to recruitOf(o)?.get("recruitTitle"),
                    "comments" to mapOf("isComment" to if (bc != null) 1 else 0, "content" to bc?.get("commentContent"),
                        "image" to pics(bc), "addTime" to (bc?.get("addTime") ?: ""),
                        "workAttitude" to (bc?.get("workAttitude") ?: 0), "workEfficiency" to (bc?.get("workEfficiency") ?: 0),
                        "workQuality" to (bc?.get("workQuality") ?: 0), "abilityLearn" to (bc?.get("abilityLearn") ?: 0),
                        "username" to boss?.get("nick_name"), "headPortrait" to boss?.get("user_head_portrait"),
                        "userHeadPortrait" to worker?.get("user_head_portrait"), "enterpriseName" to boss?.get("enterpriseName")),
                    "trecruitmentComments" to mapOf("isComment" to if (wc != null) 1 else 0, "content" to wc?.get("commentContent"),
                        "image" to pics(wc), "addTime" to (wc?.get("addTime") ?: ""),
                        "accurateInformation" to (wc?.get("accurate_information") ?: 0), "hospitality" to (wc?.get("hospitality") ?: 0),
                        "settlementSpeed" to (wc?.get("settlement_speed") ?: 0), "username" to worker?.get("nick_name"),
                        "headPortrait" to worker?.get("user_head_portrait"))))
            }
        }
    }

    // 本人收到（side 为 toUserId）或写下（fromUserId）的评价，新的在前；row 由评价、所在岗位与另一方得出
    private fun commentList(a: Map<String, Any?>, side: String, row: (Map<String, Any?>, Map<String, Any?>?, Map<String, Any?>?) -> Any?) =
        Store.list("comment").filter { it[side] == uid(a) }.reversed().map { row(it, recruitOf(it), other(it, side)) }

    // 其中 comment_id 指的一条
    private fun oneComment(req: Req, a: Map<String, Any?>, side: String, answer: (Map<String, Any?>, Map<String, Any?>?, Map<String, Any?>?) -> Any?): Any? {
        val c = Store.find("comment") { it["commentId"] == req.str("comment_id") && it[side] == uid(a) } ?: return fail("评价不存在")
        return ok(answer(c, recruitOf(c), other(c, side)))
    }

    private fun other(c: Map<String, Any?>, side: String) = accountOf(c[if (side == "toUserId") "fromUserId" else "toUserId"])

    // 评价、订单或举报所在的岗位
    private fun recruitOf(c: Map<String, Any?>) = Store.find("recruit") { it["recruitId"] == c["recruitId"] }

    // 岗位类型的名称，同 app 的叫法（app.getGwTitle：1 时薪、2 兼职、3 全职）；评价页照原样显示
    private fun typeName(r: Map<String, Any?>?) = mapOf("1" to "时薪", "2" to "兼职", "3" to "全职")[r?.get("recruitType")?.toString()]

    // 评价的图片，没有则为 null
    private fun pics(c: Map<String, Any?>?) = (c?.get("image") as String?)?.ifEmpty { null }

    // 求职者的评价列表项：评价内容 + 岗位与招聘方信息
    private fun seekerRow(c: Map<String, Any?>): Map<String, Any?> {
        val o = Store.find("order") { it["orderId"] == c["orderId"] }
        return LinkedHashMap(c).apply { o?.let { putAll(recruitSide(it)) }; put("commentContent", c["commentContent"]); put("image", c["image"]) }
    }

    // 订单对应的岗位与招聘方
    private fun recruitSide(o: Map<String, Any?>): MutableMap<String, Any?> {
        val r = recruitOf(o)
        val boss = accountOf(o["bossId"])
        return linkedMapOf(
            "orderId" to o["orderId"], "recruitId" to o["recruitId"], "recruitTitle" to r?.get("recruitTitle"),
            "positionName" to r?.get("positionName"), "recruitType" to typeName(r), "salary" to r?.get("salary"),
            "recruitStyle" to r?.get("recruitKnot"), "releaseTime" to r?.get("addTime"), "endTime" to QzApi.endTime(r), "userId" to o["bossId"]?.toString(),
            "userName" to boss?.get("nick_name"), "headPortrait" to boss?.get("user_head_portrait"),
            "userEnterpriseState" to boss?.get("user_enterprise_state")?.toString(), "enterpriseName" to (boss?.get("enterpriseName") ?: "")
        )
    }
}
