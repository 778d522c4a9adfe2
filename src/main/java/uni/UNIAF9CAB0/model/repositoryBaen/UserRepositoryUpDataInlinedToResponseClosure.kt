package uni.UNIAF9CAB0.model.repositoryBaen

import uni.UNIAF9CAB0.model.payModel
import uni.UNIAF9CAB0.repository.ResponseParser

/**
 * 获取协议以及金额数据 */
class UserRepositoryUpDataInlinedToResponseClosure : ResponseParser<payModel>() {}
