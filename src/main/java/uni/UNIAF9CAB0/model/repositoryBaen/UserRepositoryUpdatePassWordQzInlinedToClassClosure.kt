package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData

import rxhttp.wrapper.parse.SimpleParser

/** 企业端修改密码 */
class UserRepositoryUpdatePassWordQzInlinedToClassClosure : SimpleParser<BaseData<Any>>() {}
