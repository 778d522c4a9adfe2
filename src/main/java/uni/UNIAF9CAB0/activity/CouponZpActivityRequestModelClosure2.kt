/*
 * Builds a new, default CollectQzPageRequestModel on every call, so callers never share one
 * instance.
 */
package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.CollectQzPageRequestModel

internal object CouponZpActivityRequestModelClosure2 : () -> CollectQzPageRequestModel {

    override fun invoke(): CollectQzPageRequestModel {

        return CollectQzPageRequestModel()
    }
}
