/*
 * Holds paging and filter values for part-time listings. The defaults are page 1, 10 items and
 * empty strings, and the values can travel in Android Parcels. writeToParcel writes the two ints,
 * then the sixteen strings in declaration order. CREATOR passes the Parcel to the secondary
 * constructor, which reads them back in that same order. Adding, removing or reordering a property
 * means changing both sides together, or values land in the wrong fields.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

data class partTimeListModel(
    var pageNum: Int = 1,
    var pageSize: Int = 10,
    var auditStruts:String? = "",//状态
    var endDate: String? = "",//招聘结束时间
    var salaryScope: String? = "",//排序标准
    var salaryUnit:String? = "",//工资单位
    var startDate: String? = "",//招聘开始时间
    var jzMinSalary: String? = "",//最低工资
    var jzMaxSalary: String? = "",//最高工资
    var recruitOffline:String? = "",//招聘规模招人数
    var ageScope:String? = "",//年龄范围
    var educationRequirement: String? ="",//学历要求
    var isUrgent: String? = "",//急
    var minSalary: String? = "",//最低工资
    var maxSalary: String? = "",//最高工资
    var sexRequirement:String? = "",//性别要求
    var workExperience:String? = "",//工作经验
    var positionId :String? = "",//职位id
): Parcelable{
    // Fields are read in the same order writeToParcel writes them
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Any string property may be null; writeString records the null, so the reading side gets null
     * back rather than an empty string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageNum)
        parcel.writeInt(pageSize)
        parcel.writeString(auditStruts)
        parcel.writeString(endDate)
        parcel.writeString(salaryScope)
        parcel.writeString(salaryUnit)
        parcel.writeString(startDate)
        parcel.writeString(jzMinSalary)
        parcel.writeString(jzMaxSalary)
        parcel.writeString(recruitOffline)
        parcel.writeString(ageScope)
        parcel.writeString(educationRequirement)
        parcel.writeString(isUrgent)
        parcel.writeString(minSalary)
        parcel.writeString(maxSalary)
        parcel.writeString(sexRequirement)
        parcel.writeString(workExperience)
        parcel.writeString(positionId)
    }

    /**
     * Returns 0 because no property holds a file descriptor, which is the only case these content
     * flags report.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR matters because Android looks up a static field with that name; a named
     * companion object is exposed to Java as that field.
     */
    companion object CREATOR : Parcelable.Creator<partTimeListModel> {
        override fun createFromParcel(parcel: Parcel): partTimeListModel {
            return partTimeListModel(parcel)
        }

        /**
         * Every slot starts as null until the caller fills it.
         */
        override fun newArray(size: Int): Array<partTimeListModel?> {
            return arrayOfNulls(size)
        }
    }

}
