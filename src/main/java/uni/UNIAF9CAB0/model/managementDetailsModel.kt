/*
 * Holds one team entry's details as strings; amount, arrival, team name and team number may be
 * null, and a non-null userList must always be supplied.
 */
package uni.UNIAF9CAB0.model

data class managementDetailsModel(
    var addTime: String,
    var alreadyAwardAmount: String,
    var amount: String?,
    var arrival: String?,
    var awardAmount: String,
    var isMember: String,
    var remark: String,
    var teamId: String,
    var teamName: String?,
    var teamPhone: String,
    var teamStatus: String,
    var teamUserId: String,
    var teamnumber: String?,
    var userList: managementUserList
)
