package uni.UNIAF9CAB0.fragment

import uni.UNIAF9CAB0.model.homeQzQuestModel

internal object HomeQzFragmentHomeModelClosure2 : () -> homeQzQuestModel {

    override fun invoke(): homeQzQuestModel {
        return homeQzQuestModel()
    }
}
