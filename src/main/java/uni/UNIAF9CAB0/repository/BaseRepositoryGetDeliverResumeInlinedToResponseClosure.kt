package uni.UNIAF9CAB0.repository

import uni.UNIAF9CAB0.model.deliverResumeModel

/** 获取面试状态简历投递 */
class BaseRepositoryGetDeliverResumeInlinedToResponseClosure : ResponseParser<deliverResumeModel>() {}
