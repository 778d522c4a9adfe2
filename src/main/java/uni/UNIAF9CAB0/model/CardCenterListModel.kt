/*
 * Immutable data holder that nests a rule list of pay items under three amount strings.
 */
package uni.UNIAF9CAB0.model

data class CardCenterListModel(
    val cardAmount: String,
    val userAvailable: String?,
    val walletAvailable: String,
    val ruleList: RuleList
) {

    data class RuleList(
        val list: List<PayItem>
    ) {

        data class PayItem(
            val buyingId: String,
            val discountAmount: String,
            val payAmount: String,
            val pointNumber: String,
            val promotionText: String
        )
    }
}
