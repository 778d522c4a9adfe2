package uni.UNIAF9CAB0.activity

import uni.UNIAF9CAB0.model.EditUserInfoRuqestModel

internal object EditUserQzActivityRequestModelClosure2 : () -> EditUserInfoRuqestModel {

    override fun invoke(): EditUserInfoRuqestModel {
        return EditUserInfoRuqestModel()
    }
}
