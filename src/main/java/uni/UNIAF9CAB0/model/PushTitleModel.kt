/*
 * Holds a mutable list of title strings in one data-class wrapper.
 */
package uni.UNIAF9CAB0.model

data class PushTitleModel(
    var titles: MutableList<String>
)
