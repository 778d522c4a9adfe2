/*
 * Runs the callback that isUserRealName last stored in onResult, if there is one.
 */
package uni.UNIAF9CAB0.utils

internal object IsCardQzVipNameMemberCheckInfoClosure1x1x10 : () -> Unit {
    override fun invoke() {
        IsCardQzVipNameMember.onResult?.invoke()
    }
}
