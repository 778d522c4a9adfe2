package uni.UNIAF9CAB0.model.repositoryBaen

import uni.UNIAF9CAB0.model.ToOrderListModel
import uni.UNIAF9CAB0.repository.ResponseParser

/** 获取订单列表 */
class  UserRepositoryToOrderListInlinedToResponseClosure : ResponseParser<ToOrderListModel>() {}
