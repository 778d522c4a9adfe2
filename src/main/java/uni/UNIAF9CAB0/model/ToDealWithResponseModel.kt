/*
 * Holds one paged response: paging figures kept as strings, plus the list of rows in pageList,
 * each a nested Page record.
 */
package uni.UNIAF9CAB0.model

data class ToDealWithResponseModel(
    val page: String,
    val pageList: List<Page>,
    val rows: String,
    val total: String
){
    /**
     * Only age, city and workYears may be null; callers must handle those three.
     */
    data class Page(
        val addTime: String,
        val age: String?,
        val userName: String,
        val orderId: String,
        val positionName: String,
        val recruitId: String,
        val sex: String,
        val tradeStatus: String,
        val userHeadPortrait: String,
        val userId: String,
        val city:String?,
        val workYears:String?
    )
}
