package uni.UNIAF9CAB0.model.repositoryBaen

import uni.UNIAF9CAB0.model.HomeTabStatusModel
import uni.UNIAF9CAB0.repository.ResponseParser

/** 请求 首页或金钱tab 值 */
class UserRepositoryTabIsOpenInlinedToResponseClosure : ResponseParser<HomeTabStatusModel>() {}
