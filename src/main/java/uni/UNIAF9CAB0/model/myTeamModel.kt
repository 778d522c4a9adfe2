/*
 * Holds one team's summary as a mutable data class, where amounts, the add time and the avatar may
 * be null, while the count, ids and status are Int.
 */
package uni.UNIAF9CAB0.model

data class myTeamModel(
    var accumulatedToAccount: String?,
    var addTime: String?,
    var isMember: String,
    var jackpot: String?,
    var proportion: String,
    var userHeadPortrait: String?,
    var teamType: String,
    var teamCount: Int,
    var teamId: Int,
    var teamName: String,
    var teamPhone: String,
    var teamStatus: Int,
    var teamUserId: Int
)
