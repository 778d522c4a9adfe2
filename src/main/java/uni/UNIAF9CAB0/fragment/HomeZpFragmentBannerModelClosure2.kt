package uni.UNIAF9CAB0.fragment

import uni.UNIAF9CAB0.model.repositoryBaen.homeDataModel

internal object HomeZpFragmentBannerModelClosure2 : () -> homeDataModel {

    override fun invoke(): homeDataModel {
        return homeDataModel()
    }
}
