package uni.UNIAF9CAB0.model

data class WithDrawalPageModel(
    val reason: String?,
    val withdrawAmout: String
) {
    override fun toString(): String {
        return "WithDrawalPageModel(reason=$reason, withdrawAmout=$withdrawAmout)"
    }
}
