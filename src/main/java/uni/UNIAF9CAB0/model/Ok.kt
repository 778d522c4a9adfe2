/*
 * Holds one discount record as a mutable data class, where the select property is another name for
 * the isSelect flag and both read and write the same value.
 */
package uni.UNIAF9CAB0.model

data class Ok(
    var activityName: String,
    var addTime: String,
    var bondNumber: String,
    var bondType: Int,
    var discountsId: Int,
    var discountsMoney: String,
    var fullSubtractMoney: String,
    var endTime: String,
    var id: Int,
    var isDelete: Int,
    var isUse: Int,
    var startTime: String,
    var useId: String?,
    var useTime: String?,
    var useType: Int,
    var userId: Int,
    var activityRule:String,
    var userUseType:String?,
    var isSelect:Boolean,
    var isOpen:Boolean=false
) {
    // 部分调用方写作 select
    var select: Boolean
        get() = isSelect
        /**
         * The isSelect property already gives the JVM a setSelect(boolean) setter, so this setter
         * needs a different JVM name to avoid a clashing signature.
         */
        @JvmName("setSelectValue") set(value) {
            isSelect = value
        }
}
