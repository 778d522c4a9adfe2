/*
 * Holds one review record: nullable text, image and id strings, a Float average score and four Int
 * ratings of the work.
 */
package uni.UNIAF9CAB0.model

data class Comments(
    var abilityLearn: Int,
    var addTime: String?,
    var averageScore: Float,
    var content: String?,
    var headPortrait: String?,
    var id: String?,
    var image: String?,
    var jokeerId: String?,
    var orderId: String?,
    var recruitStyle: String?,
    var userHeadPortrait: String?,
    var userId: String?,
    var workAttitude: Int,
    var workEfficiency: Int,
    var workQuality: Int
)
