// 替身（stand-in）：后端替身的招聘者（首页、发布任务、招聘管理、任务看板、人才库）接口
package backend

object ZpApi {
    fun install() {
    }
}
