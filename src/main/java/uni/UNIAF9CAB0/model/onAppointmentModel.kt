package uni.UNIAF9CAB0.model

/**
 * 预约（企业服务）分页
 */
data class onAppointmentModel(
    var total: Int = 0,
    var list: List<onAppointment> = listOf()
)
