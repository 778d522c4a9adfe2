/*
 * Mutable record nesting a TeamDetailRsp; its isMember and isWithdrawal flags are Strings, not
 * Booleans.
 */
package uni.UNIAF9CAB0.model

data class dataList(

    var addTime: String,

    var awardAmount: String,

    var phone: String,

    var playerName: String,

    var playerUserId: Int,
    var isMember: String,
    var isWithdrawal: String,
    var teamDetailRsp: TeamDetailRsp
) {

}
