/*
 * Holds one selectable entry with a text, a hint and a selected flag, which select also reads and
 * writes.
 */
package uni.UNIAF9CAB0.fragment.model

class acceptModel {
    var str :String = ""
    var hint :String = ""
    var isSelect : Boolean = false
    // 部分调用方写作 select
    var select: Boolean
        get() = isSelect
        /**
         * On the JVM the setter of isSelect is already named setSelect, so this setter needs
         * another name to avoid a clash.
         */
        @JvmName("setSelectValue") set(value) {
            isSelect = value
        }
    constructor(str:String , hint:String ,isSelect:Boolean = false){
        this.str = str
        this.hint = hint
        this.isSelect = isSelect
    }
}
