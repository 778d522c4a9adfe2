/*
 * Data class of nine integer counters, one per order or registration status, with equality and
 * copy over all nine.
 */
package uni.UNIAF9CAB0.model

data class agencyModel (
    var arrived:Int,
    var atWork:Int,             //已到岗
    var receivedOrders:Int,
    var toBeEvaluated:Int ,           //待评价
    var toBeSettled:Int,                  //待开票
    var accomplish : Int ,                         //已完成
    var registered:Int,                            //已报名
    var registrationFail:Int,                   //报名失败
    var registrationSuccess:Int            //报名成功
)
