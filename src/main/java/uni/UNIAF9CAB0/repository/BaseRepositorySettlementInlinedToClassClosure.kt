package uni.UNIAF9CAB0.repository

import com.zensatra.base.entity.BaseData

import rxhttp.wrapper.parse.SimpleParser

/**
 * 求职端 结算
 */
class BaseRepositorySettlementInlinedToClassClosure : SimpleParser<BaseData<Any>>() {}
