package uni.UNIAF9CAB0.model.repositoryBaen

import uni.UNIAF9CAB0.model.CardCenterListModel
import uni.UNIAF9CAB0.repository.ResponseParser

/** 使用优惠券列表 */
class  UserRepositoryVoucherCenterInlinedToResponseClosure: ResponseParser<CardCenterListModel>()  {}
