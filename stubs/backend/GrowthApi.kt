// 替身（stand-in）：后端替身的分享助力、团队、区域承包与子账号、签到接口
package backend

import backend.BackendStandIn.fail
import backend.BackendStandIn.needUser
import backend.BackendStandIn.ok
import java.text.SimpleDateFormat
import java.util.Date

object GrowthApi {
    private fun day(offset: Int = 0) = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis() + offset * 86_400_000L))

    fun install() {
        // 签到：day 为本轮（7 天一轮）已签天数；今天未签时按截至昨天的连续天数算
        for (p in listOf("job/user/new/isSing", "user/new/isSing")) BackendStandIn.route(p) { req ->
            needUser(req) { u ->
                val signed = Store.list("sing").filter { it["userId"] == u["user_id"] }.map { it["day"] }.toSet()
                val today = day() in signed
                var n = 0
                while (day(-(n + if (today) 0 else 1)) in signed) n++
                ok(mapOf("day" to (if (today) (n - 1) % 7 + 1 else n % 7), "isSing" to today))
            }
        }
        BackendStandIn.route("user/new/Sing") { req ->
            needUser(req) { u ->
                if (Store.find("sing") { it["userId"] == u["user_id"] && it["day"] == day() } != null) return@needUser fail("今天已签到")
                Store.add("sing", hashMapOf("userId" to u["user_id"], "day" to day()))
                ok(null, "签到成功")
            }
        }

        // 团队：注册时填了我的邀请码（用户 id）的账号即我的团员
        BackendStandIn.route("tTeam/myTeamStatistics") { req ->
            needUser(req) { u ->
                val team = members(u)
                ok(mapOf(
                    "teamCount" to team.size, "teamName" to u["nick_name"], "teamPhone" to u["user_phone"],
                    "teamUserId" to u["user_id"], "teamId" to u["user_id"], "teamStatus" to if (team.isEmpty()) 0 else 1,
                    "teamType" to "1", "isMember" to member(u), "userHeadPortrait" to u["user_head_portrait"],
                    "addTime" to team.firstOrNull()?.get("joinTime"), "proportion" to "20%",
                    "jackpot" to "0", "accumulatedToAccount" to "0"
                ))
            }
        }
        BackendStandIn.route("tTeam/teamDetails") { req ->
            needUser(req) { u ->
                val team = members(u)
                val size = req.str("pageSize").toIntOrNull() ?: 5
                val page = req.str("pageNum").toIntOrNull() ?: 1
                ok(mapOf("total" to team.size, "list" to team.drop((page - 1) * size).take(size).map {
                    mapOf("userName" to it["nick_name"], "userPhone" to it["user_phone"], "userHeadPortrait" to it["user_head_portrait"],
                        "isMember" to member(it), "addTime" to (it["joinTime"] ?: ""), "teamTime" to null,
                        "totalRewardAmount" to "0", "arrivalRewardAmount" to "0")
                }))
            }
        }
        BackendStandIn.route("tInvite/queryCount") { req ->
            needUser(req) { u ->
                val team = members(u)
                ok(mapOf(
                    "account" to team.size, "need_count" to 0, "gap_count" to 0, "proportion" to "20%", "desc" to "",
                    "inviteUrl" to "https://share.example/invite/?inviteUserId=${u["user_id"]}",
                    "inviteList" to team.map {
                        val ph = it["user_phone"].toString()
                        mapOf("add_time" to (it["joinTime"] ?: ""), "falseUserPhone" to ph.take(3) + "****" + ph.takeLast(4),
                            "playersType" to member(it), "be_invite_user_phone" to ph)
                    }
                ))
            }
        }
        // 奖励金提现：会员才可提，奖励金由团员开会员产生（此处无）
        BackendStandIn.route("member/withdrawal") { req ->
            needUser(req) { u ->
                if (member(u) == "-1") fail("当前不是会员") else fail("当前没有可提现的奖励金")
            }
        }

        // 分享助力（新人活动）：活动本身是后台配置（只此一个），报名、分享由应用提交
        // 活动开关：whereActivityIsOpen[0] 为 "1" 是旧版活动，其余为新人活动；旧版活动与团队奖励未开
        BackendStandIn.route("activity/queryIsOpen") {
            ok(mapOf("activityIsOpen" to "0", "payIsOpen" to "0", "teamIsOpen" to "0", "whereActivityIsOpen" to listOf("2")))
        }
        BackendStandIn.route("novice/activity/content") { req -> needUser(req) { u -> ok(novice(u)) } }
        BackendStandIn.route("RActivityApply/activityApply") { req ->
            needUser(req) { u ->
                if (apply(u) != null) return@needUser fail("已参加该活动")
                val a = Store.add("noviceApply", linkedMapOf("applyId" to Store.nextId("noviceApply").toString(),
                    "userId" to u["user_id"], "addTime" to now()))
                ok(mapOf("h5Link" to inviteLink(u), "appletsLink" to "", "shareCopy" to SHARE_COPY, "endTime" to END, "applyId" to a["applyId"]))
            }
        }
        BackendStandIn.route("novice/activity/share") { req ->
            needUser(req) { u ->
                val a = apply(u)?.takeIf { it["applyId"] == req.str("applyId") } ?: return@needUser fail("请先参加活动")
                Store.add("noviceShare", linkedMapOf("applyId" to a["applyId"], "userId" to u["user_id"],
                    "shareType" to req.str("shareType"), "addTime" to now()))
                ok(null, "分享成功")
            }
        }
        BackendStandIn.route("novice/activity/rewardRecord") { req ->
            needUser(req) { u ->
                val list = if (apply(u)?.get("applyId") == req.str("applyId")) members(u) else emptyList()
                ok(mapOf("rrewardRecords" to mapOf("list" to list.map {
                    mapOf("userName" to it["nick_name"], "userHeadPortrait" to it["user_head_portrait"], "addTime" to "", "copyWritingOne" to "助力成功", "rewardAmount" to ASSIST)
                })))
            }
        }
        BackendStandIn.route("novice/activity/shareRecord") { req ->
            needUser(req) { u ->
                val list = Store.list("noviceShare").filter { it["userId"] == u["user_id"] && it["applyId"] == req.str("applyId") }
                ok(mapOf("recordShares" to mapOf("total" to list.size, "list" to list.mapIndexed { i, it ->
                    mapOf("applyId" to it["applyId"], "shareId" to (i + 1).toString(), "shareTime" to it["addTime"],
                        "shareType" to it["shareType"].toString().toIntOrNull(), "userId" to it["userId"].toString())
                })))
            }
        }
        BackendStandIn.route("novice/activity/rule") { req -> needUser(req) { ok(RULE) } }
        // 兑换：红包满兑换额时转为可提现奖励
        BackendStandIn.route("novice/activity/exchange") { req ->
            needUser(req) { u ->
                val a = apply(u) ?: return@needUser fail("请先参加活动")
                if (req.str("exchangeId") != EXCHANGE_ID) return@needUser fail("兑换项不存在")
                if (myAmount(u) < EXCHANGE) return@needUser fail("红包金额不足")
                Store.add("noviceExchange", linkedMapOf("applyId" to a["applyId"], "userId" to u["user_id"],
                    "amount" to EXCHANGE, "addTime" to now()))
                ok(null, "兑换成功")
            }
        }
        // 奖励提现：钱包已开通、支付密码对、提现方式已绑定，全额提出
        BackendStandIn.route("job/wallet/activitiesWithdrawApply") { req ->
            needUser(req) { u ->
                val a = apply(u) ?: return@needUser fail("请先参加活动")
                if (u["isWallet"] != 1) return@needUser fail("请先开通钱包")
                if (u["user_pay_password"] != req.str("payPwd")) return@needUser fail("支付密码错误")
                val money = req.str("money").toIntOrNull() ?: 0
                if (money <= 0 || money != withdrawable(u)) return@needUser fail("提现金额不对")
                val type = req.str("type")
                val bind = Store.find("thirdBind") { it["user_id"] == u["user_id"] && it["userJs"] == 1 }
                if ((if (type == "1") bind?.get("wxRemake") else bind?.get("zfbRemake")) in listOf(null, "-1"))
                    return@needUser fail(if (type == "1") "请先绑定微信" else "请先绑定支付宝")
                Store.add("noviceWithdraw", linkedMapOf("applyId" to a["applyId"], "userId" to u["user_id"], "amount" to money,
                    "type" to type, "statusText" to "审核中", "addTime" to now()))
                ok(null, "提现申请已提交")
            }
        }
        BackendStandIn.route("novice/activity/withdrawRecord") { req ->
            needUser(req) { u ->
                val list = Store.list("noviceWithdraw").filter { it["userId"] == u["user_id"] }.reversed()
                ok(mapOf("records" to mapOf("total" to list.size, "list" to list.map {
                    mapOf("addTime" to it["addTime"], "userId" to it["userId"].toString(), "statusText" to it["statusText"],
                        "withdrawApplyAmount" to it["amount"].toString())
                })))
            }
        }

        // 子账号：挂在当前账号下、可用手机号和密码登录的账号
        BackendStandIn.route("set/addUserZi") { req ->
            needUser(req) { u ->
                val phone = req.str("userPhone")
                if (!Regex("1\\d{10}").matches(phone)) return@needUser fail("请输入正确的手机号")
                if (AccountApi.account(phone) != null) return@needUser fail("该手机号已注册")
                Store.add("account", AccountApi.newAccount(phone, req.str("userPassword"), u["userJs"], u["userJs"],
                    req.str("userName").ifEmpty { "用户" + phone.takeLast(4) }, "").also { it["parentId"] = u["user_id"] })
                ok(null, "新增成功")
            }
        }
        BackendStandIn.route("set/selectZi") { req ->
            needUser(req) { u ->
                ok(Store.list("account").filter { it["parentId"] == u["user_id"] }.map {
                    mapOf("userId" to it["user_id"], "userName" to it["nick_name"], "userPhone" to it["user_phone"],
                        "parentId" to u["user_id"].toString(), "userZi" to 1, "userHeadPortrait" to it["user_head_portrait"])
                })
            }
        }
        BackendStandIn.route("set/deleteUserZi") { req ->
            needUser(req) { u ->
                val removed = Store.list("account").removeIf { it["parentId"] == u["user_id"] && it["user_id"].toString() == req.str("userId") }
                if (removed) ok(null, "删除成功") else fail("子账号不存在")
            }
        }
    }

    // 活动设置：兑换前须完善简历（"1" 须、"-1" 不须；后台配置，默认不须）
    @Volatile var exchangeIsPerfectResume = "-1"

    private const val SHARE_COPY = "邀请好友注册智运小时工，领新人红包"
    private const val END = "2099-12-31 23:59:59"
    private const val RULE = "每邀请一位好友注册，得红包5元；满5元可兑换，兑换后可提现"
    private const val ASSIST = 5 // 每位助力得红包（元）
    private const val EXCHANGE = 5 // 每次兑换额（元）
    private const val EXCHANGE_ID = "1"

    // 红包：助力所得减已兑换
    private fun myAmount(u: Map<String, Any?>) =
        members(u).size * ASSIST - Store.list("noviceExchange").filter { it["userId"] == u["user_id"] }.sumOf { it["amount"] as Int }

    // 可提现：已兑换减已提现
    private fun withdrawable(u: Map<String, Any?>) =
        Store.list("noviceExchange").filter { it["userId"] == u["user_id"] }.sumOf { it["amount"] as Int } -
            Store.list("noviceWithdraw").filter { it["userId"] == u["user_id"] }.sumOf { it["amount"] as Int }

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    private fun inviteLink(u: Map<String, Any?>) = "https://invite.example/share/?inviteUserId=${u["user_id"]}"

    private fun apply(u: Map<String, Any?>) = Store.find("noviceApply") { it["userId"] == u["user_id"] }

    // 活动页：未报名为“立即领取”（1），报名后“继续分享”（2）；助力人数为经邀请注册的人
    private fun novice(u: Map<String, Any?>): Map<String, Any?> {
        val a = apply(u)
        val shares = Store.list("noviceShare").count { it["userId"] == u["user_id"] }
        return mapOf(
            "ruleId" to "1", "activityName" to "新人助力", "activityTitle" to "邀请好友助力，领现金红包", "activityRule" to "",
            "activityAmount" to "10", "exchangeAmount" to EXCHANGE.toString(), "exchangeId" to EXCHANGE_ID,
            "redEnvelopesAmount" to withdrawable(u).toString(), "myAmount" to myAmount(u).toString(),
            "buttonState" to if (a == null) "1" else "2", "applyId" to a?.get("applyId"), "isClose" to "2",
            "shareNum" to shares.toString(), "assistNum" to members(u).size.toString(), "attractText" to emptyList<String>(),
            "h5Link" to inviteLink(u), "appletsLink" to "", "shareCopy" to SHARE_COPY, "time" to END,
            "isMember" to member(u), "isAuth" to "-1", "isPerfect" to if (ProfileApi.perfect(u)) "1" else "2",
            "isExchange" to if (a != null && myAmount(u) >= EXCHANGE) "1" else "-1", "isWithdrawal" to if (withdrawable(u) > 0) "1" else "-1",
            "exchangeIsAuth" to "-1", "exchangeIsMember" to "-1", "exchangeIsPerfectResume" to exchangeIsPerfectResume
        )
    }

    private fun member(a: Map<String, Any?>) = if (a["isMember"]?.toString()?.toDoubleOrNull()?.toInt() == 1) "1" else "-1"

    private fun members(u: Map<String, Any?>) =
        Store.list("account").filter { it["inviteCode"]?.toString() == u["user_id"].toString() && it["user_id"] != u["user_id"] }
}
