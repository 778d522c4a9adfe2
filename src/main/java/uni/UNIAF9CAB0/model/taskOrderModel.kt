/*
 * Plain class, not a data class, grouping String task fields with an orderVoModel list; no
 * generated equals.
 */
package uni.UNIAF9CAB0.model

class taskOrderModel (
    var amount: String,
    var orderVoList: MutableList<orderVoModel>,
    var positionName: String,
    var priceType: String,
    var priceUnit:String,
    var taskId:String,
    var workingHours:String
)
