/*
 * Holds one detail record whose fields are all strings except a list of URLs, with no derived
 * values.
 */
package uni.UNIAF9CAB0.model

data class BossBookYzDetailsModel(
    var addTime: String,
    var advanceTime: String,
    var amount: String,
    var headName: String,
    var headPhone: String,
    var id: String,
    var projectName: String,
    var remarks: String,
    var url: List<String>
)
