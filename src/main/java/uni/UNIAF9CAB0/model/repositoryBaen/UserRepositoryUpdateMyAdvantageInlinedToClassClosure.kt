package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData

import rxhttp.wrapper.parse.SimpleParser

/** 修改我的优势 */
class UserRepositoryUpdateMyAdvantageInlinedToClassClosure : SimpleParser<BaseData<Any>>() {}
