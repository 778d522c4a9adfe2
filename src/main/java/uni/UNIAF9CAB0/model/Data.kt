/*
 * Mutable group of Date entries with a list id, a display name and a numeric type.
 */
package uni.UNIAF9CAB0.model

data class Data(
    var list: MutableList<Date>,
    var list_id: String,
    var show_name: String,
    var type: Int
)
