/*
 * Holds one team record as plain strings: a player's identity and contact, a consumed amount and
 * time, and the award amount and scale tied to it.
 */
package uni.UNIAF9CAB0.model

data class TeamDetail(
    var addTime: String,
    var awardAmount: String,
    var awardScale: String,
    var consumeAmount: String,
    var consumeTime: String,
    var name: String,
    var phone: String,
    var playerName: String,
    var playerUserId: String,
    var teamDetailRsp: String
) {
    /**
     * Overrides the generated text so that all ten properties print on one line in declaration
     * order.
     */
    override fun toString(): String {
        return "X(addTime=$addTime, awardAmount=$awardAmount, awardScale=$awardScale, consumeAmount=$consumeAmount, consumeTime=$consumeTime, name=$name, phone=$phone, playerName=$playerName, playerUserId=$playerUserId, teamDetailRsp=$teamDetailRsp)"
    }
}
