/*
 * Pairs a bonus total held as text with a MemberList value.
 */
package uni.UNIAF9CAB0.model

data class userMembersModel(
    var bonusAll: String,
    var memberList: MemberList
)
