/*
 * Holds one task order's fields and turns its numeric price and settlement codes into display
 * text. showPrice and titleDesc both append getPriceUnit's text, so a priceUnit outside 1–3 leaves
 * an empty unit suffix instead of failing.
 */
package uni.UNIAF9CAB0.model

import android.text.Html

data class HomeQzMyTaskModel(
    val amount: String,
    val appointmentTime: String,
    val assignType: String,
    val contacts: String,
    val positionName: String,
    //人员代号
    val priceType: Int,
    //1整单,2单价,3面议
    val priceUnit: Int,
    //0没有,1小时,2日,3次
    val realityAmount: String,
    //实际支付
    val settlementMethod: Int,
    //1平台现结,2线下自结
    val taskAddress: String,//详细地址
    var taskDescribe: String?, //描述
    var urls: List<String>?,
    val contactNumber: String,
    val taskId: String,
    val taskOrderId: String,
    val bossUserId: String,//用户id
    val taskOrderNumber: String,//单号
    val taskOrderState: String,//01待客服审核;02待服务商确认;03已派遣;04开始任务;05完成任务;06任务取消;07客服取消;11待接单;08确认下单
    val workingHours: String,
    val longitude: Double,
    val latitude: Double,
) {
    // Display text for priceUnit
    fun getPriceUnit(): String {
        // Any code other than 1–3, including 0, returns an empty string, so callers can append the
        // result without a null check.
        return when (priceUnit) {
            1 -> {
                "小时"
            }
            2 -> {
                "日"
            }
            3 -> {
                "次"
            }
            else -> {
                ""
            }
        }
    }


    // Display text for settlementMethod
    fun getSettlementMethod(): String {
        // Codes other than 1 or 2 return an empty string.
        return when (settlementMethod) {
            1 -> {
                "平台现结"
            }
            2 -> {
                "线下自结"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Returns Html.fromHtml spans so the price shows in orange, while an unknown priceType returns
     * a plain empty string; for example, priceType 2, amount "50" and priceUnit 1 give the
     * unit-price label, then ￥50/, then the hour label.
     */
    val showPrice: CharSequence
        get() = when (priceType) {
            1 -> {
                Html.fromHtml("总价：<font color=\"#FA6400\">￥${amount}</font>")
            }
            2 -> {
                Html.fromHtml("单价：<font color=\"#FA6400\">￥$amount/${getPriceUnit()}</font>")
            }
            3 -> {
                Html.fromHtml("价格：<font color=\"#FA6400\">面议</font>")
            }
            else -> {
                ""
            }
        }
    /**
     * A negotiable price (priceType 3) leaves out amount and hours; otherwise positionName "X",
     * amount "80", workingHours "8" and priceUnit 1 give "X/￥80/8" plus the hour label.
     */
    val titleDesc: String
        get() = if(priceType==3){
            "$positionName/面议"
        }else{
            "$positionName/￥$amount/${workingHours}${getPriceUnit()}"
        }

    /**
     * Only assignType "3" gets the non-designated label; every other value gets the designated
     * one.
     */
    val appointType: String
        get() = if (assignType == "3") "·非指定" else "·指定"
}
