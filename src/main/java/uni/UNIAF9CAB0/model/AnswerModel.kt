/*
 * Holds one question, its options in answerList, and mutable selection state; singleIndex starts
 * at -1 and mutileIndex empty, so a fresh model has nothing chosen.
 */
package uni.UNIAF9CAB0.model

/** 回答实体类 */
data class AnswerModel(
        val answerList: MutableList<Answer>,
        val q_id: Int,
        val q_open: Int,
        val q_project: Int,
        val q_sort: Int,
        var q_topic: String,
        val q_topic_type: Int,
        val q_type: Int,
        val q_user_id: Int,
        //单选当前索引
        var singleIndex: Int = -1,
        //多选当前索引
        var mutileIndex: MutableList<Int> = mutableListOf(),
        //当前输入值
        var userAnswer: String = ""
) {

    data class Answer(
            val answer: String,
            val answer_id: Int,
            val q_id: Int
    )
}
