/*
 * Mutable appointment record that combines order, enterprise, position, salary bounds, timing and
 * worker contact fields, and extends baseModel.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

import uni.UNIAF9CAB0.base.baseModel

@Parcelize
data class onAppointment(
    var age:Int,
    var enterprise_name:String,
    var labor_type:Int,
    var max_salary:Int,
    var min_salary:Int,
    var order_id:Int,
    var position_name:String,
    var recruit_knot:String,
    var recruit_title:String,
    var remarks:String,
    var recruit_time:String,
    var sex:Int,
    var start_time:String,
    var trade_status:String,
    var user_head_portrait:String,
    var user_name:String,
    var user_phone:String,
    var work_address:String):baseModel(), Parcelable
