/*
 * Holds two mutable lists of FunctionBean entries: the user's current functions and the selectable
 * ones.
 */
package uni.UNIAF9CAB0.model

data class HomeCustomFunctionMoreModel(
    //当前功能列表
    var functionUserList: MutableList<FunctionBean>,
    //可选功能列表
    var modelList: MutableList<FunctionBean>
) {
    data class FunctionBean(
        val functionId: String,
        val functionName: String?,
        val functionType: String,
        val iconUrl: String?
    )
}
