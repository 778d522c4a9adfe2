/*
 * Holds a count, a pay type code, a recruit type code and a salary text, and turns the codes into
 * a label and a salary string with a unit. The four values cross Android components through
 * Parcelable, written and read back in one fixed order. The class also offers lazily built
 * list-dialog adapters for age, sex, experience, education, pay mode, salary ranges and benefits.
 * These adapters belong to each instance and are not parceled, so an unparceled copy builds them
 * again.
 */
package uni.UNIAF9CAB0.base

import android.os.Parcel
import android.os.Parcelable
import uni.UNIAF9CAB0.adapter.listDialogAdapter
import uni.UNIAF9CAB0.model.dialogItemModel

open class baseModel(var total:Int = 0 , var type:Int = 0,var recruit_type:Int = 0,var salary:String = ""): Parcelable {

    /**
     * Type 1, 2 and 3 each get a label; any other value, including the default 0, gets the
     * fallback label.
     */
    fun getTypeName():String{
        return when(type){
            1-> "时薪"
            2-> "兼职"
            3-> "全职"
            else->"未知"
        }
    }

    fun getPrice():String{
        // Type decides the unit first, and recruit_type is used only when type is outside 1..3.
        // Example: type 0, recruit_type 3, salary "5000" gives "5000元/月". If both codes are
        // unknown, the result is an empty string, not the bare salary.
        return when(type){
            1,2-> "${salary}元/小时"
            3-> "${salary}元/月"
            else->{
                when(recruit_type){
                    1,2-> "${salary}元/小时"
                    3-> "${salary}元/月"
                    else->""
                }
            }
        }
    }

    companion object{
        @JvmField
        val CREATOR = object:Parcelable.Creator<baseModel>{
            override fun createFromParcel(parcel: Parcel): baseModel {
                // Reads must match writeToParcel's order: total, type, recruit_type, salary. The
                // !! throws if the salary slot holds null.
                return baseModel(parcel.readInt(),parcel.readInt(),parcel.readInt(),parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<baseModel?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only these four fields go into the parcel; none of the adapters below are written.
     */
    override fun writeToParcel(parcel: Parcel, flags:Int) {
        parcel.writeInt(total)
        parcel.writeInt(type)
        parcel.writeInt(recruit_type)
        parcel.writeString(salary)
    }


    /**
     * Each adapter is built on first access and then kept for this instance. In every list that
     * passes true, only the first item gets it. Here the no-limit entry uses code 0.
     */
    val ageAdapter by lazy {
        listDialogAdapter(
            mutableListOf(
                dialogItemModel("不限",0,true),
                dialogItemModel("18 ~ 25",1),
                dialogItemModel("26 ~ 35",2),
                dialogItemModel("36 ~ 50",3)
            )
        )
    }

    val sexAdapter2 by lazy {
        listDialogAdapter(
            mutableListOf(
                dialogItemModel("男",1, true),
                dialogItemModel("女",2)
            )
        )
    }

    /**
     * Unlike ageAdapter, the no-limit entry here uses code 1, so codes 2..5 are the actual ranges.
     */
    val seniorityAdapter by lazy { //工作年限
        listDialogAdapter(
            mutableListOf(
                dialogItemModel("不限",1, true),
                dialogItemModel("1年以下",2),
                dialogItemModel("1-3年",3),
                dialogItemModel("3-5年",4),
                dialogItemModel("5年以上",5)
            )
        )
    }

    val educationAdapter by lazy {
        listDialogAdapter(
            mutableListOf(
                dialogItemModel("初中及以下",1, true),
                dialogItemModel("中专/中技",2),
                dialogItemModel("高中",3),
                dialogItemModel("大专",4),
                dialogItemModel("本科",5),
                dialogItemModel("硕士",6),
                dialogItemModel("博士",7)
            )
        )
    }

    /**
     * Holds the same items as educationAdapter but in its own list, so changes to one do not show
     * in the other.
     */
    val educationAdapter2 by lazy {
        listDialogAdapter(
            mutableListOf(
                dialogItemModel("初中及以下",1, true),
                dialogItemModel("中专/中技",2),
                dialogItemModel("高中",3),
                dialogItemModel("大专",4),
                dialogItemModel("本科",5),
                dialogItemModel("硕士",6),
                dialogItemModel("博士",7)
            )
        )
    }

    val timeAdapter by lazy {
        listDialogAdapter(
            mutableListOf(
                dialogItemModel("时薪",1, true),
                dialogItemModel("兼职",2)
            )
        )
    }

    /**
     * Codes 1..3 match the type values that getTypeName and getPrice handle.
     */
    val yearAdapter by lazy {
        listDialogAdapter(
            mutableListOf(
                dialogItemModel("时薪",1, true),
                dialogItemModel("兼职",2),
                dialogItemModel("月",3)
            )
        )
    }

    /**
     * These items pass only a label, so their code and flag come from dialogItemModel's defaults.
     */
    val payAdapter by lazy {
        listDialogAdapter(
            mutableListOf(
                dialogItemModel("现结"),
                dialogItemModel("月结")
            )
        )
    }

    /**
     * The last entry is not a numeric range, so code that parses the text must handle it.
     */
    val minAdapter by lazy {
        listDialogAdapter(
            mutableListOf(
                dialogItemModel("0-1000"),
                dialogItemModel("1000-2000"),
                dialogItemModel("2000-5000"),
                dialogItemModel("5000-8000"),
                dialogItemModel("8000-10000"),
                dialogItemModel("10000-12000"),
                dialogItemModel("12000-15000"),
                dialogItemModel("15000-20000"),
                dialogItemModel("20000-25000"),
                dialogItemModel("25000-30000"),
                dialogItemModel("30000-35000"),
                dialogItemModel("35000-40000"),
                dialogItemModel("40000-50000"),
                dialogItemModel("50000-60000"),
                dialogItemModel("60000-70000"),
                dialogItemModel("70000-80000"),
                dialogItemModel("80000-100000"),
                dialogItemModel("面议")
            )
        )
    }

    /**
     * Steps are uneven and the list also ends with a non-numeric entry. Nothing here ties it to
     * the minAdapter choice.
     */
    val maxAdapter by lazy {
        listDialogAdapter(
            mutableListOf(
                dialogItemModel("1000"),
                dialogItemModel("1500"),
                dialogItemModel("2500"),
                dialogItemModel("3000"),
                dialogItemModel("3500"),
                dialogItemModel("4000"),
                dialogItemModel("4500"),
                dialogItemModel("5000"),
                dialogItemModel("6000"),
                dialogItemModel("7000"),
                dialogItemModel("8000"),
                dialogItemModel("9000"),
                dialogItemModel("10000"),
                dialogItemModel("15000"),
                dialogItemModel("20000"),
                dialogItemModel("25000"),
                dialogItemModel("30000"),
                dialogItemModel("35000"),
                dialogItemModel("40000"),
                dialogItemModel("45000"),
                dialogItemModel("50000"),
                dialogItemModel("55000"),
                dialogItemModel("60000"),
                dialogItemModel("65000"),
                dialogItemModel("70000"),
                dialogItemModel("75000"),
                dialogItemModel("面议")
            )
        )
    }


    val closeAdapter by lazy {
        listDialogAdapter(
            mutableListOf(
                dialogItemModel("现结",1, true),
                dialogItemModel("月结",2)
            )
        )
    }

    /**
     * Codes run 2 then 1, so list position does not follow the code.
     */
    val classAdapter by lazy {
        listDialogAdapter(
            mutableListOf(
                dialogItemModel("五险一金",2, true),
                dialogItemModel("社保",1)
            )
        )
    }
}
