package uni.UNIAF9CAB0.repository

import uni.UNIAF9CAB0.model.jobDetailsModel

/** 查看求职详情 */
class BaseRepositoryGetDetailsInlinedToResponseClosure : ResponseParser<jobDetailsModel>() {}
