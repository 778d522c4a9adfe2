package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData

import rxhttp.wrapper.parse.SimpleParser

/** 修改支付密码 */
class UserRepositoryUpdatepayPassWordInlinedToClassClosure : SimpleParser<BaseData<Any>>() {}
