/*
 * Pairs two mutable string lists, headNames and projectNames, held in val fields.
 */
package uni.UNIAF9CAB0.model

data class BossFzrProjectListModel (
    val headNames:MutableList<String>,
    val projectNames:MutableList<String>
)
