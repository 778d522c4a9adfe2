/*
 * Carries one questionnaire item: topic text, integer codes and its answer list.
 */
package uni.UNIAF9CAB0.model

data class Questionnaire(
    var add_time: String,
    var answer: String?,
    var answerList: MutableList<Answer>,
    var q_id: Int,
    var q_open: Int,
    var q_project: Int,
    var q_sort: Int,
    var q_topic: String,
    var q_topic_type: Int,
    var q_type: Int,
    var q_user_id: String
)
