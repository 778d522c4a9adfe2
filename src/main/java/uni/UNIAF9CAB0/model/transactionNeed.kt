/*
 * Holds sixteen values for one order record and lets Android pass them between components through
 * a Parcel. writeToParcel writes the fields in constructor order, and the CREATOR companion
 * rebuilds an instance by reading them back in that same order, so the two sequences must always
 * change together.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

import uni.UNIAF9CAB0.base.baseModel

data class transactionNeed(
    var age:Int,
    var labor_type:Int,
    var max_salary:Int,
    var min_salary:Int,
    var order_id:Int,
    var recruit_title:String,
    var position_name:String,
    var recruit_knot:String,
    var remarks:String,
    var sex:Int,
    var start_time:String,
    var trade_status:String,
    var user_head_portrait:String,
    var user_name:String,
    var user_phone:String,
    var work_address:String
) : baseModel(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(age)
        parcel.writeInt(labor_type)
        parcel.writeInt(max_salary)
        parcel.writeInt(min_salary)
        parcel.writeInt(order_id)
        parcel.writeString(recruit_title)
        parcel.writeString(position_name)
        parcel.writeString(recruit_knot)
        parcel.writeString(remarks)
        // A Parcel stores no field names, so position alone identifies each value; sex sits
        // between remarks and start_time here and in createFromParcel.
        parcel.writeInt(sex)
        parcel.writeString(start_time)
        parcel.writeString(trade_status)
        parcel.writeString(user_head_portrait)
        parcel.writeString(user_name)
        parcel.writeString(user_phone)
        parcel.writeString(work_address)
    }

    companion object CREATOR : Parcelable.Creator<transactionNeed> {
        override fun createFromParcel(parcel: Parcel): transactionNeed {
            // Reads five Ints, four Strings, one Int, then six Strings. Each !! relies on every
            // String property being non-null, so writeToParcel never writes null here.
            return transactionNeed(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Android calls this to allocate typed arrays when unparcelling lists; slots start null
         * until createFromParcel fills them.
         */
        override fun newArray(size: Int): Array<transactionNeed?> {
            return arrayOfNulls(size)
        }
    }
}
