/*
 * Carries one page of results: paging counts, totals and a list of beans, each with an
 * activity-type label derived from its code.
 */
package uni.UNIAF9CAB0.model

data class CouponPackageListModel(
    val count: Int,
    val page: Int,
    val pageList: List<CouponPackageBean>,
    val rows: Int,
    val isUserNeckWidth: String,
    val total: Int
) {
    /**
     * isOpen is the only mutable field and defaults to false, so it can change after construction.
     */
    data class CouponPackageBean(
        val activityName: String,
        val activityRule: String,
        var isOpen: Boolean = false,
        val activityType: Int,
        val id: String,
        val userId: String,
        val discountsId: String,
        val bondNumber: String,
        val bondType: String,
        val discountsMoney: String,
        val isUse: String,
        val isDelete: String,
        val startTime: String,
        val endTime: String,
        val useType: String,
        val fullSubtractMoney: String,
    ) {
        /**
         * Recomputed on every read: codes 1 to 4 map to fixed labels, and any other code, such as
         * 0, yields an empty string.
         */
        val actiType: String
            get() = when (activityType) {
                1 ->"分享领取"
                2 ->"分享抽奖"
                3 ->"任务领取"
                4 ->"任务抽奖"
                else->""
            }
    }
}
