/*
 * Merchant entry whose selection flag can be read or written as either isSelect or select.
 */
package uni.UNIAF9CAB0.model

class businessModel (var corporateName:String,
                     var merchantId:String,
                     var userId:String,
                     var isSelect:Boolean) {
    // 部分调用方写作 select
    var select: Boolean
        get() = isSelect
        /**
         * Kotlin names the setter of isSelect setSelect, so this setter needs another JVM name to
         * avoid a clash.
         */
        @JvmName("setSelectValue") set(value) {
            isSelect = value
        }
}
