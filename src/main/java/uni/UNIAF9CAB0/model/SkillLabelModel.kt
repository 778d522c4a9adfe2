/*
 * Mutable pair of a label id and a work type string.
 */
package uni.UNIAF9CAB0.model

data class SkillLabelModel(var labelId: String, var workType: String)
