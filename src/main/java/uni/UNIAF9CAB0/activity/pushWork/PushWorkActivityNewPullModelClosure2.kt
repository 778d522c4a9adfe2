package uni.UNIAF9CAB0.activity.pushWork

import uni.UNIAF9CAB0.model.pullNewModel

internal object PushWorkActivityNewPullModelClosure2 : () -> pullNewModel {
    override fun invoke(): pullNewModel {
        return pullNewModel()
    }
}
