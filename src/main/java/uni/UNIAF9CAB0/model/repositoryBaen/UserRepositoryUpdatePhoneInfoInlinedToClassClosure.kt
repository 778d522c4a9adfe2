package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData

import rxhttp.wrapper.parse.SimpleParser

/** 企业端修改手机号接口 */
class UserRepositoryUpdatePhoneInfoInlinedToClassClosure : SimpleParser<BaseData<Any>>() {}
