// 替身（stand-in）：后端替身的记账（工人记工、老板记账）接口
package backend

object BookkeepingApi {
    fun install() {
    }
}
