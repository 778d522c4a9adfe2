/*
 * Holds one bookkeeping record as text fields plus a URL list, and turns its work type code into a
 * label.
 */
package uni.UNIAF9CAB0.model

data class bookDetailsModel (
    var addTime: String ,
    var amount: String ,
    var boosName: String ,
    var categoryId: String ,
    var categoryName: String ,
    var durationUnit: String ,
    var id: String ,
    var isSettlement: String ,
    var realIncomeAmount: String ,
    var remarks: String,
    var url: List<String>,
    var workShift: String ,
    var workType: String
){
    fun getTypeName():String{
        // Codes "1", "2" and "3" map to their labels, so "2" gives "包工"; any other code yields an
        // empty string.
        return when(workType) {
            "1" -> "点工"
            "2" -> "包工"
            "3" -> "加班"
            else ->""
        }
    }


}
