package uni.UNIAF9CAB0.activity.resume

import uni.UNIAF9CAB0.model.editUserDataBean

internal object ResumeSchoolActivityModelClosure2 : () -> editUserDataBean {
    override fun invoke(): editUserDataBean {
        return editUserDataBean()
    }
}
