/*
 * Pairs a resume id with its collect flag, both mutable strings.
 */
package uni.UNIAF9CAB0.model

data class CollectZpModel(
    var resumeId: String,
    var isCollect: String,
 )
