package uni.UNIAF9CAB0.model.repositoryBaen

import uni.UNIAF9CAB0.model.appCode
import uni.UNIAF9CAB0.repository.ResponseParser

/** 获取招聘版 APP审核版本 */
class  UserRepositoryUpAppInlinedToResponseClosure  : ResponseParser<appCode>() {}
