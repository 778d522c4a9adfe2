/*
 * Makes a list of evaluation records passable between Android components as a Parcel. The outer
 * model writes the record count and then each record inline; reading takes the count and calls the
 * nested CREATOR that many times on the same parcel. Each record writes its fields in a fixed
 * order that its private Parcel constructor reads back in the same order, so both sides must
 * change together.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

data class EvaluateMeQzResponseModel(val list: List<EvaluateMeQzData>) : Parcelable {
    /**
     * Reads the count first, then builds that many records in sequence; a count of 0 gives an
     * empty list, while a negative count would make List throw IllegalArgumentException.
     */
    private constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { EvaluateMeQzData.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size prefix tells the reader how many records follow; two records produce 2, then
        // the first record's 27 values, then the second's.
        parcel.writeInt(list.size)
        for (data in list) {
            // Records go in with no type marker, so the reader must rebuild them with
            // EvaluateMeQzData's creator.
            data.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    data class EvaluateMeQzData(
        val abilityLearn: Int,
        val addTime: String?,
        val ageScope: String?,
        val auditStruts: String?,
        val commentContent: String?,
        val educationType: String?,
        val endTime: String?,
        val experience: String?,
        val headPortrait: String?,
        val image: String?,
        val recruitId: String?,
        val recruitKnot: String?,
        val recruitTitle: String?,
        val recruitType: String?,
        val releaseTime: String?,
        val salary: String?,
        val sex: String?,
        val userName: String?,
        val workAttitude: Int,
        val workEfficiency: Int,
        val workQuality: Int,
        val work_years: String?,
        val enterpriseName: String?,
        val positionInfoName: String?,
        val positionName: String?,
        val recruitStyle: String?,
        val userEnterpriseState: String?
    ) : Parcelable {
        /**
         * Arguments must follow writeToParcel exactly: one Int (abilityLearn), 17 strings, three
         * Ints (workAttitude, workEfficiency, workQuality), then 6 strings. Any shift in order
         * puts values in the wrong fields or reads past the record.
         */
        private constructor(parcel: Parcel) : this(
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
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        /**
         * writeString accepts null and readString returns it, so absent strings come back as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(abilityLearn)
            parcel.writeString(addTime)
            parcel.writeString(ageScope)
            parcel.writeString(auditStruts)
            parcel.writeString(commentContent)
            parcel.writeString(educationType)
            parcel.writeString(endTime)
            parcel.writeString(experience)
            parcel.writeString(headPortrait)
            parcel.writeString(image)
            parcel.writeString(recruitId)
            parcel.writeString(recruitKnot)
            parcel.writeString(recruitTitle)
            parcel.writeString(recruitType)
            parcel.writeString(releaseTime)
            parcel.writeString(salary)
            parcel.writeString(sex)
            parcel.writeString(userName)
            parcel.writeInt(workAttitude)
            parcel.writeInt(workEfficiency)
            parcel.writeInt(workQuality)
            parcel.writeString(work_years)
            parcel.writeString(enterpriseName)
            parcel.writeString(positionInfoName)
            parcel.writeString(positionName)
            parcel.writeString(recruitStyle)
            parcel.writeString(userEnterpriseState)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion must be named CREATOR for Android to find the factory; the outer
         * constructor also calls it directly for each record.
         */
        companion object CREATOR : Parcelable.Creator<EvaluateMeQzData> {
            override fun createFromParcel(parcel: Parcel): EvaluateMeQzData {
                return EvaluateMeQzData(parcel)
            }

            override fun newArray(size: Int): Array<EvaluateMeQzData?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Serves the outer model the same way, so whole lists can be put into and taken out of Intents
     * or Bundles.
     */
    companion object CREATOR : Parcelable.Creator<EvaluateMeQzResponseModel> {
        override fun createFromParcel(parcel: Parcel): EvaluateMeQzResponseModel {
            return EvaluateMeQzResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<EvaluateMeQzResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
