/*
 * Pairs an optional title with a nullable isOk flag that defaults to false.
 */
package uni.UNIAF9CAB0.model

class signModel(
    var title: String? = null,
    var isOk: Boolean? = false
)
