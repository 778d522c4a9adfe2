/*
 * Acts as a zero-argument factory that builds a new ChatPageRequestModel(0, 10, 1, null) on each
 * call.
 */
package uni.UNIAF9CAB0.fragment

import uni.UNIAF9CAB0.model.ChatPageRequestModel

internal object MessageFragmentCopyRequestModelClosure2 : Function0<ChatPageRequestModel> {

    override fun invoke(): ChatPageRequestModel =
            ChatPageRequestModel(0, 10, 1, null)
}
