/*
 * Bundles the filters of a job selection so they can cross Android components as a Parcel: type,
 * work and post name, education and experience codes, salary range, day range, pay method, sex,
 * age scope and a list of typeModel items. writeToParcel writes the twelve strings in field order,
 * then the list size and each element. createFromParcel reads them back in the same order, so a
 * new field must take the same slot on both sides.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

class EditQzSelectModel(
    var recruitType:String?="0",//类型，0：为求职招聘，1：为我要招聘
    var recruitWork:String?="",//招聘工作名称
    var leftName:String?="",//职位名称
    var educationType:String?="",//学历 中专/中专以下(6) 高中(5) 大专(4) 本科(3) 硕士(2) 博士(1) 博士后(0)
    var experience:String?="",//经验  不限(0) 一年以下(1) 1-3年(2) 3-5年(3) 5-10年(4) 10年以上(5)
    var min_salary:String?="",//薪资,若面议,则传0
    var max_salary:String?="",
    var startDay:String?="",
    var endDay:String?="",
    var payMethod:String = "",
    var sex:String = "",
    var ageScope:String = "",
    var gwSelectModel:MutableList<typeModel> = mutableListOf()
):Parcelable{

    override fun describeContents()=0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            this.writeString(recruitType)
            this.writeString(recruitWork)
            this.writeString(leftName)
            this.writeString(educationType)
            this.writeString(experience)
            this.writeString(min_salary)
            this.writeString(max_salary)
            this.writeString(startDay)
            this.writeString(endDay)
            this.writeString(payMethod)
            this.writeString(sex)
            this.writeString(ageScope)
            // list is written as its size followed by each element, without null markers
            this.writeInt(gwSelectModel.size)
            for (model in gwSelectModel) {
                model.writeToParcel(this, 0)
            }
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditQzSelectModel> = object : Parcelable.Creator<EditQzSelectModel> {
            override fun createFromParcel(source: Parcel): EditQzSelectModel {
                val recruitType = source.readString()
                val recruitWork = source.readString()
                val leftName = source.readString()
                val educationType = source.readString()
                val experience = source.readString()
                // The local names drop the underscores but still map by position to min_salary and
                // max_salary in the constructor call below.
                val minSalary = source.readString()
                val maxSalary = source.readString()
                val startDay = source.readString()
                val endDay = source.readString()
                // writeToParcel writes payMethod, sex and ageScope from non-null fields, so
                // readString returns a string for each of them here, which the !! in the
                // constructor call relies on.
                val payMethod = source.readString()
                val sex = source.readString()
                val ageScope = source.readString()
                var count = source.readInt()
                val list = ArrayList<typeModel>(count)
                // Loops once per stored element; for example, a count of 3 builds three typeModel
                // objects in the order they were written, and a count of 0 leaves the list empty.
                while (count != 0) {
                    list.add(typeModel.CREATOR.createFromParcel(source) as typeModel)
                    count--
                }
                return EditQzSelectModel(
                        recruitType,
                        recruitWork,
                        leftName,
                        educationType,
                        experience,
                        minSalary,
                        maxSalary,
                        startDay,
                        endDay,
                        payMethod!!,
                        sex!!,
                        ageScope!!,
                        list)
            }
            // Returns a null-filled array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<EditQzSelectModel?> = arrayOfNulls(size)
        }
    }
}
