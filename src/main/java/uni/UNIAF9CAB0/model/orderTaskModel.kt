/*
 * Holds one order task's fields as strings and integer codes. Three methods turn the codes for
 * assignment type, price unit and settlement method into Chinese display labels, returning an
 * empty string for unknown codes. getTitleDesc builds a one-line title from the position name,
 * price and hours.
 */
package uni.UNIAF9CAB0.model

class orderTaskModel (
    var amount: String,
    var appointmentTime: String,
    var assignType: Int,
    var isComplete: Int,
    var isOrderReceived: Int,
    var isPending: Int,
    var positionId: String,
    var positionName: String,
    var priceType: String,
    var priceUnit: Int,
    var realityAmount: String,
    var settlementMethod: Int,
    var taskAddress: String,
    var taskId: String,
    var taskOrderNumber: String,
    var taskState: String,
    var orderNumber: String,
    var workingHours: String,

    var taskDescribe:String?,
    var urls:List<String>?,

    var orderShowStatus: String,
    var appointOrderShowStatus: String,

)
{
//    1、指定用户、2、指定商户、3、非指定
    fun getTypeName():String{
        return  when(assignType){
            1->"·指定用户"
            2->"·指定商户"
            3->"·非指定"
            else-> ""
        }
    }

    fun getPriceUnit_2():String{
        return when(priceUnit){
            1->"小时"
            2->"日"
            3->"次"
            else->""
        }
    }

    fun getMethod():String{
        return when(settlementMethod){
            1->"平台现结"
            2->"线下自结"
            else-> ""
        }
    }

    fun getTitleDesc(): String{
        // A priceType of "3" means "negotiable", so the title leaves out the amount and hours.
        if(priceType=="3"){
            return positionName+"/面议"
        }
        else{
            // For example, amount "50", workingHours "8" and priceUnit 1 give positionName +
            // "/￥50/8小时".
            return positionName+ "/￥"+amount+"/"+workingHours+getPriceUnit_2()
        }

    }

}
