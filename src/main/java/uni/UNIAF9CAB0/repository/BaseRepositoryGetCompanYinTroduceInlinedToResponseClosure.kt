package uni.UNIAF9CAB0.repository

import uni.UNIAF9CAB0.model.companyModel

/** 获取企业信息 */
class BaseRepositoryGetCompanYinTroduceInlinedToResponseClosure : ResponseParser<companyModel>() {}
