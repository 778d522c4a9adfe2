package uni.UNIAF9CAB0.model.repositoryBaen

import com.zensatra.base.entity.BaseData

import rxhttp.wrapper.parse.SimpleParser

/** 招聘单 下架投放 */
class UserRepositoryTakeDownRecruitInlinedToClassClosure : SimpleParser<BaseData<Any>>() {}
