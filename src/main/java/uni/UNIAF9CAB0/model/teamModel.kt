/*
 * Holds one team record, including its award amounts, status and member list, in a mutable data
 * class.
 */
package uni.UNIAF9CAB0.model

/**
 * Only the nullable fields may be null; every other field, userList included, needs a value at
 * construction.
 */
data class teamModel(
    var addTime: String?,
    var awardAmount: String,
    var remark: String,
    var teamId: String,
    var alreadyAwardAmount: String,
    var teamName: String?,
    var arrival: String?,
    var proportion: String?,
    var amount: String?,
    var teamPhone: String,
    var teamStatus: String,
    var isMember: String?,
    var teamUserId: String,
    var teamnumber: String?,
    var userList: UserList
)
