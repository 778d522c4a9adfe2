package uni.UNIAF9CAB0.repository

import uni.UNIAF9CAB0.model.DemandEvaluationModel

/** 获取详情 --- 如果是服务端 */
class BaseRepositoryGetServerEvaluationInlinedToResponseClosure : ResponseParser<DemandEvaluationModel>() {}
