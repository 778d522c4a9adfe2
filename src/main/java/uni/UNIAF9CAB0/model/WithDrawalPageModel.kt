/*
 * Carries a withdrawal page's figures as strings; the three balance and limit values may be absent
 * and default to null.
 */
package uni.UNIAF9CAB0.model

data class WithDrawalPageModel(
    val reason: String?,
    val withdrawAmout: String,
    val userBalance: String? = null, // 钱包余额
    val priceTotal: String? = null, // 可提现总额
    val minWithAmount: String? = null // 最小提现额度
) {
    /**
     * Prints only reason and withdrawAmout, leaving the three optional amounts out.
     */
    override fun toString(): String {
        return "WithDrawalPageModel(reason=$reason, withdrawAmout=$withdrawAmout)"
    }
}
