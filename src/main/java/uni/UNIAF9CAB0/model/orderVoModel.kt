/*
 * Holds one task order with a selection flag and turns its coded sex and state strings into
 * display labels.
 */
package uni.UNIAF9CAB0.model

data class orderVoModel(
  var dialCall:String,
  var jobUserId:String,
  var realityAmount:String,
  var sex:String,
  var taskOrderId:String,
  var taskOrderState:String,
  var userName:String,
  var userPhone:String,
  var isSelect:Boolean
  ){
  fun getSexName():String{
    return if(sex == "1"){
      "男"
    }else{
      "女"
    }
  }
  fun taskOrderStateName():String{
    // Unknown state codes give an empty label, not an error.
    return when(taskOrderState){
      "1" -> "待审核"
      "2" -> "进行中"
      "3" -> "待结算"
      "4" -> "已完成"
      "-1" -> "老板拒绝"
      "-2" -> "自己拒绝"
      "-3" -> "自己取消"
      else -> ""
    }
  }
}
