/*
 * Carries a recruit type, work name, left name and a list of typeModel selections between Android
 * components by flattening them into a Parcel and rebuilding them. writeToParcel writes the three
 * strings, then the list size, then each element; CREATOR reads them back in exactly that order,
 * so both sides must change together.
 */
package uni.UNIAF9CAB0.model

import android.os.Parcel
import android.os.Parcelable

class EditGwModel(
    var recruitType:String?="0",
    var recruitWork:String?="",
    var leftName:String?="",
    var gwSelectModel:MutableList<typeModel> = mutableListOf()
):Parcelable{

    override fun describeContents()=0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            this.writeString(recruitType)
            this.writeString(recruitWork)
            this.writeString(leftName)
            // list is written as its size followed by each element, without null markers
            this.writeInt(gwSelectModel.size)
            for (model in gwSelectModel) {
                model.writeToParcel(this, 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditGwModel> = object : Parcelable.Creator<EditGwModel> {
            override fun createFromParcel(source: Parcel): EditGwModel {
                val recruitType = source.readString()
                val recruitWork = source.readString()
                val leftName = source.readString()
                var count = source.readInt()
                val list = ArrayList<typeModel>(count)
                // A stored count of 2 runs this loop twice, each call consuming one element's
                // fields from the current parcel position; a count of 0 leaves the list empty.
                while (count != 0) {
                    list.add(typeModel.CREATOR.createFromParcel(source) as typeModel)
                    count--
                }
                return EditGwModel(recruitType, recruitWork, leftName, list)
            }
            override fun newArray(size: Int): Array<EditGwModel?> = arrayOfNulls(size)
        }
    }
}
