/*
 * A selectable label/value option with a nullable pid; isSelect defaults to false.
 */
package uni.UNIAF9CAB0.model

data class Children (
    var label:String,
    var value:String,
    var pid:String?,
    var isSelect:Boolean=false
)
