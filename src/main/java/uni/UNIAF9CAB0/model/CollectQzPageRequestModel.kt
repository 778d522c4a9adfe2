/*
 * A mutable paging request; its defaults are page 1, size 10, blank dates and tradeStatus "0".
 */
package uni.UNIAF9CAB0.model

class CollectQzPageRequestModel(
    var pageNum: Int = 1,
    var pageSize: Int = 10,
    var startDate: String = "",
    var endDate: String = "",
    var tradeStatus: String="0"
)
