package uni.UNIAF9CAB0.repository

import uni.UNIAF9CAB0.model.companyUserModel

/** 获取企业招聘单列表 */
class BaseRepositoryGetCompanyRecruitmentInlinedToResponseClosure : ResponseParser<companyUserModel>() {}
