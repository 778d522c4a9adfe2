// 替身（stand-in）：后端替身的个人信息、实名与企业认证、地区与地址、商家入驻接口
package backend

object ProfileApi {
    fun install() {
    }
}
