/*
 * Models one page of coupon activities. The outer model wraps the paging data, whose pageList
 * holds one Page per activity, and each Page can turn its numeric activityType into a display
 * label.
 */
package uni.UNIAF9CAB0.model

data class GetCouponListModel(
    var pager: GetCouponListDataModel,
    val isUserNeckWidth: String,
) {


    data class GetCouponListDataModel(
        val count: Int,
        val page: Int,
        val pageList: List<Page>,
        val rows: Int,
        val total: Int
    )

    /**
     * isOpen is the only field with a default (false); it and two other var fields can be changed
     * after construction.
     */
    data class Page(
        val activityName: String,
        val activityRule: String,
        val activityType: Int,
        val addTime: String,
        val discountsMoney: String,
        val discountsType: Int,
        val endTime: String,
        val id: String,
        val imposePart: Int,
        val isDelete: Int,
        val isPast: Int,
        val remark: Any,
        val residuePart: Int,
        val startTime: String,
        val sumPart: Int,
        val updateTime: String,
        var isOpen: Boolean = false,
        var fullSubtractMoney: String,
        var isUserMayNeck: String,
        val useName: Int,
        val userResiduePart: Int,
    ){

        /**
         * Recomputed on every read: activityType 1 to 4 map to fixed labels, and any other value,
         * such as 0 or 5, gives an empty string.
         */
        val actiType: String get() = when(activityType){
            1 -> "分享领取"
            2 -> "分享抽奖"
            3 -> "任务领取"
            4 -> "任务抽奖"
            else -> ""
        }

    }
}
