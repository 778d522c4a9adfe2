package uni.UNIAF9CAB0.fragment

import uni.UNIAF9CAB0.model.EditQzSelectModel

internal object HomeQzFragmentEditGwModelClosure2 : () -> EditQzSelectModel {

    override fun invoke(): EditQzSelectModel {
        return EditQzSelectModel()
    }
}
