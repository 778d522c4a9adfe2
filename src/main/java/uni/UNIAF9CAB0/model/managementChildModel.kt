/*
 * Holds one listed member as strings; arrival reward, team time and head portrait may be null,
 * while every other field is required.
 */
package uni.UNIAF9CAB0.model

data class managementChildModel(
    var addTime: String,
    var arrivalRewardAmount: String?,
    var isMember: String,
    var teamTime: String?,
    var totalRewardAmount: String,
    var userHeadPortrait: String?,
    var userName: String,
    var userPhone: String
)
