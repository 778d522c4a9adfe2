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
    }

    // 按 请求字段 → 记录字段 抄过去（请求里带了才抄）
    private fun copy(req: Req, to: MutableMap<String, Any?>, vararg names: Pair<String, String>) {
        for ((from, key) in names) if (req.params.containsKey(from)) {
            // 性别按数字存（应用读出来是 1.0 / 2.0）
            to[key] = if (key == "sex") req.str(from).toIntOrNull() ?: to[key] else req.str(from)
        }
    }
}
