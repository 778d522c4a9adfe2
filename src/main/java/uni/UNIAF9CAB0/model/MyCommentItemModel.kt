/*
 * Holds one mutable comment entry: nullable text fields plus four integer fields that default to
 * zero.
 */
package uni.UNIAF9CAB0.model

data class MyCommentItemModel(
    var userName: String?,
    var headPortrait: String?,
    var work_years: String?,
    var addTime: String?,
    var commentContent: String?,
    var gztd: Int = 0,
    var gzxl: Int = 0,
    var gzzl: Int = 0,
    var learn: Int = 0,
    var image: String?
)
