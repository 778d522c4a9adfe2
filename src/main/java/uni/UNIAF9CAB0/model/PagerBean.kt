/*
 * Wraps one reassignable list of walletListPage items in a data class.
 */
package uni.UNIAF9CAB0.model

data class PagerBean(
    var pageList: List<walletListPage>
)
