/*
 * Parcelable model for one job posting together with its list of orders, each order being a nested
 * Parcelable. writeToParcel puts the order count first, then each order's fifteen strings, then
 * the posting's fourteen strings. The outer CREATOR reads the same sequence back and calls
 * Order.CREATOR once per counted order. No per-field markers are written, so the read and write
 * sides must stay in exactly the same order, or every later field shifts.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

data class ReceiveJobListModel(
    val orderList: List<Order>,
    val recruitAge: String?,
    val recruitApplyNumber: String?,
    val recruitEducationType: String?,
    val recruitExperience: String?,
    val recruitId: String?,
    val recruitJobRequirements: String?,
    val recruitKnot: String?,
    val recruitPositionName: String?,
    val recruitSex: String?,
    val recruitTitle: String?,
    val recruitType: String?,
    val recruitWage: String?,
    val resumeInformationId: String?,
    val recruitAddress: String?,
) : Parcelable {

    /**
     * Returns 0 because the contents include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Orders go out as a count followed by each order's fields, without per-item markers
        parcel.writeInt(orderList.size)
        for (order in orderList) {
            // Passes 0 rather than the incoming flags, and Order's writeToParcel ignores flags
            // anyway.
            order.writeToParcel(parcel, 0)
        }
        // The fourteen posting strings follow in constructor order, from recruitAge to
        // recruitAddress, because the outer createFromParcel reads them back by position.
        parcel.writeString(recruitAge)
        parcel.writeString(recruitApplyNumber)
        parcel.writeString(recruitEducationType)
        parcel.writeString(recruitExperience)
        parcel.writeString(recruitId)
        parcel.writeString(recruitJobRequirements)
        parcel.writeString(recruitKnot)
        parcel.writeString(recruitPositionName)
        parcel.writeString(recruitSex)
        parcel.writeString(recruitTitle)
        parcel.writeString(recruitType)
        parcel.writeString(recruitWage)
        parcel.writeString(resumeInformationId)
        parcel.writeString(recruitAddress)
    }

    /**
     * A single order attached to the posting, with every field a nullable string written and read
     * in declaration order.
     */
    data class Order(
        val addTime: String?,
        val degree: String?,
        val headPortrait: String?,
        val myAdvantage: String?,
        val orderId: String?,
        val orderNumber: String?,
        val orderType: String?,
        val totalPrice: String?,
        val tradeStatus: String?,
        val userAge: String?,
        val userId: String?,
        val userName: String?,
        val userSex: String?,
        val workCity: String?,
        val workYear: String?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The fifteen writes below must match, one for one, the fifteen reads in
            // createFromParcel.
            parcel.writeString(addTime)
            parcel.writeString(degree)
            parcel.writeString(headPortrait)
            parcel.writeString(myAdvantage)
            parcel.writeString(orderId)
            parcel.writeString(orderNumber)
            parcel.writeString(orderType)
            parcel.writeString(totalPrice)
            parcel.writeString(tradeStatus)
            parcel.writeString(userAge)
            parcel.writeString(userId)
            parcel.writeString(userName)
            parcel.writeString(userSex)
            parcel.writeString(workCity)
            parcel.writeString(workYear)
        }

        /**
         * The companion object is named CREATOR, so the outer creator can call it as Order.CREATOR
         * for each counted element.
         */
        companion object CREATOR : Parcelable.Creator<Order> {
            override fun createFromParcel(parcel: Parcel): Order {
                // Constructor arguments are positional, so each readString fills the next declared
                // field, starting with addTime and ending with workYear.
                return Order(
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
            }

            /**
             * Returns a null-filled array of the requested size for the framework to populate.
             */
            override fun newArray(size: Int): Array<Order?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiveJobListModel> =
            object : Parcelable.Creator<ReceiveJobListModel> {
                override fun createFromParcel(`in`: Parcel): ReceiveJobListModel {
                    // The count comes first. For example, 2 consumes two blocks of fifteen strings
                    // before the posting strings, and 0 leaves the list empty.
                    var count = `in`.readInt()
                    // Presizes the list to the count read above, so adding orders does not trigger
                    // regrowth.
                    val list = ArrayList<Order>(count)
                    while (count != 0) {
                        list.add(Order.CREATOR.createFromParcel(`in`))
                        count--
                    }
                    // Kotlin evaluates arguments left to right, so the fourteen reads after the
                    // list map to recruitAge through recruitAddress.
                    return ReceiveJobListModel(
                        list,
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString()
                    )
                }

                override fun newArray(size: Int): Array<ReceiveJobListModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
