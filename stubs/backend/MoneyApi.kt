// 替身（stand-in）：后端替身的钱包、充值提现、会员、卡币积分、券包、发票、参保接口
package backend

object MoneyApi {
    fun install() {
    }
}
