package uni.UNIAF9CAB0.repository

import uni.UNIAF9CAB0.model.transactionNeedModel

/** 获取 - 招聘单 - 需求版 */
class BaseRepositoryGetTransactionNeedInlinedToResponseClosure : ResponseParser<transactionNeedModel>() {}
