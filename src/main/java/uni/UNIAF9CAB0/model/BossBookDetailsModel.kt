/*
 * Holds one detail record as strings plus a URL list, and derives a display label from its
 * work-type code.
 */
package uni.UNIAF9CAB0.model

data class BossBookDetailsModel(
    var addTime: String,
    var amount: String,
    var durationUnit: String,
    var headName: String,
    var headPhone: String,
    var id: String,
    var isSettlement: String,
    var projectName: String,
    var realIncomeAmount: String,
    var remarks: String,
    var url: List<String>,
    var workShift: String,
    var workType: String
){
    /**
     * Recomputed on each read; any code other than "1", "2" or "3" yields an empty string.
     */
    val typeName: String
        get() = when (workType) {
            "1" -> "点工"
            "2" -> "包工"
            "3" -> "加班"
            else -> ""
        }
}
