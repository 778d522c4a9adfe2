/*
 * Wraps a reassignable, mutable list of function entries that callers can edit in place.
 */
package uni.UNIAF9CAB0.model

data class HomeCustomFunctionModel(
    /**
     * 自定义展示的功能列表
     */
    var functionUserList: MutableList<HomeCustomFunctionMoreModel.FunctionBean>
)
