package uni.UNIAF9CAB0.fragment

import uni.UNIAF9CAB0.model.homeSelectedModel

internal object HomeFragmentHomeModelClosure2 : () -> homeSelectedModel {

    override fun invoke(): homeSelectedModel {
        return homeSelectedModel()
    }
}
