package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData

import rxhttp.wrapper.parse.SimpleParser

/** 查看手机号码或微信号码 */
class UserRepositoryVerifyLookInlinedToClassClosure : SimpleParser<BaseData<Any>>() {}
