package uni.UNIAF9CAB0.model.repositoryBaen

import uni.UNIAF9CAB0.model.ToDealWithResponseModel
import uni.UNIAF9CAB0.repository.ResponseParser

/** 获取待处理订单列表 */
class  UserRepositoryToDealWithInlinedToResponseClosure: ResponseParser<ToDealWithResponseModel>() {}
