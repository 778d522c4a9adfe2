/*
 * Holds two card currency totals and a nested list of records, all as strings.
 */
package uni.UNIAF9CAB0.model

data class CardCoinListModel(
    val records: Records,
    val totalCardCurrency: String,
    val useCardCurrency: String
) {
    data class Records(
        val list: List<RecordItem>
    ) {
        data class RecordItem(
            val description: String,
            val isIncome: String,
            val operateTime: String,
            val pointNumber: String
        )
    }
}
