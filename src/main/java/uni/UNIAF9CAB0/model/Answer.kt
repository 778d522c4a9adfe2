/*
 * Holds one answer with the fields of its question; q_topic is typed Any, so it accepts any value.
 */
package uni.UNIAF9CAB0.model

data class Answer(
    var add_time: Long,
    var answer: String,
    var answer_id: Int,
    var is_selected: Int,
    var q_id: Int,
    var q_open: Int,
    var q_topic: Any,
    var q_type: Int,
    var q_user_id: String
)
