/*
 * Wraps one mutable text string in a data class with value equality.
 */
package uni.UNIAF9CAB0.model

data class Content(var text: String)
