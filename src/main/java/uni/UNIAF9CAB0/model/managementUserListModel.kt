/*
 * Holds one record's values as mutable properties, mostly non-null strings; addMember, arrival and
 * bonus accept null, and teamDetailRsp nests a managementUserTeamDetailRsp object.
 */
package uni.UNIAF9CAB0.model

data class managementUserListModel(
    var addTime: String,
    var addMember:String?,
    var amount: String,
    var arrival : String?,
    var bonus: String?,
    var awardAmount: String,
    var isMember: String,
    var isWithdrawal: String,
    var phone: String,
    var playerName: String,
    var playerUserId: String,
    var teamDetailRsp: managementUserTeamDetailRsp,
)
