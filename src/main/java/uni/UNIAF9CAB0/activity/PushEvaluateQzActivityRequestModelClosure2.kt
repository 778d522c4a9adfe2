package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.PushEvaluateQzModel

/**
 * Creates the request model with all default values
 */
internal object PushEvaluateQzActivityRequestModelClosure2 : () -> PushEvaluateQzModel {
    /**
     * Returns a new instance on every call, so no state is shared between requests.
     */
    override fun invoke(): PushEvaluateQzModel = PushEvaluateQzModel()
}
