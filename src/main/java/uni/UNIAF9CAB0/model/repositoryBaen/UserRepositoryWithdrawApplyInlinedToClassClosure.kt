package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData

import rxhttp.wrapper.parse.SimpleParser

/**
 * 提交申请
 */
class  UserRepositoryWithdrawApplyInlinedToClassClosure : SimpleParser<BaseData<Any>>() {}
