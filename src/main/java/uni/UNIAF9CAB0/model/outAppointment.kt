/*
 * Carries one appointment order's fields as plain mutable values, with salary both as text and as
 * minimum and maximum integers.
 */
package uni.UNIAF9CAB0.model

data class outAppointment(
  var enterprise_name :String,
  var max_salary :Int,
  var min_salary :Int,
  var order_id :Int,
  var position_name:String,
  var recruit_knot:String,
  var recruit_time:String,
  var recruit_type:Int,
  var salary:String,
  var start_time:String,
  var trade_status:String,
  var user_head_portrait:String,
  var user_name:String,
  var user_phone:String
)
