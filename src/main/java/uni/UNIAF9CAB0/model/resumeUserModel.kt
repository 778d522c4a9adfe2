/*
 * Carries a resume and its owner's profile between Android components by flattening it into a
 * Parcel and rebuilding it. writeToParcel emits the fields and three nested lists in a fixed
 * order, and the CREATOR companion reads them back in exactly that order. Adding, removing or
 * reordering a field must be mirrored in both methods, or every later value is misread. Each list
 * is framed by a count that readCount checks before its elements are rebuilt through the Degree,
 * Work and posdata creators.
 */
package uni.UNIAF9CAB0.model

import android.os.BadParcelableException
import android.os.Parcel
import android.os.Parcelable

data class resumeUserModel (
    var birth_date: String,

    var degreeList: List<Degree>,

    var expect_city: String,

    var expect_pay: String,

    var expect_post: String,

    var expect_specialty: String,

    var headPortrait: String,

    var my_advantage: String,

    var my_resume: String,

    var resume_information_id: Int,

    var skill: String,

    var type: Int,

    var user_age: Int,

    var user_email: String,

    var user_id: String,

    var user_name: String,

    var user_phone: String,

    var user_sex: Int,

    var workClass: Int,

    var workList: List<Work>,

    var listPosition: List<posdata>,

    var work_type: String,

    var work_year: String
) : Parcelable{

    /**
     * The nested elements are written with flags 0, so each Degree, Work and posdata must read
     * back exactly the bytes its own writeToParcel produced, or the fields after that list shift.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(birth_date)
        // Lists are written as a count followed by each element's contents, without per-item markers
        parcel.writeInt(degreeList.size)
        for (degree in degreeList) {
            degree.writeToParcel(parcel, 0)
        }
        parcel.writeString(expect_city)
        parcel.writeString(expect_pay)
        parcel.writeString(expect_post)
        parcel.writeString(expect_specialty)
        parcel.writeString(headPortrait)
        parcel.writeString(my_advantage)
        parcel.writeString(my_resume)
        parcel.writeInt(resume_information_id)
        parcel.writeString(skill)
        parcel.writeInt(type)
        parcel.writeInt(user_age)
        parcel.writeString(user_email)
        parcel.writeString(user_id)
        parcel.writeString(user_name)
        parcel.writeString(user_phone)
        parcel.writeInt(user_sex)
        parcel.writeInt(workClass)
        parcel.writeInt(workList.size)
        for (work in workList) {
            work.writeToParcel(parcel, 0)
        }
        parcel.writeInt(listPosition.size)
        for (position in listPosition) {
            position.writeToParcel(parcel, 0)
        }
        parcel.writeString(work_type)
        parcel.writeString(work_year)
    }

    /**
     * Zero declares no file descriptors or other special objects among the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the Android
     * framework looks up to unparcel it.
     */
    companion object CREATOR : Parcelable.Creator<resumeUserModel> {
        /**
         * Shared by all three lists so that a corrupt or foreign count is rejected before any
         * allocation or loop.
         */
        private fun readCount(parcel: Parcel): Int {
            val count = parcel.readInt()
            // A negative count would never reach zero in the decrementing loops, and a huge one
            // would presize the ArrayList. For example, a count of 5000 with 120 bytes left throws
            // here instead of reserving 5000 slots.
            if (count < 0 || count > parcel.dataAvail()) {
                throw BadParcelableException("Invalid list size: $count")
            }
            return count
        }

        override fun createFromParcel(parcel: Parcel): resumeUserModel {
            // The constructor takes non-null strings, so a null read throws NullPointerException.
            // Parcels produced by writeToParcel never hold null here because every field is
            // non-nullable.
            val birth_date = parcel.readString()!!
            var degreeCount = readCount(parcel)
            val degreeList = ArrayList<Degree>(degreeCount)
            // Counting down from the validated count reads exactly that many elements and stops at
            // once when the count is zero, leaving an empty list.
            while (degreeCount != 0) {
                degreeList.add(Degree.CREATOR.createFromParcel(parcel))
                degreeCount--
            }
            val expect_city = parcel.readString()!!
            val expect_pay = parcel.readString()!!
            val expect_post = parcel.readString()!!
            val expect_specialty = parcel.readString()!!
            val headPortrait = parcel.readString()!!
            val my_advantage = parcel.readString()!!
            val my_resume = parcel.readString()!!
            // Integers are read at the same positions where writeToParcel wrote them between the
            // strings; reading them as strings would consume the wrong bytes.
            val resume_information_id = parcel.readInt()
            val skill = parcel.readString()!!
            val type = parcel.readInt()
            val user_age = parcel.readInt()
            val user_email = parcel.readString()!!
            val user_id = parcel.readString()!!
            val user_name = parcel.readString()!!
            val user_phone = parcel.readString()!!
            val user_sex = parcel.readInt()
            val workClass = parcel.readInt()
            var workCount = readCount(parcel)
            val workList = ArrayList<Work>(workCount)
            while (workCount != 0) {
                workList.add(Work.CREATOR.createFromParcel(parcel))
                workCount--
            }
            var positionCount = readCount(parcel)
            val listPosition = ArrayList<posdata>(positionCount)
            while (positionCount != 0) {
                listPosition.add(posdata.CREATOR.createFromParcel(parcel))
                positionCount--
            }
            val work_type = parcel.readString()!!
            val work_year = parcel.readString()!!
            // The argument order follows the constructor parameters, which matches the parcel
            // order field for field.
            return resumeUserModel(
                birth_date,
                degreeList,
                expect_city,
                expect_pay,
                expect_post,
                expect_specialty,
                headPortrait,
                my_advantage,
                my_resume,
                resume_information_id,
                skill,
                type,
                user_age,
                user_email,
                user_id,
                user_name,
                user_phone,
                user_sex,
                workClass,
                workList,
                listPosition,
                work_type,
                work_year
            )
        }

        /**
         * Returns an array of nulls, as Parcelable.Creator expects for typed array unparcelling.
         */
        override fun newArray(size: Int): Array<resumeUserModel?> {
            return arrayOfNulls(size)
        }
    }
}
