package uni.UNIAF9CAB0.model.repositoryBaen

import uni.UNIAF9CAB0.model.ThirdLoginModel
import uni.UNIAF9CAB0.repository.ResponseParser

/** 第三方登录接口 返回值*/
class UserRepositoryThirdLoginInlinedToResponseClosure : ResponseParser<ThirdLoginModel>() {}
