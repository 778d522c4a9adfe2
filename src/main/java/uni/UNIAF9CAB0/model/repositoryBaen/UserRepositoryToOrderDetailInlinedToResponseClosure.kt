package uni.UNIAF9CAB0.model.repositoryBaen

import uni.UNIAF9CAB0.model.ToOrderDetailModel
import uni.UNIAF9CAB0.repository.ResponseParser

/** 获取订单详情 */
class  UserRepositoryToOrderDetailInlinedToResponseClosure : ResponseParser<ToOrderDetailModel>() {}
