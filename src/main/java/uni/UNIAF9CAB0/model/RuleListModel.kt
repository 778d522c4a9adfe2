/*
 * Wraps one TuseCurtails record of string switches for card, member and one-click login.
 */
package uni.UNIAF9CAB0.model

data class RuleListModel(
    val tuseCurtails: TuseCurtails
) {
    data class TuseCurtails(
        val isOpenCard: String,
        val isOpenMember: String,
        val isOpenOneClickLogin: String
    )
}
