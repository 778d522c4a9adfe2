package uni.UNIAF9CAB0.repository

import uni.UNIAF9CAB0.model.collectModel

/** 获取收藏人员列表接口 */
class BaseRepositoryGetCollectInlinedToResponseClosure : ResponseParser<collectModel>() {}
