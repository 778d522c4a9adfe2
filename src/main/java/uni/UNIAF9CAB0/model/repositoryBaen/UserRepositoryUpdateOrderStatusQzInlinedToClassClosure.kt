package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData

import rxhttp.wrapper.parse.SimpleParser

/** 运单操作 */
class UserRepositoryUpdateOrderStatusQzInlinedToClassClosure : SimpleParser<BaseData<Any>>() {}
