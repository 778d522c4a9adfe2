/*
 * Carries one evaluation record as mutable fields: two user ids, a time, message, picture, skill
 * rating and recruit id.
 */
package uni.UNIAF9CAB0.model

data class DemandEvaluation(
        var by_user_id: Int,
        var evaluation_time: String,
        var msg: String,
        var pic: String,
        var re_ser: Int,
        var recruit_id: Int,
        var skill_rating: Int,
        var start_user_id: Int,
        var start_user_name: String,
        var user_head_portrait: String
)
