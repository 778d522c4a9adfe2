/*
 * Holds the form data for posting a recruitment and moves it between Android components as a
 * Parcelable. writeToParcel writes the fields in one fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The body also carries lazily built
 * list-dialog adapters, which are not parceled, and two helpers that turn type, recruit_type and
 * salary into display text.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable
import uni.UNIAF9CAB0.adapter.listDialogAdapter

/**
 * 功能介绍：发布招聘实体类
 */
data class putPullModel(
        var ageRange:String = "",//年龄范围
        var area:String = "",//区/县
        var city:String = "",//市
        var contact:String = "",//联系人
        var detailedAddress:String = "",//详细地址
        var employingWay:String = "1",//用工方式
        var endTime:String = "",//  结束日期
        var priceUnit:String = "",//  计价方式
        var experience:String = "",// 工作经验
        var gender:String = "",// 要求性别
        var laborTime:String = "",// 订单用工时间
        var setNome:Int = 0,//  时薪方式
        var latitude:Double = 0.0,// 纬度
        var longitude:Double = 0.0,// 经度
        var maxWage:String = "",// 时薪的最高薪资
        var minWage:String = "",// 时薪的最低薪资
        var note:String = "",// 注解
        var jobRequirements:String = "",// 岗位要求
        var setNume:Int = -1,//  薪资设置方式
        var number:String = "",// 职位需求人数
        var phone:String = "",// 联系人电话
        var priceNote:String = "",// 要求人数类型
        var province:String = "",// 省
        var schooling:String = "",// 学历要求
        var startTime:String = "",// 开始日期
        var title:String = "",// 招聘标题
        var urgent:String = "",// 是否紧急
        var wage:String = "",// 时薪/时薪
        var way:String = "",
        var workTime:String = "",// 工作时间
        var yearsOfWorking:String = "",// 工作年限/年限
        var zpType:String = "",//  职位类型
        var zwOneId:String = "",//  职位类型Id
        var zwOneName:String = "",// 职位类型Name
        var zwTwoId:String = "",//  具体职位Id
        var zwTwoName:String = "",// 具体职位Name
        var ids:String = "",// 服务商
        var type:Int = 0,//用工方式 1，时薪，2，兼职，3，全职
        var total:Int = 0,//需求人数
        var recruit_type:Int = 0,
        var salary:String = "",//薪资
        var pull_price:String = "",// 拉单价格
        var isUrgent:Int = -1,// 是或者否是紧急需求
        var recruitOffline:Int = 0,// 是或者否是线下招聘
        var recruitKnot:String = ""// 线下招聘地址


):Parcelable{
    // Rebuilds an instance by reading values by position, so each read must match in type and
    // order the corresponding write in writeToParcel. A null string read back becomes an empty
    // string, so no field ends up null. Adding or reordering a field means changing both places
    // together, or every later value shifts into the wrong property.
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readInt(),
parcel.readDouble(),
parcel.readDouble(),
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readInt(),
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readInt(),
parcel.readInt(),
parcel.readInt(),
parcel.readString() ?: "",
parcel.readString() ?: "",
parcel.readInt(),
parcel.readInt(),
parcel.readString() ?: "") {
    }

    // Writes every constructor property in declaration order; only these are transferred, so the
    // adapter properties below are not carried across and a rebuilt copy creates its own on
    // demand.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ageRange)
        parcel.writeString(area)
        parcel.writeString(city)
        parcel.writeString(contact)
        parcel.writeString(detailedAddress)
        parcel.writeString(employingWay)
        parcel.writeString(endTime)
        parcel.writeString(priceUnit)
        parcel.writeString(experience)
        parcel.writeString(gender)
        parcel.writeString(laborTime)
        // Int and Double values sit between strings here, so moving this write without moving the
        // matching readInt would misalign every later field.
        parcel.writeInt(setNome)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(maxWage)
        parcel.writeString(minWage)
        parcel.writeString(note)
        parcel.writeString(jobRequirements)
        parcel.writeInt(setNume)
        parcel.writeString(number)
        parcel.writeString(phone)
        parcel.writeString(priceNote)
        parcel.writeString(province)
        parcel.writeString(schooling)
        parcel.writeString(startTime)
        parcel.writeString(title)
        parcel.writeString(urgent)
        parcel.writeString(wage)
        parcel.writeString(way)
        parcel.writeString(workTime)
        parcel.writeString(yearsOfWorking)
        parcel.writeString(zpType)
        parcel.writeString(zwOneId)
        parcel.writeString(zwOneName)
        parcel.writeString(zwTwoId)
        parcel.writeString(zwTwoName)
        parcel.writeString(ids)
        parcel.writeInt(type)
        parcel.writeInt(total)
        parcel.writeInt(recruit_type)
        parcel.writeString(salary)
        parcel.writeString(pull_price)
        // isUrgent and recruitOffline go out as ints and recruitKnot closes the sequence as a
        // string; the constructor's last three reads follow that same pattern.
        parcel.writeInt(isUrgent)
        parcel.writeInt(recruitOffline)
        parcel.writeString(recruitKnot)
    }

    // Zero states that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
    // when it unparcels this type.
    companion object CREATOR : Parcelable.Creator<putPullModel> {
        override fun createFromParcel(parcel: Parcel): putPullModel {
            return putPullModel(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to populate.
         */
        override fun newArray(size: Int): Array<putPullModel?> {
            return arrayOfNulls(size)
        }
    }

    // Each adapter is built once per instance on first access, using the closure passed to lazy.
    // Because these are body properties, they are left out of the data class equals, hashCode,
    // copy and toString.
    val ageAdapter: listDialogAdapter by lazy(PutPullModelAgeAdapterClosure2)

    val sexAdapter: listDialogAdapter by lazy(PutPullModelSexAdapterClosure2)

    val sexAdapter2: listDialogAdapter by lazy(PutPullModelSexAdapter2Closure2)


    val seniorityAdapter: listDialogAdapter by lazy(PutPullModelSeniorityAdapterClosure2)
    val educationAdapter: listDialogAdapter by lazy(PutPullModelEducationAdapterClosure2)
    val educationAdapter2: listDialogAdapter by lazy(PutPullModelEducationAdapter2Closure2)
    val timeAdapter: listDialogAdapter by lazy(PutPullModelTimeAdapterClosure2)

    val yearAdapter: listDialogAdapter by lazy(PutPullModelYearAdapterClosure2)

    val payAdapter: listDialogAdapter by lazy(PutPullModelPayAdapterClosure2)

    val minAdapter: listDialogAdapter by lazy(PutPullModelMinAdapterClosure2)

    val maxAdapter: listDialogAdapter by lazy(PutPullModelMaxAdapterClosure2)

    val closeAdapter: listDialogAdapter by lazy(PutPullModelCloseAdapterClosure2)

    val classAdapter: listDialogAdapter by lazy(PutPullModelClassAdapterClosure2)

    // Maps type to a label; the default type of 0, or any value other than 1 to 3, yields 未知.
    fun getTypeName():String{
        return when (type) {
            1 -> "时薪"
            2 -> "兼职"
            3 -> "全职"
            else -> "未知"
        }
    }

// Builds a price label from salary, checking type first and falling back to recruit_type only when
// type is none of 1, 2 or 3. For example, type 2 with salary 20 gives 20元/小时, while type 0 with
// recruit_type 3 and salary 5000 gives 5000元/月. If neither matches, the result is an empty string.
fun getPrice():String{
    return when {
        type==1||type==2 -> salary+ "元/小时"
        type==3 -> salary+ "元/月"
        recruit_type == 1||recruit_type == 2 -> salary+ "元/小时"
        recruit_type == 3 -> salary+ "元/月"
        else -> ""
    }
}

}
