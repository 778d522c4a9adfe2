/*
 * Describes one work experience entry and lets it pass between Android components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and the CREATOR companion rebuilds a Work by
 * reading them back in that same order.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

data class Work(
        /** 是否删除 */
        var del_struts:Int,
        /** 企业名称 */
        var enterprise_name:String,
        /** 职位 */
        var position:String,
        /** 部门 */
        var sector:String,
        /** 时间段 */
        var time_period:String,
        /** 用户ID */
        var user_id:Int,
        /** 内容 */
        var work_content:String,
        /** 工作ID */
        var work_id:Int
) : Parcelable {
    /**
     * Order is Int, four Strings, Int, String, Int; createFromParcel reads positionally, so
     * reordering either side shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(del_struts)
        dest.writeString(enterprise_name)
        dest.writeString(position)
        dest.writeString(sector)
        dest.writeString(time_period)
        dest.writeInt(user_id)
        dest.writeString(work_content)
        dest.writeInt(work_id)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Work(del_struts=$del_struts, enterprise_name=$enterprise_name, position=$position, sector=$sector, time_period=$time_period, user_id=$user_id, work_content=$work_content, work_id=$work_id)"
    }

    /**
     * Named CREATOR so the Parcelable runtime finds a static CREATOR field on Work.
     */
    companion object CREATOR : Parcelable.Creator<Work> {
        override fun createFromParcel(parcel: Parcel): Work {
            // The !! holds because the String fields are non-null, so writeToParcel never writes a
            // null string.
            return Work(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readInt())
        }
        /**
         * Lets the runtime allocate typed arrays of Work, with every slot starting null.
         */
        override fun newArray(size: Int): Array<Work?> {
            return arrayOfNulls(size)
        }
    }
}
