/*
 * Describes one app version: label, content, history, id, time and type.
 */
package uni.UNIAF9CAB0.model

data class appCode(
    var version: String,
    var versionContent: String,
    var version_history: Int,
    var version_id: Int,
    var version_time: String,
    var version_type: Int
)
