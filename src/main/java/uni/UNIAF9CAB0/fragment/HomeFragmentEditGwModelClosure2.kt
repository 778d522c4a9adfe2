package uni.UNIAF9CAB0.fragment

import uni.UNIAF9CAB0.model.EditGwModel

internal object HomeFragmentEditGwModelClosure2 : () -> EditGwModel {

    override fun invoke(): EditGwModel {
        return EditGwModel()
    }
}
