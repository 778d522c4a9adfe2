// 替身（stand-in）：后端替身的分享助力、团队、区域承包与子账号、签到接口
package backend

object GrowthApi {
    fun install() {
    }
}
