/*
 * Wraps a single TmessageVos value in a mutable data class.
 */
package uni.UNIAF9CAB0.model

data class tMessageModel(
    var tmessageVos: TmessageVos
)
