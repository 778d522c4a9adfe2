/*
 * Holds one team member's record as a mutable data class, with flags and amounts kept as non-null
 * strings and the team's own detail nested in teamDetailRsp.
 */
package uni.UNIAF9CAB0.model

data class myTeamDetailModel(
    var addMember: String,
    var addTime: String,
    var amount: String,
    var arrival: String,
    var awardAmount: String,
    var isMember: String,
    var isWithdrawal: String,
    var phone: String,
    var playerName: String,
    var playerUserId: String,
    var teamDetailRsp: managementUserTeamDetailRsp,
    var userHeadPortrait: String
)
