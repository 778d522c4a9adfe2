// 替身（stand-in）：后端替身的求职者（任务大厅、职位详情与报名、订单收藏、简历技能、搜索筛选）接口
package backend

object QzApi {
    fun install() {
    }
}
