package uni.UNIAF9CAB0.repository

import uni.UNIAF9CAB0.model.ResumeDalisModel

/** 查看求职详情 */
class  BaseRepositoryGetResumeDalisInlinedToResponseClosure : ResponseParser<ResumeDalisModel>() {}
