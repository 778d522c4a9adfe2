/*
 * Describes one task with its price, schedule, contact and location data, and turns its integer
 * codes into display text. getShowPrice and getTitleDesc both call getPriceUnit_2 to name the
 * price unit. getShowPrice wraps the price in an orange HTML font tag and parses it with
 * Html.fromHtml, so callers get styled text rather than a plain String.
 */
package uni.UNIAF9CAB0.model

import android.text.Html

data class HomeQzAllTaskModel(
    val amount: String,//金额
    val appointmentTime: String,//时间
    val positionName: String,//工种名称
    val priceType: Int,//1:总价 2：单价 3：面议
    val priceUnit: Int,//1:小时 2： 日 3：次
    val settlementMethod: Int, //1:平台现结 2：线下自结
    val contacts: String,//联系人
    val contactNumber: String,//联系人电话
    val taskAddress: String,//地址
    val taskDescribe: String,//活着描述
    val taskId: String,//任务id
    val taskOrderId: String,
    val taskNumber: String,//任务编号
    var urls: MutableList<String>?,
    val taskState: String,//状态
    val workingHours: String,//工时
    val userId: String,//雇主id
    val isReceive: String,
    val isFull: String,
    val longitude: Double,
    val latitude: Double
) {
    /**
     * Maps priceUnit codes 1, 2 and 3 to the hour, day and per-time labels; any other code yields
     * an empty string.
     */
    fun getPriceUnit_2(): String {
        var priceUnit = ""
        when (this.priceUnit) {
            1 -> {
                priceUnit = "小时"
            }

            2 -> {
                priceUnit = "日"
            }

            3 -> {
                priceUnit = "次"
            }
        }
        return priceUnit
    }

    /**
     * Maps settlementMethod 1 and 2 to their two labels; any other code gives an empty string.
     */
    fun getSettlementMethod_2(): String {
        var settlementMethod = ""
        when (this.settlementMethod) {
            1 -> {
                settlementMethod = "平台现结"
            }

            2 -> {
                settlementMethod = "线下自结"
            }
        }
        return settlementMethod
    }

    /**
     *   type：1:总价 2：单价 3：面议
     */
    fun getShowPrice(): CharSequence {
        // For priceType 2, amount 50 and priceUnit 1, the result reads 单价：￥50/小时, with the price
        // part shown in orange.
        var stringBuffer = StringBuilder("")
        when (priceType) {
            1 -> {
                stringBuffer = StringBuilder("总价：").apply {
                    append("<font color=\"#FA6400\">￥")
                    append(amount)
                    append("</font>")
                }
                return Html.fromHtml(stringBuffer.toString())
            }

            2 -> {
                stringBuffer = StringBuilder("单价：").apply {
                    append("<font color=\"#FA6400\">￥")
                    append(amount)
                    append("/")
                    append(getPriceUnit_2())
                    append("</font>")
                }
                return Html.fromHtml(stringBuffer.toString())
            }

            3 -> {
                stringBuffer = StringBuilder("价格：").apply {
                    append("<font color=\"#FA6400\">面议")
                    append("</font>")
                }
                return Html.fromHtml(stringBuffer.toString())
            }
        }
        // An unknown priceType reaches this line and returns the still-empty builder as plain
        // text.
        return stringBuffer.toString()
    }

    fun getTitleDesc(): String {
        // A negotiable price (type 3) leaves out the amount and hours; otherwise amount 50,
        // workingHours 8 and priceUnit 1 give name/￥50/8小时.
        return if (priceType == 3) {
            positionName + "/" + "面议"
        } else {
            positionName + "/" + "￥" + amount + "/" + workingHours + getPriceUnit_2()
        }
    }

}
