// 替身（stand-in）：后端替身的消息与聊天、客服反馈、举报投诉、评价接口
package backend

object ChatApi {
    fun install() {
    }
}
