/*
 * Mutable holder for a card number, two prices and an optional description.
 */
package uni.UNIAF9CAB0.model

class CardCoinPayModel(var cardNum: String, var initPrice: String,var price: String,var desc: String?) {
}
