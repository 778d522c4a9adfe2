package uni.UNIAF9CAB0.model

/**
 * All fields are mutable and equals/hashCode cover every one, isView included, so changing an
 * instance inside a HashSet or map key breaks lookup. Only isView may be omitted when
 * constructing; it starts false.
 */
data class PartTimeListDataModelData(
    var applyNumberOfPerson: String?,  // 申请人数
    var auditStruts: String?,  // 审核状态
    var isUrgent: Boolean?,  // 是否紧急
    var isFill: String,
    var isFull: String,  // 是否满编
    var recruitOffline: String,
    var isTakeDown: String,  // 是否下架
    var isExpert: Boolean,  // 是否专家
    var isSettle: String,  // 是否结算
    var isTurn: Boolean,
    var isView: Boolean = false,  // 是否查看
    var auditStrutsInt: String?,  // 审核状态
    var browseNumber: String?,  // 浏览次数
    var collectNumber: String?,  // 收藏次数
    var positionName: String?,  // 职位名称
    var recruitId: String?,  // 招聘ID
    var recruitNumberOfPerson: String?,  // 招聘人数
    var takeOrderNumber: Int,  // 接单数
    var recruitCount: Int,  // 招聘次数
    var allOrderNumber: Int,  // 所有订单次数
    var recruitStyle: String?,  // 招聘方式
    var recruitTitle: String?,  // 招聘标题
    var salarySum: String?,  // 薪水总额
    var salaryUnit: String?,  // 薪水单位（如：天/月）
    var timeSum: String?,  // 工作时长
    var totalAmount: String?,  // 总金额
    var workAddress: String?,  // 工作地址
    var workingTime: String?,  // 工作时间
    var payExpire: Long // 支付过期时间
) {
}
