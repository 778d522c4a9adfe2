/*
 * Models one money-query response as nested immutable data classes: top-level totals, fees and
 * member flags, plus a CouponMap that splits CouponBean entries into two lists.
 */
package uni.UNIAF9CAB0.model

/**
 * Only couponId, wage and sourceAmount are nullable. discountsMoney and payAmount are Double,
 * while the other fee and flag fields stay String.
 */
data class PushQueryMoneyResponseModel(
    val couponMap: CouponMap,
    val discountsMoney: Double,
    val formalities: String,
    val memberFormalities: String,
    val memberServe: String,
    val memberServiceFee: String,
    val memberUrgent: String,
    val payAmount: Double,
    val payType: String,
    val serve: String,
    val serviceFee: String,
    val urgent: String,
    val couponId: String?,
    val wage: String?,
    val sourceAmount: String?,
    val isRecruitMember: String,
    val isUserMember: String,
    val walletAvailable: String
) {
    /**
     * Both lists hold the same CouponBean type, so one bean shape serves either group.
     */
    data class CouponMap(
        val notUse: List<CouponBean>,
        val isUse: List<CouponBean>
    ) {
        /**
         * isSelect and isOpen are the only mutable fields, and isOpen defaults to false. Because
         * this is a data class, both still count in equals and hashCode, so changing them changes
         * equality.
         */
        data class CouponBean(
            val activityName: String,
            val activityRule: String,
            val addTime: String,
            val bondNumber: String,
            val bondType: String,
            val discountsId: String,
            val discountsMoney: String,
            val endTime: String,
            val fullSubtractMoney: String,
            val id: String,
            val isDelete: String,
            val isUse: String,
            val startTime: String,
            val useId: String,
            val useTime: String,
            val useType: String,
            val userId: String,
            val userUseType: String,
            var isSelect: Boolean,
            var isOpen: Boolean = false
        )
    }
}
