package uni.UNIAF9CAB0.repository

import uni.UNIAF9CAB0.model.receiveResumeModel

/** 获取面试状态简历接收 */
class BaseRepositoryGetReceiveResumeInlinedToResponseClosure : ResponseParser<receiveResumeModel>() {}
