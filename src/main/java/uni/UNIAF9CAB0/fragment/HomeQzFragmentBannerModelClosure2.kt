package uni.UNIAF9CAB0.fragment

import uni.UNIAF9CAB0.model.repositoryBaen.homeDataModel

internal object HomeQzFragmentBannerModelClosure2 : () -> homeDataModel {

    override fun invoke(): homeDataModel {
        return homeDataModel()
    }
}
