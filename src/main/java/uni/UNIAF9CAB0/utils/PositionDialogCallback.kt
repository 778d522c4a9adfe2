package uni.UNIAF9CAB0.utils

internal object PositionDialogCallback: (Boolean) -> Unit {
    override fun invoke(data: Boolean) {

    }
}
