/*
 * Supplies a fresh, default CollectQzPageRequestModel each time it is invoked, so no two callers
 * share one instance.
 */
package uni.UNIAF9CAB0.fragment

import uni.UNIAF9CAB0.model.CollectQzPageRequestModel

internal object AcceptOrderFragmentCollectModelClosure2 : () -> CollectQzPageRequestModel {
    override fun invoke(): CollectQzPageRequestModel = CollectQzPageRequestModel()
}
