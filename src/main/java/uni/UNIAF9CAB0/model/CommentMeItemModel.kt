/*
 * Holds one comment entry: nullable author and text fields, plus three integer ratings that
 * default to zero.
 */
package uni.UNIAF9CAB0.model

data class CommentMeItemModel(
    var userName: String?,
    var headPortrait: String?,
    var work_years: String?, // 工作年限
    var addTime: String?,
    var commentContent: String?,
    var xxzq: Int = 0, // 信息准确度
    var rqhk: Int = 0, // 热情好客
    var jssd: Int = 0, // 结算速度
    var image: String?
)
