package uni.UNIAF9CAB0.repository

import com.zensatra.base.entity.BaseData

import rxhttp.wrapper.parse.SimpleParser

/** 评价接口 */
class BaseRepositoryPutEvaluationInlinedToClassClosure : SimpleParser<BaseData<Any>>() {}
