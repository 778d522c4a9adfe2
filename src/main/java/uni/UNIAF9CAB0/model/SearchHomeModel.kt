/*
 * Response envelope with a status code, a message and a list of Page items.
 */
package uni.UNIAF9CAB0.model

data class SearchHomeModel(
    var code: Int,
    var data: List<Page>,
    var msg: String
)
