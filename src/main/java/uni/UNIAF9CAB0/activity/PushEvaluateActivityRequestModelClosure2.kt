/*
 * A factory function that returns a new, empty PushEvaluateRecruiterModel on each call.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.PushEvaluateRecruiterModel

internal object PushEvaluateActivityRequestModelClosure2: ()-> PushEvaluateRecruiterModel {
    override fun invoke()=PushEvaluateRecruiterModel()
}
