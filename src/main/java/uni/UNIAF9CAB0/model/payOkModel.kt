/*
 * Carries a payment summary's name, amounts and counts as plain required fields with no defaults.
 */
package uni.UNIAF9CAB0.model

data class payOkModel(
    var name : String,
    var poundage : Double,
    var recruitId : Int,
    var salary : Int,
    var serve : Int,
    var sum : Double,
    var technical : Int,
    var urgent : Int
)
