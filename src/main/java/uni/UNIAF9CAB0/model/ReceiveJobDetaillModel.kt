/*
 * Holds the details of one received job order: recruit requirements, pricing, the poster's contact
 * fields, a nested push-order detail, schedule entries and optional pictures. Its one method maps
 * the numeric recruitTimeUnit to the suffix shown after a price. The var fields payAmount, serve,
 * urgent, priceUnit and pictures can be reassigned after construction.
 */
package uni.UNIAF9CAB0.model

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the
 * nested model and both lists; non-null String fields must be supplied when it is built.
 */
data class ReceiveJobDetaillModel (

        val addTime              : String,
        val age                  : String?,
        val ageScope             : String?,
        val city                 : String?,
        val degree               : String?,
        val detailed             : String,
        val jobRequirements      : String?,
        val myAdvantage          : String?,
        val orderId              : String,
        val positionName         : String,
        val recruitCount         : String,
        val recruitEducationType : String,
        val recruitExperience    : String?,
        val recruitKnot          : String?,
        var payAmount         : String,
        var serve             : String?,
        var urgent            : String?,
        val recruitSex           : String?,
        val recruitType          : String,
        val remarks              : String?,
        val sex                  : String?,
        val splitPriceShow       : String,
        val updateTime           : String,
        val wage                 : String, //预算金额
        val lengthEmployment     : String, //雇佣时长
        var priceUnit         : String, //计费单位
        val workYears            : String?,
        val tradeStatus          : String,
        val userName             : String,
        val userPhone            : String,
        val userId               : String,
        val recruitId            : String,
        val userHeadPortrait     : String,
        val serviceFee           : String?,
        val formalities          : String?, //手续费

        val isMember             : String?, //是否是会员


        val recruitTimeUnit      : Int, //1-小时/2-天/3-月

        val trecruitTotalRsp     : PushOrderDetailModel,

        val scheduleList         : List<ToOrderDetailModel.ToOrderScheduleList>,

        var pictures             :  List<SendRecruitDetailModel.pictudatareModel>?

) {
    // unit suffix shown after the price for recruitTimeUnit
    fun getRecruitTimeUnit_2():String {
        // For example, recruitTimeUnit 2 returns "/天". Any value outside 1 to 3, such as 0,
        // returns an empty string, so no suffix is appended.
        return when(recruitTimeUnit){
            1-> {"/小时"}
            2-> {"/天"}
            3-> {"/月"}
            else->{""}
        }
    }
}
