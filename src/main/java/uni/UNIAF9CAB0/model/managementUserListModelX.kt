/*
 * Carries a similar record with extra string fields such as awardScale, consumeAmount and
 * consumeTime; only addMember accepts null, and teamDetailRsp is a plain String rather than a
 * nested object.
 */
package uni.UNIAF9CAB0.model

data class managementUserListModelX(
    var addTime: String,
    var amount: String,
    var arrival : String,
    var awardAmount: String,
    var awardScale: String,
    var consumeAmount: String,
    var consumeTime: String,
    var isMember: String,
    var isWithdrawal: String,
    var name: String,
    var phone: String,
    var userHeadPortrait: String,
    var addMember:String?,
    var playerName: String,
    var playerUserId: String,
    var teamDetailRsp: String,

)
