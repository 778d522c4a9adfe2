package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData

import rxhttp.wrapper.parse.SimpleParser

/** 企业个人修改 */
class UserRepositoryUpdatePersonalQzInlinedToClassClosure : SimpleParser<BaseData<Any>>() {}
