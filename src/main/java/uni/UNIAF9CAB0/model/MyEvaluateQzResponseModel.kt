/*
 * Moves a list of evaluation records between Android components as a Parcel. The outer model
 * writes the list size and then has each item write itself; its parcel constructor reads the count
 * and rebuilds that many items through the item's CREATOR. Each item writes three Int fields and
 * twenty-three nullable Strings in a fixed sequence, and its parcel constructor reads them back in
 * the same sequence. The write order and the read order must stay identical, or every later value
 * lands in the wrong field.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

data class MyEvaluateQzResponseModel (
    val list: List<MyEvaluateQzData>
) : Parcelable {
    // Item count followed by each item's fields, without per-item null markers
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { MyEvaluateQzData.CREATOR.createFromParcel(parcel) }
    ) {
    }

    /**
     * The flags argument is not used, and each item is written with flags 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size goes first so the reader knows how many items follow. An empty list writes just
        // 0 and reads back as an empty list.
        parcel.writeInt(list.size)
        for (data in list) {
            // Items are written inline with no null marker, so the reader must call
            // createFromParcel directly rather than a method that expects a marker.
            data.writeToParcel(parcel, 0)
        }
    }

    /**
     * Returns 0 because the parcel holds only Ints and Strings, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyEvaluateQzResponseModel> {
        override fun createFromParcel(parcel: Parcel): MyEvaluateQzResponseModel {
            return MyEvaluateQzResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<MyEvaluateQzResponseModel?> {
            // Returns an array of nulls for the caller to fill.
            return arrayOfNulls(size)
        }
    }


    //数据字段
     data class MyEvaluateQzData(
        val accurate_information: Int,//准确度评价
        val addTime: String?, //订单生成时间
        val ageScope: String?, //期望年龄
        val auditStruts: String?, //企业回复
        val commentContent: String?,//评论内容
        val educationType: String?,//最低学历
        val endTime: String?, //面试结束时间
        val experience: String?,//企业优势
        val headPortrait: String?,//用户名字母头像
        val hospitality: Int,//评论商户
        val image: String?,//头像
        val recruitId: String?,//招聘Id
        val recruitKnot: String?,//薪资结算
        val recruitTitle: String?,//职位名字
        val recruitType: String?, //工作模式
        val releaseTime: String?,//发布时间
        val salary: String?,//平均面试薪资
        val settlement_speed: Int,//结算速度
        val sex: String?,//性别
        val userName: String?,//管理员名字
        val work_years: String?,//经验要求
        val enterpriseName: String?,//企业名称
        val positionInfoName: String?,//所属行业
        val positionName: String?,//岗位名称
        val recruitStyle: String?,//面试方式
        val userEnterpriseState: String?//1代表有
    ) : Parcelable {
        /**
         * Reads in exactly the order writeToParcel writes. Ints are read at positions 1, 10 and
         * 18, and Strings everywhere else. readString may return null, which the nullable String
         * fields accept.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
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
         * Any field added, removed or moved here must be changed at the same position in the
         * parcel constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(accurate_information)
            parcel.writeString(addTime)
            parcel.writeString(ageScope)
            parcel.writeString(auditStruts)
            parcel.writeString(commentContent)
            parcel.writeString(educationType)
            parcel.writeString(endTime)
            parcel.writeString(experience)
            parcel.writeString(headPortrait)
            // hospitality is the tenth value written, matching the tenth read in the constructor.
            parcel.writeInt(hospitality)
            parcel.writeString(image)
            parcel.writeString(recruitId)
            parcel.writeString(recruitKnot)
            parcel.writeString(recruitTitle)
            parcel.writeString(recruitType)
            parcel.writeString(releaseTime)
            parcel.writeString(salary)
            // settlement_speed is the eighteenth value, matching the third readInt in the
            // constructor.
            parcel.writeInt(settlement_speed)
            parcel.writeString(sex)
            parcel.writeString(userName)
            parcel.writeString(work_years)
            parcel.writeString(enterpriseName)
            parcel.writeString(positionInfoName)
            parcel.writeString(positionName)
            parcel.writeString(recruitStyle)
            parcel.writeString(userEnterpriseState)
        }

        /**
         * Returns 0 because there are no file descriptors among the fields.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MyEvaluateQzData> {
            override fun createFromParcel(parcel: Parcel): MyEvaluateQzData {
                return MyEvaluateQzData(parcel)
            }

            /**
             * Gives back a nulls-only array for the caller to fill.
             */
            override fun newArray(size: Int): Array<MyEvaluateQzData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
