package uni.UNIAF9CAB0.model.repositoryBaen

import uni.UNIAF9CAB0.model.ThirdLoginModel
import uni.UNIAF9CAB0.repository.ResponseParser

/** 第三方登录绑定手机号接口 返回值*/
class UserRepositoryThirdBindPhoneInlinedToResponseClosure : ResponseParser<ThirdLoginModel>() {}
