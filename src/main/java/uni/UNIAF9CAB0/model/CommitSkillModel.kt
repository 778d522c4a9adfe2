/*
 * Bundles a skill submission with its label list; id can be omitted, taking its default.
 */
package uni.UNIAF9CAB0.model

data class CommitSkillModel(
    val title: String,
    val industryId: String,
    val labelId: String,
    val selfIntroduction: String,
    val url: String,
    val labels: List<SkillLabelModel>,
    val id: String = ""
)
