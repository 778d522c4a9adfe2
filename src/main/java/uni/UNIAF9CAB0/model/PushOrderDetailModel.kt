/*
 * Bundles a recruitment detail record and a release model into a single Parcelable so both can
 * travel together through an Android Parcel. Writing puts the detail first and the release second.
 * Reading calls each nested CREATOR in that same order, so each part starts where the previous one
 * stopped. The nested RecruitDetailRsp writes its fields one by one in constructor order, with a
 * flagged, counted list of single-URL picture entries in the middle. Each read must mirror its
 * matching write exactly, or every later field is shifted.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

data class PushOrderDetailModel(val recruitDetailRsp: RecruitDetailRsp, val recruitReleaseReq: PushReleaseModel) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The detail record must be written before the release model because createFromParcel
        // reads them back in that order. The nested writes get 0 rather than the incoming flags.
        recruitDetailRsp.writeToParcel(parcel, 0)
        recruitReleaseReq.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PushOrderDetailModel> {
        override fun createFromParcel(parcel: Parcel): PushOrderDetailModel {
            // Arguments are evaluated left to right, so the detail is read first and advances the
            // parcel position to where the release model's data begins.
            return PushOrderDetailModel(
                RecruitDetailRsp.CREATOR.createFromParcel(parcel),
                PushReleaseModel.CREATOR.createFromParcel(parcel))
        }

        /**
         * Returns an array of the requested size with every slot null, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<PushOrderDetailModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The constructor is filled positionally by createFromParcel, so parameter order, write order
     * and read order must stay aligned. Adding or moving a field means changing all three.
     * Defaults such as isFill = "1" apply only to direct construction, because the creator always
     * passes every argument.
     */
    data class RecruitDetailRsp(
        val addTime: String?,
        val appointmentTime: String?,
        val auditStruts: String,
        val endTime: String?,
        var isFill: String? = "1",
        var oldSalary: String = "",
        var nowSalary: String = "",
        var fillingMoney: String = "",
        var applyNumber: String,
        val formalities: String?,
        val isMemberCompany: String,
        val isTakeDown: String,
        val isUrgent: String,
        val lengthEmployment: String?,
        val memberFormalities: String?,
        val memberServe: String?,
        val memberServiceFee: String?,
        val memberUrgent: String?,
        val payAmount: String?,
        val positionName: String?,
        val recruitContact: String?,
        var userPhone: String,
        val recruitCount: String?,
        val recruitOffline: String,
        val recruitTitle: String,
        val pictures: List<pictudatareModel>?,
        val jobRequirements: String?,
        val enterpriseName: String?,
        val ageScope: String?,
        val longitude: String,
        val latitude: String,
        val operator: String?,
        val discountsMoney: String?,
        val recruitKnot: String?,
        val educationType: String?,
        val recruitType: String,
        val experience: String?,
        val sex: String?,
        val remarks: String?,
        val serve: String?,
        val serviceFee: String?,
        val urgent: String?,
        val userAddress: String?,
        val userAutonym: String,
        val userEnterpriseState: String,
        val userHeadPortrait: String?,
        val wageString: String?,
        val workAddress: String?
    ) : Parcelable {

        // Each non-null constructor field is written with writeString and read back with
        // readString()!!. A round trip through this method never produces a null for those
        // positions.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(addTime)
            parcel.writeString(appointmentTime)
            parcel.writeString(auditStruts)
            parcel.writeString(endTime)

            // isFill is nullable, so the parcel carries its current value, and that includes null.
            // The default "1" is not restored on read.
            parcel.writeString(isFill)
            parcel.writeString(oldSalary)
            parcel.writeString(nowSalary)
            parcel.writeString(fillingMoney)
            parcel.writeString(applyNumber)
            parcel.writeString(formalities)
            parcel.writeString(isMemberCompany)
            parcel.writeString(isTakeDown)
            parcel.writeString(isUrgent)
            parcel.writeString(lengthEmployment)
            parcel.writeString(memberFormalities)
            parcel.writeString(memberServe)
            parcel.writeString(memberServiceFee)
            parcel.writeString(memberUrgent)
            parcel.writeString(payAmount)
            parcel.writeString(positionName)
            parcel.writeString(recruitContact)
            parcel.writeString(userPhone)
            parcel.writeString(recruitCount)
            parcel.writeString(recruitOffline)
            parcel.writeString(recruitTitle)
            // Encodes the list as a presence flag, then a count, then each entry. For example, two
            // pictures write 1, 2, url1, url2, while null writes only 0. An empty list writes 1,
            // 0, so the reader can tell it apart from null.
            if(pictures != null){
                parcel.writeInt(1);
                parcel.writeInt(pictures.size);
                // The loop variable shadows the list's name. Each element writes only its url
                // string.
                for (pictures in pictures){
                    pictures.writeToParcel(parcel,0);
                }
            }else{
                parcel.writeInt(0);
            }
            parcel.writeString(jobRequirements)
            parcel.writeString(enterpriseName)
            parcel.writeString(ageScope)
            parcel.writeString(longitude)
            parcel.writeString(latitude)
            parcel.writeString(operator)
            parcel.writeString(discountsMoney)
            parcel.writeString(recruitKnot)
            parcel.writeString(educationType)
            parcel.writeString(recruitType)
            parcel.writeString(experience)
            parcel.writeString(sex)
            parcel.writeString(remarks)
            parcel.writeString(serve)
            parcel.writeString(serviceFee)
            parcel.writeString(urgent)
            parcel.writeString(userAddress)
            parcel.writeString(userAutonym)
            parcel.writeString(userEnterpriseState)
            parcel.writeString(userHeadPortrait)
            parcel.writeString(wageString)
            parcel.writeString(workAddress)
        }

        // Returns 0 because no special contents such as file descriptors are written.
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RecruitDetailRsp> {
            /**
             * Strings are read in exactly the order writeToParcel wrote them. The !! on non-null
             * fields throws if the parcel holds a null at that position, which can happen only
             * with data not written by writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel): RecruitDetailRsp {
                return RecruitDetailRsp(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    // pictures: a presence flag, then the count and each entry
                    if (parcel.readInt() != 0) {
                        // The count follows the presence flag, and exactly that many entries are
                        // then read, each consuming one string.
                        val size = parcel.readInt()
                        val list = ArrayList<pictudatareModel>(size)
                        repeat(size) {
                            // Each entry is read through the nested creator, so picture data is
                            // laid out the same way it is written in
                            // pictudatareModel.writeToParcel.
                            list.add(pictudatareModel.CREATOR.createFromParcel(parcel))
                        }
                        list
                    } else {
                        // A flag of 0 means the list was null when written. Nothing more is read
                        // for this field, and the next string read is jobRequirements.
                        null
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            /**
             * Gives a null-filled array of the requested length for bulk unparceling.
             */
            override fun newArray(size: Int): Array<RecruitDetailRsp?> {
                return arrayOfNulls(size)
            }
        }

        // Holds one picture entry as a single non-null url. In the parcel, each entry takes up
        // exactly one string.
        data class pictudatareModel(var url: String) : Parcelable {

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(url)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<pictudatareModel> {
                override fun createFromParcel(parcel: Parcel): pictudatareModel {
                    // The !! matches the non-null url that writeToParcel always writes, so a
                    // well-formed entry never throws here.
                    return pictudatareModel(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<pictudatareModel?> {
                    return arrayOfNulls(size)
                }
            }

        }

    }


}
