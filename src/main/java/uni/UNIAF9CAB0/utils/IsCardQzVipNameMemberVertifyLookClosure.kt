/*
 * Posts a verifyLook request for a link id and shopping type. It then closes the shared loading
 * dialog and either shows the server's error text or calls the onResult callback. A null reply
 * from tryAwait does neither.
 */
package uni.UNIAF9CAB0.utils

import com.zensatra.base.ext.showToast
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp

internal class IsCardQzVipNameMemberVertifyLookClosure(
    private val obtainId: String,
    private val type: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val params = RxHttp.postJson("tCardcoinRecord/verifyLook")
            .add("linkId", obtainId)
            .add("shoppingType", type)
            .toParser(IsCardQzVipNameMemberVertifyLook1ToClass1())
        val response = params.tryAwait()
        IsCardQzVipNameMember.dismissLoadingDialog()
        response?.let {
            if (it.code != 200) {
                showToast(it.medusa)
            } else {
                // onResult is nullable, so nothing happens when no callback is set.
                IsCardQzVipNameMember.onResult?.invoke()
            }
        }
    }
}
