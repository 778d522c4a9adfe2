/*
 * Holds one order record, mostly as nullable text, and turns its numeric status code into a
 * display label through a computed property that is worked out again on every read.
 */
package uni.UNIAF9CAB0.model

/**
 * As a data class, equality, hashing and copy use every constructor field; isClearing is the only
 * String field that is not nullable, so it must be given a value.
 */
data class OrderLisChinktModel(
    /**保存时间*/
    var addTime: String?,
    /**应到岗时间*/
    var appointmentTime: String?,
    /**审核状态*/
    var auditStruts: String?,
    /**是否结算 */
    var isClearing: String,
    /**评论*/
    var comments: Comments?,
    /**发单企业*/
    var enterpriseName: String?,
    /**hr姓名*/
    var hrName: String?,
    var lengthEmployment: String?,
    /**orderId */
    var orderId: String?,
    /**订单状态*/
    var orderStatus: Int?,
    /**是否到岗 */
    var isFill: String?,
    /**岗位信息*/
    var positionInfoName: String?,
    /**岗位名称*/
    var positionName: String?,
    /**联系方式*/
    var recruitContact: String?,
    /**招聘ID*/
    var recruitId: String?,
    /**岗位标题*/
    var recruitTitle: String?,
    /**招工类型*/
    var recruitType: String?,
    /**结算薪资*/
    var salary: String?,
    /**总薪资*/
    var totalSalary: String?,
    /**结算时间*/
    var totalSalaryTime: String?,
    /**企业认证*/
    var userEnterpriseState: String?,
    /**头像 */
    var userHeadPortrait: String?,
    /**电话 */
    var userPhone: String?,
    /**地址*/
    var workArea: String?,
    /**地址*/
    var workCity: String?,
    /**工时*/
    var workTime: String?,
    /**距离*/
    var distance: String?
) {
    /**
     * Stores nothing itself and reads orderStatus on each access, so it follows later changes to
     * that var.
     */
    val stausName: String
        get() {
            // A null status, 0, or any code outside 1..12 gives an empty label; for example, 13
            // falls to else.
            return when(orderStatus){
                0 -> ""
                1 -> "已接单"
                2 -> "已到达"
                3 -> "工作中"
                4 -> "待结算"
                5 -> "已完成"
                // Codes 5 and 6 share one label, so the label alone can't tell them apart.
                6 -> "已完成"
                7 -> "已取消"
                8 -> "异常"
                9 -> "已删除"
                10 -> "已报名"
                11 -> "报名失败"
                12 -> "报名成功"
                else -> ""
            }
        }
}
