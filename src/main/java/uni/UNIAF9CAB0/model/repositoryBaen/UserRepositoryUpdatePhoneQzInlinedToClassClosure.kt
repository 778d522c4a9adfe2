package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData

import rxhttp.wrapper.parse.SimpleParser

/** 企业获取修改号码验证码 */
class UserRepositoryUpdatePhoneQzInlinedToClassClosure : SimpleParser<BaseData<Any>>() {}
