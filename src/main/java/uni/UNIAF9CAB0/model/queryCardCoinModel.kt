/*
 * Mutable data class of fourteen values; payRule and userAvailable are its only nullable fields,
 * so the other twelve never hold null.
 */
package uni.UNIAF9CAB0.model

data class queryCardCoinModel(
    var cardCoin: String,
    var isCard: String,
    var userAutonym: String,
    var isFull: Int,
    var isMember: Int,
    var isExchange: Int,
    var isWallet: Int,
    var payCardCoin: String,
    var payRule: String?,
    var price: String,
    var userAvailable: String?,
    var memberDiscountStr: String,
    var cardDiscountStr: String,
    var isOpenMember: String
)
