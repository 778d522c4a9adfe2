package uni.UNIAF9CAB0.model

data class MyCommentResponseModel(
    val list: List<CommentData>
) {
    /**
     * Only recruitTime and userName may be null; every other field here is a non-null String.
     */
    data class CommentData(
        val commentContent: String, // 评论内容
        val commentId: String, // 评论ID
        val commentTime: String, // 评论时间
        val headPortrait: String, // 用户头像
        val highestEducation: String, // 最高教育
        val positionName: String, // 职位名称
        val recruitTime: String?, // 招聘时间
        val salary: String, // 薪资
        val userName: String?, // 用户名
        val workType: String // 工作类型
    )
}
