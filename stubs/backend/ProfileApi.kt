// 替身（stand-in）：后端替身的个人信息、实名与企业认证、地区与地址、商家入驻接口
package backend

import backend.BackendStandIn.fail
import backend.BackendStandIn.needUser
import backend.BackendStandIn.ok

object ProfileApi {
    fun install() {
        // 上传文件：保存内容，答文件地址（文件放在替身自己的地址下）
        BackendStandIn.route("release/recruit/uploadFile") { req ->
            needUser(req) { a ->
                val bytes = req.files["file"] ?: return@needUser fail("请选择文件")
                val id = Store.nextId("file")
                val url = "http://" + (req.header("host") ?: "127.0.0.1") + "/app/upload/$id-" + req.str("file")
                Store.add("file", linkedMapOf("url" to url, "userId" to a["user_id"], "name" to req.str("file"),
                    "size" to bytes.size, "bytes" to bytes))
                ok(url, "上传成功")
            }
        }
        // 取回上传的文件（地址见上）
        BackendStandIn.route("upload/*") { req ->
            Store.find("file") { it["url"].toString().endsWith("/app/" + req.path) }?.get("bytes") ?: fail("文件不存在", 404)
        }
        // 求职者改个人信息（请求字段 → 账号字段）
        BackendStandIn.route("setting/hunt/updatePersonal") { req ->
            needUser(req) { a ->
                copy(req, a, "realName" to "nick_name", "headPortrait" to "user_head_portrait", "sex" to "sex",
                    "birthDate" to "birth_date", "jobWorkTime" to "jobwork_time", "email" to "user_email",
                    "province" to "province", "city" to "city", "district" to "district", "town" to "town",
                    "addressDetail" to "addressDetail")
                ok(null, "修改成功")
            }
        }
        // 招聘者改个人信息
        BackendStandIn.route("set/upUser") { req ->
            needUser(req) { a ->
                copy(req, a, "userName" to "nick_name", "userHeadPortrait" to "user_head_portrait", "sex" to "sex",
                    "hrName" to "hrName", "province" to "province", "city" to "city", "district" to "district",
                    "town" to "town", "addressDetail" to "addressDetail")
                ok(null, "修改成功")
            }
        }
        // 实名认证：提交后审核中（user_autonym 1）
        BackendStandIn.route("userOauth/idCardOauth") { req ->
            needUser(req) { a ->
                if (req.str("name").isEmpty()) return@needUser fail("姓名不能为空")
                if (req.str("idCardFront").isEmpty() || req.str("idCardBack").isEmpty()) return@needUser fail("请上传身份证正反面")
                val rec = Store.find("idCardOauth") { it["userId"] == a["user_id"] }
                    ?: Store.add("idCardOauth", linkedMapOf("userId" to a["user_id"]))
                for (k in listOf("name", "area", "town", "detailSite", "idCardFront", "idCardBack")) rec[k] = req.str(k)
                rec["idCardNum"] = ""
                rec["userAutonym"] = "1"
                a["user_autonym"] = 1
                ok(null, "提交成功")
            }
        }
        BackendStandIn.route("userOauth/getUserIdCardOauth") { req ->
            needUser(req) { a -> Store.find("idCardOauth") { it["userId"] == a["user_id"] }?.let { ok(it) } ?: fail("尚未实名认证") }
        }
        // 企业认证：提交后审核中（user_enterprise_state 2）
        BackendStandIn.route("userOauth/enterpriseOauth") { req ->
            needUser(req) { a ->
                if (req.str("business").isEmpty()) return@needUser fail("请上传营业执照")
                val rec = Store.find("enterpriseOauth") { it["user_id"] == a["user_id"] }
                    ?: Store.add("enterpriseOauth", linkedMapOf("user_id" to a["user_id"]))
                rec["enterprise_address"] = req.str("area")
                rec["address_detail"] = req.str("detailSite")
                rec["user_enterprise_business"] = req.str("business")
                rec["identity_card_front"] = req.str("idCardFront")
                rec["identity_card_behind"] = req.str("idCardBack")
                rec["townId"] = req.str("townId").toIntOrNull()
                rec["user_enterprise_state"] = 2
                a["user_enterprise_state"] = 2
                ok(null, "提交成功")
            }
        }
        BackendStandIn.route("userOauth/getEnterpriseOauth") { req ->
            needUser(req) { a -> Store.find("enterpriseOauth") { it["user_id"] == a["user_id"] }?.let { ok(it) } ?: fail("尚未企业认证") }
        }
        // 上报用户所在位置（"经度,纬度"）
        BackendStandIn.route("user/new/upUserRegion") { req ->
            needUser(req) { a ->
                val loc = req.str("harvestLocation")
                if (loc.split(',').size != 2) return@needUser fail("位置格式错误")
                a["harvestLocation"] = loc
                ok(null, "上报成功")
            }
        }
        // 商家入驻（家政 merchantType 1、家装 2）：提交后审核中（state 1）
        BackendStandIn.route("tMerchant/addOrModify") { req ->
            needUser(req) { a ->
                val type = req.str("merchantType")
                val rec = Store.find("merchant") { it["userId"] == a["user_id"] && it["merchantType"] == type }
                    ?: Store.add("merchant", linkedMapOf("merchantId" to Store.nextId("merchant").toString(),
                        "userId" to a["user_id"], "merchantType" to type, "addTime" to java.time.LocalDate.now().toString()))
                if (rec["state"] == "1" || rec["state"] == "3") return@needUser fail("入驻申请已提交")
                for (k in listOf("corporateName", "corporateAddress", "contacts", "contactNumber", "serviceScope",
                        "businessLicenseUrl", "storePhotoUrl")) rec[k] = req.str(k)
                rec["state"] = "1"
                rec["isExistence"] = "1"
                rec["reasonForRejection"] = ""
                ok(null, "申请成功")
            }
        }
        BackendStandIn.route("tMerchant/details") { req ->
            needUser(req) { a ->
                val type = req.str("merchantType")
                ok(Store.find("merchant") { it["userId"] == a["user_id"] && it["merchantType"] == type }
                    ?: mapOf("isExistence" to "0", "merchantType" to type))
            }
        }
        // 简历：是否已有简历（1 有、0 无）
        BackendStandIn.route("tResume/information") { req ->
            needUser(req) { a -> ok(if (resume(a) != null) 1 else 0) }
        }
        // 简历基本信息 / 我的优势 / 求职意向（isResumeOpen、expectFullTime…）：首次保存时建简历，按请求字段存
        BackendStandIn.route("tResume/addOrUpdateInfo") { req ->
            needUser(req) { a ->
                val r = resume(a) ?: Store.add("resume", linkedMapOf("resume_id" to Store.nextId("resume"), "user_id" to a["user_id"]))
                for ((k, v) in req.params) if (k != "user_id") r[k] = if (v is Map<*, *>) v else req.str(k)
                ok(null, "保存成功")
            }
        }
        // 简历详情（基本信息、优势、学历与工作经历）
        BackendStandIn.route("tResume/myResumeType") { req ->
            needUser(req) { a ->
                val r = resume(a) ?: return@needUser ok(mapOf("user_id" to a["user_id"].toString(), "userAutonym" to (a["user_autonym"] ?: 0)))
                val id = r["resume_id"]
                ok(mapOf(
                    "resume_id" to id, "user_id" to a["user_id"].toString(), "userAutonym" to (a["user_autonym"] ?: 0),
                    "user_name" to r["user_name"], "head_portrait" to r["headPortrait"], "sex" to r["sex"]?.toString()?.toIntOrNull(),
                    "birth_date" to r["birth_date"], "age" to yearsSince(r["birth_date"])?.toInt(),
                    "degree" to r["degree"]?.toString()?.toIntOrNull(), "workDate" to r["work_years"], "work_years" to yearsSince(r["work_years"]),
                    "contact_number" to r["contact_number"], "email" to r["email"], "uprovince" to r["uprovince"], "ucity" to r["ucity"],
                    "udistrict" to r["udistrict"], "utown" to r["utown"], "town" to r["utown"], "uaddressDetail" to r["uaddressDetail"],
                    "my_advantage" to r["my_advantage"], "resume_type" to r["resume_type"],
                    // 求职意向：开关（1 兼职、2 全职、3 都要、4 都不要）与兼职、全职期望（未填时各项为空）
                    "isResumeOpen" to r["isResumeOpen"]?.toString()?.toIntOrNull(),
                    "expectPartTimeJob" to (r["expectPartTimeJob"] as? Map<*, *> ?: noExpect),
                    "expectFullTime" to (r["expectFullTime"] as? Map<*, *> ?: noExpect),
                    "educationalList" to Store.list("educational").filter { it["resume_id"] == id },
                    "workList" to Store.list("work").filter { it["resume_id"] == id }
                ))
            }
        }
        // 简历开关（兼职、全职，按求职意向的 isResumeOpen）
        BackendStandIn.route("tResume/myResume") { req ->
            needUser(req) { a ->
                val r = resume(a) ?: return@needUser fail("请先完善简历")
                val open = r["isResumeOpen"]?.toString()
                ok(mapOf("resume_id" to r["resume_id"], "pluralismType" to if (open == "1" || open == "3") 1 else 0,
                    "fullTimeType" to if (open == "2" || open == "3") 1 else 0))
            }
        }
        // 学历：新增、修改（带 educational_id）、删除（is_delete 1）
        BackendStandIn.route("tResume/addOrUpdateEducational") { req ->
            needUser(req) { a ->
                val r = resume(a)?.takeIf { it["resume_id"].toString() == req.str("resume_id") } ?: return@needUser fail("请先完善简历")
                val old = Store.find("educational") { it["resume_id"] == r["resume_id"] && it["educational_id"] == req.str("educational_id") }
                if (req.str("is_delete") == "1") {
                    Store.list("educational").remove(old ?: return@needUser fail("学历不存在"))
                    return@needUser ok(null, "删除成功")
                }
                val e = old ?: Store.add("educational", linkedMapOf("educational_id" to Store.nextId("educational").toString(),
                    "resume_id" to r["resume_id"], "add_time" to java.time.LocalDate.now().toString()))
                e["education"] = req.str("education").toIntOrNull()
                for (k in listOf("school_name", "major", "start_time", "end_time")) e[k] = req.str(k)
                ok(null, "保存成功")
            }
        }
        // 工作经历：新增、修改（带 work_id）、删除（is_delete 1）
        BackendStandIn.route("tResume/addOrUpdateWork") { req ->
            needUser(req) { a ->
                val r = resume(a)?.takeIf { it["resume_id"].toString() == req.str("resume_id") } ?: return@needUser fail("请先完善简历")
                val old = Store.find("work") { it["resume_id"] == r["resume_id"] && it["work_id"].toString() == req.str("work_id") }
                if (req.str("is_delete") == "1") {
                    Store.list("work").remove(old ?: return@needUser fail("工作经历不存在"))
                    return@needUser ok(null, "删除成功")
                }
                val w = old ?: Store.add("work", linkedMapOf("work_id" to Store.nextId("work"),
                    "resume_id" to r["resume_id"], "add_time" to java.time.LocalDate.now().toString()))
                w["job_type"] = req.str("job_type").toIntOrNull()
                for (k in listOf("company_name", "job_department", "job_industry", "job_position", "job_start_time",
                        "job_end_time", "job_content")) w[k] = req.str(k)
                ok(null, "保存成功")
            }
        }
        // 简历首页（HomeResumeModel）
        BackendStandIn.route("resume/my") { req ->
            needUser(req) {
                val r = Store.find("resume") { it["resume_id"].toString() == req.str("resumeId") } ?: return@needUser fail("简历不存在")
                val u = Store.find("account") { it["user_id"] == r["user_id"] }
                @Suppress("UNCHECKED_CAST")
                val full = r["expectFullTime"] as? Map<String, Any?>
                @Suppress("UNCHECKED_CAST")
                val part = r["expectPartTimeJob"] as? Map<String, Any?>
                val e = full ?: part.orEmpty()
                ok(linkedMapOf("resumeId" to r["resume_id"].toString().toInt(), "userId" to r["user_id"].toString(), "resumeType" to if (full != null) 3 else 1,
                    "nickName" to u?.get("nick_name"), "portrait" to (u?.get("user_head_portrait") ?: ""), "sex" to u?.get("sex"),
                    "age" to yearsSince(r["birth_date"]), "contactNumber" to u?.get("user_phone"), "userPhone" to u?.get("user_phone"),
                    "expectPost" to (e["expect_post_String"] ?: ""), "splitPriceShow" to "${e["min_salary"] ?: ""}-${e["max_salary"] ?: ""}元/${e["salary_company"] ?: ""}",
                    "province" to (e["province"] ?: ""), "city" to (e["city"] ?: ""), "area" to e["area"],
                    "educationals" to listOf<Any>(), "tworkExperiences" to listOf<Any>(), "tresumeInformationInfoList" to listOf<Any>()))
            }
        }
        // 按坐标查所在地区（替身按设定的定位 zyxsg.location 答）
        BackendStandIn.route("user/new/queryRegion") { req ->
            needUser(req) {
                val p = System.getProperty("zyxsg.location")?.split(",")?.takeIf { it.size >= 6 } ?: return@needUser fail("未找到所在地区")
                ok(mapOf("uprovince" to p[2], "ucity" to p[3], "udistrict" to p[4], "town" to p[5], "utown" to p[5]))
            }
        }
    }

    // 未填的期望：应用按空值判断“未选”
    private val noExpect = mapOf("province" to null, "city" to null, "expect_specialty" to null, "expect_post" to null,
        "expect_pay" to null, "min_salary" to null, "max_salary" to null)

    fun resume(a: Map<String, Any?>) = Store.find("resume") { it["user_id"] == a["user_id"] }

    /** 到今年的年数（出生日期即年龄，参加工作时间即工龄），日期取前 4 位的年份 */
    fun yearsSince(d: Any?) = d?.toString()?.take(4)?.toIntOrNull()?.let { (java.time.LocalDate.now().year - it).toString() }

    /** 简历上的年龄，没有简历或没填出生日期为空串 */
    fun age(a: Map<String, Any?>?) = a?.let { resume(it) }?.let { yearsSince(it["birth_date"]) } ?: ""

    // 简历已完善：有基本信息，且有学历或工作经历
    fun perfect(a: Map<String, Any?>) = resume(a)?.let { r ->
        r["user_name"] != null && listOf("educational", "work").any { k -> Store.list(k).any { it["resume_id"] == r["resume_id"] } }
    } == true

    // 按 请求字段 → 记录字段 抄过去（请求里带了才抄）
    private fun copy(req: Req, to: MutableMap<String, Any?>, vararg names: Pair<String, String>) {
        for ((from, key) in names) if (req.params.containsKey(from)) {
            // 性别按数字存（应用读出来是 1.0 / 2.0）
            to[key] = if (key == "sex") req.str(from).toIntOrNull() ?: to[key] else req.str(from)
        }
    }
}
