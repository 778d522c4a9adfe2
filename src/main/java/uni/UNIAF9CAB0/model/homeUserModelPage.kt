/*
 * Holds one job posting row with its poster, counts and order details, mostly as raw strings, and
 * turns three coded fields into Chinese display labels. getTypeName reads recruitType,
 * getAuditStruts1 reads auditStruts and getStatus reads userEnterpriseState. Each reads only its
 * own field and keeps no state of its own.
 */
package uni.UNIAF9CAB0.model

/**
 * Being a data class, equals, hashCode and copy use every constructor field, and most fields are
 * var, so a row can be changed after it is built.
 */
data class homeUserModelPage(
var addTime: String,
var auditStruts: String,
    var collect: String,
    var collectionTime: String,
var delivery: String,
var distance: String,
var isRecruitFull: String,
var enterpriseName: String,
var isUrgent: String,
var no: Int,
var orders: String,
var positionInfoName: String?,
var positionName: String,
var recruitContact: String?,
var recruitCount: String,
var recruitId: String,
var userRegisterPhone: String,
var recruitTitle: String,//职位名称
var recruitType: String,
var salary: String?,
var recruitViewCount: String?,
var collectCount: String?,
var submitResumeCount: String?,
var splitDate: String?,//起止日期
var sex: String,//性别
var recruited: String?,
var recruitOffline: Int?,//线上/线下
var recruitStyle: String?,//工作性质
var userId: String,
var isFill: String,
var userPhone: String,
var isMember: String?,
var workArea: String,//工作区域
var workCity: String,//工作城市

    val orderId: String?,
    val totalSalary: String?,
    val totalSalaryTime: String?,

var headPortrait: String?,
var experience: String?,
var educationType: String?,
var startTime: String?,
var recruitWorkTime: String?,
var userEnterpriseState:Int,
val cancelOrder:String?
) {
    //时薪，兼职，全职
   fun getTypeName():String
   {
       // The when has no else branch, so any other code, such as "4" or an empty string, keeps
       // this default of "未知".
       var type="未知"
       when(recruitType)
           {
               "1"->{
                   type="时薪"
               }
               "2"->{
                   type="兼职"
               }
               "3"->{
                   type="全职"
               }
       }
       return type
   }
    fun getAuditStruts1():String
    {
        //0=待审核 1=已发布 2=未通过 3=招募中 4=工作中 5=结算中 6=取消 7=下架 8=异常中 9=已完成 -1=待支付
        var status="未知"
        // Codes match as exact strings, so "03" or " 3" falls through to "未知", while "-1" maps to
        // awaiting payment.
        when(auditStruts)
        {
            "0"->{
                status="待审核"
            }
            "1"->{
                status="已发布"
            }
            "2"->{
                status="未通过"
            }
            "3"->{
                status="招募中"
            }
            "4"->{
                status="工作中"
            }
            "5"->{
                status="结算中"
            }
            "6"->{
                status="取消"
            }
            "7"->{
                status="下架"
            }
            "8"->{
                status="异常中"
            }
            "9"->{
                status="已完成"
            }
            "-1"->{
                status="待支付"
            }
        }
        return status
    }
    fun getStatus():String
    {

        // Only the exact value 3 counts as an enterprise posting. Every other number, including 0,
        // is shown as a personal posting.
        return if(userEnterpriseState==3) "企业发布" else "个人发布"
    }
}
