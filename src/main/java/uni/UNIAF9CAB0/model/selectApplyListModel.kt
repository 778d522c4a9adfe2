/*
 * Holds one apply-list entry as nullable strings plus a non-null Torder list, and turns its
 * auditStruts code into a display label.
 */
package uni.UNIAF9CAB0.model

/**
 * As a data class, equals, hashCode and copy cover all twenty constructor fields, including
 * torders.
 */
data class selectApplyListModel(
        var applyNumber:String? , var auditStruts:String? , var city:String? , var detailed:String? , var endTime:String? , var hourSalary:String? , var latitude:String? , var lengthEmployment:String?, var longitude:String?,
        var payAmount:String?,
        var priceUnit:String?,
        var recruitAddTime:String?,
        var recruitCount:String?,
        var recruitId:String?,
        var recruitOffline:String?,
        var recruitTitle:String?,
        var salary:String?,
        var startTime:String?,
        var torders:List<Torder>,
        var workTime:String?
        )
{
    /**
     * Codes "-1" to "12" each map to one fixed label; matching compares whole strings, so "01" or
     * " 1" finds no branch.
     */
    fun getStatusName(): String {
        when (auditStruts) {
            "-1" -> {
                return "待支付"
            }
            "0" -> {
                return "待审核"
            }
            "1" -> {
                return "已通过"
            }
            "2" -> {
                return "未通过"
            }
            "3" -> {
                return "招募中"
            }
            "4" -> {
                return "工作中"
            }
            "5" -> {
                return "结算中"
            }
            "6" -> {
                return "取消"
            }
            "7" -> {
                return "下架"
            }
            "8" -> {
                return "异常"
            }
            "9" -> {
                return "已完成"
            }
            "10" -> {
                return "已报名"
            }
            "11" -> {
                return "报名失败"
            }
            "12" -> {
                return "报名成功"
            }
        }
        // A null auditStruts or any unlisted code, such as "13", falls out of the when and gets an
        // empty string, not an exception.
        return ""
    }
}
