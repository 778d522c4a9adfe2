package uni.UNIAF9CAB0.model

/**
 * Every field accepts null except operation_ecord, which must be a non-null String. Generated
 * equality compares all thirteen properties, so two records are equal only if every field matches.
 */
data class scheduleListdatachildModel(
    /**
     * string
     */
    var addTimeStr: String?,
    /**
     * integer($int64)
     * 添加本条数据的时间（时间戳）
     */
    var add_time: Long?,
    /**
     * string
     * 状态变更后状态编码
     */
    var new_trade_status: String?,
    /**
     * string
     * 状态变更前状态编码
     */
    var old_trade_status: String?,
    /**
     * string
     * 操作记录
     */
    var operation_ecord: String,
    /**
     * string
     * 操作者
     */
    var operator: String?,
    /**
     * string
     * 操作者ID
     */
    var operator_id: String?,
    /**
     * string
     * 订单号
     */
    var order_id: String?,
    /**
     * string
     * 订单编号
     */
    var order_number: String?,
    /**
     * string
     * 订单类型
     */
    var order_type: String?,
    /**
     * string
     * 招聘id
     */
    var recruit_id: String?,
    /**
     * string
     * 行程ID
     */
    var schedule_id: String?,
    /**
     * string
     * 用户ID
     */
    var user_id: String?
)
